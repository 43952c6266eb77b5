/*
 * Grows a view from zero size to full size on both axes at once. As with the fade, the fields are
 * read when getAnimatorSet builds a new AnimatorSet. The end listener is looked up only when that
 * set ends, so it may be null or set late.
 */
package com.cymevio.igas.utils.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ScaleInAnimation extends MyAnimation implements Combinable {
    TimeInterpolator interpolator;
    long duration;

    MyAnimationListener listener;

    /**
     * Defaults are 500 ms, accelerate-decelerate easing and no listener.
     */
    public ScaleInAnimation(View target) {
        this.view = target;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.duration = 500;
        this.listener = null;
    }

    @Override
    public void animate() {
        getAnimatorSet().start();
    }

    @Override
    public AnimatorSet getAnimatorSet() {
        // Scale is forced to 0 and the view shown at build time, so in a combined sequence the
        // view is invisible until its own animation plays.
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Interpolator and duration are set on the set, so both axes move in step, e.g. with 500
        // ms X and Y both go from 0 to 1 over the same 500 ms.
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1));
        animatorSet.setInterpolator(interpolator);
        animatorSet.setDuration(duration);
        // Reports this ScaleInAnimation once the set ends; a cancelled Animator also calls
        // onAnimationEnd, so the listener runs then too.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getListener() != null) {
                    getListener().onAnimationEnd(ScaleInAnimation.this);
                }
            }
        });
        return animatorSet;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }
    @Override
    public ScaleInAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }
    public long getDuration() {
        return duration;
    }
    @Override
    public ScaleInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public MyAnimationListener getListener() {
        return listener;
    }
    @Override
    public ScaleInAnimation setListener(MyAnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
