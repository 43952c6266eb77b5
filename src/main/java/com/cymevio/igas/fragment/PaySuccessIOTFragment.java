/*
 * Shows the result of a payment in the IOT layout by switching one status line and revealing the
 * meter and operation sections. Each of the four outcome callbacks rewrites the status text, and
 * only success reveals the hidden sections.
 */
package com.cymevio.igas.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;

public class PaySuccessIOTFragment extends PaySuccessBaseFragment {

    private TextView payment_status;
    private TextView operation;
    private LinearLayout gasmeter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base class's view is built and then dropped, so the returned view is always this
        // fragment's own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_paysuccess_iot, container, false);
        payment_status = (TextView) v.findViewById(R.id.paymentStatus);
        gasmeter = (LinearLayout) v.findViewById(R.id.gasMeter);
        operation = (TextView) v.findViewById(R.id.operation);
        return v;
    }

    @Override
    public void success() {
        // The meter and operation panels become visible only here, so the failure callbacks leave
        // them as the layout defined them.
        gasmeter.setVisibility(View.VISIBLE);
        operation.setVisibility(View.VISIBLE);
        payment_status.setText(getActivity().getString(R.string.pay_success_iot));
    }

    @Override
    public void transFailed() {
        payment_status.setText(getActivity().getString(R.string.payment_faild));
    }

    @Override
    public void payFailed() {
        // Poll failure and pay failure show the same string resource.
        payment_status.setText(getActivity().getText(R.string.search_faild));
    }

    @Override
    public void pollingFailed() {
        payment_status.setText(getActivity().getText(R.string.search_faild));
    }
}
