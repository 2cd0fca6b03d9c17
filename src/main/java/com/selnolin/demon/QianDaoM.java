/*
 * Carries only code and msg, and has no getter for either.
 */
package com.selnolin.demon;

/**
 * Reply of User.Sign_in.
 */
public class QianDaoM {

    private int code;
    private String msg;
}
