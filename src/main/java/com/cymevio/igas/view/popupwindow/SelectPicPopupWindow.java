/*
 * Full-screen popup over a half-transparent backdrop, built from ppw_select_pic in the
 * constructor. btnTakePhoto and btnPickPhoto both report to the caller's listener, while btnCancel
 * and a release above the popLayout panel dismiss the window. The photo buttons do not dismiss
 * anything themselves.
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
 * 底部弹出的选择照片窗口：拍照、从相册选择、取消。
 * 拍照和相册两个按钮交给调用方的监听（id 为 btnTakePhoto / btnPickPhoto），取消只关闭窗口。
 */
public class SelectPicPopupWindow extends PopupWindow {
    private View mMenuView;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.ppw_select_pic, null);
        // Both photo buttons share one listener, so the caller tells them apart by view id and
        // must dismiss the window itself.
        mMenuView.findViewById(R.id.btnTakePhoto).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.btnPickPhoto).setOnClickListener(itemsOnClick);
        mMenuView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the back key and other key events go to the popup instead of the activity
        // beneath.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimAlpha);
        // Half-transparent black behind the buttons.
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // A release above the button panel closes the window.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A y smaller than popLayout's top lies on the dimmed area above the buttons;
                // every touch is consumed whether or not it closes the window.
                int height = mMenuView.findViewById(R.id.popLayout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }
}
