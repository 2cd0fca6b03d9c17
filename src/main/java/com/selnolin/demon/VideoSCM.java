/*
 * Carries code and msg, and exposes only msg through getMsg.
 */
package com.selnolin.demon;

/**
 * Reply of Vedio.Collect.
 */
public class VideoSCM {

    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
