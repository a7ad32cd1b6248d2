/*
 * Null-tolerant string helpers; double2Str prints without an exponent, e.g. 1.0E7 becomes 10000000
 * and 1.0E-4 becomes 0.0001.
 */
package com.telvebex.hs.tools;

import java.math.BigDecimal;

public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 输入框文字去掉首尾空格，null为""
     */
    public static String convert2Str(CharSequence text) {
        return text == null ? "" : text.toString().trim();
    }

    /**
     * 不用科学计数法，如116.4 -> "116.4"
     */
    public static String double2Str(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
