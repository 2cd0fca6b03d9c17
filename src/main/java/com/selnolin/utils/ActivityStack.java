/*
 * Keeps one shared stack of activities and can finish all of them, newest first, by popping until
 * the stack is empty.
 */
package com.selnolin.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 页面栈（单例）：popAllActivitys 关闭栈里所有页面。
 * 目前没有页面入栈（页面由 BaseActivity.AddActivity 自行记录），所以退出时它不关闭任何页面。
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<Activity>();

    public static ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * On an empty stack the loop body never runs, so the call does nothing.
     */
    public void popAllActivitys() {
        while (!activities.isEmpty()) {
            activities.pop().finish();
        }
    }
}
