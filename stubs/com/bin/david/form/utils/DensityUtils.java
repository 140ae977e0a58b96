package com.bin.david.form.utils;

import android.content.Context;

/**
 * Small stand-in for SmartTable's DensityUtils (SmartTable is not served by a registry): dp to
 * pixels on the context's screen.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
