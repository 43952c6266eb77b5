/*
 * Runs phone-plus-SMS-code login. initView hides the account, forgot-password, register and
 * third-party entries. Every text change reruns updateButtons, and sending a code starts a 60 s
 * countdown that keeps the send button off. A successful login opens the app's launch intent and
 * closes this page. Requests go through the application's repositories with Answer callbacks,
 * which toast failures and restore buttons via updateButtons. A non-null countDownTimer is the
 * shared state meaning a countdown is running.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.seltaza.igas.R;
import com.seltaza.igas.ui.base.MyBasePage;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 登录：手机号 + 短信验证码（应用服务端提供的登录方式）。
 * 账号密码、找回密码、注册和第三方登录服务端没有提供，这些入口不显示。
 */
public class LoginActivity extends MyBasePage {

    private static final int PHONE_LENGTH = 11;

    /**
     * initView and updateButtons dereference these view fields directly, so they must be assigned
     * by MyBasePage's ButterKnife bind before initView runs.
     */
    RelativeLayout thirdLoginRl;
    ImageView logoImg;
    TextView phoneLoginTv;
    TextView accountLoginTv;
    View phoneBgView;
    View accountBgView;
    LinearLayout phoneLoginLL;
    LinearLayout accountloginLL;
    EditText phoneEt;
    EditText authCodeEt;
    TextView sendAuthCodeTv;
    EditText accountEt;
    EditText pwdEt;
    CheckBox pwdManagerTv;
    TextView forgotPwdTv;
    TextView goRegisterTv;
    Button loginBtn;
    ImageView wechatImg;
    ImageView alipayImg;
    View phoneLineView;
    View authcodeLineView;
    View accountLineView;
    View pwdLineView;

    /**
     * Chooses which input pair updateButtons checks and whether loginClick goes on. It starts
     * true, and initView sets it again through showMode(true).
     */
    private boolean phoneMode = true;

    /**
     * Non-null only while a countdown runs. onFinish sets it back to null, and updateButtons keeps
     * the send button disabled whenever it is non-null.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_seltaza_login;
    }

    @Override
    protected void getTagName() {
        TAG = LoginActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        accountLoginTv.setVisibility(View.GONE);
        accountBgView.setVisibility(View.GONE);
        forgotPwdTv.setVisibility(View.GONE);
        goRegisterTv.setVisibility(View.GONE);
        thirdLoginRl.setVisibility(View.GONE);
        // showMode also calls updateButtons, so with empty inputs both the send and login buttons
        // start disabled.
        showMode(true);
    }

    @Override
    protected void leftBtnClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick/onFinish calls from touching the views of a destroyed
        // page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    void onPhoneLoginClick(View view) {
        showMode(true);
    }

    void onAccountLoginClick(View view) {
        showMode(false);
    }

    /**
     * Keeps the two panels mutually exclusive and the tab selections opposite. It then
     * re-evaluates the buttons, because the login rule depends on the mode.
     */
    private void showMode(boolean phone) {
        phoneMode = phone;
        phoneLoginLL.setVisibility(phone ? View.VISIBLE : View.GONE);
        accountloginLL.setVisibility(phone ? View.GONE : View.VISIBLE);
        phoneBgView.setSelected(phone);
        accountBgView.setSelected(!phone);
        phoneLoginTv.setSelected(phone);
        accountLoginTv.setSelected(!phone);
        updateButtons();
    }

    void onPhoneEtFocusChange(boolean hasFocus) {
        highlight(phoneLineView, hasFocus);
    }

    void onAuthCodeEtFocusChange(boolean hasFocus) {
        highlight(authcodeLineView, hasFocus);
    }

    void onAccountEtFocusChange(boolean hasFocus) {
        highlight(accountLineView, hasFocus);
    }

    void onPwdEtFocusChange(boolean hasFocus) {
        highlight(pwdLineView, hasFocus);
    }

    /**
     * 输入框获得焦点时下划线高亮
     */
    private void highlight(View line, boolean hasFocus) {
        line.setBackgroundColor(ContextCompat.getColor(this, hasFocus ? R.color.blue400 : R.color.gray300));
    }

