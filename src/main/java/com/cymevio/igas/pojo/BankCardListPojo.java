/*
 * Wraps a list of BankCardPojo entries under result, with a plain getter and setter.
 */
package com.cymevio.igas.pojo;

import java.util.List;

public class BankCardListPojo {

    List<BankCardPojo> result;

    public List<BankCardPojo> getResult() {
        return result;
    }

    public void setResult(List<BankCardPojo> result) {
        this.result = result;
    }

}
