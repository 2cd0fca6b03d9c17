/*
 * Nests a DataBean with two strings, email and tel, both read through getters; getData is null
 * unless data was set.
 */
package com.selnolin.demon;

/**
 * Reply of User.Get_document with type 6: where to send contributions.
 */
public class MyTouGaoM {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String email;
        private String tel;

        public String getEmail() {
            return email;
        }

        public String getTel() {
            return tel;
        }
    }
}
