package com.cymevio.igas.view;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.ADInfoPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播 (a framework Fragment, declared with a fragment tag in fragment_home).
 * <p>
 * setData takes the page views and the ads they show. In cycle mode the caller puts a copy of the
 * last ad first and a copy of the first ad last (ads a, b, c give pages c, a, b, c, a); sliding
 * onto a copy jumps to the real page, so the banner wraps around, and the dots count only the
 * real ads. With wheel on, the pager moves to the next page every setTime milliseconds, waiting
 * while the user drags. A tap calls the listener with the ad, the pager position and the view.
 */
public class CycleViewPager extends Fragment {

    /**
     * This is the default wheel interval of 5 seconds.
     */
    private static final int DEFAULT_TIME = 5000;

    private FrameLayout rootView;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * The array stays empty until bindData, so setIndicator before binding does nothing.
     */
    private View[] indicators = new View[0];

    private final List<ImageView> imageViews = new ArrayList<ImageView>();
    private final List<ADInfoPojo> infos = new ArrayList<ADInfoPojo>();
    private ImageCycleViewListener mImageCycleViewListener;

    private boolean isCycle = false;
    private boolean isWheel = false;
    private int time = DEFAULT_TIME;
    /**
     * This is the pager position, and it counts the copy pages in cycle mode.
     */
    private int currentPosition = 0;
    /**
     * This is true only while a finger drags; settling after release counts as not scrolling.
     */
    private boolean isScrolling = false;
    /**
     * It is remembered so that a hide before onCreateView still applies when the view is built.
     */
    private boolean hidePager = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable stops rescheduling itself here. Only startWheel arms it again.
            if (getActivity() == null || !isWheel || imageViews.size() <= 1) {
                return;
            }
            if (!isScrolling && viewPager != null) {
                // setCurrentItem runs onPageSelected at once, so currentPosition is already the
                // real page here. For example, with pages c, a, b, c, a on page 4, it jumps to 1
                // and next is 2. Without the jump, next would be 0 and the pager would animate
                // backwards through every page.
                jumpFromCopy();
                // Outside cycle mode, the last page wraps to 0 with a backward animation.
                int next = (currentPosition + 1) % imageViews.size();
                viewPager.setCurrentItem(next, true);
            }
            // The runnable reschedules even while the user drags, so the next attempt comes one
            // interval later.
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(getActivity());
        viewPager = new ViewPager(getActivity());
        rootView.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(getActivity());
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(padding, padding, padding, padding);
        rootView.addView(indicatorLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new PageChangeListener());
        rootView.setVisibility(hidePager ? View.GONE : View.VISIBLE);
        // setData called before the view existed only stored the lists; binding happens here.
        if (!imageViews.isEmpty()) {
            bindData();
        }
        return rootView;
    }

    /**
     * @param views    page views, with the two wrap-around copies when cycling
     * @param list     the ads, one per real page
     * @param listener tap callback
     */
    public void setData(List<ImageView> views, List<ADInfoPojo> list, ImageCycleViewListener listener) {
        // The caller reuses its lists, so copies are kept here.
        imageViews.clear();
        imageViews.addAll(views);
        infos.clear();
        infos.addAll(list);
        mImageCycleViewListener = listener;
        // With no view yet, onCreateView binds later.
        if (viewPager != null) {
            bindData();
        }
    }

    private void bindData() {
        for (int i = 0; i < imageViews.size(); i++) {
            // position is the pager position, including copies. The ad is looked up by real index
            // and is null when the ad list is shorter than the real pages.
            final int position = i;
            final ImageView imageView = imageViews.get(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mImageCycleViewListener == null) {
                        return;
                    }
                    int index = toRealIndex(position);
                    ADInfoPojo info = index >= 0 && index < infos.size() ? infos.get(index) : null;
                    mImageCycleViewListener.onImageClick(info, position, imageView);
                }
            });
        }
        // 指示点: one per real ad
        indicatorLayout.removeAllViews();
        // For example, 5 pages in cycle mode give 3 dots. Cycle mode with 2 or fewer pages is
        // treated as plain.
        int count = isCycle && imageViews.size() > 2 ? imageViews.size() - 2 : imageViews.size();
        indicators = new View[count];
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < count; i++) {
            View dot = inflater.inflate(R.layout.include_home_cycle_viewpager_indicator, indicatorLayout, false);
            indicators[i] = dot.findViewById(R.id.textIndicator);
            indicatorLayout.addView(dot);
        }
        // A single dot is hidden.
        indicatorLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
        // The adapter gets its own list, so a later setData cannot change pages under it before
        // the next setAdapter.
        viewPager.setAdapter(new ViewPagerAdapter(new ArrayList<ImageView>(imageViews)));
        // In cycle mode the pager starts on page 1, the first real ad.
        currentPosition = isCycle && imageViews.size() > 2 ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        setIndicator(toRealIndex(currentPosition));
        startWheel();
    }

    /** Pager position to ad index: in cycle mode page 0 is the copy of the last ad. */
    private int toRealIndex(int position) {
        if (!isCycle || imageViews.size() <= 2) {
            return position;
        }
        int real = imageViews.size() - 2;
        // Java's % keeps the sign, so real is added back. With 5 pages and real = 3: position 0
        // gives (-1 + 3) % 3 = 2, the last ad, and position 4 gives 0.
        return ((position - 1) % real + real) % real;
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(i == selected ? R.mipmap.circlepressed : R.mipmap.circleunpressed);
        }
    }

    private void startWheel() {
        // Removing first means repeated calls never run two timers at once.
        handler.removeCallbacks(wheelRunnable);
        if (isWheel && imageViews.size() > 1 && viewPager != null) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    /**
     * This does not rebind, so set it before setData so the dot count and start page match.
     */
    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * Turning the wheel on restarts the countdown from a full interval.
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        if (isWheel) {
            startWheel();
        } else {
            handler.removeCallbacks(wheelRunnable);
        }
    }

    public boolean isWheel() {
        return isWheel;
    }

    /** 轮播间隔, in milliseconds */
    public void setTime(int time) {
        // The new interval is used from the next scheduling; a pending delay keeps the old value.
        this.time = time;
    }

    /**
     * This does not restart a wheel stopped by hideViewPager; setWheel(true), setData or the end
     * of a swipe does.
     */
    public void showViewPager() {
        hidePager = false;
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void hideViewPager() {
        hidePager = true;
        handler.removeCallbacks(wheelRunnable);
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        // The timer is stopped before the views are dropped.
        handler.removeCallbacks(wheelRunnable);
        super.onDestroyView();
        // The lists and listener are kept, so a recreated view rebinds them in onCreateView.
        viewPager = null;
        rootView = null;
        indicatorLayout = null;
    }

    /** 停在首尾的副本上时, 不带动画跳到对应的真实页 (same picture, so the jump is not seen). */
    private void jumpFromCopy() {
        if (!isCycle || imageViews.size() <= 2 || viewPager == null) {
            return;
        }
        int last = imageViews.size() - 1;
        // For example, with pages c, a, b, c, a: page 0 (copy of c) goes to 3, and page 4 (copy of
        // a) goes to 1.
        if (currentPosition == 0) {
            viewPager.setCurrentItem(last - 1, false);
        } else if (currentPosition == last) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            setIndicator(toRealIndex(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            isScrolling = state == ViewPager.SCROLL_STATE_DRAGGING;
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Reached when a swipe or wheel animation settles; this is where a copy turns into
                // its real page.
                jumpFromCopy();
                // restart the countdown after the user lets go
                startWheel();
            }
        }
    }

    private static class ViewPagerAdapter extends PagerAdapter {
        private final List<ImageView> views;

        ViewPagerAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageViews are reused after every setData. addView throws if the view still
            // has a parent, so it is detached first.
            ImageView v = views.get(position);
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * 轮播图点击回调
     */
    public interface ImageCycleViewListener {
        void onImageClick(ADInfoPojo info, int position, View imageView);
    }
}
