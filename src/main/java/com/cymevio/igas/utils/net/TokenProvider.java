/*
 * Computes a request sign from a name, a password and a timestamp using two MD5 passes.
 */
package com.cymevio.igas.utils.net;

import com.cymevio.igas.utils.MD5Util;
import com.cymevio.igas.utils.StringUtil;

import java.util.Arrays;

/**
 * 请求签名：sign = MD5(较小者 + MD5(按hashCode排序后拼接的name与pwd) + 较大者 + 时间戳)
 */
public class TokenProvider {

    public static String getMD5Value(String str, String charset) throws Exception {
        return MD5Util.getMD5Value(str, charset);
    }

    public static String provide(String name, String pwd, String timeStamp) throws Exception {
        String[] xkey = StringUtil.sortByHashCode(name, pwd);
        String key = getMD5Value(xkey[0] + xkey[1], "UTF-8");
        // Sorting happens after the inner hash, so the inner order comes from sortByHashCode and
        // the outer from String natural order; name "b" with pwd "a" puts "a" first outside.
        Arrays.sort(xkey);
        return getMD5Value(xkey[0] + key + xkey[1] + timeStamp, "UTF-8");
    }
}
