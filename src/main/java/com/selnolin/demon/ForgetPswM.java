/*
 * Keeps just a code and a msg, with no getters or setters.
 */
package com.selnolin.demon;

/**
 * Reply of User.FindPwd.
 */
public class ForgetPswM {

    private int code;
    private String msg;
}
