/*
 * One process-wide instance, reached through getStackManager, keeps activities in push order, and
 * currentActivity reads the tail. popActivity both removes and finishes, so the onDestroy call to
 * removeActivity that follows finds nothing left.
 */
package com.brabenia.ecg.base.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, newest last: each is pushed when it is created (BaseActivity) and taken off, and
 * finished, by popActivity, or taken off when it is destroyed.
 */
public class StackManager {
    private static final StackManager stackManager = new StackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static StackManager getStackManager() {
        return stackManager;
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    /** The newest activity, or null when none is open. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Takes the activity off the stack without finishing it (it is being destroyed). */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Takes the activity off the stack and finishes it, unless it is finishing already. */
    public void popActivity(Activity activity) {
        activities.remove(activity);
        // Only the first matching entry is removed, and an activity that is already finishing is
        // not finished twice.
        if (activity != null && !activity.isFinishing()) activity.finish();
    }

    /**
     * Pops the newest activity first; each pop shrinks the list, so the loop ends when it is
     * empty.
     */
    public void popAllActivitys() {
        while (!activities.isEmpty()) popActivity(currentActivity());
    }
}
