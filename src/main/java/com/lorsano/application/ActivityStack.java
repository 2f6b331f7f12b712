/*
 * Keeps the live activities in one static stack, so that a single activity, every activity of a
 * class, or all activities can be finished together. BasicActivity pushes each activity in
 * onCreate and removes it in onDestroy through finishActivity.
 */
package com.lorsano.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理
 */
public class ActivityStack {
    public static Stack<Activity> activities = new Stack<Activity>();
    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    /**
     * 移除并关闭
     */
    public void finishActivity(Activity activity) {
        // remove drops only the first matching entry, and finish is not called again for an
        // activity that is already finishing.
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public void finishActivitiesByClass(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the stack during the loop. Only
        // an exact class match counts, not a subclass.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            finishActivity(activity);
        }
    }
}
