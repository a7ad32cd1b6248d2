/*
 * Process-wide register of open activities. Callers push and remove activities, and
 * popAllActivityExceptOne finishes every registered activity whose exact class differs from the
 * one given.
 */
package com.telvebex.hs.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的Activity栈（单例）
 */
public class ScreenManager {

    private static ScreenManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ScreenManager() {
    }

    public static synchronized ScreenManager getScreenManager() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有不是cls的Activity；cls为null时全部关闭
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        // Iterates over a copy, so removing from the stack inside the loop does not throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Compares exact classes, so a subclass of cls is finished too.
            if (cls == null || !cls.equals(activity.getClass())) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
