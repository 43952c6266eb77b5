/*
 * Shows the app's progress dialog, custom toast and alert dialogs. The progress dialog and the
 * toast are kept in fields, so one instance reuses them. The alert and download dialogs are built
 * new on every call and are not tracked.
 */
package com.cymevio.igas.utils.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cymevio.igas.App;
import com.cymevio.igas.R;
import com.cymevio.igas.view.dialog.CustomDialog;
import com.cymevio.igas.view.dialog.CustomProgressDialog;
import com.cymevio.igas.view.dialog.DownloadCustomDialog;
import com.cymevio.igas.view.dialog.SingleDialog;

import java.util.List;

public class DialogUtil {

    private CustomProgressDialog customProgressDialog;

    private Toast toast;

    /**
     * Cancels the dialog from any earlier call first, so this instance tracks at most one progress
     * dialog at a time.
     */
    public void showProgressDialog(Context c, String msg) {
        if (customProgressDialog != null) {
            customProgressDialog.cancel();
        }
        customProgressDialog = CustomProgressDialog.createDialog(c,
                new CustomProgressDialog(c, R.style.CustomProgressDialog));
        customProgressDialog.setMessage(msg, customProgressDialog);
        customProgressDialog.show();
    }

    /**
     * The reference is kept after dismissing, and the next showProgressDialog cancels and replaces
     * it.
     */
    public void dismissProgerssDialog() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
    }

    /**
     * The toast and its view are built on the first call only, from the activity passed then.
     * Later calls reuse that toast and only replace the text of toastMsg before showing it again.
     */
    public void showToast(Activity c, String showString) {
        if (toast == null) {
            LayoutInflater inflater = c.getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_custom, (ViewGroup) c.findViewById(R.id.toastLL));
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
        showToast(c, App.getInstance().getString(R.string.common_error));
    }

    /**
     * The left label and first listener go on the positive button, and the right label and second
     * listener on the negative one.
     */
    public void showDoubleAlertDialog(Context c, String msg, String btnleft,
                                      String btnrignt, DialogInterface.OnClickListener onClickListener1,
                                      DialogInterface.OnClickListener onClickListener2) {
        CustomDialog.Builder builder = new CustomDialog.Builder(c);
        builder.setMessage(msg);
        builder.setPositiveButton(btnleft, onClickListener1);
        builder.setNegativeButton(btnrignt, onClickListener2);
        builder.create().show();
    }

    public void showAlertSingleDialog(Context c, String title, String msg,
                                      String btn, DialogInterface.OnClickListener onClickListener) {
        SingleDialog.Builder builder = new SingleDialog.Builder(c);
        builder.setMessage(msg);
        builder.setNegativeButton(btn, onClickListener);
        builder.create().show();
    }

    /**
     * btn and its listener become the dialog's single action button. isShown decides whether the
     * close image is visible, and cancleButtonOnClickListener handles taps on it.
     */
    public void showDownloadDialog(Context c, List msg, String btn,
                                   DialogInterface.OnClickListener onClickListener1,
                                   DialogInterface.OnClickListener cancleButtonOnClickListener,
                                   boolean isShown) {
        DownloadCustomDialog.Builder builder = new DownloadCustomDialog.Builder(c, isShown);
        builder.setMessage(msg);
        builder.setNegativeButton(btn, onClickListener1);
        builder.setCancleButton(cancleButtonOnClickListener);
        builder.create().show();
    }
}
