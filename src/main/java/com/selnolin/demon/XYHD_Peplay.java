/*
 * Carries code and msg, and only msg has a getter.
 */
package com.selnolin.demon;

/**
 * Reply of Interacts.Response and Interacts.Pl_response.
 */
public class XYHD_Peplay {

    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
