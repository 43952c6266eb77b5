/*
 * Holds the total arrears amount as an unparsed String with a plain getter and setter.
 */
package com.cymevio.igas.data.model;

/**
 * <h3>功能描述:</h3>
 * <p>欠费信息查询返回实体数据<br></p>
 */

public class Debt {
    /** 总欠费金额 */
    private String totalDebtFee;

    public String getTotalDebtFee() {
        return totalDebtFee;
    }

    public void setTotalDebtFee(String totalDebtFee) {
        this.totalDebtFee = totalDebtFee;
    }
}
