/*
 * Tracks live activities in one process-wide stack so they can all be closed together. The base
 * activity pushes itself in onCreate and pops itself in onDestroy. finishAllActivity finishes
 * every tracked activity and then empties the stack.
 */
package com.zalvidor.appbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class BaseStackManager {

    private static BaseStackManager instance;

    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Creates the shared instance lazily on the first call and returns that same instance on every
     * later call.
     */
    public static BaseStackManager getManagement() {
        if (instance == null) {
            instance = new BaseStackManager();
        }
        return instance;
    }

    /**
     * 入栈
     */
    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 出栈
     */
    public void popActivity(Activity activity) {
        // Removes the first matching entry; an activity not in the stack leaves it unchanged.
        activityStack.remove(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Loops over a copy, so a popActivity call reached while finishing cannot modify the list
        // being iterated.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
