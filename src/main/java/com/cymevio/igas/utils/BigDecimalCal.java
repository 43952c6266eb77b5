package com.cymevio.igas.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 金额计算：空值按 0 处理，结果按给定小数位四舍五入
 */
public class BigDecimalCal {

    /**
     * 字符串转 BigDecimal，null、空串或非数字按 0
     */
    public static BigDecimal null2Zero(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * v1 + v2（null 按 0），保留 scale 位小数，四舍五入
     */
    public static BigDecimal add(BigDecimal v1, BigDecimal v2, int scale) {
        BigDecimal a = v1 == null ? BigDecimal.ZERO : v1;
        BigDecimal b = v2 == null ? BigDecimal.ZERO : v2;
        return a.add(b).setScale(scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * v1 - v2（null/空串按 0），保留 scale 位小数，四舍五入，如 ("50", "5", 2) -> "45.00"
     */
    public static String subtractString(String v1, String v2, int scale) {
        return null2Zero(v1).subtract(null2Zero(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
