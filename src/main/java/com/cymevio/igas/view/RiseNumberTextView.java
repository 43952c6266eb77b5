/*
 * Shows a number that counts up from zero between a fixed prefix and unit text. withNumber and
 * setDuration only store values that start reads, so both must be called before start. start
 * parses the number text as a BigDecimal and runs a 0-to-1 ValueAnimator whose fraction scales the
 * target on every frame. When the animator ends it shows the exact target and calls the
 * EndListener given to setOnEnd. Text that does not parse skips the animator and calls the
 * listener at once.
 */
package com.cymevio.igas.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字增长动画: withNumber(prefix, number, unit, decimals) then start() counts the text from 0 up
 * to the number, e.g. withNumber("余额：", "12.5", "元", 2) ends on "余额：12.50元". A number that
 * cannot be parsed is shown as given, without animation.
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {

    /**
     * Milliseconds; used when setDuration is never called.
     */
    private static final long DEFAULT_DURATION = 1000;

    private String prefix = "";
    private String unit = "";
    private String rawNumber = "";
    private int decimals = 0;
    private long duration = DEFAULT_DURATION;
    private EndListener mEndListener;
    private ValueAnimator animator;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param suffix     text before the number
     * @param suffixUnit the number, as text
     * @param separator  text after the number (the unit)
     * @param number     decimal places shown
     */
    @Override
    public RiseNumberTextView withNumber(String suffix, String suffixUnit, String separator, int number) {
        this.prefix = suffix == null ? "" : suffix;
        this.rawNumber = suffixUnit == null ? "" : suffixUnit.trim();
        this.unit = separator == null ? "" : separator;
        // Negative counts become 0, so the text keeps its integer digits instead of being rounded
        // to tens by a negative scale.
        this.decimals = Math.max(0, number);
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        this.mEndListener = callback;
    }

    @Override
    public void start() {
        // A second start cancels the running animation first; a cancelled ValueAnimator still
        // fires onAnimationEnd, so the old target is shown and the listener runs once for it
        // before the new run.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        final BigDecimal target;
        try {
            // Empty text, which is also what a null number becomes, throws here too; for example
            // "--" falls back to "余额：--元" with no animation.
            target = new BigDecimal(rawNumber);
        } catch (NumberFormatException e) {
            setText(prefix + rawNumber + unit);
            notifyEnd();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: target 12.5 with 2 decimals at fraction 0.5 shows 6.25.
                float fraction = (Float) animation.getAnimatedValue();
                showNumber(target.multiply(new BigDecimal(fraction)));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 结束时显示准确的目标值
                showNumber(target);
                notifyEnd();
            }
        });
        // Shows 0 at once so the old text does not linger until the first frame.
        showNumber(BigDecimal.ZERO);
        animator.start();
    }

    private void showNumber(BigDecimal value) {
        // HALF_UP with a fixed scale and toPlainString gives fixed decimals without exponent form:
        // 12.5 at 2 decimals gives "12.50", and 0.005 gives "0.01".
        setText(prefix + value.setScale(decimals, RoundingMode.HALF_UP).toPlainString() + unit);
    }

    private void notifyEnd() {
        if (mEndListener != null) {
            mEndListener.onEndFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops frame updates once the view leaves the window; because cancel fires the end
        // callback, the target is still shown and the listener still runs.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 动画结束回调
     */
    public interface EndListener {
        void onEndFinish();
    }
}
