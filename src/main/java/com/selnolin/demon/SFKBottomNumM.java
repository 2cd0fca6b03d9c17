/*
 * Wraps one int count. A missing inform reads 0, while getData itself returns null when there is
 * no data.
 */
package com.selnolin.demon;

/**
 * Reply of Vedio.Sfk_inform: the unread count.
 */
public class SFKBottomNumM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int inform;

        public int getInform() {
            return inform;
        }
    }
}
