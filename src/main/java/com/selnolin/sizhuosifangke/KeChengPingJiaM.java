/*
 * Holds a numeric code and a message text in two private fields, with no accessors.
 */
package com.selnolin.sizhuosifangke;

/**
 * Reply of User.Course_comment.
 */
public class KeChengPingJiaM {

    private int code;
    private String msg;
}
