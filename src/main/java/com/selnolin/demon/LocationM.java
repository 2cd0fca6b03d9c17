/*
 * Carries only code and msg, with no getters or setters.
 */
package com.selnolin.demon;

/**
 * Reply of User.UpdateUser.
 */
public class LocationM {

    private int code;
    private String msg;
}
