package com.dalrerio.rmc.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An in-page drop-down panel laid over a list (not a window). It starts closed; the screens close
 * it when the tab changes or Back is pressed, and reset it otherwise. Its content is whatever the
 * layout puts inside it.
 */
public class CustomGridPickerDialog extends FrameLayout {

    public CustomGridPickerDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Closes the panel, fading it out first when animate is true. */
    public void dismiss(boolean animate) {
        if (!animate || getVisibility() != VISIBLE) {
            restoreDialog();
            return;
        }
        animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                restoreDialog();
            }
        });
    }

    /** Puts the panel back in its first state: closed, with no animation left running. */
    public void restoreDialog() {
        animate().setListener(null).cancel();
        setAlpha(1f);
        setVisibility(GONE);
    }
}
