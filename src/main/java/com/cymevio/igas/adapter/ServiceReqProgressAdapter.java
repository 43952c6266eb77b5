/*
 * Renders the handling history of a service request, one ServiceReqProgress per row, with a
 * connector line linking each row to the next. getView inflates
 * item_service_request_history_detail only for new rows and caches its views in a Holder tag. Each
 * text view gets a fixed Chinese label followed by the matching field.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.ServiceReqProgress;

import java.util.List;

public class ServiceReqProgressAdapter extends BaseAdapter {
    List<ServiceReqProgress> list;
    Activity activity;

    public ServiceReqProgressAdapter(Activity activity, List<ServiceReqProgress> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = ((LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_service_request_history_detail, parent, false);
            holder = new Holder();
            holder.statusTV = (TextView) convertView.findViewById(R.id.statusTV);
            holder.handlerName = (TextView) convertView.findViewById(R.id.handlerName);
            holder.handlerDate = (TextView) convertView.findViewById(R.id.handlerDate);
            holder.handlerDepartment = (TextView) convertView.findViewById(R.id.handlerDepartment);
            holder.receiverName = (TextView) convertView.findViewById(R.id.receiverName);
            holder.receiverDepartment = (TextView) convertView.findViewById(R.id.receiverDepartment);
            holder.progressChain = convertView.findViewById(R.id.progressChain);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ServiceReqProgress progress = list.get(position);

        // The status, handler and receiver lines each join a label constant defined below with one
        // field. The handling time is shown without a label.
        holder.statusTV.setText(HANDLER_STATUS + progress.getStatusDes());
        holder.handlerName.setText(HANDLER_NAME + progress.getProcessUser());
        holder.handlerDate.setText(progress.getProcessTime());
        holder.handlerDepartment.setText(HANDLER_DEPARTMENT + progress.getProcessGroup());

        holder.receiverName.setText(RECEIVER_NAME + progress.getAccepUser());
        holder.receiverDepartment.setText(RECEIVER_DEPARTMENT + progress.getAcceptGroup());

        // Only the final row hides its connector. The else branch shows it again because a
        // recycled view may come from a row that was last before.
        if (position + 1 == getCount()) {
            holder.progressChain.setVisibility(View.GONE);
        } else {
            holder.progressChain.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * The labels read handler, receiver, handling department, accepting department and handling
     * status, each ending in a full-width colon.
     */
    private static final String HANDLER_NAME = "处理人：";
    private static final String RECEIVER_NAME = "受理人：";
    private static final String HANDLER_DEPARTMENT = "处理部门：";
    private static final String RECEIVER_DEPARTMENT = "受理部门：";
    private static final String HANDLER_STATUS = "处理状态：";

    class Holder {
        TextView statusTV;
        TextView handlerName;
        TextView handlerDate;
        TextView handlerDepartment;
        TextView receiverName;
        TextView receiverDepartment;
        View progressChain;
    }
}
