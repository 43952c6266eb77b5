/*
 * Stand-in for com.qmuiteam.qmui.widget.dialog.QMUITipDialog (QMUI; only AndroidX builds are served):
 * a plain dialog whose CustomBuilder sets a custom content layout. Only the members the app calls.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class CustomBuilder {
        private final Context context;
        private int contentLayoutId;

        public CustomBuilder(Context context) {
            this.context = context;
        }

        public CustomBuilder setContent(int layoutResId) {
            contentLayoutId = layoutResId;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            if (contentLayoutId != 0) {
                dialog.setContentView(contentLayoutId);
            }
            return dialog;
        }
    }
}
