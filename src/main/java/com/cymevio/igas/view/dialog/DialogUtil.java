/*
 * Per-instance helper that shows one progress dialog, a reused custom toast, and one- or
 * two-button alerts built on BasicDialog. It keeps the current progress dialog, so a new call
 * replaces it and dismissProgerssDialog can close it. The toast is created on first use and only
 * its text changes afterwards. Alert buttons hand the BasicDialog to DialogInterface listeners,
 * which must dismiss it themselves, because the cancel icon is hidden and BasicDialog cannot be
 * cancelled by the back key or an outside touch.
 */
package com.cymevio.igas.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;

public class DialogUtil {
    private CustomProgressDialog customProgressDialog;//加载进度条

    private Toast toast;

    public void showProgressDialog(Context c, String msg) {
        // Cancels the earlier dialog so that at most one dialog from this helper stays on screen.
        if (customProgressDialog != null) {
            customProgressDialog.cancel();//取消加载进度条
        }
        // The theme comes through the constructor; createDialog then sets the layout, so
        // setMessage can find its text view.
        customProgressDialog = CustomProgressDialog.createDialog(c, new CustomProgressDialog(c, R.style.CustomProgressDialog));
        customProgressDialog.setMessage(msg, customProgressDialog);
        customProgressDialog.show();
    }

    /**
     * 自定义progerssDialog取消
     */
    public void dismissProgerssDialog() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }

    }

    public void showToast(Activity c, String showString) {
        // Built once per helper: later calls use the new Activity only to show the toast, and only
        // replace the text.
        if (toast == null) {
            LayoutInflater inflater = c.getLayoutInflater();// 调用Activity的getLayoutInflater()
            View layout = inflater.inflate(R.layout.dialog_custom, (ViewGroup) c.findViewById(R.id.toastLL)); // 加載layout下的布局
            toast = new Toast(c);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
        }
        TextView title = (TextView) toast.getView().findViewById(R.id.toastMsg);
        title.setText(showString);
        toast.show();
    }

    public void showCommonErrToast(Activity c) {
        showToast(c, IGasApplication.getInstance().getString(R.string.common_error));
    }

    public void showDoubleAlertDialog(Context c, String msg, String btnleft, String btnrignt, DialogInterface.OnClickListener onClickListener1, DialogInterface.OnClickListener onClickListener2) {
        final BasicDialog basicDialog = new BasicDialog(c);
        basicDialog.setShowCancelIcon(false);
        // Both buttons pass 0 as the which argument, so a listener shared by both buttons cannot
        // tell which one was pressed.
        basicDialog.setLeftButton(btnleft, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With a null listener the button has no effect and the dialog stays open.
                if (onClickListener1 != null) {
                    onClickListener1.onClick(basicDialog, 0);
                }
            }
        });
        basicDialog.setRightButton(btnrignt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener2 != null) {
                    onClickListener2.onClick(basicDialog, 0);
                }
            }
        });
        LayoutInflater layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.dialog_single_layout, null);
        TextView textView = ((TextView) v.findViewById(R.id.singleMessage));
        textView.setText(msg);
        basicDialog.setContentView(v);
        basicDialog.show();
    }

    public void showAlertSingleDialog(Context c, String msg, String btn, DialogInterface.OnClickListener onClickListener) {
        final BasicDialog basicDialog = new BasicDialog(c);
        basicDialog.setShowCancelIcon(false);
        basicDialog.setLeftButton(btn, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onClickListener.onClick(basicDialog, 0);
            }
        });
        LayoutInflater layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.dialog_single_layout, null);
        TextView textView = ((TextView) v.findViewById(R.id.singleMessage));
        textView.setText(msg);
        basicDialog.setContentView(v);
        basicDialog.show();
    }

    public void showAlertSingleDialog(Context c, String msg, DialogInterface.OnClickListener onClickListener) {
        showAlertSingleDialog(c, msg, "确定", onClickListener);
    }

    public void showAlertSingleDialog(Context c, String msg) {
        // With no listener given, the button only dismisses; the BasicDialog passed as dialog
        // routes dismiss to its shown window.
        showAlertSingleDialog(c, msg, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
