package com.umeng.socialize;

/** Plain stand-in for the sign-in service's settings, which can't be had here; only kept. */
public class Config {
    public static boolean isNeedAuth;
}
