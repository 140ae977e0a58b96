package com.dalrerio.library.commons;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dalrerio.library.R;

/**
 * Joins server-relative paths to the server address. The address is a setting: the string resource
 * server_url, overridden by the "server_url" entry of the default SharedPreferences.
 */
public class UrlUtils {

    public static final String KEY_SERVER_URL = "server_url";

    private static Context sContext;

    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static String getServerUrl() {
        String url = PreferenceManager.getDefaultSharedPreferences(sContext)
                .getString(KEY_SERVER_URL, sContext.getString(R.string.server_url));
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String combineUrl(String relative) {
        if (relative == null || relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative;
        }
        return getServerUrl() + (relative.startsWith("/") ? "" : "/") + relative;
    }
}
