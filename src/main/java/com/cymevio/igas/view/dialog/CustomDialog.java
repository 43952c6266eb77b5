/*
 * Builds a dialog with one message line and two buttons from the dialog_custom_double layout. The
 * Builder setters only store text and listeners; create inflates the layout, fills in the message,
 * configures each button through setButton and sets the layout as the dialog's content. Each
 * create call builds a new dialog from the values stored at that moment.
 */
package com.cymevio.igas.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cymevio.igas.R;

/**
 * 双按钮提示对话框：一行消息，左边确定（positive），右边取消（negative）。
 */
public class CustomDialog extends Dialog {

    /**
     * Takes a theme style id; create passes R.style.Dialog.
     */
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * A button without text is hidden; a button without listener only closes the dialog.
         */
        public CustomDialog create() {
            // Touches outside the dialog do not close it; the buttons do.
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
            // Inflated with no parent; setContentView below attaches it to the dialog's window.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_double, null);
            ((TextView) layout.findViewById(R.id.dialogMessage)).setText(message);
            setButton(dialog, (TextView) layout.findViewById(R.id.positiveButton), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (TextView) layout.findViewById(R.id.negativeButton), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void setButton(final CustomDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides a button; empty text still shows an empty, clickable button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener replaces the default dismiss, so it must close the dialog
                    // itself if the dialog should close; it receives this dialog and
                    // BUTTON_POSITIVE or BUTTON_NEGATIVE as which.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
