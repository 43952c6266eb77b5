/*
 * Binds SelectView's three text fields and type grid from the given source, and attaches debounced
 * click listeners that call emptyClick(), onSearchClick() and onResetClick(). The clicked views
 * are kept in their own fields so unbind() can detach the listeners after the target's fields are
 * nulled.
 */
package com.seltaza.igas.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class SelectView_ViewBinding implements Unbinder {
  private SelectView target;

  private View meterSelectView;

  private View sureBtn;

  private View restoreBtn;

  /**
   * Uses the SelectView itself as the source, since its children were inflated directly into it.
   */
  @UiThread
  public SelectView_ViewBinding(SelectView target) {
    this(target, target);
  }

  @UiThread
  public SelectView_ViewBinding(SelectView target, View source) {
    this.target = target;

    View view;
    target.userNoEt = Utils.findRequiredViewAsType(source, R.id.userno_et, "field 'userNoEt'", EditText.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'userNameEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    target.typeGv = Utils.findRequiredViewAsType(source, R.id.option_business_type_gv, "field 'typeGv'", GridView.class);
    // meter_select gets only a click handler, with no field on the target.
    view = Utils.findRequiredView(source, R.id.meter_select, "method 'emptyClick'");
    meterSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "method 'onSearchClick'");
    sureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through to match onSearchClick's View parameter; the method body
        // does not use it.
        target.onSearchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restore_btn, "method 'onResetClick'");
    restoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectView target = this.target;
    // Clearing this.target before the fields makes any later unbind() call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNoEt = null;
    target.userNameEt = null;
    target.addressEt = null;
    target.typeGv = null;

    // Listeners are removed so these views stop calling into the target after unbinding.
    meterSelectView.setOnClickListener(null);
    meterSelectView = null;
    sureBtn.setOnClickListener(null);
    sureBtn = null;
    restoreBtn.setOnClickListener(null);
    restoreBtn = null;
  }
}
