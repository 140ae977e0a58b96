package com.dalrerio.rmc.activity.danger;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerio.rmc.ServerRule;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the hidden-danger tests do on a screen: reach a row, answer a dialog, read a request. */
public class DangerScreens {

    /** The row at an adapter position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses a button of the dialog shown last (DialogInterface.BUTTON_…). */
    public static void choose(int which) {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
    }

    public static void confirm() {
        choose(DialogInterface.BUTTON_POSITIVE);
    }

    /** The last request to a path (with its form fields), or "" when none came. */
    public static String request(ServerRule rule, String path) {
        String found = "";
        for (String request : rule.server.requests()) {
            if (request.contains(path)) {
                found = request;
            }
        }
        return found;
    }
}
