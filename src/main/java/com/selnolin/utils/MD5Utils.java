/*
 * Hashes a string with MD5 into lowercase hex, optionally repeating the hash on its own hex
 * output.
 */
package com.selnolin.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * MD5 十六进制串；times 为连续计算的次数（调用方都传 1）。null 按 "" 计算。
     */
    public static String md5Password(String text, int times) {
        String result = text == null ? "" : text;
        try {
            // Each round hashes the hex text of the previous round, not its raw bytes. times 0
            // returns the input unchanged ("" for null), and times 2 hashes the 32-character
            // string produced by round one.
            for (int n = 0; n < times; n++) {
                byte[] digest = MessageDigest.getInstance("MD5").digest(result.getBytes("UTF-8"));
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xff turns a signed byte such as -1 into 255, so every byte
                    // prints as exactly two hex digits, "ff" in that case.
                    sb.append(String.format("%02x", b & 0xff));
                }
                result = sb.toString();
            }
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
