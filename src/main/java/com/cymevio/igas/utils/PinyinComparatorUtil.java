package com.cymevio.igas.utils;

import com.cymevio.igas.pojo.SortModel;

import java.util.Comparator;

/**
 * 城市按拼音首字母排序：A-Z 在前，首字母不是字母的（sortLetters 为 null 或 "#"）排在最后
 */
public class PinyinComparatorUtil implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        String l1 = letter(o1);
        String l2 = letter(o2);
        boolean other1 = "#".equals(l1);
        boolean other2 = "#".equals(l2);
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return l1.compareTo(l2);
    }

    private static String letter(SortModel model) {
        String letters = model.getSortLetters();
        if (letters == null || letters.isEmpty() || !Character.isLetter(letters.charAt(0))) {
            return "#";
        }
        return letters;
    }
}
