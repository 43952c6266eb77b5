package com.cymevio.igas.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 截取布局的一块区域，用作引导页上“高亮”的圆形图片
 */
public class ScreenShot {

    /**
     * 把 view 画到位图上，截取一个正方形：左边距 leftDp、上边距 topDp（dp），左右对称，边长 = 宽 - 2 * 左边距。
     * view 还没有经过布局（在 onCreate 里调用）时，先按屏幕宽度测量、布局一次。
     */
    public static Bitmap takeScreenShot(Activity activity, LinearLayout view, int leftDp, int topDp) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(full));

        int left = Math.min((int) (leftDp * dm.density + 0.5f), (width - 1) / 2);
        int top = Math.min((int) (topDp * dm.density + 0.5f), height - 1);
        int side = Math.max(1, Math.min(width - 2 * left, height - top));
        Bitmap part = Bitmap.createBitmap(full, left, top, side, side);
        if (part != full) {
            full.recycle();
        }
        return part;
    }
}
