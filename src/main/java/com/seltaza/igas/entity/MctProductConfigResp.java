/*
 * Serializable wrapper whose data list holds the merchant's meter business entries. A null list is
 * turned into an empty one by MeterTypeAdapter.setData.
 */
package com.seltaza.igas.entity;

import java.io.Serializable;
import java.util.List;

public class MctProductConfigResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<MctProductConfigBean> data;

    public List<MctProductConfigBean> getData() {
        return data;
    }

    public void setData(List<MctProductConfigBean> data) {
        this.data = data;
    }
}
