/*
 * Stacks one content view between a header tip and a footer tip and shifts all three by offset in
 * onLayout. onInterceptTouchEvent steals a move from the children only when startPull accepts the
 * direction, and onTouchEvent then turns finger motion into offset at half speed. onOffsetChanged
 * moves state between INIT and RELEASE_TO_REFRESH or RELEASE_TO_LOAD by comparing offset with the
 * tip heights. On release, release holds the tip open at its height, sets REFRESHING or LOADING
 * and calls the listener. The finish methods set DONE, show the result for RESULT_SHOW_TIME, then
 * animate closed, and the end of that animation returns to INIT. While REFRESHING, LOADING or
 * DONE, no new pull starts.
 */
package com.cymevio.igas.view.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevio.igas.R;

/**
 * 下拉刷新/上拉加载布局. Holds one content view (from XML, usually a PullableScrollView) with a
 * tip header above it and a tip footer below it. When the content sits at its top and the user
 * pulls down past the header's height and lets go, the layout stays open and calls
 * OnRefreshListener.onRefresh; the caller ends it with refreshFinish(SUCCEED or FAIL). Pulling
 * up at the bottom does the same for onLoadMore / loadmoreFinish.
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Results for refreshFinish and loadmoreFinish; any value other than SUCCEED shows the failure
     * text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * States: INIT is idle, RELEASE_TO_* means pulled past the tip height, REFRESHING and LOADING
     * wait for the caller, and DONE shows the result until closed. isBusy covers the last three.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    /** How long the result text stays before the tip closes. */
    private static final long RESULT_SHOW_TIME = 500;
    /**
     * Milliseconds for each animateTo move.
     */
    private static final long BACK_DURATION = 200;

    private int state = INIT;
    private TextView headView;
    private TextView footView;
    /** Content offset: above 0 the header shows, below 0 the footer shows. */
    private float offset = 0;
    /**
     * Where the gesture began; startPull measures the drag from here against touchSlop.
     */
    private float downY;
    /**
     * Previous move position, so offset grows by increments rather than by the total drag.
     */
    private float lastY;
    /**
     * True from the move where startPull accepts a drag until up or cancel.
     */
    private boolean pulling = false;
    /**
     * Last value reported to OnReflushListener, so it is told only when the header's visibility
     * changes.
     */
    private boolean headShown = false;
    private int touchSlop;
    private ValueAnimator backAnimator;
    /**
     * Main looper, so closeRunnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener mListener;
    private OnReflushListener mReflushListener;

    /**
     * A single instance, so onDetachedFromWindow can remove a pending close.
     */
    private final Runnable closeRunnable = new Runnable() {
        @Override
        public void run() {
            animateTo(0);
        }
    };

    public PullToRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // System minimum drag distance before a move counts as a pull.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headView = makeTip(context);
        footView = makeTip(context);
        // Tips are added in init, before any XML children, so getContentView finds the first XML
        // child.
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateTips();
    }

    private TextView makeTip(Context context) {
        TextView tip = new TextView(context);
        tip.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        tip.setPadding(0, padding, 0, padding);
        tip.setTextColor(context.getResources().getColor(R.color.gray650));
        return tip;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setOnReflushListener(OnReflushListener listener) {
        mReflushListener = listener;
    }

    /** 刷新结束 @param refreshResult SUCCEED or FAIL */
    public void refreshFinish(int refreshResult) {
        // Only acts while a refresh is running, so a late or repeated call does nothing.
        if (state != REFRESHING) {
            return;
        }
        state = DONE;
        headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        // The result text stays for RESULT_SHOW_TIME, then closeRunnable animates to 0 and the
        // animation's end returns to INIT.
        handler.postDelayed(closeRunnable, RESULT_SHOW_TIME);
    }

    /** 加载结束 @param refreshResult SUCCEED or FAIL */
    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING) {
            return;
        }
        state = DONE;
        footView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        handler.postDelayed(closeRunnable, RESULT_SHOW_TIME);
    }

    /**
     * The first child that is not a tip; further children are neither measured nor laid out.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView && child != footView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = getContentView();
        if (content instanceof PullableScrollView) {
            return ((PullableScrollView) content).canPullDown();
        }
        // For other views a pull down is allowed only when the view cannot scroll further up; with
        // no content both directions are allowed.
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = getContentView();
        if (content instanceof PullableScrollView) {
            return ((PullableScrollView) content).canPullUp();
        }
        return content == null || !content.canScrollVertically(1);
    }

    private boolean isBusy() {
        return state == REFRESHING || state == LOADING || state == DONE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        // Tips get an unspecified height so they take their natural height, which is also the pull
        // distance needed to trigger them.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(headView, widthMeasureSpec, unspecified);
        measureChild(footView, widthMeasureSpec, unspecified);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: offset 60 with a 50px header puts the header at 10..60 and the content from 60;
        // a negative offset lifts the content and uncovers the footer below it.
        int top = (int) offset;
        int width = r - l;
        View content = getContentView();
        int contentHeight = content == null ? 0 : content.getMeasuredHeight();
        if (content != null) {
            content.layout(0, top, content.getMeasuredWidth(), top + contentHeight);
        }
        headView.layout(0, top - headView.getMeasuredHeight(), width, top);
        footView.layout(0, top + contentHeight, width, top + contentHeight + footView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never became a pull still closes a partly open tip, such as one
                // whose close animation onDown cancelled.
                if (!pulling && !isBusy() && offset != 0) {
                    animateTo(0);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until startPull accepts the drag, events are consumed but do not move anything.
                if (!pulling && !startPull(ev)) {
                    return true;
                }
                float old = offset;
                // 阻力: the content moves half as far as the finger
                offset += (ev.getY() - lastY) / 2f;
                // Example: a 40px finger move changes offset by 20px.
                lastY = ev.getY();
                // Stops a downward drag at 0 when it would pass from the footer side to the header
                // side in one step, or open the header while the content cannot be pulled down.
                if (offset > 0 && old <= 0 && (old < 0 || !canPullDown())) {
                    offset = 0;
                }
                // The same rule mirrored for upward drags and the footer.
                if (offset < 0 && old >= 0 && (old > 0 || !canPullUp())) {
                    offset = 0;
                }
                // Keeps offset within one layout height in each direction.
                offset = Math.max(-getMeasuredHeight(), Math.min(getMeasuredHeight(), offset));
                onOffsetChanged();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    release();
                } else if (!isBusy() && offset != 0) {
                    animateTo(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void onDown(MotionEvent ev) {
        downY = ev.getY();
        lastY = downY;
        pulling = false;
        // While busy the hold or close animation keeps running; otherwise cancelling it lets the
        // user catch the tip where it is.
        if (!isBusy() && backAnimator != null) {
            // catch a closing tip and keep pulling from where it is
            backAnimator.cancel();
        }
    }

    private boolean startPull(MotionEvent ev) {
        if (isBusy()) {
            return false;
        }
        float dy = ev.getY() - downY;
        // The direction must match what the content allows; e.g. with touchSlop 24, a 30px
        // downward drag at the top starts a pull.
        if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
            pulling = true;
            // Restarting from here leaves the slop distance out of offset.
            lastY = ev.getY();
            return true;
        }
        return false;
    }

    private void release() {
        // Past the threshold, the tip is held open at its own height and the listener is called
        // once; any other idle state just closes.
        if (state == RELEASE_TO_REFRESH) {
            state = REFRESHING;
            updateTips();
            animateTo(headView.getMeasuredHeight());
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (state == RELEASE_TO_LOAD) {
            state = LOADING;
            updateTips();
            animateTo(-footView.getMeasuredHeight());
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        } else if (!isBusy()) {
            animateTo(0);
        }
    }

    private void onOffsetChanged() {
        if (!isBusy()) {
            // Thresholds are the tip heights: a 50px header needs offset >= 50, i.e. 100px of
            // finger travel.
            int refreshDistance = headView.getMeasuredHeight();
            int loadDistance = footView.getMeasuredHeight();
            if (offset > 0 && offset >= refreshDistance) {
                state = RELEASE_TO_REFRESH;
            } else if (offset < 0 && -offset >= loadDistance) {
                state = RELEASE_TO_LOAD;
            } else {
                state = INIT;
            }
            updateTips();
        }
        boolean shown = offset > 0;
        if (shown != headShown) {
            headShown = shown;
            if (mReflushListener != null) {
                mReflushListener.isShow(shown);
            }
        }
        // onLayout reads offset, so each change needs a new layout pass.
        requestLayout();
    }

    private void animateTo(float target) {
        // One animation at a time; the cancelled one still fires its end callback.
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        backAnimator = ValueAnimator.ofFloat(offset, target);
        backAnimator.setDuration(BACK_DURATION);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                onOffsetChanged();
            }
        });
        backAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a close that ends at 0 from DONE returns to INIT; a hold at the tip height
                // keeps REFRESHING or LOADING.
                if (offset == 0 && state == DONE) {
                    state = INIT;
                    updateTips();
                }
            }
        });
        backAnimator.start();
    }

    private void updateTips() {
        switch (state) {
            case RELEASE_TO_REFRESH:
                headView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footView.setText("释放立即加载");
                break;
            case LOADING:
                footView.setText("正在加载...");
                break;
            // Keeps the result text set by refreshFinish or loadmoreFinish.
            case DONE:
                break;
            // INIT restores both idle texts.
            default:
                headView.setText("下拉刷新");
                footView.setText("上拉加载更多");
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending close so it does not run after detach.
        handler.removeCallbacks(closeRunnable);
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        // Cancelling the close usually leaves offset non-zero, so the end callback does not reset
        // the state here.
        if (state == DONE) {
            // the close was cut short: end closed, so the next pull works
            offset = 0;
            state = INIT;
            updateTips();
        }
    }

    /**
     * 刷新/加载回调
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * Told when the refresh header comes into view (true) and when it is gone again (false).
     */
    public interface OnReflushListener {
        void isShow(boolean flag);
    }
}
