/*
 * Holds the logged-in user's profile, account balances, bound meters, bound bank cards and chosen
 * merchant in one Serializable object. The balances are BigDecimal values. The list and merchant
 * fields hold the shown pojo types by reference. isLogin and phone are set locally rather than
 * bound from a response. Because the whole object graph is serialized together, every referenced
 * pojo type must itself be Serializable.
 */
package com.cymevio.igas.data.model;

import com.cymevio.igas.pojo.AttentionMct;
import com.cymevio.igas.pojo.BankCardInfoPojo;
import com.cymevio.igas.pojo.MeterInfoPojo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * <h3>功能描述:</h3>
 * <p>登录用户及其账户、绑定表具、关注商户（本地以 Java 序列化保存，见 UserLocalDataSource）<br></p>
 */

public class User implements Serializable {

    /**
     * Saved users are read back through Java serialization. Changing this value makes previously
     * saved data throw InvalidClassException, while adding a field under the same value reads old
     * data with that field at its default.
     */
    private static final long serialVersionUID = 1L;

    /** 用户id */
    private String userId;

    /** 账户id */
    private String accountId;

    /** 手机号（登录后由本地写入） */
    private String phone;

    /** 姓名 */
    private String userName;

    /** 昵称 */
    private String nickName;

    /** 性别：2 女，其他 男 */
    private String sex;

    /** 个性签名 */
    private String signature;

    /** 头像地址 */
    private String img;

    /** 可用余额 */
    private BigDecimal balance;

    /** 冻结余额 */
    private BigDecimal blockedBalance;

    /** 绑定的燃气表 */
    private List<MeterInfoPojo> meterInfo;

    /** 绑定的银行卡 */
    private List<BankCardInfoPojo> bankInfo;

    /** 关注的燃气商户，未选择时为空 */
    private AttentionMct attentionMct;

    /** 是否已登录；登录成功后由本地写入，与接口无关 */
    private boolean isLogin;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The sex is text, so compare it with "2" as a string. Null and every other value mean male
     * here.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * The balance may be null. For numeric comparison use compareTo, because equals also compares
     * scale, so 1.0 and 1.00 differ under equals.
     */
    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * The blocked balance follows the same null and compareTo rules as the balance.
     */
    public BigDecimal getBlockedBalance() {
        return blockedBalance;
    }

    public void setBlockedBalance(BigDecimal blockedBalance) {
        this.blockedBalance = blockedBalance;
    }

    /**
     * Returns the stored list reference, so changes made through it alter the user that gets
     * serialized next.
     */
    public List<MeterInfoPojo> getMeterInfo() {
        return meterInfo;
    }

    public void setMeterInfo(List<MeterInfoPojo> meterInfo) {
        this.meterInfo = meterInfo;
    }

    /**
     * Also returns the live list, which may be null.
     */
    public List<BankCardInfoPojo> getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(List<BankCardInfoPojo> bankInfo) {
        this.bankInfo = bankInfo;
    }

    /**
     * Returns null when no merchant has been chosen.
     */
    public AttentionMct getAttentionMct() {
        return attentionMct;
    }

    public void setAttentionMct(AttentionMct attentionMct) {
        this.attentionMct = attentionMct;
    }

    /**
     * This accessor pair gives the bean property name isLogin. The value is a primitive boolean
     * that defaults to false.
     */
    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
