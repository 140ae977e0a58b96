package com.dalrerio.library.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities with their extras. A context that is not an activity (an application or
 * service context) starts them in a new task.
 */
public class ActivityUtils {

    public static void launchActivity(Context context, Class<?> cls) {
        launchActivity(context, cls, (Bundle) null);
    }

    public static void launchActivity(Context context, Class<?> cls, Bundle extras) {
        start(context, intent(context, cls, extras));
    }

    public static void launchActivity(Context context, Class<?> cls, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        launchActivity(context, cls, extras);
    }

    public static void launchActivity(Context context, Class<?> cls, String key, int value) {
        Bundle extras = new Bundle();
        extras.putInt(key, value);
        launchActivity(context, cls, extras);
    }

    public static void launchActivity(Context context, Class<?> cls, String key, boolean value) {
        Bundle extras = new Bundle();
        extras.putBoolean(key, value);
        launchActivity(context, cls, extras);
    }

    /** The result comes back to activity.onActivityResult with this request code. */
    public static void launchActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle extras) {
        if (activity != null) {
            activity.startActivityForResult(intent(activity, cls, extras), requestCode);
        }
    }

    /**
     * Opens the screen of a record named by a message or early-warning item. These can be opened
     * from outside a screen (a notification), so the activity always gets a new-task start.
     */
    public static void launchOpenActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = intent(context, cls, extras);
        if (intent != null) {
            start(context, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void launchOpenActivity(Context context, Class<?> cls, String key, String value) {
        Bundle extras = new Bundle();
        extras.putString(key, value);
        launchOpenActivity(context, cls, extras);
    }

    private static Intent intent(Context context, Class<?> cls, Bundle extras) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
