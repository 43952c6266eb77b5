/*
 * Fades a view in from fully transparent to opaque. The fields are read only when getAnimatorSet
 * builds a fresh AnimatorSet, so setters must run before animate or getAnimatorSet to take effect.
 * The end listener, however, is looked up only when the animation ends.
 */
package com.cymevio.igas.utils.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class FadeInAnimation extends MyAnimation implements Combinable {
    TimeInterpolator interpolator;
    long duration;
    MyAnimationListener listener;

    /**
     * Defaults are 500 ms, accelerate-decelerate easing and no end listener; the view field is
     * inherited from MyAnimation.
     */
    public FadeInAnimation(View target) {
        this.view = target;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.duration = 500;
        this.listener = null;
    }

    @Override
    public void animate() {
        getAnimatorSet().start();
    }

    /**
     * Alpha is reset to 0 and the view shown as soon as the set is built, not when it starts, so
     * in a combined sequence the view stays blank until its turn; each call returns a new set with
     * one animator to alpha 1.
     */
    public AnimatorSet getAnimatorSet() {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(view, View.ALPHA, 1));
        animatorSet.setInterpolator(interpolator);
        animatorSet.setDuration(duration);
        // The listener is fetched at end time, so it may be null or set after building, and it
        // receives this FadeInAnimation rather than the Animator.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getListener() != null) {
                    getListener().onAnimationEnd(FadeInAnimation.this);
                }
            }
        });
        return animatorSet;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }
    public FadeInAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }
    public long getDuration() {
        return duration;
    }
    public FadeInAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public MyAnimationListener getListener() {
        return listener;
    }
    public FadeInAnimation setListener(MyAnimationListener listener) {
        this.listener = listener;
        return this;
    }
}
