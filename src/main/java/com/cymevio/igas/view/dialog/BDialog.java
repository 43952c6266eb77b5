/*
 * Shows a view given by the caller inside the dialog_bdialog frame, in a full-screen PopupWindow
 * centred over the activity. Tapping the frame's cancel view calls the listener's onClose first
 * and then dismisses the popup.
 */
package com.cymevio.igas.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cymevio.igas.R;

/**
 * 弹出对话框
 */

public class BDialog {

    PopupWindow popupWindow;
    View content;
    Activity context;

    Listener listener;

    /**
     * The listener is called without a null check, so l must be non-null by the time cancel is
     * tapped. The content is filled before the PopupWindow is built around it. The focusable flag
     * given to that constructor is then turned off by setFocusable(false).
     */
    public BDialog(Activity context, View v, Listener l) {
        this.listener = l;
        this.context = context;
        content = LayoutInflater.from(context).inflate(R.layout.dialog_bdialog, null);
        content.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
                dismiss();
            }
        });
        setContent(v);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.Animation_AppCompat_Dialog);
        popupWindow.setFocusable(false);
    }

    public void show() {
        if (popupWindow != null) {
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Appends v to the container, so calling this again adds a view rather than replacing one. A
     * null v is ignored.
     */
    public void setContent(View v) {
        if (content == null || v == null) {
            return;
        }
        ViewGroup container = (ViewGroup) content.findViewById(R.id.container);
        container.addView(v);
    }

    public interface Listener {
        void onClose();
    }
}
