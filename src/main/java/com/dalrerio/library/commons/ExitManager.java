package com.dalrerio.library.commons;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * Guards leaving the app with the back key: the first press only warns "再按一次退出程序", and a
 * second press within two seconds lets the back key through.
 */
public class ExitManager {

    private static final long WINDOW_MS = 2000;

    private final Activity mActivity;
    /** Uptime of the last warning; 0 means none yet. */
    private long mLastPress;

    public ExitManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns true when the key may go on (any key but back, or a second back within the window);
     * false when the key was taken to show the warning.
     */
    public boolean checkExit(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        long now = SystemClock.uptimeMillis();
        if (mLastPress != 0 && now - mLastPress <= WINDOW_MS) {
            mLastPress = 0;
            return true;
        }
        mLastPress = now;
        MessageUtils.showCusToast(mActivity, "再按一次退出程序");
        return false;
    }
}
