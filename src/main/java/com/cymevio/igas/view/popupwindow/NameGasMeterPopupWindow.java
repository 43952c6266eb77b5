/*
 * Lets the user pick a nickname for a gas meter in a full-screen popup, either one of four fixed
 * preset names or free text typed into an edit box. The field position records the current choice,
 * 0 to 3 for the presets and 4 for the edit box. Every selection handler first calls removeChoosen
 * to clear all highlights, then marks its own row, so exactly one row is highlighted. The caller's
 * listener is attached to the sure button and reads the result through getUpdateGasName. A release
 * above popLayout dismisses the popup and hides the keyboard.
 */
package com.cymevio.igas.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.utils.KeyBoardUtils;

public class NameGasMeterPopupWindow extends PopupWindow {
    private View mMenuView;
    /**
     * The only selection state getUpdateGasName reads; the highlighted views just mirror it.
     */
    private int position;
    /**
     * Fallback name returned when the chosen name is empty; it is normalized by the constructor
     * and holds at most 15 characters.
     */
    private String nickName;
    private ImageView firstChoose, secondChoose, thirdChoose, fourthChoose;
    private TextView firstNickName, secondNickName, thirdNickName, fourthNickName;
    private EditText nickNameEdit;
    private LinearLayout otherMeterNickName;


    public NameGasMeterPopupWindow(final Activity context, String nickName, View.OnClickListener itemsOnClick) {
        super(context);
        // For example, null or an empty name becomes the fixed default, a 20-character name keeps
        // its first 15 characters, and a name of 15 characters or fewer is kept unchanged.
        if (TextUtils.isEmpty(nickName)) {
            this.nickName = "未知表名";
        } else {
            if (nickName.length() > 15) {
                this.nickName = nickName.substring(0, 15);
            } else {
                this.nickName = nickName;
            }
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.ppw_name_meter, null);
        nickNameEdit = (EditText) mMenuView.findViewById(R.id.nameMeterEdit);

        firstChoose = (ImageView) mMenuView.findViewById(R.id.firstChoose);
        firstNickName = (TextView) mMenuView.findViewById(R.id.firstNickName);
        secondChoose = (ImageView) mMenuView.findViewById(R.id.secondChoose);
        secondNickName = (TextView) mMenuView.findViewById(R.id.secondNickName);
        thirdChoose = (ImageView) mMenuView.findViewById(R.id.thirdChoose);
        thirdNickName = (TextView) mMenuView.findViewById(R.id.thirdNickName);
        fourthChoose = (ImageView) mMenuView.findViewById(R.id.fourthChoose);
        fourthNickName = (TextView) mMenuView.findViewById(R.id.fourthNickName);
        otherMeterNickName = (LinearLayout) mMenuView.findViewById(R.id.otherMeterNickName);
        // The popup opens with preset 0 selected and the edit box showing the current name, with
        // the caret placed at the end but hidden and the box unfocused, so no keyboard appears
        // until the user asks for it.
        nickNameEdit.setText(this.nickName);
        position = 0;
        removeChoosen();
        firstNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_choosen);
        firstChoose.setVisibility(View.VISIBLE);
        nickNameEdit.setSelection(this.nickName.length());
        nickNameEdit.setCursorVisible(false);
        nickNameEdit.clearFocus();
        // requestFocus also fires the focus listener below when focus actually changes, and that
        // listener performs this same selection again.
        otherMeterNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickNameEdit.requestFocus();
                nickNameEdit.setCursorVisible(true);
                KeyBoardUtils.openKeyboard(nickNameEdit, context);
                position = 4;
                removeChoosen();
                otherMeterNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_choosen);
            }
        });
        nickNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus selects the custom row; losing it only closes the keyboard and
                // hides the caret, leaving position at 4 until a preset is tapped.
                if (hasFocus) {
                    KeyBoardUtils.openKeyboard(nickNameEdit, context);
                    position = 4;
                    removeChoosen();
                    otherMeterNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_choosen);
                    nickNameEdit.setCursorVisible(true);
                } else {
                    KeyBoardUtils.closeKeyboard(nickNameEdit, context);
                    nickNameEdit.setCursorVisible(false);
                }
            }
        });
        firstNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus first fires the focus-loss branch, which closes the keyboard
                // before the preset is marked; the other three preset handlers follow the same
                // pattern.
                nickNameEdit.clearFocus();
                nickNameEdit.setCursorVisible(false);
                position = 0;
                removeChoosen();
                firstNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_choosen);
                firstChoose.setVisibility(View.VISIBLE);

            }
        });
        secondNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickNameEdit.clearFocus();
                nickNameEdit.setCursorVisible(false);
                position = 1;
                removeChoosen();
                secondNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_choosen);
                secondChoose.setVisibility(View.VISIBLE);
            }
        });
        thirdNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickNameEdit.clearFocus();
                position = 2;
                nickNameEdit.setCursorVisible(false);
                removeChoosen();
                thirdNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_choosen);
                thirdChoose.setVisibility(View.VISIBLE);
            }
        });
        fourthNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nickNameEdit.clearFocus();
                position = 3;
                removeChoosen();
                nickNameEdit.setCursorVisible(false);
                fourthNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_choosen);
                fourthChoose.setVisibility(View.VISIBLE);
            }
        });
        // The caller's listener is the only action on the sure button; this class adds no
        // dismissal of its own to it.
        mMenuView.findViewById(R.id.sure).setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimAlpha);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The y value is relative to mMenuView, so it can be compared with popLayout's
                // top. For example, with a top of 600 a release at y 400 dismisses the popup,
                // while a release at y 700 does nothing. Returning true consumes every touch on
                // the backdrop.
                int height = mMenuView.findViewById(R.id.popLayout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        KeyBoardUtils.closeKeyboard(nickNameEdit, context);
                    }
                }
                return true;
            }
        });
    }


    /**
     * Preset positions return a fixed name. Position 4 returns the edit box text, and if that text
     * is empty the stored nickName is returned instead, so the result is never empty.
     */
    public String getUpdateGasName() {
        String newNickName = null;
        switch (position) {
            case 0:
                newNickName = "我家";
                break;
            case 1:
                newNickName = "父母";
                break;
            case 2:
                newNickName = "房东";
                break;
            case 3:
                newNickName = "邻居";
                break;
            case 4:
                newNickName = nickNameEdit.getText().toString();
                break;

        }
        if (TextUtils.isEmpty(newNickName)) {
            newNickName = nickName;
        }
        return newNickName;
    }

    /**
     * Resets all four check icons and all five row backgrounds, including the custom row; it does
     * not change focus, the caret or position.
     */
    private void removeChoosen() {
        firstChoose.setVisibility(View.GONE);
        secondChoose.setVisibility(View.GONE);
        thirdChoose.setVisibility(View.GONE);
        fourthChoose.setVisibility(View.GONE);
        firstNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_normal);
        secondNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_normal);
        thirdNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_normal);
        fourthNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_normal);
        otherMeterNickName.setBackgroundResource(R.drawable.bg_meter_name_dialog_normal);
    }
}
