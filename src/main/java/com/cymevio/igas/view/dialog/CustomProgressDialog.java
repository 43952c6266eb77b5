/*
 * A loading dialog that shows a frame animation and a message. createDialog gives a themed
 * instance the progress layout, centres it and makes it non-cancelable. setMessage then fills the
 * message view, so it must follow createDialog, and the animation starts when the window gains
 * focus.
 */
package com.cymevio.igas.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.R;

public class CustomProgressDialog extends Dialog {
    private Context context = null;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Applies the same setup as createDialog to the given dialog and records the context.
     */
    public CustomProgressDialog(Context context, CustomProgressDialog customProgressDialog) {
        super(context);
        this.context = context;
        customProgressDialog.setContentView(R.layout.dialog_custom_progress);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.setCancelable(false);
    }

    /**
     * All setup is applied to the passed instance, which is then returned.
     */
    public static CustomProgressDialog createDialog(Context context, CustomProgressDialog customProgressDialog) {
        customProgressDialog.setContentView(R.layout.dialog_custom_progress);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        customProgressDialog.setCanceledOnTouchOutside(false);
        customProgressDialog.setCancelable(false);
        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Relies on the progress layout having been set; the background of loadingImageView must
        // be an AnimationDrawable for the cast to succeed.
        ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    public CustomProgressDialog setMessage(String strMessage, CustomProgressDialog customProgressDialog) {
        TextView tvMsg = (TextView) customProgressDialog.findViewById(R.id.idTvLoadingmsg);

        // A missing message view is ignored, e.g. when this is called before any layout has been
        // set.
        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
        return customProgressDialog;
    }
}
