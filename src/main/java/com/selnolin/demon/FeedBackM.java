/*
 * Keeps just a code and a msg, with no accessor for either.
 */
package com.selnolin.demon;

/**
 * Reply of User.My_feedback.
 */
public class FeedBackM {

    private int code;
    private String msg;
}
