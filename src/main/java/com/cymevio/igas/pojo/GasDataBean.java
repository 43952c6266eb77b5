/*
 * Serializable page of chart data. It holds two string lists, one of volumes and one of the
 * matching dates, plus whether the page is daily or monthly.
 */
package com.cymevio.igas.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 用气记录图表的一页数据：用气量与对应日期
 */
public class GasDataBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum GasType {
        DAY, MONTH
    }

    /** 页面标识，创建时生成，用于在页面间查找本页数据 */
    private final UUID gasId;
    /** 用气量 */
    private ArrayList<String> dataList;
    /** 日期 */
    private ArrayList<String> dateList;
    /**
     * Null until setGasType is called.
     */
    private GasType gasType;

    public GasDataBean() {
        // Each instance gets a fresh random id. The field is final and has no setter, and
        // serialization restores it, so a deserialized copy keeps the same id.
        gasId = UUID.randomUUID();
    }

    public UUID getGasId() {
        return gasId;
    }

    public ArrayList<String> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<String> dataList) {
        this.dataList = dataList;
    }

    public ArrayList<String> getDateList() {
        return dateList;
    }

    public void setDateList(ArrayList<String> dateList) {
        this.dateList = dateList;
    }

    public GasType getGasType() {
        return gasType;
    }

    public void setGasType(GasType gasType) {
        this.gasType = gasType;
    }
}
