package com.dalrerio.library.commons;

import android.util.Log;

/**
 * Error logging to logcat, under the tag "PLog" unless one is given.
 */
public class PLog {

    private static final String TAG = "PLog";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
