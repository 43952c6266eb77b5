/*
 * Binding for MyBasePage that wires an optional title_left_btn to leftBtnClicked through a
 * debouncing click listener. It removes that listener on unbind, and unbind may run only once.
 */
package com.seltaza.igas.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.seltaza.igas.R;

public class MyBasePage_ViewBinding implements Unbinder {
  private MyBasePage target;

  private View titleLeftBtnView;

  @UiThread
  public MyBasePage_ViewBinding(MyBasePage target) {
    // The one-argument form searches the whole window's decor view for the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBasePage_ViewBinding(final MyBasePage target, View source) {
    this.target = target;

    View view;
    // Optional: a page without a title bar has no title_left_btn.
    view = source.findViewById(R.id.title_left_btn);
    if (view != null) {
      titleLeftBtnView = view;
      // DebouncingOnClickListener drops a tap that closely follows a previous one, so a double tap
      // does not call leftBtnClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.leftBtnClicked();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as cleared, so a repeat call trips the check above.
    target = null;

    if (titleLeftBtnView != null) {
      titleLeftBtnView.setOnClickListener(null);
      titleLeftBtnView = null;
    }
  }
}
