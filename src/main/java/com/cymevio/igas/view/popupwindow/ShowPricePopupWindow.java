/*
 * Builds a price popup from ppw_show_price entirely in the constructor, from values passed in
 * once. Text values go through orDash so missing values read "--". isIot selects both whether the
 * purchase limit shows and which tier list fills ladderLL; each tier becomes a TextView row from
 * addLadder. noLadderTv shows only when no row was added. closeBtn and a release outside the
 * popLayout panel dismiss the window.
 */
package com.cymevio.igas.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.ICLadderPriceInfo;
import com.cymevio.igas.data.model.IOTLadderPriceInfo;

import java.util.List;

/**
 * 居中弹出的阶梯价格窗口：当前单价、本周期用气量、（IC 表）限购气量和每一档阶梯价。
 * IC 表传 icLadderPrices，物联网表传 iotLadderPrices 并置 isIot；另一个列表为 null。
 */
public class ShowPricePopupWindow extends PopupWindow {
    private View mMenuView;
    private Context context;
    private LinearLayout ladderLL;

    public ShowPricePopupWindow(Activity context, List<ICLadderPriceInfo> icLadderPrices,
                                List<IOTLadderPriceInfo> iotLadderPrices, String limitAmount, String isUseLadder,
                                String curPrice, String totalUsageAmount, boolean isIot) {
        super(context);
        // Kept for addLadder, which creates the row views after inflation.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.ppw_show_price, null);
        ladderLL = (LinearLayout) mMenuView.findViewById(R.id.ladderLL);
        ((TextView) mMenuView.findViewById(R.id.curPriceTv)).setText("当前单价：" + orDash(curPrice) + " 元/m³");
        ((TextView) mMenuView.findViewById(R.id.totalUsageTv)).setText("本周期已用气量：" + orDash(totalUsageAmount) + " m³");
        TextView limitTv = (TextView) mMenuView.findViewById(R.id.limitAmountTv);
        TextView noLadderTv = (TextView) mMenuView.findViewById(R.id.noLadderTv);
        // The flag alone picks the list; the other list is ignored even when it is not null.
        if (isIot) {
            // IoT meters have no purchase limit; their tiers are always shown.
            limitTv.setVisibility(View.GONE);
            if (iotLadderPrices != null) {
                for (IOTLadderPriceInfo info : iotLadderPrices) {
                    addLadder(info.getLadderNum(), info.getLadderPrice(), info.getLadderUseableAmount());
                }
            }
        } else {
            limitTv.setVisibility(View.VISIBLE);
            limitTv.setText("限购气量：" + orDash(limitAmount) + " m³");
            // IC tiers appear only when isUseLadder is "1" or "true" in any case; "0", "false" or
            // null add no rows, so noLadderTv is shown.
            if (isLadderOn(isUseLadder) && icLadderPrices != null) {
                for (ICLadderPriceInfo info : icLadderPrices) {
                    addLadder(info.getLadderNum(), info.getLadderPrice(), info.getLadderUseableAmount());
                }
            }
        }
        // Without any tier row the price is flat.
        noLadderTv.setVisibility(ladderLL.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        mMenuView.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimAlpha);
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // A release outside the price panel closes the window.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                View panel = mMenuView.findViewById(R.id.popLayout);
                int y = (int) event.getY();
                // A release above or below the panel closes the window; y, top and bottom are all
                // in mMenuView coordinates. Touches on the panel are consumed without closing.
                if (event.getAction() == MotionEvent.ACTION_UP && (y < panel.getTop() || y > panel.getBottom())) {
                    dismiss();
                }
                return true;
            }
        });
    }

    private static boolean isLadderOn(String isUseLadder) {
        // equalsIgnoreCase(null) returns false, so a null flag counts as off.
        return "1".equals(isUseLadder) || "true".equalsIgnoreCase(isUseLadder);
    }

    private static String orDash(String value) {
        // Empty text, null and the literal text "null" all show as "--"; orDash("3.2") returns
        // "3.2".
        return (TextUtils.isEmpty(value) || "null".equals(value)) ? "--" : value;
    }

    private void addLadder(int ladderNum, Float ladderPrice, int useableAmount) {
        TextView row = new TextView(context);
        // Example: ladder 2, price 3.1f, amount 120 gives "第2阶梯：3.1 元/m³，可用气量 120 m³";
        // Float.toString prints 3.0f as "3.0", and a null price prints "--".
        row.setText("第" + ladderNum + "阶梯：" + (ladderPrice == null ? "--" : ladderPrice.toString())
                + " 元/m³，可用气量 " + useableAmount + " m³");
        row.setTextColor(ContextCompat.getColor(context, R.color.gray700));
        // 6dp in pixels, e.g. 18px at density 3, applied above and below each row.
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        ladderLL.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
