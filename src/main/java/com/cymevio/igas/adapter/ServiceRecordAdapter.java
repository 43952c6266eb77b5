/*
 * Binds service-record items to rows inflated from one layout resource, and reuses rows through a
 * Holder kept in each view's tag. For every non-null item, getView attaches a click listener to
 * the row's mainLayout view. That listener calls listItemClick with three empty strings on the
 * hosting ServiceRecordActivity, so the adapter must be created with that activity as its context.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.activity.ServiceRecordActivity;
import com.cymevio.igas.pojo.ServiceRecordPojo;

import java.util.List;

/**
 * 服务记录Adapter
 *
 */
public class ServiceRecordAdapter extends BaseAdapter {
    private List<ServiceRecordPojo> mDataList;
    private Context mContext;
    private LayoutInflater mInflater;
    private String[] keyString;
    /**
     * getView reads indexes 0 to 3, so the to array needs at least four entries.
     */
    private int[] valueViewID;
    private int mResource;
    private Holder holder;// 优化列表

    /**
     * 构造函数
     *
     * @param from 列表键的字符串
     * @param to   列表的值
     */
    public ServiceRecordAdapter(Context c, List<ServiceRecordPojo> dataList, int resource, String[] from, int[] to) {
        mDataList = dataList;
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        keyString = new String[from.length];
        valueViewID = new int[to.length];
        mResource = resource;
        // Copied, so later changes to the caller's arrays do not reach this adapter; the data list
        // itself is shared by reference.
        System.arraycopy(from, 0, keyString, 0, from.length);
        System.arraycopy(to, 0, valueViewID, 0, to.length);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids do not stay with their items when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 根据convertView的状态来分别初始化
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(mResource, null);
            holder = new Holder();
            holder.tv0 = (TextView) convertView.findViewById(valueViewID[0]);
            holder.tv1 = (TextView) convertView.findViewById(valueViewID[1]);
            holder.tv2 = (TextView) convertView.findViewById(valueViewID[2]);
            holder.tv3 = (TextView) convertView.findViewById(valueViewID[3]);

            convertView.setTag(holder);
        }
        ServiceRecordPojo o = mDataList.get(position);
        if (o != null) {
            // Looked up on each bind rather than through the Holder, and each call replaces the
            // listener the recycled row held before.
            LinearLayout card_list_item = (LinearLayout) convertView.findViewById(R.id.mainLayout);
            card_list_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ServiceRecordActivity) mContext).listItemClick("","","");
                }
            });
        }
        return convertView;
    }

    private class Holder {
        TextView tv0, tv1, tv2, tv3;
    }
}
