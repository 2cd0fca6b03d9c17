/*
 * Exposes only msg; code is held but has no getter.
 */
package com.selnolin.demon;

/**
 * Reply of User.Del_comment.
 */
public class DeletePJM {

    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
