/*
 * The flag is a string inside data, so it is tested with equals, not as a number, and reaching it
 * needs a non-null data first.
 */
package com.selnolin.demon;

/**
 * Reply of Into.sys_param: is_open_sm is "1" when the SMS check is on.
 */
public class IsNeedYZM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String is_open_sm;

        public String getIs_open_sm() {
            return is_open_sm;
        }
    }
}
