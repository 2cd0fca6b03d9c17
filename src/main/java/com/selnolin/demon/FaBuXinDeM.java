/*
 * Exposes the reply's msg; code is held without a getter.
 */
package com.selnolin.demon;

/**
 * Reply of Interacts.Release_notes.
 */
public class FaBuXinDeM {

    private int code;
    private String msg;

    public String getMsg() {
        return msg;
    }
}
