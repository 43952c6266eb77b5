/*
 * Record of one purchase or recharge for a meter, with two batch-number fields, buyGasBatchNum and
 * iotRechargeBatchNum, and two status fields, buyGasStatus and rechargeStatus. Every field is a
 * string with a plain accessor, and nothing here enforces which pair is filled.
 */
package com.cymevio.igas.pojo;

public class BuyGasOrIotRechargePojo {

	private String buyGasBatchNum;
	/**表号**/
	private String archivesCode;

	/**公司号码**/
	private String companyCode;

	/**
	 * Stored as given; nothing in this class applies it to volume or amount.
	 */
	private String computationRule;

	/**
	 * Volume and amount are both strings, with no unit or scale fixed by this class.
	 */
	private String volume;

	private String amount;

	private String buyGasStatus;

	private String meterNickName;

	/**
	 * A free string; no set of allowed values is checked.
	 */
	private String payType;

	/**创建时间**/
	private String createTime;
	/**最后修改时间**/
	private String lastModifyTime;
	/**
	 * Counterpart of buyGasBatchNum, with its accessors near the end of the class.
	 */
	private String iotRechargeBatchNum;

	/**
	 * Status paired with iotRechargeBatchNum, kept apart from buyGasStatus.
	 */
	private String rechargeStatus;

	public String getBuyGasBatchNum() {
		return buyGasBatchNum;
	}

	public void setBuyGasBatchNum(String buyGasBatchNum) {
		this.buyGasBatchNum = buyGasBatchNum;
	}

	public String getArchivesCode() {
		return archivesCode;
	}

	public void setArchivesCode(String archivesCode) {
		this.archivesCode = archivesCode;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBuyGasStatus() {
		return buyGasStatus;
	}

	public void setBuyGasStatus(String buyGasStatus) {
		this.buyGasStatus = buyGasStatus;
	}

	public String getComputationRule() {
		return computationRule;
	}

	public void setComputationRule(String computationRule) {
		this.computationRule = computationRule;
	}

	public String getMeterNickName() {
		return meterNickName;
	}

	public void setMeterNickName(String meterNickName) {
		this.meterNickName = meterNickName;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public String getIotRechargeBatchNum() {
		return iotRechargeBatchNum;
	}

	public void setIotRechargeBatchNum(String iotRechargeBatchNum) {
		this.iotRechargeBatchNum = iotRechargeBatchNum;
	}

	public String getRechargeStatus() {
		return rechargeStatus;
	}

	public void setRechargeStatus(String rechargeStatus) {
		this.rechargeStatus = rechargeStatus;
	}


}
