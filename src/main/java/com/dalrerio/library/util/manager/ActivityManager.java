package com.dalrerio.library.util.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open activity (BaseActivity adds itself on create and removes itself on destroy),
 * so that all of them but one can be finished at once.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every tracked activity that is not an instance of {@code keep}. */
    public void finishActivityWithout(Class<?> keep) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (keep == null || !keep.isInstance(activity)) {
                activity.finish();
            }
        }
    }
}
