package com.cymevio.igas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.pojo.MeterInfoPojo;

import java.util.List;

/**
 * 机械表列表数据适配器
 *
 */
public class MecListAdapter extends BaseAdapter {
    /**
     * Adapter for the mechanical meter list. Exactly one row, selectedIndex, is drawn as selected.
     */
    private List<MeterInfoPojo> meterInfoList;
    private int selectedIndex;
    private Context context;

    public MecListAdapter(int selectedIndex, List<MeterInfoPojo> meterInfoList,Context context) {
        this.selectedIndex = selectedIndex;
        this.meterInfoList=meterInfoList;
        this.context = context;
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        // A null list is treated as empty here, but getItem and getView would still throw on it.
        return  meterInfoList == null ? 0 : meterInfoList.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return meterInfoList.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so list item ids cannot tell rows apart.
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     *
     * @param position    The position of the item within the adapter's data set of the item whose view
     *                    we want.
     * @param convertView The old view to reuse, if possible.
     * @param viewGroup   The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mec_meter_list, null);
            holder.nikcName = (TextView) convertView.findViewById(R.id.meter_nick_name);
            holder.userNo = (TextView) convertView.findViewById(R.id.userNo);
            holder.selectFlag = (TextView) convertView.findViewById(R.id.select_flag);
            holder.selectedItemLl = (LinearLayout) convertView.findViewById(R.id.selected_item_ll);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MeterInfoPojo pojo=meterInfoList.get(position);

        String nikcName;
        // The nickname is preferred; the name is used only when the nickname is null or empty.
        if(TextUtils.isEmpty(pojo.getNickName())){
            nikcName=pojo.getName();
        }else{
            nikcName=pojo.getNickName();
        }

        // Labels longer than six characters are cut: for example "ABCDEFGH" becomes "ABCDEF...". A
        // null result shows as an empty string.
        if(!TextUtils.isEmpty(nikcName)){
            if(nikcName.length()>6)
                nikcName=nikcName.substring(0,6)+"...";
        }else{
            nikcName="";
        }

        holder.nikcName.setText(nikcName);
        holder.userNo.setText("（户号："+pojo.getArchivesCode()+")");

        // Both branches set visibility and background, because a recycled row may have been the
        // selected one.
        if (selectedIndex == position) {
            holder.selectFlag.setVisibility(View.VISIBLE);
           holder. selectedItemLl.setBackgroundColor(Color.parseColor("#7a7a7a"));
        } else {
            holder.selectFlag.setVisibility(View.INVISIBLE);
            holder.selectedItemLl.setBackgroundColor(  context.getResources().getColor(R.color.transparent));
        }


        return convertView;
    }

    class Holder {
        TextView nikcName;
        TextView userNo;
        TextView selectFlag;
        LinearLayout selectedItemLl;
    }
}
