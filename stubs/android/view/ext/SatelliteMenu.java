/*
 * Stand-in for android.view.ext.SatelliteMenu (siyamed's android-satellite-menu, not served by Maven
 * Central): a round button in the bottom-left corner; a tap fans its items out on a quarter circle
 * above and to the right of it, a tap on an item folds them back and reports the item's id. Only the
 * members the app calls.
 */
package android.view.ext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SatelliteMenu extends FrameLayout {

    public interface SateliteClickedListener {
        void eventOccured(int id);
    }

    private static final int BUTTON_DP = 48;
    private static final int DISTANCE_DP = 110;
    private static final long EXPAND_MS = 300;

    private final ImageView mainButton;
    private final List<SatelliteMenuItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private boolean expanded;
    private SateliteClickedListener listener;

    public SatelliteMenu(Context context) {
        this(context, null);
    }

    public SatelliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainButton = new ImageView(context);
        mainButton.setImageResource(android.R.drawable.ic_input_add);
        mainButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
        addView(mainButton, buttonParams(0, 0));
    }

    /** Removes the items (and the button) from the menu; addItems puts the button back. */
    @Override
    public void removeAllViews() {
        super.removeAllViews();
        items.clear();
        itemViews.clear();
        expanded = false;
    }

    /** Adds the items after the ones already there, in order from the top of the arc to its right end. */
    public void addItems(List<SatelliteMenuItem> newItems) {
        items.addAll(newItems);
        super.removeAllViews();
        itemViews.clear();
        int distance = dp(DISTANCE_DP);
        int count = items.size();
        for (int i = 0; i < count; i++) {
            final SatelliteMenuItem item = items.get(i);
            double angle = count == 1 ? Math.PI / 4 : (Math.PI / 2) * i / (count - 1);
            int dx = (int) Math.round(distance * Math.sin(angle));
            int dy = (int) Math.round(distance * Math.cos(angle));
            ImageView view = new ImageView(getContext());
            view.setImageResource(item.imgResourceId);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setTag(new int[]{dx, dy});
            view.setVisibility(INVISIBLE);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    collapse();
                    if (listener != null) {
                        listener.eventOccured(item.id);
                    }
                }
            });
            addView(view, buttonParams(dx, dy));
            itemViews.add(view);
        }
        // Added last so it is drawn over the items folded behind it.
        mainButton.setRotation(0);
        addView(mainButton, buttonParams(0, 0));
        expanded = false;
    }

    public void setOnItemClickedListener(SateliteClickedListener listener) {
        this.listener = listener;
    }

    private void expand() {
        expanded = true;
        mainButton.animate().rotation(45).setDuration(EXPAND_MS);
        for (View view : itemViews) {
            int[] offset = (int[]) view.getTag();
            view.setTranslationX(-offset[0]);
            view.setTranslationY(offset[1]);
            view.setVisibility(VISIBLE);
            view.animate().translationX(0).translationY(0).setDuration(EXPAND_MS);
        }
    }

    private void collapse() {
        expanded = false;
        mainButton.animate().rotation(0).setDuration(EXPAND_MS);
        for (View view : itemViews) {
            view.animate().cancel();
            view.setVisibility(INVISIBLE);
        }
    }

    private LayoutParams buttonParams(int left, int bottom) {
        LayoutParams params = new LayoutParams(dp(BUTTON_DP), dp(BUTTON_DP), Gravity.BOTTOM | Gravity.LEFT);
        params.leftMargin = left;
        params.bottomMargin = bottom;
        return params;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
