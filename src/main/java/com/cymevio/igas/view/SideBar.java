/*
 * Draws a vertical letter index that splits its padded height into one equal row per LETTERS entry
 * and maps touch positions to those rows. onDraw centres each letter in its row and highlights the
 * row held in choose. dispatchTouchEvent updates choose, the grey background, the optional dialog
 * TextView and the OnTouchingLetterChangedListener, then invalidates so onDraw repaints. The
 * listener fires only when the touched row changes, not on every move.
 */
package com.cymevio.igas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cymevio.igas.R;

/**
 * 右侧字母索引栏: draws A-Z and '#' top to bottom and reports the letter under the finger. While
 * touched, the letter is also shown in the TextView given to setTextView and the bar gets a grey
 * background.
 */
public class SideBar extends View {

    /**
     * Row i is both drawn and hit-tested as LETTERS[i], so changing this array changes the row
     * count and the letters reported together.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** Index of the letter being touched, -1 when none. */
    private int choose = -1;
    /**
     * One paint is reused for every letter; its size, colour and typeface are set again in each
     * draw pass.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 触摸时用来放大显示当前字母的控件 */
    public void setTextView(TextView textDialog) {
        this.mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        // Skips drawing before layout, or when padding uses up the whole height, which would give
        // zero or negative row heights.
        if (height <= 0 || width <= 0) {
            return;
        }
        float singleHeight = height / (float) LETTERS.length;
        // Text takes 80% of a row or of the width, whichever is smaller; for example, a 540px
        // padded height gives 20px rows and a 16px font on a wide bar.
        paint.setTextSize(Math.min(singleHeight * 0.8f, width * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? getResources().getColor(R.color.blue400)
                    : getResources().getColor(R.color.gray650));
            paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
            // Row centre minus half of (descent + ascent): ascent is negative, so this moves the
            // baseline down and centres the glyph vertically in its row.
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2f
                    - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: with a 540px padded height, a touch 100px below the top padding gives
        // (100/540)*27 = 5, which is "F". The cast truncates toward zero, so a touch less than one
        // row above the padded area still gives 0 ("A"); anything higher gives a negative index,
        // which is ignored below.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Touches below the last row select '#' instead of indexing past the array.
        if (index >= LETTERS.length) {
            index = LETTERS.length - 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Resetting to -1 makes the next touch report its letter again, even the same one.
                choose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Every other action, down and move included, keeps the grey background shown.
                setBackgroundResource(R.color.gray300);
                if (index >= 0 && index != choose) {
                    choose = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true claims the whole gesture, so the later moves and the up event arrive
        // here.
        return true;
    }

    /**
     * 字母变化回调
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
