/*
 * Stand-in for mbanje.kurt.fabbutton.FabButton (the FabButton library, not served by Maven Central):
 * a round icon with a spinning progress ring around it. Only the members the app calls.
 */
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class FabButton extends FrameLayout {

    private final ImageView icon;
    private final ProgressBar ring;

    public FabButton(Context context) {
        this(context, null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the Holo ring: the Material one is a drawable Robolectric cannot inflate
        ring = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_ProgressBar);
        ring.setIndeterminate(true);
        ring.setVisibility(GONE);
        addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int inset = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams iconParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        iconParams.setMargins(inset, inset, inset, inset);
        addView(icon, iconParams);
    }

    /**
     * Shows iconRes in the middle. In the library endIconRes replaces it once a determinate
     * progress reaches its end; the app only uses the indeterminate ring, so it is not shown.
     */
    public void setIcon(int iconRes, int endIconRes) {
        icon.setImageResource(iconRes);
    }

    /** Shows or hides the spinning ring around the icon. */
    public void showProgress(boolean show) {
        ring.setVisibility(show ? VISIBLE : GONE);
    }
}
