package com.cymevio.igas.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells PullToRefreshLayout when it sits at its top (pull down to refresh) or at
 * its bottom (pull up to load more).
 */
public class PullableScrollView extends ScrollView {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 滑到顶部时可以下拉 */
    public boolean canPullDown() {
        return getScrollY() <= 0;
    }

    /** 滑到底部时可以上拉 */
    public boolean canPullUp() {
        // No child means the bottom is reached.
        if (getChildCount() == 0) {
            return true;
        }
        View child = getChildAt(0);
        // Example: child 1200 px, view 800 px, so the bottom is scrollY >= 400; a child shorter
        // than the view always counts as at the bottom.
        return getScrollY() >= child.getMeasuredHeight() - getMeasuredHeight();
    }
}
