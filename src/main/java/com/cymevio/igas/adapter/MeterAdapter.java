/*
 * Shows the user's gas meters in a list, one row per MeterInfoPojo. Each row has a type icon, a
 * display name, a masked account name and the archives code. getView inflates item_selectmeter
 * only for new rows and caches its views in a Holder tag. It then maps the meter's type code
 * through MeterTypeEnum.ofCode to pick the icon.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.pojo.MeterInfoPojo;

import java.util.List;

public class MeterAdapter extends BaseAdapter {
    List<MeterInfoPojo> meters;
    Activity activity;

    public MeterAdapter(Activity activity, List<MeterInfoPojo> meters) {
        this.activity = activity;
        this.meters = meters;
    }

    @Override
    public int getCount() {
        return meters.size();
    }

    @Override
    public Object getItem(int position) {
        return meters.get(position);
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
                    R.layout.item_selectmeter, parent, false);

            holder = new Holder();
            holder.iconIV = (ImageView) convertView.findViewById(R.id.iconIV);
            holder.nameTV = (TextView) convertView.findViewById(R.id.nameTV);
            holder.nickNameTV = (TextView) convertView.findViewById(R.id.nickNameTV);
            holder.archievesCodeTV = (TextView) convertView.findViewById(R.id.archievesCodeTV);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        MeterInfoPojo meter = (MeterInfoPojo) getItem(position);

        // IoT meters get things_icon, and both IC meter types share ic_icon. The mechanical type
        // gets mechanical_meter.
        MeterTypeEnum meterTypeEnum= MeterTypeEnum.ofCode(meter.getGasmeterType());

        if(MeterTypeEnum.METER_TYPE_IOTMETER==meterTypeEnum){
            holder.iconIV.setImageResource(R.mipmap.things_icon);
        }else if(MeterTypeEnum.SELTAZA_METER_TYPE_ICMETER==meterTypeEnum || MeterTypeEnum.METER_TYPE_ICMETER==meterTypeEnum){
            holder.iconIV.setImageResource(R.mipmap.ic_icon);
        }else if(MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER==meterTypeEnum){
            holder.iconIV.setImageResource(R.mipmap.mechanical_meter);
        }

        holder.nickNameTV.setText(meter.getNickName());
        // When the nickname shows as empty, the account name is shown in its place.
        if(holder.nickNameTV.getText().equals("")){
            holder.nickNameTV.setText(meter.getName());
        }

        // mask the first character of the name
        String name = meter.getName();
        if (!TextUtils.isEmpty(name)) {
            // Replaces the first character with an asterisk. "Zhang" becomes "*hang" and a
            // one-character name becomes "*". An empty or null name is left unchanged before the
            // parentheses are added.
            name = "*" + name.substring(1, name.length());
        }
        holder.nameTV.setText("(" + name + ")");
        holder.archievesCodeTV.setText(meter.getArchivesCode());
        return convertView;
    }

    class Holder {
        ImageView iconIV;
        TextView nameTV;
        TextView nickNameTV;
        TextView archievesCodeTV;
    }
}
