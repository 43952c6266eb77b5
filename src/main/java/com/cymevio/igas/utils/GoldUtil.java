/*
 * Single process-wide holder of flags and counters that screens share: refresh flags, order
 * counts, red-packet flags, the current fragment index, a request-in-progress flag, a location and
 * an activity id. Callers get the one instance from getGoldUtils and then read or set its fields;
 * nothing is saved, so every value returns to its default when the process starts again.
 */
package com.cymevio.igas.utils;

import com.cymevio.igas.pojo.LocationBean;

public class GoldUtil {

    /**
     * 描述：呼叫&&工单界面是否需要刷新数据
     */
    private boolean isNeedRefresh = false;
    /**
     * Set and cleared on its own, independent of isNeedRefresh.
     */
    private boolean isNeedRefreshOrders = false;

    /**
     * 描述：工单完结数量
     */
    private int completeOrders = 0;

    /**
     * 描述：工单未完结数量
     */
    private int incompleteOrders = 0;

    /**
     * 描述：是否有未开启的红包
     */
    private boolean isHaveUnOpenRedPackets = false;

    /**
     * 描述：首界面是否已经检测过红包
     */
    private boolean isAlreadyCheckRedForHome = false;

    /**
     * 当前所在的Fragment
     */
    private int fragmentIndex = 0;

    /**
     * 描述：是否需要刷新“我的”界面的红包图标的显示状态
     */
    private boolean isNeedRefreshRedForMine = false;

    private boolean isResquesting = false;
    /**
     * Public, so code can read or replace it directly, bypassing getGoldUtils.
     */
    public static GoldUtil goldUtils;
    private LocationBean locationBean;
    /**
     * Null until setActivityId is called.
     */
    private String activityId;

    /**
     * 描述：表计详情界面刷新标记
     */
    private boolean isMeterRefresh = false;

    public boolean isMeterRefresh() {
        return isMeterRefresh;
    }

    public void setIsMeterRefresh(boolean meterRefresh) {
        isMeterRefresh = meterRefresh;
    }

    /**
     * 描述：检测列表和保存检测不允许操作标记
     */
    public void setIsResquesting(boolean stopOperation) {
        // Callers must clear it once the request ends; nothing here resets it.
        isResquesting = stopOperation;
    }

    public boolean isResquesting() {
        return isResquesting;
    }

    /**
     * 描述：单例获取自定义工具类
     */
    public static GoldUtil getGoldUtils() {
        // The lock is taken only while no instance exists, and the second check inside it stops
        // two racing callers from each creating one.
        if (goldUtils == null) {
            synchronized (GoldUtil.class) {
                if (goldUtils == null) {
                    goldUtils = new GoldUtil();
                }
            }
        }
        return goldUtils;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.isNeedRefresh = needRefresh;
    }

    public boolean isNeedRefreshOrders() {
        return isNeedRefreshOrders;
    }

    public void setIsNeedRefreshOrders(boolean needRefreshOrders) {
        this.isNeedRefreshOrders = needRefreshOrders;
    }

    public int getCompleteOrders() {
        return completeOrders;
    }

    /**
     * Counts are stored as given; nothing keeps them non-negative or in step with each other.
     */
    public void setCompleteOrders(int completeOrders) {
        this.completeOrders = completeOrders;
    }

    public int getIncompleteOrders() {
        return incompleteOrders;
    }

    public void setIncompleteOrders(int incompleteOrders) {
        this.incompleteOrders = incompleteOrders;
    }

    /**
     * 为了防止空指针，设置了一个空的对象
     */
    public LocationBean getLocationBean() {
        // The same object is returned on later calls, and no setter exists here, so callers change
        // the location through that shared instance.
        if (locationBean == null) {
            locationBean = new LocationBean();
        }
        return locationBean;
    }

    public boolean isHaveUnOpenRedPackets() {
        return isHaveUnOpenRedPackets;
    }

    public void setIsHaveUnOpenRedPackets(boolean isHaveUnOpenRedPackets) {
        this.isHaveUnOpenRedPackets = isHaveUnOpenRedPackets;
    }

    public boolean isAlreadyCheckRedForHome() {
        return isAlreadyCheckRedForHome;
    }
    public void setIsAlreadyCheckRedForHome(boolean isCheckRedPackets) {
        this.isAlreadyCheckRedForHome = isCheckRedPackets;
    }

    public String getActivityId() {
        return activityId;
    }
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getFragmentIndex() {
        return fragmentIndex;
    }
    public void setFragmentIndex(int fragmentIndex) {
        // Stored as given; nothing checks it against the number of fragments.
        this.fragmentIndex = fragmentIndex;
    }

    public boolean isNeedRefreshRedForMine() {
        return isNeedRefreshRedForMine;
    }
    public void setIsNeedRefreshRedForMine(boolean isNeedRefreshRedForMine) {
        this.isNeedRefreshRedForMine = isNeedRefreshRedForMine;
    }
}
