package com.calrenor.norsatia.util;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * A mainland mobile number: 11 digits starting 13..19.
     */
    public static boolean isCellPhone(String phone) {
        return phone != null && Pattern.matches("1[3-9]\\d{9}", phone);
    }

    /**
     * 6 to 16 letters and digits, with at least one of each.
     */
    public static boolean matchPassword(String password) {
        return password != null && Pattern.matches("(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{6,16}", password);
    }

    /**
     * Digits only.
     */
    public static boolean checkNum(String str) {
        return str != null && Pattern.matches("\\d+", str);
    }
}
