/*
 * Serializable single-field result of a water or electricity arrears query. The amount is not
 * parsed here, so any text the server sends is kept as it is.
 */
package com.cymevio.igas.data.model;

import java.io.Serializable;

/**
 * <h3>功能描述:</h3>
 * <p>水费/电费欠费查询结果<br></p>
 */

public class BillAmount implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 应缴金额，原样保存为文本 */
    private String bill;

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }
}
