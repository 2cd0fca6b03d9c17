/*
 * Carries only a code and a msg, neither with an accessor.
 */
package com.selnolin.demon;

/**
 * Reply of User.ChangePwd and of User.ContactSetting; only code and msg.
 */
public class ChangePsw {

    private int code;
    private String msg;
}
