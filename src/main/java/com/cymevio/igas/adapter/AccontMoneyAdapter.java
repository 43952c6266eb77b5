/*
 * Binds each FeeRecord to an inflated item_account_money row and reuses rows through a Holder kept
 * in the view's tag. Date and fee type fall back to an empty string only when they are null.
 * Quantity, late fee and total fall back to "0" and have a label or a "元" unit added.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.FeeRecord;

import java.util.List;

/**
 * Unpaid fee records of a mechanical meter's bill, one row each: date, fee type, gas used, late
 * fee and amount due. Values are shown as the server sent them; an empty one shows "0".
 */
public class AccontMoneyAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports no rows, so the list never asks for an item.
     */
    private List<FeeRecord> list;
    private Activity activity;

    public AccontMoneyAdapter(Activity activity, List<FeeRecord> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself, while parent still
            // supplies the layout params.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_account_money, parent, false);
            holder = new Holder();
            holder.billDateTV = (TextView) convertView.findViewById(R.id.billDateTV);
            holder.feeTypeTV = (TextView) convertView.findViewById(R.id.feeTypeTV);
            holder.feeQuantityTV = (TextView) convertView.findViewById(R.id.feeQuantityTV);
            holder.feeLateTV = (TextView) convertView.findViewById(R.id.feeLateTV);
            holder.feeTotalTV = (TextView) convertView.findViewById(R.id.feeTotalTV);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its Holder, which saves the five findViewById lookups.
            holder = (Holder) convertView.getTag();
        }
        FeeRecord record = list.get(position);
        holder.billDateTV.setText(orEmpty(record.getBillDate()));
        holder.feeTypeTV.setText(orEmpty(record.getFeeTypeDes()));
        // Examples: a feeQuantity of "" shows "用气量：0", and a feeLate of "3.5" shows "滞纳金：3.5元".
        holder.feeQuantityTV.setText("用气量：" + orZero(record.getFeeQuantity()));
        holder.feeLateTV.setText("滞纳金：" + orZero(record.getFeeLate()) + "元");
        holder.feeTotalTV.setText(orZero(record.getFeeTotal()) + "元");
        return convertView;
    }

    private static String orEmpty(String s) {
        // Only null is replaced. An empty string passes through unchanged, unlike in orZero.
        return s == null ? "" : s;
    }

    /**
     * Both null and "" become "0"; any other text, including non-numeric text, is shown as it is.
     */
    private static String orZero(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    /**
     * Holds the five row views so that rebinding a recycled row only sets their text.
     */
    class Holder {
        TextView billDateTV;
        TextView feeTypeTV;
        TextView feeQuantityTV;
        TextView feeLateTV;
        TextView feeTotalTV;
    }
}
