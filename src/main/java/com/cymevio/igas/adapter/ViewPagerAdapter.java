package com.cymevio.igas.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over a list of ready-made page views (one per bound meter). The list is the caller's own;
 * after it removes a page it calls notifyDataSetChanged, and every page is then placed again.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * The caller's own list, kept by reference; it must call notifyDataSetChanged after changing
     * it.
     */
    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A page kept from before a removal may still sit in the container.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is removed, not views.get(position): after a removal the position no
        // longer names the same page.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are views from the list, so after a change each is placed again at its new index.
        return POSITION_NONE;
    }
}
