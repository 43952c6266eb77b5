/*
 * Backs a grid of meter-type cells built from MctProductConfigBean entries. getItem turns each
 * entry's code into a MeterTypeEnum through ofCode, and getView shows its name, or "全部" when the
 * code is unknown. A single selectedPosition drives the highlighted cell and is reset by every
 * setData. Both selection changes and new data call notifyDataSetChanged so the grid redraws.
 */
package com.seltaza.igas.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.MctProductConfigBean;
import com.seltaza.igas.enums.MeterTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 表计类型格子：每格一个类型，点选一格为选中；没有类型的一格表示不限类型。
 */
public class MeterTypeAdapter extends BaseAdapter {

    private final Context context;

    private List<MctProductConfigBean> data = new ArrayList<>();

    /**
     * -1 为未选
     */
    private int selectedPosition = -1;

    public MeterTypeAdapter(Context context, List<MctProductConfigBean> data) {
        this.context = context;
        setData(data);
    }

    public void setData(List<MctProductConfigBean> data) {
        // A null list becomes an empty one, so getCount never dereferences null. The caller's list
        // object itself is stored.
        this.data = data == null ? new ArrayList<MctProductConfigBean>() : data;
        // Reset because a position in the old list need not refer to the same type in the new one.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // No range check is done; a position outside 0..count-1 matches no cell, so nothing is
        // highlighted.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * 该格的表计类型；不限类型的一格为 null
     */
    @Override
    public MeterTypeEnum getItem(int position) {
        // Any code ofCode doesn't know, including null, yields null and is shown as the
        // unrestricted cell.
        return MeterTypeEnum.ofCode(data.get(position).getMeterType());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are only ever TextViews made here. Gravity and padding are set once at
        // creation, while text and colour are set on every call.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            // Converts 8 dp to pixels: density 2.0 gives 16 px and 1.5 gives 12 px. The cast
            // truncates any fraction.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
        }
        MeterTypeEnum type = getItem(position);
        textView.setText(type == null ? "全部" : type.meterName());
        // With selectedPosition at -1, no cell matches, so every cell is drawn gray700.
        boolean selected = position == selectedPosition;
        textView.setSelected(selected);
        textView.setTextColor(ContextCompat.getColor(context, selected ? R.color.blue400 : R.color.gray700));
        return textView;
    }
}
