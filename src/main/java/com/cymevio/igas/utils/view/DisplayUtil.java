/*
 * Converts dp and sp to whole pixels using the display metrics of the given Context's resources.
 */
package com.cymevio.igas.utils.view;

import android.content.Context;

/**
 * dp / sp 与像素换算
 */
public class DisplayUtil {

    /**
     * dp 转像素，四舍五入
     */
    public static int dip2px(Context context, int dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the value: 3 dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * sp 转像素（随系统字号缩放），四舍五入
     */
    public static int sp2px(Context context, int spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }
}
