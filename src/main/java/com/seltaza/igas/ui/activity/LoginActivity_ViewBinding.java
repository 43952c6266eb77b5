/*
 * Binds the login screen's widgets from a root view into LoginActivity's fields and routes their
 * events to its handler methods, after the base page binding has done its own part. The
 * constructor looks up each id under the root and casts it to the field's type. For interactive
 * widgets it also keeps the raw view, and any TextWatcher, in this object's fields. Every click
 * listener, focus listener and text watcher calls straight back into the captured activity.
 * unbind() reverses this once: it clears the activity's fields, detaches each listener it
 * attached, then lets the base class unbind.
 */
package com.seltaza.igas.ui.activity;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage_ViewBinding;

public class LoginActivity_ViewBinding extends MyBasePage_ViewBinding {
  /**
   * The activity being bound; it is null after unbind(), which is how a second unbind() call is
   * detected.
   */
  private LoginActivity target;

  /**
   * Raw views are kept only so unbind() can detach the listeners set on them.
   */
  private View phoneLoginLabelView;
  private View accountLoginLabelView;
  private View phoneEtView;
  /**
   * Watchers are stored because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher phoneEtWatcher;
  private View authCodeEtView;
  private TextWatcher authCodeEtWatcher;
  private View sendAuthCodeTvView;
  private View accountEtView;
  private TextWatcher accountEtWatcher;
  private View pwdEtView;
  private TextWatcher pwdEtWatcher;
  private View forgotPwdTvView;
  private View goRegisterTvView;
  private View loginBtnView;
  private View wechatImgView;
  private View alipayImgView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the activity window's decor view, so every required id must exist somewhere in that
    // window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base class binds its own views first; this constructor then adds the login-specific
    // ones.
    super(target, source);

    this.target = target;

    // Each findRequired call throws IllegalStateException, naming the field, when the id is
    // missing or the view is not of the given class. A layout change that drops or retypes a
    // widget therefore fails here at bind time rather than later as a null field.
    target.thirdLoginRl = Utils.findRequiredViewAsType(source, R.id.thirdlogin_rl, "field 'thirdLoginRl'", RelativeLayout.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.company_logo_img, "field 'logoImg'", ImageView.class);
    // Reused for each widget that gets both a field and a listener: it is looked up once, cast for
    // the field, stored raw for unbind(), then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.phone_login_lable_tv, "field 'phoneLoginTv' and method 'onPhoneLoginClick'");
    target.phoneLoginTv = Utils.castView(view, R.id.phone_login_lable_tv, "field 'phoneLoginTv'", TextView.class);
    phoneLoginLabelView = view;
    // The debouncing listener ignores further clicks until the main thread has run a pass after
    // the first one, so a quick double tap reaches onPhoneLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneLoginClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_lable_tv, "field 'accountLoginTv' and method 'onAccountLoginClick'");
    target.accountLoginTv = Utils.castView(view, R.id.account_login_lable_tv, "field 'accountLoginTv'", TextView.class);
    accountLoginLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountLoginClick(p0);
      }
    });
    // Looked up without a type check because the fields are plain View.
    target.phoneBgView = Utils.findRequiredView(source, R.id.phonelogin_bg_view, "field 'phoneBgView'");
    target.accountBgView = Utils.findRequiredView(source, R.id.accountlogin_bg_view, "field 'accountBgView'");
    target.phoneLoginLL = Utils.findRequiredViewAsType(source, R.id.phoneloginll, "field 'phoneLoginLL'", LinearLayout.class);
    target.accountloginLL = Utils.findRequiredViewAsType(source, R.id.accountloginll, "field 'accountloginLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_phone_et, "field 'phoneEt', method 'onPhoneEtFocusChange', and method 'onPhoneTextChanged'");
    target.phoneEt = Utils.castView(view, R.id.login_phone_et, "field 'phoneEt'", EditText.class);
    phoneEtView = view;
    // Only the new focus state is forwarded; the view argument is dropped because each listener
    // belongs to one field.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPhoneEtFocusChange(p1);
      }
    });
    // Of the three callbacks only onTextChanged forwards, passing the text, start, before and
    // count through unchanged. The handler therefore sees each edit after the text has changed but
    // before afterTextChanged runs.
    phoneEtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged (Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneTextChanged(p0, p1, p2, p3);
      }
    };
    ((TextView) view).addTextChangedListener(phoneEtWatcher);
    // Same focus-plus-watcher wiring as the phone field, routed to the auth-code handlers.
    view = Utils.findRequiredView(source, R.id.login_auth_code_et, "field 'authCodeEt', method 'onAuthCodeEtFocusChange', and method 'onAuthcodeTextChanged'");
    target.authCodeEt = Utils.castView(view, R.id.login_auth_code_et, "field 'authCodeEt'", EditText.class);
    authCodeEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onAuthCodeEtFocusChange(p1);
      }
    });
    authCodeEtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged (Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAuthcodeTextChanged(p0, p1, p2, p3);
      }
    };
    ((TextView) view).addTextChangedListener(authCodeEtWatcher);
    // A plain click target; like the other labels it gets no focus or text listener.
    view = Utils.findRequiredView(source, R.id.login_send_auth_code_tv, "field 'sendAuthCodeTv' and method 'sendAuthClick'");
    target.sendAuthCodeTv = Utils.castView(view, R.id.login_send_auth_code_tv, "field 'sendAuthCodeTv'", TextView.class);
    sendAuthCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendAuthClick(p0);
      }
    });
    // Same focus-plus-watcher wiring as the phone field, routed to the account handlers.
    view = Utils.findRequiredView(source, R.id.login_account_et, "field 'accountEt', method 'onAccountEtFocusChange', and method 'onAccountTextChanged'");
    target.accountEt = Utils.castView(view, R.id.login_account_et, "field 'accountEt'", EditText.class);
    accountEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onAccountEtFocusChange(p1);
      }
    });
    accountEtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged (Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAccountTextChanged(p0, p1, p2, p3);
      }
    };
    ((TextView) view).addTextChangedListener(accountEtWatcher);
    // Same wiring again for the password field; its watcher is kept in pwdEtWatcher for removal.
    view = Utils.findRequiredView(source, R.id.login_pwd_et, "field 'pwdEt', method 'onPwdEtFocusChange', and method 'onPwdTextChanged'");
    target.pwdEt = Utils.castView(view, R.id.login_pwd_et, "field 'pwdEt'", EditText.class);
    pwdEtView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onPwdEtFocusChange(p1);
      }
    });
    pwdEtWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged (Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdTextChanged(p0, p1, p2, p3);
      }
    };
    ((TextView) view).addTextChangedListener(pwdEtWatcher);
    // Bound for reading only; no listener is attached, so unbind() only nulls its field.
    target.pwdManagerTv = Utils.findRequiredViewAsType(source, R.id.pwd_manager_cb, "field 'pwdManagerTv'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_tv, "field 'forgotPwdTv' and method 'onForgotPwdClick'");
    target.forgotPwdTv = Utils.castView(view, R.id.forgot_pwd_tv, "field 'forgotPwdTv'", TextView.class);
    forgotPwdTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPwdClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_register_tv, "field 'goRegisterTv' and method 'onRegisterClick'");
    target.goRegisterTv = Utils.castView(view, R.id.go_register_tv, "field 'goRegisterTv'", TextView.class);
    goRegisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'loginClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // Unlike the other click handlers, loginClick takes no argument, so the clicked view is not
    // passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    // Both image buttons follow the same click pattern, each calling its own handler.
    view = Utils.findRequiredView(source, R.id.third_app_login_wechat_img, "field 'wechatImg' and method 'onThirdLoginWxClick'");
    target.wechatImg = Utils.castView(view, R.id.third_app_login_wechat_img, "field 'wechatImg'", ImageView.class);
    wechatImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdLoginWxClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_app_login_alipay_img, "field 'alipayImg' and method 'onThirdLoginAlipayClick'");
    target.alipayImg = Utils.castView(view, R.id.third_app_login_alipay_img, "field 'alipayImg'", ImageView.class);
    alipayImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdLoginAlipayClick(p0);
      }
    });
    // The underline views are bound last and get no listeners.
    target.phoneLineView = Utils.findRequiredView(source, R.id.login_phone_line_view, "field 'phoneLineView'");
    target.authcodeLineView = Utils.findRequiredView(source, R.id.login_authcode_line_view, "field 'authcodeLineView'");
    target.accountLineView = Utils.findRequiredView(source, R.id.login_account_line_view, "field 'accountLineView'");
    target.pwdLineView = Utils.findRequiredView(source, R.id.login_pwd_line_view, "field 'pwdLineView'");
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the activity's fields below can still be
    // cleared.
    LoginActivity target = this.target;
    // A second call fails here because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from keeping the bound views reachable after
    // unbinding.
    target.thirdLoginRl = null;
    target.logoImg = null;
    target.phoneLoginTv = null;
    target.accountLoginTv = null;
    target.phoneBgView = null;
    target.accountBgView = null;
    target.phoneLoginLL = null;
    target.accountloginLL = null;
    target.phoneEt = null;
    target.authCodeEt = null;
    target.sendAuthCodeTv = null;
    target.accountEt = null;
    target.pwdEt = null;
    target.pwdManagerTv = null;
    target.forgotPwdTv = null;
    target.goRegisterTv = null;
    target.loginBtn = null;
    target.wechatImg = null;
    target.alipayImg = null;
    target.phoneLineView = null;
    target.authcodeLineView = null;
    target.accountLineView = null;
    target.pwdLineView = null;

    // Each listener captured the activity, so detaching it removes the path from the view back to
    // the activity. Each raw view field is then nulled.
    phoneLoginLabelView.setOnClickListener(null);
    phoneLoginLabelView = null;
    accountLoginLabelView.setOnClickListener(null);
    accountLoginLabelView = null;
    // Focus listener and watcher are both removed, using the stored watcher instance.
    phoneEtView.setOnFocusChangeListener(null);
    ((TextView) phoneEtView).removeTextChangedListener(phoneEtWatcher);
    phoneEtWatcher = null;
    phoneEtView = null;
    authCodeEtView.setOnFocusChangeListener(null);
    ((TextView) authCodeEtView).removeTextChangedListener(authCodeEtWatcher);
    authCodeEtWatcher = null;
    authCodeEtView = null;
    sendAuthCodeTvView.setOnClickListener(null);
    sendAuthCodeTvView = null;
    accountEtView.setOnFocusChangeListener(null);
    ((TextView) accountEtView).removeTextChangedListener(accountEtWatcher);
    accountEtWatcher = null;
    accountEtView = null;
    pwdEtView.setOnFocusChangeListener(null);
    ((TextView) pwdEtView).removeTextChangedListener(pwdEtWatcher);
    pwdEtWatcher = null;
    pwdEtView = null;
    forgotPwdTvView.setOnClickListener(null);
    forgotPwdTvView = null;
    goRegisterTvView.setOnClickListener(null);
    goRegisterTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    wechatImgView.setOnClickListener(null);
    wechatImgView = null;
    alipayImgView.setOnClickListener(null);
    alipayImgView = null;

    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
