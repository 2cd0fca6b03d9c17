/*
 * Exposes msg and a DataBean that holds userId as a String. getData returns null when no data was
 * set.
 */
package com.selnolin.demon;

/**
 * Reply of User.Register: the new user's id.
 */
public class ZhuCeM {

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
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
