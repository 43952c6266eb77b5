package com.cymevio.igas.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.HashMap;
import java.util.Map;

/**
 * 汉字转拼音（交给 pinyin4j）
 */
public class CharacterParser {

    private static CharacterParser characterParser;

    /**
     * 城市名里的多音字：pinyin4j 第一个读音不是地名读音的，按地名读（长沙 changsha、重庆 chongqing、厦门 xiamen、成都 chengdu）
     */
    private static final Map<Character, String> PLACE_READINGS = new HashMap<>();

    static {
        PLACE_READINGS.put('长', "chang");
        PLACE_READINGS.put('重', "chong");
        PLACE_READINGS.put('厦', "xia");
        PLACE_READINGS.put('都', "du");
    }

    private final HanyuPinyinOutputFormat format;

    private CharacterParser() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * 整串转成小写无声调拼音并连在一起，如 "北京" -> "beijing"；多音字取地名读音（见 PLACE_READINGS），
     * 其余取 pinyin4j 的第一个读音；非汉字原样保留；null 返回空串
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String place = PLACE_READINGS.get(c);
            if (place != null) {
                sb.append(place);
                continue;
            }
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 上面的格式组合是合法的，不会发生
            }
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
