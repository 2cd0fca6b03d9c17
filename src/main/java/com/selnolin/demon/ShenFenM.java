/*
 * Holds a single String in data, and code and msg have no getters.
 */
package com.selnolin.demon;

/**
 * Reply of User.Get_document: data is an HTML text.
 */
public class ShenFenM {

    private int code;
    private String msg;
    private String data;

    public String getData() {
        return data;
    }
}
