/*
 * The code sits one level down, in data.verify; getData returns null unless data was set, so check
 * it before calling getVerify.
 */
package com.selnolin.demon;

/**
 * Reply of User.GetVerifyCode: the code sent by SMS.
 */
public class GetYZM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String verify;

        public String getVerify() {
            return verify;
        }
    }
}
