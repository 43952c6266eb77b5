package com.cymevio.igas.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 下载进度对话框：水平进度条，进度 0 到 max。
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
        // Horizontal by default, since the callers show a download percentage.
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Taps outside do not close it, so a stray touch cannot hide the progress while it runs.
        setCanceledOnTouchOutside(false);
    }
}
