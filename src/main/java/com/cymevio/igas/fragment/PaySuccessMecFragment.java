/*
 * Shows the result of a payment in the mechanical-meter layout, with an icon, a coloured headline
 * and a detail line. The views are looked up once when the view is created. Each outcome callback
 * then rewrites them in place. Success and both failure paths fill the same result block. A
 * polling failure replaces that block with a separate abnormal-state panel.
 */
package com.cymevio.igas.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;

public class PaySuccessMecFragment extends PaySuccessBaseFragment {


    private ImageView pay_result_iv;
    private TextView pay_result_tv;
    private TextView pay_result_state;
    private LinearLayout gasmeter;
    private LinearLayout payResultLL;
    private LinearLayout payAbnormal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // As in the other result layout, the view from the superclass is ignored and this inflated
        // layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_paysuccess_mec, container, false);
        pay_result_iv = (ImageView) v.findViewById(R.id.payResultIv);
        pay_result_tv = (TextView) v.findViewById(R.id.payResultTv);
        pay_result_state = (TextView) v.findViewById(R.id.payResultState);
        gasmeter = (LinearLayout) v.findViewById(R.id.gasMeter);
        payAbnormal = (LinearLayout) v.findViewById(R.id.payAbnormal);
        payResultLL = (LinearLayout) v.findViewById(R.id.payResultLL);
        return v;
    }
    @Override
    public void success() {
        gasmeter.setVisibility(View.VISIBLE);
        pay_result_iv.setImageResource(R.mipmap.payment_success);
        pay_result_tv.setText("付款成功");
        // The colour is resolved through the hosting activity, so this needs the fragment to be
        // attached; a detached fragment's getActivity() is null.
        pay_result_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.green50));
        payResultLL.setVisibility(View.VISIBLE);
        pay_result_state.setText("缴费成功，感谢您的信任");
    }

    @Override
    public void transFailed() {
        // This body is the same as payFailed, so both failure kinds look identical to the user.
        pay_result_iv.setImageResource(R.mipmap.payment_failed);
        pay_result_tv.setText("付款失败");
        pay_result_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red100));
        payResultLL.setVisibility(View.VISIBLE);
        pay_result_state.setText("缴费失败，请到订单中查看。");
    }

    @Override
    public void payFailed() {
        pay_result_iv.setImageResource(R.mipmap.payment_failed);
        pay_result_tv.setText("付款失败");
        pay_result_tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red100));
        payResultLL.setVisibility(View.VISIBLE);
        pay_result_state.setText("缴费失败，请到订单中查看。");
    }

    @Override
    public void pollingFailed() {
        // Only the visibility of the two panels is switched here. The icon and texts keep whatever
        // an earlier callback set.
        payResultLL.setVisibility(View.GONE);
        payAbnormal.setVisibility(View.VISIBLE);
    }
}