    /**
     * All four text callbacks only rerun updateButtons; their arguments are unused.
     */
    void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        updateButtons();
    }

    void onAuthcodeTextChanged(CharSequence s, int start, int before, int count) {
        updateButtons();
    }

    void onAccountTextChanged(CharSequence s, int start, int before, int count) {
        updateButtons();
    }

    void onPwdTextChanged(CharSequence s, int start, int before, int count) {
        updateButtons();
    }

    /**
     * 手机号满 11 位才能取验证码（倒计时中除外）；当前方式的两项都填了才能登录。
     */
    private void updateButtons() {
        String phone = phoneEt.getText().toString().trim();
        // The length is taken after trim, so surrounding spaces don't count. An 11-character entry
        // enables send when no countdown runs, and 10 characters disables it.
        sendAuthCodeTv.setEnabled(countDownTimer == null && phone.length() == PHONE_LENGTH);
        if (phoneMode) {
            loginBtn.setEnabled(phone.length() == PHONE_LENGTH && authCodeEt.getText().toString().trim().length() > 0);
        } else {
            // Account mode checks raw lengths without trimming, so a field holding only spaces
            // counts as filled.
            loginBtn.setEnabled(accountEt.getText().length() > 0 && pwdEt.getText().length() > 0);
        }
    }

    void sendAuthClick(View view) {
        final String phone = phoneEt.getText().toString().trim();
        // Same 11-character rule as updateButtons. The toast covers a tap that reaches here with a
        // wrong-length number.
        if (phone.length() != PHONE_LENGTH) {
            toast(getString(R.string.meter_phone_retry));
            return;
        }
        // Disabled before the request so repeated taps can't send twice. On failure, failed()
        // calls updateButtons, which re-enables it because no timer exists. On success,
        // startCountDown sets the timer, so it stays off.
        sendAuthCodeTv.setEnabled(false);
        repositories().getCommonRepository().sendShortMessage(phone, new Answer<BasicResponse>() {
            @Override
            void onSuccess(BasicResponse response) {
                toast(getString(R.string.account_send_alread));
                startCountDown();
            }
        });
    }

    private void startCountDown() {
        // Runs 60000 ms in 1000 ms ticks. onTick shows whole seconds by integer division, e.g.
        // 59500 ms left shows "59s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendAuthCodeTv.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // The field must be cleared before updateButtons, or the send button would stay
                // disabled.
                countDownTimer = null;
                sendAuthCodeTv.setText(R.string.loginGetCheckword);
                updateButtons();
            }
        };
        countDownTimer.start();
    }

    void loginClick() {
        // Account mode has no server login here; it only shows the not-offered toast.
        if (!phoneMode) {
            notOffered();
            return;
        }
        String phone = phoneEt.getText().toString().trim();
        String code = authCodeEt.getText().toString().trim();
        if (phone.length() != PHONE_LENGTH || code.length() == 0) {
            toast(getString(R.string.account_phone_validate_retry));
            return;
        }
        // Stays disabled for the request. failed() re-enables it through updateButtons, and on
        // success the page finishes.
        loginBtn.setEnabled(false);
        repositories().getUserRepository().login(phone, code, new Answer<BasicResponse<User>>() {
            @Override
            void onSuccess(BasicResponse<User> response) {
                // 登录后回到应用的启动页，由它进入首页
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                // getLaunchIntentForPackage may return null; in that case the page just finishes
                // without starting anything.
                if (intent != null) {
                    toActivity(intent);
                }
                finish();
            }
        });
    }

    void onForgotPwdClick(View view) {
        notOffered();
    }

    void onRegisterClick(View view) {
        notOffered();
    }

    void onThirdLoginWxClick(View view) {
        notOffered();
    }

    void onThirdLoginAlipayClick(View view) {
        notOffered();
    }

    /**
     * Shared by every unsupported entry: account login, forgot password, register, and both
     * third-party logins.
     */
    private void notOffered() {
        toast("暂不支持该方式，请用手机验证码登录");
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looked up from the application singleton on every call, not cached in the page.
     */
    private RepositoriesComponent repositories() {
        return IGasApplication.getInstance().getRepositoriesComponent();
    }

    /**
     * 服务端应答：成功交给 onSuccess，否则提示服务端的说明或通用错误，并恢复按钮。
     */
    private abstract class Answer<T extends BasicResponse> implements RemoteCallback<T> {

        /**
         * Reached only when the HTTP call succeeded, a body exists and the body's isSuccess is
         * true.
         */
        abstract void onSuccess(T response);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Answers arriving once the page is finishing are dropped, so no toast or button
            // update hits a closing page.
            if (isFinishing()) {
                return;
            }
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                onSuccess(response.body());
            } else {
                // A missing body gives a null message, which failed() replaces with the
                // common_error text.
                String message = response.body() == null ? null : response.body().getMessage();
                failed(message);
            }
        }

        @Override
        public void onNetworkError(Call<T> call, IOException e) {
            // Network errors and other failures carry no server text, so both show the generic
            // error.
            failed(null);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            failed(null);
        }

        private void failed(String message) {
            if (isFinishing()) {
                return;
            }
            // An empty server message also falls back to common_error. updateButtons then
            // re-enables whichever button was turned off for the request, according to the current
            // input.
            toast(message == null || message.length() == 0 ? getString(R.string.common_error) : message);
            updateButtons();
        }
    }
}
