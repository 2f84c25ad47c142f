package com.calrenor.norsatia.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Index letters for the lists with a letter side bar.
 */
public class PinyinUtils {

    /**
     * The lower-case letter a name is filed under: its first Latin letter, or the pinyin initial
     * of a Chinese first character; '#' for anything else.
     */
    public static char getFirstLetter(String name) {
        if (StringUtils.isBlank(name)) {
            return '#';
        }
        char c = name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toLowerCase(c);
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
            return Character.toLowerCase(pinyin[0].charAt(0));
        }
        return '#';
    }
}
