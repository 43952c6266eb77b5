/*
 * Shows the outcome of a paid order: gas bought, total cost, coupon, account spend, red-pack
 * amount, and the amount left after the red pack. Clicks on the red-pack row and on the confirm
 * text are forwarded to the host activity, and the confirm click also closes the dialog.
 * setRedpack lets the activity change the red-pack amount and recompute the remaining amount from
 * the stored fee total.
 */
package com.cymevio.igas.utils.iccard.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.SeltazaOrder;
import com.cymevio.igas.utils.BigDecimalCal;
import com.cymevio.igas.view.dialog.BasicDialog;

public class PayDoneDialog implements View.OnClickListener {

    Activity context;
    private View contentView;
    private TextView purchaseGasTV;
    private TextView totalCostTV;
    private TextView feeCouponTV;
    private TextView accountExpenditureTV;
    private TextView moneyTV;
    private TextView redpackTV;
    private LinearLayout redPackLL;
    private TextView sureTV;
    BasicDialog bDialog;
    /**
     * Kept so setRedpack can recompute moneyTV without the order.
     */
    private String feeTotal;
    private String orderId;

    public PayDoneDialog(Activity context, SeltazaOrder seltazaOrder, String red) {
        this.context = context;
        contentView = context.getLayoutInflater().inflate(R.layout.dialog_paydone, null);

        purchaseGasTV = (TextView) contentView.findViewById(R.id.purchaseGasTV);
        totalCostTV = (TextView) contentView.findViewById(R.id.totalCostTV);
        feeCouponTV = (TextView) contentView.findViewById(R.id.feeCouponTV);
        accountExpenditureTV = (TextView) contentView.findViewById(R.id.accountExpenditureTV);
        moneyTV = (TextView) contentView.findViewById(R.id.moneyTV);
        redpackTV = (TextView) contentView.findViewById(R.id.redpackTV);
        redPackLL = (LinearLayout) contentView.findViewById(R.id.redPackLL);
        sureTV = (TextView) contentView.findViewById(R.id.sureTV);

        redPackLL.setOnClickListener(this);
        sureTV.setOnClickListener(this);

        // setInfo only touches the views, so it can run before the dialog is built.
        setInfo(seltazaOrder, red);

        bDialog = new BasicDialog(context);
        bDialog.setContentView(contentView);
    }

    public void setInfo(SeltazaOrder seltazaOrder, String red) {
        // Each order value and red get a unit suffix through concat, so a null in any of them
        // throws NullPointerException.
        purchaseGasTV.setText(seltazaOrder.getPurchaseGas().concat("方"));
        totalCostTV.setText(seltazaOrder.getTotalCost().concat("元"));
        feeCouponTV.setText(seltazaOrder.getFeeCoupon().concat("元"));
        accountExpenditureTV.setText(seltazaOrder.getAccountExpenditure().concat("元"));
        feeTotal = seltazaOrder.getFeeTotal();
        redpackTV.setText(red.concat("元"));
        // The remaining amount comes from BigDecimalCal.subtractString with feeTotal, the red-pack
        // amount and a scale of 2.
        moneyTV.setText(BigDecimalCal.subtractString(feeTotal, red, 2));
        orderId = seltazaOrder.getOrderId();
    }

    public void show() {
        if (bDialog != null) {
            bDialog.show();
        }
    }

    public void dismiss() {
        if (bDialog != null) {
            bDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The host activity must implement View.OnClickListener, or the cast throws
        // ClassCastException.
        switch (v.getId()) {
            // The red-pack click leaves the dialog open so the activity can update it through
            // setRedpack.
            case R.id.redPackLL:
                ((View.OnClickListener) context).onClick(v);
                break;
            case R.id.sureTV:
                ((View.OnClickListener) context).onClick(v);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Redoes the red-pack part of setInfo: txt must not be null, and the remaining amount is
     * recomputed from feeTotal.
     */
    public void setRedpack(String txt) {
        redpackTV.setText(txt.concat("元"));
        moneyTV.setText(BigDecimalCal.subtractString(feeTotal, txt, 2));
    }
}
