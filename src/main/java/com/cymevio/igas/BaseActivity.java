/*
 * Base for older screens. onCreate stores the App wrapper in myApplication and registers the
 * screen on the shared StackManager. onDestroy unregisters it and closes any progress dialog
 * before the superclass tears down. The dialog, toast and keyboard methods only forward to this
 * screen's own DialogUtil or to KeyBoardUtils, passing this activity as the context.
 */
package com.cymevio.igas;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;

import com.cymevio.igas.utils.KeyBoardUtils;
import com.cymevio.igas.utils.StackManager;
import com.cymevio.igas.view.dialog.DialogUtil;

/**
 * 旧版界面的基类：提示框、进度条、软键盘，以及旧版的应用对象 myApplication。
 * 提示框都交给 view.dialog.DialogUtil。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs, so subclasses must call super.onCreate before using it.
     */
    protected App myApplication;

    /**
     * One per activity, so the show and dismiss calls of a screen go through the same DialogUtil.
     */
    private final DialogUtil dialogUtil = new DialogUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched on every create, so a screen created after the application object changed gets
        // the new wrapper.
        myApplication = App.getInstance();
        // 与 MVPBaseActivity 同一个界面栈，退出登录等场合一起关闭
        StackManager.getStackManager().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        StackManager.getStackManager().popActivity(this);
        // Dismissed before super.onDestroy so no progress dialog stays attached to the window of a
        // destroyed activity.
        dismissProgerssDialog();
        super.onDestroy();
    }

    public void showProgressDialog(String msg) {
        dialogUtil.showProgressDialog(this, msg);
    }

    public void dismissProgerssDialog() {
        dialogUtil.dismissProgerssDialog();
    }

    public void showToast(String msg) {
        dialogUtil.showToast(this, msg);
    }

    /**
     * Identical to showToast; no separate guide style is applied.
     */
    public void showGuideToast(String msg) {
        dialogUtil.showToast(this, msg);
    }

    public void showCommonErrToast() {
        dialogUtil.showCommonErrToast(this);
    }

    /**
     * 单按钮提示框；isFinish 为 true 时点确定后关闭本界面。
     */
    public void showAlertSingleDialog(String msg, final boolean isFinish) {
        // isFinish is declared final because the anonymous listener reads it later, when the
        // button is clicked.
        dialogUtil.showAlertSingleDialog(this, msg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isFinish) {
                    finish();
                }
            }
        });
    }

    public void showAlertSingleDialog(String msg, DialogInterface.OnClickListener onClickListener) {
        dialogUtil.showAlertSingleDialog(this, msg, onClickListener);
    }

    public void showDoubleAlertDialog(String msg, String btnLeft, String btnRight,
                                      DialogInterface.OnClickListener leftListener,
                                      DialogInterface.OnClickListener rightListener) {
        dialogUtil.showDoubleAlertDialog(this, msg, btnLeft, btnRight, leftListener, rightListener);
    }

    public void hideSoftInput(IBinder token) {
        KeyBoardUtils.hideSoftInput(this, token);
    }
}
