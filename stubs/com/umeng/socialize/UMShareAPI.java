package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the UMeng share SDK, which can't be had here: the app shares by SMS only (see
 * ygfx.commons.ShareUtils), so no screen of the SDK is ever started and no result comes back to it.
 * Only the members the app calls.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Results of the SDK's own screens; as none is started, there is nothing to do. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
