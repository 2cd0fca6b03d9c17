/*
 * Splits the raw string on semicolons and keeps the value of each matching part through value; a
 * null input or a missing part leaves that field null.
 */
package com.selnolin.alipay;

/**
 * Reads resultStatus and result from the pay result string "resultStatus={...};result={...};memo={...}".
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested first because it also starts with result; the other
            // order would find no result={ prefix in it and store an empty string as result.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            }
        }
    }

    /**
     * The text between "key={" and the last "}" of one part.
     */
    private static String value(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        // For result={ok} the prefix is 8 characters and the last brace sits at index 10, giving
        // ok.
        if (!part.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return part.substring(prefix.length(), end);
    }

    /**
     * "9000" when paid.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
