/*
 * One ladder entry: its number, its price and the amount usable at that level, serializable with a
 * fixed version id.
 */
package com.cymevio.igas.pojo;

import java.io.Serializable;

public class ICLadderPriceInfoPojo implements Serializable {

	private static final long serialVersionUID = 1L;
	private int      ladderNum;
	/**阶梯价格*/
	private Float ladderPrice;
	/**阶梯可用金额*/
	private int      ladderUseableAmount;


	public int getLadderUseableAmount() {
		return ladderUseableAmount;
	}

	public void setLadderUseableAmount(final int ladderUseableAmount) {
		this.ladderUseableAmount = ladderUseableAmount;
	}

	public Float getLadderPrice() {
		return ladderPrice;
	}

	public void setLadderPrice(final Float ladderPrice) {
		this.ladderPrice = ladderPrice;
	}

	public int getLadderNum() {
		return ladderNum;
	}

	public void setLadderNum(final int ladderNum) {
		this.ladderNum = ladderNum;
	}

}
