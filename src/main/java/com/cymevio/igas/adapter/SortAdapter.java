/*
 * City adapter that also serves as the list's SectionIndexer. A section is the char code of a
 * row's upper-case initial, or '#' when the initial is missing. getView asks getPositionForSection
 * for the first row of its own row's section and shows the letter header only on that row. The
 * lookup scans from the top, so each header check is linear in the list length.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.pojo.SortModel;

import java.util.List;

/**
 * City list sorted by the pinyin initial; the first city of each initial shows the letter above it.
 * A city whose initial is not A-Z (sortLetters null) is filed under "#".
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Order comes entirely from the caller. Rows with the same initial should be adjacent, because
     * only the first matching row gets the header.
     */
    private List<SortModel> list;
    private Activity activity;

    public SortAdapter(Activity activity, List<SortModel> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<SortModel> list) {
        // Swaps the list reference and redraws; the new list is not sorted here.
        this.list = list;
        notifyDataSetChanged();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sort_city, parent, false);
            holder = new ViewHolder();
            holder.letterTv = (TextView) convertView.findViewById(R.id.catalog);
            holder.nameTv = (TextView) convertView.findViewById(R.id.cityName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // Example: a city whose sortLetters is "b" has section 66 ('B'). If the first such city is
        // at row 4, only row 4 shows "B".
        int section = getSectionForPosition(position);
        // 该分类的第一个城市显示字母
        if (position == getPositionForSection(section)) {
            holder.letterTv.setVisibility(View.VISIBLE);
            // Casting the section back to char turns the code into its letter; for example, 35
            // shows "#".
            holder.letterTv.setText(String.valueOf((char) section));
        } else {
            holder.letterTv.setVisibility(View.GONE);
        }
        holder.nameTv.setText(model.getName());
        return convertView;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char值
     */
    @Override
    public int getSectionForPosition(int position) {
        // A char widened to int, so sections compare as character codes.
        return letterOf(list.get(position));
    }

    /**
     * 根据分类的首字母的char值获取其第一次出现该首字母的位置, -1 when no city has it
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            // Both sides are upper-cased, so asking for 'b' finds the same row as 'B'.
            if (Character.toUpperCase(letterOf(list.get(i))) == Character.toUpperCase((char) section)) {
                return i;
            }
        }
        // getView never reaches this for its own section, because its own row always matches.
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; lookups go only through the two position methods.
        return null;
    }

    private static char letterOf(SortModel model) {
        String letters = model.getSortLetters();
        // Only the first letter counts. An empty string is treated like null and filed under '#'.
        // Upper-casing uses the default locale.
        return letters == null || letters.length() == 0 ? '#' : letters.toUpperCase().charAt(0);
    }

    static class ViewHolder {
        TextView letterTv;
        TextView nameTv;
    }
}
