/*
 * Full-screen popup over a half-transparent backdrop, built from ppw_delete_card in the
 * constructor. Clicks on deleterCard go to the caller's listener, and btnCancel or a release above
 * the popLayout panel dismisses the window. A delete click leaves the window open unless the
 * caller's listener dismisses it.
 */
package com.cymevio.igas.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cymevio.igas.R;

/**
 * 银行卡详情页底部弹出的窗口：删除银行卡（id deleterCard，交给调用方的监听）和取消。
 */
public class DeleteCardPopupWindow extends PopupWindow {
    private View mMenuView;

    public DeleteCardPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.ppw_delete_card, null);
        mMenuView.findViewById(R.id.deleterCard).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup receives key events such as back instead of the activity
        // beneath.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimAlpha);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // A release above the button panel closes the window.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // popLayout's top is in mMenuView coordinates, which match event.getY for this
                // full-screen view, so a smaller y is on the dimmed area; every touch is consumed
                // so nothing reaches the panel's parent.
                int height = mMenuView.findViewById(R.id.popLayout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }
}
