/*
 * Carries msg and a DataBean in which likes is a String count and state is an int. A missing state
 * reads 0, which is different from 2.
 */
package com.selnolin.demon;

/**
 * Reply of Interacts.Give_likes: the new like count; state 2 means liked.
 */
public class ZanM {

    private int code;
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String likes;
        private int state;

        public String getLikes() {
            return likes;
        }

        public int getState() {
            return state;
        }
    }
}
