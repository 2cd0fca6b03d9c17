/*
 * Holds only SET_TIME_INTERVAL; the analytics library's enum has further strategies.
 */
package com.baidu.mobstat;

/** Plain stand-in for the analytics service's send strategies, which can't be had here. */
public enum SendStrategyEnum {
    SET_TIME_INTERVAL
}
