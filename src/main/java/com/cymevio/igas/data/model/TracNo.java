/*
 * Holds one tracNo string behind a plain getter and setter.
 */
package com.cymevio.igas.data.model;

public class TracNo {
    private String tracNo;

    public String getTracNo() {
        return tracNo;
    }

    public void setTracNo(String tracNo) {
        this.tracNo = tracNo;
    }
}
