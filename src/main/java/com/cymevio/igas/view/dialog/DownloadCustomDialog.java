/*
 * Builds a dialog from dialog_download_layout that cannot be cancelled and that shows a list of
 * items, one action button and an optional close image. The Builder collects the list or a custom
 * view, the button text and the two listeners. create() inflates the layout, wires the clicks to
 * those listeners and returns the dialog without showing it. Neither click closes the dialog by
 * itself; each listener receives the dialog so it can dismiss it.
 */
package com.cymevio.igas.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.adapter.DialogAdapter;

import java.util.List;

/**
 * 自定义对话框
 */
public class DownloadCustomDialog extends Dialog {

    public DownloadCustomDialog(Context context) {
        super(context);
    }

    public DownloadCustomDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context context;
        private List message;
        private String negativeButtonText;
        private View contentView;

        /**
         * The first is for the close image and the second for the action button. Either may be
         * null, and that view then gets no click handler from the builder.
         */
        private DialogInterface.OnClickListener CancleButtonOnClickListener, negativeButtonClickListener;
        /**
         * True keeps the close image visible; false sets it to GONE, so it takes no space in the
         * layout.
         */
        private boolean isShown;

        public Builder(Context context, boolean isShown) {
            this.context = context;
            this.isShown = isShown;
        }

        /**
         * Set the Dialog message from List
         *
         * @param message
         * @return
         */
        public Builder setMessage(List message) {
            this.message = message;
            return this;
        }


        /**
         * Set a custom content view for the Dialog. If a message is set, the
         * contentView is not added to the Dialog...
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * The listener goes on the close image, not on a button, and is called with
         * BUTTON_POSITIVE.
         */
        public Builder setCancleButton(
                DialogInterface.OnClickListener onClickListener) {
            this.CancleButtonOnClickListener = onClickListener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public DownloadCustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DownloadCustomDialog dialog = new DownloadCustomDialog(context, R.style.Dialog);
            // Back presses and taps outside cannot close the dialog, so it goes away only when a
            // listener dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            View layout = inflater.inflate(R.layout.dialog_download_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            ImageView imageView = (ImageView) layout.findViewById(R.id.cancleImage);

            if (isShown) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            // Registered even when isShown is false, in which case the image is only hidden.
            if (this.CancleButtonOnClickListener != null) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        CancleButtonOnClickListener.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }


            // The negative button's text and listener go on the view with id positiveButton, and
            // its click reports BUTTON_NEGATIVE. Without text that view is hidden, and no action
            // button shows.
            if (this.negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveButton))
                        .setText(negativeButtonText);
                if (this.negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no negative button text provided,
                // hide the negative button
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the message
            if (message != null) {
                // Each element of the list becomes a ListView row through DialogAdapter, and the
                // ListView is then disabled with setEnabled(false).
                DialogAdapter dialogAdpater = new DialogAdapter(context, message);
                ((ListView) layout.findViewById(R.id.message)).setAdapter(dialogAdpater);
                ((ListView) layout.findViewById(R.id.message)).setEnabled(false);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content))
                        .removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content))
                        .addView(contentView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // Returned without being shown; DialogUtil.showDownloadDialog, for example, calls
            // show() on it.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
