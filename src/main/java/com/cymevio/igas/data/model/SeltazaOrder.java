/*
 * Holds the data saved after a successful renewal or top-up: order id, gas purchased, fee total,
 * total cost, coupon, account spend and organization number, all Strings that start as empty
 * strings. It implements Parcelable so it can travel in Intents or Bundles: writeToParcel writes
 * the seven fields in one fixed order and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.cymevio.igas.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h3>功能描述:</h3>
 * 续费或充值成功后保存数据的实体类<br>
 */

public class SeltazaOrder implements Parcelable {

    /**
     * Empty-string defaults hold only for the no-argument constructor; the Parcel constructor
     * overwrites every field with what was read, and setters accept null.
     */
    String orderId = "";

    String purchaseGas = "";

    String feeTotal = "";

    String totalCost = "";

    String feeCoupon = "";

    String accountExpenditure = "";

    String organizationNo = "";

    /**
     * Reads must match writeToParcel field for field; adding, removing or reordering a field on
     * one side only shifts every later value into the wrong field.
     */
    protected SeltazaOrder(Parcel in) {
        orderId = in.readString();
        purchaseGas = in.readString();
        feeTotal = in.readString();
        totalCost = in.readString();
        feeCoupon = in.readString();
        accountExpenditure = in.readString();
        organizationNo = in.readString();
    }

    /**
     * Android requires a static field named CREATOR to rebuild the object from a Parcel; newArray
     * allocates a null-filled array of the given size.
     */
    public static final Creator<SeltazaOrder> CREATOR = new Creator<SeltazaOrder>() {
        @Override
        public SeltazaOrder createFromParcel(Parcel in) {
            return new SeltazaOrder(in);
        }

        @Override
        public SeltazaOrder[] newArray(int size) {
            return new SeltazaOrder[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(purchaseGas);
        dest.writeString(feeTotal);
        dest.writeString(totalCost);
        dest.writeString(feeCoupon);
        dest.writeString(accountExpenditure);
        dest.writeString(organizationNo);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public SeltazaOrder() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseGas() {
        return purchaseGas;
    }

    public void setPurchaseGas(String purchaseGas) {
        this.purchaseGas = purchaseGas;
    }

    public String getFeeTotal() {
        return feeTotal;
    }

    public void setFeeTotal(String feeTotal) {
        this.feeTotal = feeTotal;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getFeeCoupon() {
        return feeCoupon;
    }

    public void setFeeCoupon(String feeCoupon) {
        this.feeCoupon = feeCoupon;
    }

    public String getAccountExpenditure() {
        return accountExpenditure;
    }

    public void setAccountExpenditure(String accountExpenditure) {
        this.accountExpenditure = accountExpenditure;
    }

    public String getOrganizationNo() {
        return organizationNo;
    }

    public void setOrganizationNo(String organizationNo) {
        this.organizationNo = organizationNo;
    }
}
