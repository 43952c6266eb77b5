/*
 * Shows each entry of an untyped List as one item_dialog_message row, using the entry's toString
 * and an empty string for null entries. A null list gives no rows.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cymevio.igas.R;

import java.util.List;

/**
 * Message lines of the update dialogs, one text row per list entry.
 */
public class DialogAdapter extends BaseAdapter {
    /**
     * Raw type, so entries can be of any class; the text of each comes only from its toString.
     */
    private List list;
    private LayoutInflater inflater;

    public DialogAdapter(Context context, List list) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_message, parent, false);
        }
        // There is no view holder here, so the text view is looked up on every bind, even for
        // recycled rows.
        TextView messageTv = (TextView) convertView.findViewById(R.id.messageItem);
        Object item = list.get(position);
        messageTv.setText(item == null ? "" : item.toString());
        return convertView;
    }
}
