package com.cymevio.igas.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.cymevio.igas.R;

import java.util.regex.Pattern;

/**
 * 字符串工具：城市名与城市编码、手机号校验、签名用排序
 */
public class StringUtil {

    /**
     * 由城市编码查城市名（R.array.city 与 R.array.code 按下标对应），查不到时返回空串
     */
    public static String getCityName(Activity activity, String cityCode) {
        String[] city = activity.getResources().getStringArray(R.array.city);
        String[] code = activity.getResources().getStringArray(R.array.code);
        for (int i = 0; i < code.length; i++) {
            if (code[i].equals(cityCode)) {
                return city[i];
            }
        }
        return "";
    }

    /**
     * 由城市名查城市编码，查不到时返回空串
     */
    public static String getCityCode(Activity activity, String cityName) {
        String name = changeCityName(cityName);
        String[] city = activity.getResources().getStringArray(R.array.city);
        String[] code = activity.getResources().getStringArray(R.array.code);
        for (int i = 0; i < city.length; i++) {
            if (city[i].equals(name)) {
                return code[i];
            }
        }
        return "";
    }

    /**
     * 定位得到的城市名去掉末尾的“市”，与城市列表的写法一致
     */
    public static String changeCityName(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return cityName;
        }
        return cityName.endsWith("市") ? cityName.substring(0, cityName.length() - 1) : cityName;
    }

    /**
     * 是否11位手机号
     */
    public static boolean istelphonenum(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 两个字符串按hashCode升序排列
     */
    public static String[] sortByHashCode(String a, String b) {
        return a.hashCode() <= b.hashCode() ? new String[]{a, b} : new String[]{b, a};
    }
}
