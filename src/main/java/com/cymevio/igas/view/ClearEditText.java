/*
 * Shows a clear icon as the right compound drawable. updateClearIcon sets or removes it after
 * every text change and focus change, leaving the other three drawables alone, and onTouchEvent
 * clears the text when an ACTION_UP lands in the icon's horizontal strip.
 */
package com.cymevio.igas.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cymevio.igas.R;

/**
 * 带清除按钮的输入框: while it has focus and text, a clear icon shows at its right end; tapping
 * the icon empties the box. The icon is the drawableRight from XML, or R.mipmap.delete.
 * Focus is followed through onFocusChanged, so a caller's own OnFocusChangeListener still works.
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable, in the order left, top, right,
        // bottom.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.mipmap.delete);
        }
        // setCompoundDrawables uses the drawable's own bounds, so without these it would have zero
        // size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Runs once at construction; with no focus yet, this removes the right drawable until
        // focus and text arrive.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    /** 有焦点且有内容时显示清除图标 */
    private void updateClearIcon() {
        // Guards calls that arrive before init has assigned the icon.
        if (clearDrawable == null) {
            return;
        }
        boolean show = hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    public boolean isClearIconVisible() {
        return getCompoundDrawables()[2] != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconVisible()) {
            // The icon sits just inside the right padding; a width of 600, right padding of 10 and
            // a 40 px icon give a hit strip from x 550 to 590, at any height.
            int left = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // Emptying the text fires onTextChanged, which hides the icon again.
                setText("");
                // Consuming the ACTION_UP keeps the base class from handling this tap.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
