/*
 * Adapter over a fixed array of sort-order names. Each item_rank row shows a name and a tick, and
 * the tick's visibility follows selectedPosition. A null array gives no rows.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.R;

/**
 * Sort orders for the goods list, one row per name; the selected row shows a tick.
 */
public class RankAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private String[] ranks;
    /**
     * Index into ranks of the ticked row; -1 ticks none. The setter does not refresh the list, so
     * the caller must do so for the tick to move.
     */
    private int selectedPosition = -1;

    public RankAdapter(Context context, String[] ranks) {
        this.ranks = ranks;
        this.layoutInflater = LayoutInflater.from(context);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return ranks == null ? 0 : ranks.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the name string itself. The position must lie within the array, or the array
        // access throws.
        return ranks[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_rank, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.rankName);
            viewHolder.selectedIv = (ImageView) convertView.findViewById(R.id.rankSelectedIv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView.setText(ranks[position]);
        // Visibility is set both ways because rows are recycled, so a reused row cannot keep a
        // stale tick. GONE also frees the tick's space.
        viewHolder.selectedIv.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        ImageView selectedIv;
    }
}
