/*
 * onDraw skips ImageView's own drawing, so scaleType and the image matrix have no effect. It gets
 * a bitmap from toBitmap, which passes a BitmapDrawable's bitmap through and renders any other
 * drawable into a cached ARGB_8888 bitmap. The circle is then painted through a BitmapShader
 * positioned by shaderMatrix.
 */
package com.cymevio.igas.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: draws its drawable centre-cropped into the largest circle that fits inside the padding.
 * Works with setImageBitmap, setImageResource and drawables set by Picasso.
 */
public class CircleHeaderImageView extends ImageView {

    /**
     * Anti-aliasing smooths the circle's edge and bitmap filtering smooths the scaled image.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    /** Bitmap made from a non-bitmap drawable, kept until the drawable or the size changes. */
    private Drawable cachedDrawable;
    /**
     * Before reuse it is matched against cachedDrawable by reference and against the requested
     * width and height.
     */
    private Bitmap cachedBitmap;

    public CircleHeaderImageView(Context context) {
        super(context);
    }

    public CircleHeaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleHeaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view leaves no area, so nothing is drawn.
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable, width, height);
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // 居中裁剪: scale so the shorter side covers the circle's diameter
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP repeats edge pixels, but the scaled bitmap already covers the whole circle.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a ColorDrawable, are rendered at the
        // content size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        if (drawable == cachedDrawable && cachedBitmap != null
                && cachedBitmap.getWidth() == w && cachedBitmap.getHeight() == h) {
            return cachedBitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        // The old bounds are restored afterwards, so rendering into the cache leaves the bounds
        // ImageView gave the drawable unchanged.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(old);
        cachedDrawable = drawable;
        cachedBitmap = bitmap;
        return bitmap;
    }
}
