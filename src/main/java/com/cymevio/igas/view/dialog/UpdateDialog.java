/*
 * Builds an UpdateDialog through a fluent Builder: the setters only store values, and create()
 * applies them all at once. create() shows or hides the cancel icon from the flag given to the
 * Builder constructor, adds a bottom button only when both its text and listener are set, and
 * inflates dialog_download_layout as the content. The body is then filled either from the message
 * list through a DialogAdapter or, when no message is set, with the custom content view. Every
 * listener is called with the dialog itself and 0 as the which argument.
 */
package com.cymevio.igas.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cymevio.igas.R;
import com.cymevio.igas.adapter.DialogAdapter;

import java.util.List;

/**
 * Passes the context to BasicDialog and adds no behavior of its own; all configuration is applied
 * by Builder.create().
 */
public class UpdateDialog extends BasicDialog {

    public UpdateDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns this so calls can be chained in any order, because nothing reaches the
     * dialog until create() runs.
     */
    public static class Builder {
        private Context context;
        private List message;
        private View contentView;
        /**
         * Decides whether the cancel icon is shown and wired; it does not decide whether the
         * dialog itself is shown.
         */
        private boolean isShown;
        private String bottomButtonText;
        private DialogInterface.OnClickListener cancelListener;
        private DialogInterface.OnClickListener bottomListener;


        public Builder(Context context, boolean show) {
            this.context = context;
            this.isShown = show;
        }

        public Builder setMessage(List message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }


        public Builder setCancelListener(DialogInterface.OnClickListener onClickListener) {
            this.cancelListener = onClickListener;
            return this;
        }

        public Builder setBottom(String btnText, DialogInterface.OnClickListener onClickListener) {
            this.bottomButtonText = btnText;
            this.bottomListener = onClickListener;
            return this;
        }

        public UpdateDialog create() {
            final UpdateDialog dialog = new UpdateDialog(context);
            // With the flag false, a listener passed to setCancelListener is stored but never
            // attached.
            if (isShown) {
                dialog.setShowCancelIcon(true);
                dialog.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelListener.onClick(dialog, 0);
                    }
                });
            } else {
                dialog.setShowCancelIcon(false);
            }
            // Both values are needed; with only the text or only the listener, no bottom button is
            // added.
            if (this.bottomButtonText != null && this.bottomListener != null) {
                dialog.setLeftButton(bottomButtonText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomListener.onClick(dialog, 0);
                    }
                });
            }
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = inflater.inflate(R.layout.dialog_download_layout, null);
            dialog.setContentView(layout);
            // The message list takes priority: when it is non-null, contentView is ignored even if
            // it was set, so the list and the custom view never appear together.
            if (message != null) {
                DialogAdapter dialogAdapter = new DialogAdapter(context, message);
                ListView lv = (ListView) layout.findViewById(R.id.message);
                lv.setAdapter(dialogAdapter);
            } else {
                if (contentView != null) {
                    // if no message set
                    // add the contentView to the dialog body
                    ((LinearLayout) layout.findViewById(R.id.content))
                            .removeAllViews();
                    ((LinearLayout) layout.findViewById(R.id.content))
                            .addView(contentView, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            // The dialog is returned without being shown, so the caller must call show() on it.
            return dialog;
        }
    }
}
