/*
 * Serializable holder for one payment channel's settings and the bank cards under it. Every field
 * is a string except the card list, and each accessor only reads or writes its field. The
 * no-argument constructor leaves all fields null.
 */
package com.cymevio.igas.pojo;

import java.io.Serializable;
import java.util.List;

public class BankCardInfoPojo implements Serializable {

	/**
	 * Fixed version id for Java serialization; changing it makes instances serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**银行编码*/
	private String payChannelCode;
	/**银行名称*/
	private String payChannleName;
	/**银行logo*/
	private String payChannelLogo;
	/**请求地址*/
	private String requestUrl;

	/**回调地址*/
	private String callbackUrl;

	/**是否生效*/
	private String enabled;

	/**
	 * Stored as text, with no date format parsed or enforced.
	 */
	private String createTime;

	/**
	 * The only collection field; it stays null until setBankCardList is called, since neither
	 * constructor sets it.
	 */
	private List<BankCardPojo> bankCardList;


	public List<BankCardPojo> getBankCardList() {
		return bankCardList;
	}

	public void setBankCardList(List<BankCardPojo> bankCardList) {
		this.bankCardList = bankCardList;
	}

	public BankCardInfoPojo() {

	}

	/**
	 * Assigns the seven channel fields from the matching arguments; bankCardList is left null and
	 * has to be set through setBankCardList.
	 */
	public BankCardInfoPojo(final String payChannelCode, final String payChannleName, final String payChannelLogo,
			final String requestUrl, final String callbackUrl, final String enabled, final String createTime,
			final String bankCardId, final String userId, final String name, final String bankName,
			final String bankCode, final String status, final String cardNum, final String mobile,
			final String bankCardType, final String certificateType, final String certificateNum) {
		this.payChannelCode = payChannelCode;
		this.payChannleName = payChannleName;
		this.payChannelLogo = payChannelLogo;
		this.requestUrl = requestUrl;
		this.callbackUrl = callbackUrl;
		this.enabled = enabled;
		this.createTime = createTime;

	}

	public String getPayChannelCode() {
		return payChannelCode;
	}

	public void setPayChannelCode(final String payChannelCode) {
		this.payChannelCode = payChannelCode;
	}

	public String getPayChannleName() {
		return payChannleName;
	}

	public void setPayChannleName(final String payChannleName) {
		this.payChannleName = payChannleName;
	}

	public String getPayChannelLogo() {
		return payChannelLogo;
	}

	public void setPayChannelLogo(final String payChannelLogo) {
		this.payChannelLogo = payChannelLogo;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(final String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(final String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(final String enabled) {
		this.enabled = enabled;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(final String createTime) {
		this.createTime = createTime;
	}

}
