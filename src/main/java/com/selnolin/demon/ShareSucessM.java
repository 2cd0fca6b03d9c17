/*
 * Carries code and msg, and only msg can be read, through getMsg.
 */
package com.selnolin.demon;

/**
 * Reply of Vedio.Share.
 */
public class ShareSucessM {

    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
