package com.dalrerio.library.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

/**
 * Common part of the library's dialogs: an AlertDialog in a support DialogFragment whose buttons
 * close it only when the subclass says so, so a listener can keep it open (e.g. on blank input).
 */
abstract class BaseDialog extends DialogFragment {

    /** Fills in the title, content and buttons. */
    protected abstract void build(AlertDialog.Builder builder);

    /**
     * Handles a button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL; back and a touch
     * outside count as _NEGATIVE). Returning true closes the dialog.
     */
    protected abstract boolean onButton(int which);

    /** Shows the dialog unless the screen has already saved its state (it is going away). */
    public void showIn(FragmentManager fm) {
        if (fm != null && !fm.isStateSaved()) {
            show(fm, getClass().getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Listeners are not saved, so a dialog restored after the screen was rebuilt is closed.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        build(builder);
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            for (final int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                    DialogInterface.BUTTON_NEUTRAL}) {
                Button button = dialog.getButton(which);
                if (button != null) {
                    button.setOnClickListener(v -> {
                        if (onButton(which)) {
                            dismiss();
                        }
                    });
                }
            }
        });
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onButton(DialogInterface.BUTTON_NEGATIVE);
    }
}
