/*
 * Reports an outcome through code and msg, and callers can read only msg.
 */
package com.selnolin.demon;

/**
 * Reply of User.Apply_master.
 */
public class TGDSM {

    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
