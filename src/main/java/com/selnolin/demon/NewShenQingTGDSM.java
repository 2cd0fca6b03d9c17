/*
 * Holds only code and msg, with no methods to read them.
 */
package com.selnolin.demon;

/**
 * Reply of User.Apply_master for the one-step application.
 */
public class NewShenQingTGDSM {

    private int code;
    private String msg;
}
