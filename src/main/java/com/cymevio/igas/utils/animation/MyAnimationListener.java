/*
 * Receives the MyAnimation that finished, not the underlying Animator.
 */
package com.cymevio.igas.utils.animation;

public interface MyAnimationListener {
    void onAnimationEnd(MyAnimation myAnimation);
}
