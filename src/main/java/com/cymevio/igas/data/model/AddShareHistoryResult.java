/*
 * Holds one shareId, exposed by a getter; the class never sets it.
 */
package com.cymevio.igas.data.model;

public class AddShareHistoryResult {
    private String shareId;

    public String getShareId() {
        return shareId;
    }
}
