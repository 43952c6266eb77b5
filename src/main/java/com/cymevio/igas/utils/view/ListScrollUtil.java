/*
 * Sizes a ListView to its content. Each item is built through the adapter and measured, and the
 * summed height is written into the list's layout params; the one-argument form forwards the
 * adapter's full count.
 */
package com.cymevio.igas.utils.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 里的 ListView 不能自己滚动，按条目高度把它撑开
 */
public class ListScrollUtil {

    /**
     * 高度设为全部条目高度之和加分隔线
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        setListViewHeightBasedOnChildren(listView, adapter.getCount());
    }

    /**
     * 高度设为前 count 个条目高度之和加分隔线（count 超过条目数时按条目数），多出的条目在 ListView 里滚动
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int count) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // count is clamped between zero and the adapter size, so a negative count gives a list
        // only as tall as its padding.
        int shown = Math.max(0, Math.min(count, adapter.getCount()));
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                Math.max(0, listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight()),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < shown; i++) {
            // No convertView is passed, so no view is reused for this measurement.
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three 100 px items with a 2 px divider and no padding give 300 + 2 × 2 = 304 px.
        int height = totalHeight + listView.getDividerHeight() * Math.max(0, shown - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
