package com.cymevio.igas.utils;

import com.cymevio.igas.pojo.GasDataBean;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 用气记录页与图表页共用的数据：当前显示的图表页列表（每页按 gasId 查找）和图表是否播放动画
 */
public class GasDataSetUtil {

    private static GasDataSetUtil utils;

    private ArrayList<GasDataBean> gasDataList = new ArrayList<>();
    private boolean useAnimation;

    private GasDataSetUtil() {
    }

    public static synchronized GasDataSetUtil getUtils() {
        if (utils == null) {
            utils = new GasDataSetUtil();
        }
        return utils;
    }

    /**
     * 换成新的图表页列表（null 按空列表）
     */
    public static void setGasDataList(ArrayList<GasDataBean> list) {
        getUtils().gasDataList = list == null ? new ArrayList<GasDataBean>() : list;
    }

    /**
     * 按 gasId 找图表页数据，找不到返回 null
     */
    public static GasDataBean getGasData(UUID gasId) {
        for (GasDataBean bean : getUtils().gasDataList) {
            if (bean.getGasId().equals(gasId)) {
                return bean;
            }
        }
        return null;
    }

    public boolean isUseAnimation() {
        return useAnimation;
    }

    public void setUseAnimation(boolean useAnimation) {
        this.useAnimation = useAnimation;
    }
}
