/*
 * Binds each ServiceReqInfo to an item_service_request_history row showing its title and content,
 * and reuses rows through a Holder kept in the view tag. A null list gives no rows.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.ServiceReqInfo;

import java.util.List;

/**
 * The user's service requests, one row each with its title and content.
 */
public class ServiceRequestHistoryAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so after changing it the caller must call
     * notifyDataSetChanged.
     */
    private List<ServiceReqInfo> list;
    private Activity activity;

    public ServiceRequestHistoryAdapter(Activity activity, List<ServiceReqInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // Inflating from the activity gives the row the activity's theme. attachToRoot is
            // false because the list view adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_service_request_history, parent, false);
            holder = new Holder();
            holder.titleTV = (TextView) convertView.findViewById(R.id.titleTV);
            holder.contentTV = (TextView) convertView.findViewById(R.id.contentTV);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ServiceReqInfo info = list.get(position);
        // Title and content are shown as given; a null value leaves the text view empty.
        holder.titleTV.setText(info.getTitle());
        holder.contentTV.setText(info.getContent());
        return convertView;
    }

    /**
     * Holds the two text views so that rebinding a recycled row skips the findViewById lookups.
     */
    class Holder {
        TextView titleTV;
        TextView contentTV;
    }
}
