/*
 * Base activity that ties presenters, network changes, permission requests and a waiting dialog to
 * the activity lifecycle. onCreate reports app start to the push SDK, registers a connectivity
 * receiver and pushes the activity onto StackManager. Subclasses register presenters, and while
 * the activity lives, each regained connection makes every presenter retry its requests. onDestroy
 * undoes the setup, destroys all presenters so their pending calls are released, and closes any
 * dialog.
 */
package com.cymevio.igas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.cymevio.igas.view.dialog.CustomProgressDialog;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.cymevio.igas.utils.StackManager;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Also supplies string keys and code values that subclasses use for intents and results.
 */
public abstract class MVPBaseActivity extends AppCompatActivity {
    /**
     * Null until the first register call, so every reader checks for null.
     */
    protected List<BasePresenter> presenters;
    public static final String COMMM_ERR = "系统繁忙，请稍后再试";
    public static final String SUCCESS = "100000";
    public static final String BIZ_TYPE = "biztype";
    public static final String CHANNEL_CODE = "channelCode";
    public static final String MERCHANT_CODE = "merchantCode";
    public static final String TRANSACTION_BATCH_NUM = "transactionBatchNum";
    public static final String PAY_BATCH_NUM = "payBatchNum";
    public static final String RESULT = "result";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String RESPONSE_CODE = "responseCode";
    public static final String COUPON_ID = "couponId";
    public static final String USER_ID="userId";


    public static final String FROM = "FROM";
    public static final String HOME_FRAGEMENT = "homeFragement";

    public static final String FROM_PAY_CONFIRM = "3";
    public static final String FROM_PAY_HISTORY = "2";
    public static final int FROM_PAYCONFIRM_TO_HOME=1002;
    public static final int FROM_PAYCONFIRM_TO_CHOOSEPAY=1003;
    public static final String TYPE ="TYPE";
    public static final String TYPE_PHONE = "1";
    public static final String TYPE_WATER = "2";
    public static final String TYPE_ELECTRICITY = "3";
    /**
     * Held so the same instance can be unregistered in onDestroy.
     */
    private NetworkReceiver networkReceiver;
    private CustomProgressDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        registerNetworkReceiver();
        StackManager.getStackManager().pushActivity(this);
    }

    /**
     * Presenters are kept in registration order and are not checked for duplicates, so registering
     * one twice destroys and retries it twice.
     */
    protected void register(BasePresenter presenter) {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        presenters.add(presenter);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no connectivity broadcast can reach presenters while they are
        // being destroyed.
        unregisterNetworkReceiver();
        StackManager.getStackManager().popActivity(this);
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                if (presenter != null) {
                    // Releases each presenter's call pool so that no response comes back to a
                    // destroyed view.
                    presenter.destroy();
                }
            }
        }
        dismissWaiting();
        super.onDestroy();
    }

    public interface PermissionsCallback {
        void onRequestPermissionsResult(int... grantResults);
    }

    /**
     * Only one callback is held, so a second request made before the first result arrives replaces
     * it.
     */
    private PermissionsCallback permissionsCallback;

    /**
     * Always uses request code 123, so results are not told apart by request.
     */
    public void requestPermissions(String[] permissions, PermissionsCallback permissionsCallback) {
        this.permissionsCallback = permissionsCallback;
        ActivityCompat.requestPermissions(this, permissions, 123);
    }

    /**
     * Ignores the request code and the permission names, passes only the grant results to the
     * stored callback, and does not call the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionsCallback != null) {
            permissionsCallback.onRequestPermissionsResult(grantResults);
        }
    }

    public void showCommonErrorToast() {
        new DialogUtil().showToast(MVPBaseActivity.this,
                COMMM_ERR);
    }

    public void showNetworkErrorToast() {
        new DialogUtil().showToast(MVPBaseActivity.this,
                "网络连接失败，请检查您的网络");
    }

    public void showToast(String message) {
        new DialogUtil().showToast(MVPBaseActivity.this, message);
    }

    /**
     * Dismisses any current dialog first so that at most one waiting dialog is referenced and
     * shown.
     */
    public void showWaiting() {
        dismissWaiting();
        waitingDialog = CustomProgressDialog.createDialog(this,
                new CustomProgressDialog(MVPBaseActivity.this, R.style.CustomProgressDialog));
        waitingDialog.setMessage("请稍等", waitingDialog);
        waitingDialog.show();
    }

    /**
     * Same as showWaiting but with caller-supplied text in place of the default message.
     */
    public void showWaiting(String msg) {
        dismissWaiting();
        waitingDialog = CustomProgressDialog.createDialog(this,
                new CustomProgressDialog(MVPBaseActivity.this, R.style.CustomProgressDialog));
        waitingDialog.setMessage(msg, waitingDialog);
        waitingDialog.show();
    }

    /**
     * Safe to call repeatedly; it cancels the dialog once and then clears the reference.
     */
    public void dismissWaiting() {
        if (waitingDialog != null) {
            waitingDialog.cancel();
            waitingDialog = null;
        }
    }


    /**
     * 隐藏软键盘
     *
     * @param token 要隐藏软键盘的view的token
     */
    public void hideSoftInput(IBinder token) {
        // A null token does nothing, so callers can pass a view's token without checking it.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    this.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    private void registerNetworkReceiver() {
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver can also fire right after
        // registration with the current state.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }

    /**
     * 网络链接变化通知
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Retries only when the mobile or Wi-Fi network reports connected, and a lost
            // connection does nothing.
            if ((mobNetInfo != null && mobNetInfo.isConnected())
                    || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
                if (presenters != null) {
                    for (BasePresenter presenter : presenters) {
                        if (presenter != null) {
                            presenter.networkConnected();
                        }
                    }
                }
            }
        }
    }

}
