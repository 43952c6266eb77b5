/*
 * Wraps a second Dialog built with the R.style.Dialog theme, and routes showing, dismissing,
 * cancel flags and listeners to it, so the window the user sees is that inner dialog. The
 * constructor inflates a frame with a content container, a cancel icon and a bottom bar of two
 * buttons. Callers add content with setContentView, turn buttons on with setLeftButton or
 * setRightButton, then call show, which sizes the window. It starts out not cancelable by the back
 * key or an outside touch.
 */
package com.cymevio.igas.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cymevio.igas.R;
import com.cymevio.igas.utils.view.ScreenUtil;

public class BasicDialog extends Dialog {

    /**
     * The window actually shown; subclasses in this package reach it directly to change its flags.
     */
    Dialog dialog;

    View cancel;

    ViewGroup container;

    LinearLayout bottomLL;

    Button leftBtn;

    Button rightBtn;

    View.OnClickListener cancelListener;

    public BasicDialog(Context context) {
        super(context);
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_bdialog, null);
        container = (ViewGroup) view.findViewById(R.id.container);
        // Copies the container's inflated width and height into new params so only its gravity
        // changes to center.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(container.getLayoutParams());
        params.gravity = Gravity.CENTER;
        container.setLayoutParams(params);
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then runs the optional cancel listener.
                dialog.dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        bottomLL = (LinearLayout) view.findViewById(R.id.bottomLL);
        // The bottom bar stays hidden until a button is configured.
        bottomLL.setVisibility(View.GONE);
        leftBtn = (Button) view.findViewById(R.id.leftBtn);
        rightBtn = (Button) view.findViewById(R.id.rightBtn);
        dialog.setContentView(view);
    }

    public void setShowCancelIcon(boolean isShow) {
        if (isShow) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            cancel.setVisibility(View.GONE);
        }
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Appends to the container on each call, so two calls stack two views; null is ignored.
     */
    public void setContentView(View content) {
        if (content != null) {
            container.addView(content);
        }
    }


    public void setLeftButton(String text, View.OnClickListener onClickListener) {
        bottomLL.setVisibility(View.VISIBLE);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setText(text);
        leftBtn.setOnClickListener(onClickListener);
    }

    public void setRightButton(String text, View.OnClickListener onClickListener) {
        bottomLL.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(text);
        rightBtn.setOnClickListener(onClickListener);
    }

    public void show() {
        // The default width is 90% of the screen, e.g. a 1080-pixel-wide screen gives 972.
        show((int) (ScreenUtil.getScreenWidth(getContext()) * .90));
    }

    public void show(int width) {
        // -2 is WRAP_CONTENT, so the height follows the content.
        show(width, -2);
    }

    public void show(int width, int height) {
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        dialog.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setCancelable(boolean flag) {
        dialog.setCancelable(flag);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }
}
