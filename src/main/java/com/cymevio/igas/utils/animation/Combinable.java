/*
 * Contract for an animation that starts itself or yields an AnimatorSet to combine, with chainable
 * duration, interpolator and end-listener setters.
 */
package com.cymevio.igas.utils.animation;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

public interface Combinable {
    void animate();
    AnimatorSet getAnimatorSet();

    long getDuration();
    MyAnimation setDuration(long duration);

    MyAnimation setInterpolator(TimeInterpolator interpolator);

    MyAnimation setListener(MyAnimationListener listener);
}
