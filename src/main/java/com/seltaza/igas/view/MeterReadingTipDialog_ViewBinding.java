/*
 * Connects the tip dialog's button to MeterReadingTipDialog.retry() through a debounced click
 * listener, and unbind() removes that link.
 */
package com.seltaza.igas.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class MeterReadingTipDialog_ViewBinding implements Unbinder {
  private MeterReadingTipDialog target;

  private View meterReadingTipBtn;

  @UiThread
  public MeterReadingTipDialog_ViewBinding(MeterReadingTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such button, naming the bound method in the message.
    meterReadingTipBtn = Utils.findRequiredView(source, R.id.meter_reading_tip_btn, "method 'retry'");
    view = meterReadingTipBtn;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    meterReadingTipBtn.setOnClickListener(null);
    meterReadingTipBtn = null;
  }
}
