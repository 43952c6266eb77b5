/*
 * Order summary passed between Android components as a Parcelable: seven string fields written to
 * and read from a Parcel in one fixed order. The no-argument constructor sets every field to an
 * empty string, while the Parcel constructor restores whatever was written, including nulls set
 * through the setters.
 */
package com.cymevio.igas.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class SeltazaOrderPojo implements Parcelable {

	/**
	 * The static CREATOR that Android uses to rebuild instances from a Parcel and to allocate
	 * typed arrays of them.
	 */
	public static final Creator<SeltazaOrderPojo> CREATOR = new Creator<SeltazaOrderPojo>() {
		@Override
		public SeltazaOrderPojo createFromParcel(Parcel in) {
			return new SeltazaOrderPojo(in);
		}

		@Override
		public SeltazaOrderPojo[] newArray(int size) {
			return new SeltazaOrderPojo[size];
		}
	};
	/**
	 * Package-private, so other classes in com.cymevio.igas.pojo can read and write these fields
	 * without the accessors.
	 */
	String orderId;
	String purchaseGas;
	String feeTotal;
	String totalCost;
	String feeCoupon;
	String accountExpenditure;
	String organizationNo;

	public SeltazaOrderPojo() {
		orderId = "";
		purchaseGas = "";
		feeTotal = "";
		totalCost = "";
		feeCoupon = "";
		accountExpenditure = "";
		organizationNo = "";
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
	 * one method and not the other shifts every later value.
	 */
	protected SeltazaOrderPojo(final Parcel in) {
		orderId = in.readString();
		purchaseGas = in.readString();
		feeTotal = in.readString();
		totalCost = in.readString();
		feeCoupon = in.readString();
		accountExpenditure = in.readString();
		organizationNo = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		// writeString accepts null, so a field set to null comes back as null rather than as an
		// empty string.
		dest.writeString(orderId);
		dest.writeString(purchaseGas);
		dest.writeString(feeTotal);
		dest.writeString(totalCost);
		dest.writeString(feeCoupon);
		dest.writeString(accountExpenditure);
		dest.writeString(organizationNo);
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
