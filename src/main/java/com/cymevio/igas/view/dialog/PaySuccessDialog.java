/*
 * Drives a non-cancelable payment result dialog in two stages on top of BasicDialog. showQuerying
 * records the business type and shows the dialog with a rotating progress icon. showQueryDone
 * later swaps in the result text, colour and button title from a map. The done button's label then
 * decides the next screen: "写卡" opens the card writing activity with the batch number and business
 * type, and any other label returns home. showQuerying should come first, since showQueryDone does
 * not show the dialog and the write-card branch reads the stored type.
 */
package com.cymevio.igas.view.dialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.activity.seltaza.WriteCardActivity;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.mvp.HomeActivity;

import java.util.Map;

public class PaySuccessDialog implements View.OnClickListener {
    private BasicDialog bDialog;
    private MVPBaseActivity context;
    private Animation readingAni;

    private ImageView progerssIcon;
    private LinearLayout queryDoneLl;
    private LinearLayout queryingLi;
    private TextView resultTv;
    private Button doneBtn;
    private BizTypeEnum bizTypeEnum;
    private String transactionBatchNum;

    public PaySuccessDialog(MVPBaseActivity context) {
        this.context = context;
        View v = context.getLayoutInflater().inflate(R.layout.dialog_pay_successfully, null);

        progerssIcon = (ImageView) v.findViewById(R.id.readingIV);
        queryDoneLl = (LinearLayout) v.findViewById(R.id.queryingDoneLl);
        queryingLi = (LinearLayout) v.findViewById(R.id.queryingLl);
        resultTv = (TextView) v.findViewById(R.id.resultTv);
        doneBtn = (Button) v.findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(this);


        bDialog = new BasicDialog(context);
        bDialog.setContentView(v);
        // With the cancel icon hidden and cancelling turned off, the user can leave only through
        // the done button.
        bDialog.setCancelable(false);
        bDialog.setShowCancelIcon(false);
    }

    public BasicDialog getbDialog() {
        return bDialog;
    }

    public void showQuerying(BizTypeEnum bizTypeEnum) {
        this.bizTypeEnum = bizTypeEnum;
        show();
        queryingLi.setVisibility(View.VISIBLE);
        queryDoneLl.setVisibility(View.GONE);
        startProgress();
    }

    /**
     * The map must hold "msg", an Integer under "textColor", and "btnTitle"; a null map leaves the
     * querying view showing.
     */
    public void showQueryDone(Map<String, Object> map, String transactionBatchNum) {
        if (map != null) {
            this.transactionBatchNum = transactionBatchNum;
            queryingLi.setVisibility(View.GONE);
            queryDoneLl.setVisibility(View.VISIBLE);
            resultTv.setText(map.get("msg").toString());
            resultTv.setTextColor((int) map.get("textColor"));
            // This title is what onClick compares, e.g. "写卡" leads to card writing.
            doneBtn.setText(map.get("btnTitle").toString());
        }
    }

    private boolean isIcCard(BizTypeEnum bizTypeEnum) {
        return bizTypeEnum == BizTypeEnum.ESLINKIC_IC || bizTypeEnum == BizTypeEnum.IC;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.doneBtn) {
            // The branch is chosen by the visible label, not by a stored flag.
            if ("写卡".equals(((Button) v).getText().toString())) {
                Intent intent = new Intent(context, WriteCardActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("biztype", bizTypeEnum);
                context.startActivity(intent);
                bDialog.dismiss();
            } else {
                bDialog.dismiss();
                // Writes "0" under isToHomeFragement in the private STATE preferences before
                // HomeActivity opens; commit writes synchronously.
                SharedPreferences share = context.getSharedPreferences("STATE", context.MODE_PRIVATE);
                SharedPreferences.Editor edit = share.edit();
                edit.putString("isToHomeFragement", "0");
                edit.commit();
                Intent intent = new Intent(context, HomeActivity.class);
                context.startActivity(intent);
            }
        }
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

    private void startProgress() {
        progerssIcon.setVisibility(View.VISIBLE);
        // Loaded once and reused for later queries; linear interpolation keeps the rotation speed
        // even.
        if (readingAni == null) {
            readingAni = AnimationUtils.loadAnimation(context,
                    R.anim.readcard_progress_rotate);
            LinearInterpolator lin = new LinearInterpolator();
            readingAni.setInterpolator(lin);
        }
        progerssIcon.startAnimation(readingAni);
    }
}
