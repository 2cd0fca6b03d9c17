/*
 * Checks that a string is non-empty and made only of characters from U+4E00 to U+9FA5; matches
 * needs the whole string to fit, so "中a" fails.
 */
package com.selnolin.utils;

public class Tools {

    /**
     * 是否全部为汉字（不能为空）。
     */
    public static boolean ishanzi(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5]+");
    }
}
