/*
 * Shows a payment result as status text. The meter section and the operation button stay hidden
 * until success reveals them. The view fields are only set in onCreateView, so every callback must
 * come after the view exists.
 */
package com.cymevio.igas.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;

public class PaySuccessICFragment extends PaySuccessBaseFragment {
    private TextView payment_status;
    private LinearLayout gasmeter;
    private TextView operation;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_paysuccess_ic, container, false);
        payment_status = (TextView)v.findViewById(R.id.paymentStatus);
        gasmeter = (LinearLayout)v.findViewById(R.id.gasMeter);
        operation = (TextView) v.findViewById(R.id.operation);
        // The hosting activity must implement View.OnClickListener, or this cast fails. The
        // button's clicks go to that activity.
        operation.setOnClickListener((View.OnClickListener) getActivity());
        gasmeter.setVisibility(View.GONE);
        operation.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void success() {
        gasmeter.setVisibility(View.VISIBLE);
        operation.setVisibility(View.VISIBLE);
        payment_status.setText(getActivity().getString(R.string.pay_success_ic));
    }

    @Override
    public void transFailed() {
        payment_status.setText(getActivity().getString(R.string.payment_faild));
    }

    @Override
    public void payFailed() {
        // payFailed shows the same search_faild text as pollingFailed, while transFailed shows
        // payment_faild.
        payment_status.setText(getActivity().getText(R.string.search_faild));
    }

    @Override
    public void pollingFailed() {
        payment_status.setText(getActivity().getText(R.string.search_faild));
    }
}
