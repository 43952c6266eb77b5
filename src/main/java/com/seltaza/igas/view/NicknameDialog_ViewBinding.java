/*
 * Looks up the nickname dialog's views in the given source, assigns them to NicknameDialog's
 * fields, and wires the cancel and confirm buttons to cancelClick() and sureClick() with debounced
 * listeners. unbind() clears those fields and listeners, and may run only once.
 */
package com.seltaza.igas.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;

public class NicknameDialog_ViewBinding implements Unbinder {
  private NicknameDialog target;

  /**
   * Holds the same view as cancleTv, so unbind() can still detach its listener after that target
   * field is nulled.
   */
  private View cancelBtn;

  private View sureBtn;

  @UiThread
  public NicknameDialog_ViewBinding(NicknameDialog target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws at binding time with the field or method
    // named in the message.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancleTv' and method 'cancelClick'");
    target.cancleTv = Utils.castView(view, R.id.cancel_btn, "field 'cancleTv'", TextView.class);
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureTv' and method 'sureClick'");
    target.sureTv = Utils.castView(view, R.id.sure_btn, "field 'sureTv'", TextView.class);
    sureBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sureClick();
      }
    });
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.d_username_et, "field 'userNameEt'", EditText.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.username_title_tv, "field 'titleTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.d_tip_tv, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so this.target can be cleared first, which makes a repeated
    // unbind() throw while the fields are still reset on this pass.
    NicknameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancleTv = null;
    target.sureTv = null;
    target.userNameEt = null;
    target.titleTv = null;
    target.tipTv = null;

    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
    sureBtn.setOnClickListener(null);
    sureBtn = null;
  }
}
