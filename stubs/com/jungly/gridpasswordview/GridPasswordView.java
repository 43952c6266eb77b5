/*
 * Stand-in for com.jungly.gridpasswordview.GridPasswordView (the GridPasswordView library, fork with
 * setBackgroundDrawables/loseFocus; not served by Maven Central): a row of digit boxes over one
 * hidden EditText. Only the members the app calls.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends FrameLayout {

    public interface OnPasswordChangedListener {
        /** Called on every change with the whole input so far. */
        void onTextChanged(String psw);

        /** Called when every box is filled. */
        void onInputFinish(String psw);
    }

    private static final int DEFAULT_LENGTH = 6;
    private static final String MASK = "\u25CF";

    private final EditText input;
    private final LinearLayout boxes;
    private int[] boxBackgrounds;
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setLongClickable(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The boxes lie over the EditText and take no touches, so a tap reaches the EditText.
        boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        boxBackgrounds = new int[DEFAULT_LENGTH];
        buildBoxes();

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showInput();
                String text = s.toString();
                if (listener != null) {
                    listener.onTextChanged(text);
                    if (text.length() == boxBackgrounds.length) {
                        listener.onInputFinish(text);
                    }
                }
            }
        });
    }

    /**
     * One background per box, from the first to the last; the number of boxes (the input length)
     * becomes the number of drawables given. The input so far is cut to the new length.
     */
    public void setBackgroundDrawables(int... backgrounds) {
        boxBackgrounds = backgrounds.clone();
        buildBoxes();
        Editable text = input.getText();
        if (text.length() > boxBackgrounds.length) {
            text.delete(boxBackgrounds.length, text.length());
        }
        showInput();
    }

    /** Switches the boxes between masked dots (the default) and the typed digits. */
    public void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        showInput();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** Takes the focus off the input and hides the soft keyboard. */
    public void loseFocus() {
        input.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    public String getPassWord() {
        return input.getText().toString();
    }

    private void buildBoxes() {
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxBackgrounds.length)});
        boxes.removeAllViews();
        for (int background : boxBackgrounds) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(18);
            if (background != 0) {
                box.setBackgroundResource(background);
            }
            box.setClickable(false);
            box.setFocusable(false);
            box.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            boxes.addView(box, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        showInput();
    }

    private void showInput() {
        String text = input.getText().toString();
        for (int i = 0; i < boxes.getChildCount(); i++) {
            TextView box = (TextView) boxes.getChildAt(i);
            if (i < text.length()) {
                box.setText(passwordVisible ? String.valueOf(text.charAt(i)) : MASK);
            } else {
                box.setText("");
            }
        }
    }
}
