/*
 * Carries a single String data beside code and msg, and only data has a getter.
 */
package com.selnolin.demon;

/**
 * Reply of Into.Zhifu_status: data "1" hides the course player.
 */
public class SPM {

    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
