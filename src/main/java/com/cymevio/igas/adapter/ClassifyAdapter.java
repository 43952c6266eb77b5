/*
 * Goods-type adapter with a synthetic "全部" row in front, so list position n maps to goodsTypes
 * index n-1 in both getItem and getView. The caller sets selectedPosition in list positions, with
 * 0 meaning "全部". The setter does not call notifyDataSetChanged, so the highlight changes only
 * when rows are bound again.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.GoodsType;

import java.util.List;

/**
 * First-level goods types. Row 0 is "全部" (all types); row n shows goodsTypes.get(n-1). The selected
 * row is drawn white, the others grey.
 */
public class ClassifyAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<GoodsType> goodsTypes;
    /**
     * List position of the highlighted row, counting "全部" as 0; -1 highlights no row.
     */
    private int selectedPosition = -1;

    public ClassifyAdapter(Context context, List<GoodsType> goodsTypes) {
        this.context = context;
        this.goodsTypes = goodsTypes;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list still yields the single "全部" row. For example, three types give four rows.
        return goodsTypes == null ? 1 : goodsTypes.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 has no GoodsType, so callers have to read a null item as "all types".
        return position == 0 ? null : goodsTypes.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_classify, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.classifyName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(position == 0 ? "全部" : goodsTypes.get(position - 1).getTypeName());
        // Set on every bind because rows are recycled; otherwise a reused row would keep the
        // previous row's colour.
        convertView.setBackgroundColor(ContextCompat.getColor(context,
                position == selectedPosition ? R.color.white : R.color.white400));
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
    }
}
