package com.cymevio.igas.utils;

/**
 * 字节与十六进制字符串互转（IC 卡读写：卡上数据以十六进制字符串上传，服务器下发的写卡数据/密码为十六进制字符串）
 */
public class ByteUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 按字节顺序，每字节两位大写十六进制，无分隔符，如 {0x0A, (byte) 0xFF} -> "0AFF"；null 返回空串
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转字节数组，每两位一个字节，大小写均可，忽略空白，如 "0aff" -> {0x0A, (byte) 0xFF}；
     * null 返回空数组，长度为奇数或含非十六进制字符时抛 IllegalArgumentException
     */
    public static byte[] hexStringToHexBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String s = hex.replaceAll("\\s", "");
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("hex string of odd length: " + s.length());
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(s.charAt(2 * i), 16);
            int low = Character.digit(s.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
