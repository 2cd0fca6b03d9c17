/*
 * Wraps one int result inside DataBean. A missing result reads 0, never 1, and a missing data
 * object makes getData return null.
 */
package com.selnolin.demon;

/**
 * Reply of Order.Tixian: result 1 when the withdrawal was taken.
 */
public class TiXianM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
