package com.alviria.spms.util;

import android.app.Activity;
import android.content.Intent;

import java.util.Stack;

/**
 * Keeps the activities that started a page and stay below it (startPage with keep = true).
 */
public class ScreenManager {
    private static final ScreenManager INSTANCE = new ScreenManager();
    private final Stack<Activity> stack = new Stack<>();

    public static ScreenManager getScreenManager() {
        return INSTANCE;
    }

    /** Starts intent from `from`; keeps `from` below the new page, else finishes it. */
    public void startPage(Activity from, Intent intent, boolean keep) {
        from.startActivity(intent);
        if (keep) {
            stack.remove(from);
            stack.push(from);
        } else {
            from.finish();
        }
    }

    /** The caller finishes itself and goes back to the top of the stack, which leaves the stack. */
    public void goBlackPage() {
        if (!stack.isEmpty()) {
            stack.pop();
        }
    }

    public void killTopActivity() {
        if (!stack.isEmpty()) {
            stack.pop().finish();
        }
    }

    public void killAllActivity() {
        while (!stack.isEmpty()) {
            stack.pop().finish();
        }
    }
}
