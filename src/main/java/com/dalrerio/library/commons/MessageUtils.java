package com.dalrerio.library.commons;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.dalrerio.library.dialog.EditDialog;
import com.dalrerio.library.dialog.MemoDialog;
import com.dalrerio.library.dialog.MessageDialog;

/**
 * Toasts and the standard dialogs. Dialogs are shown through the given support FragmentManager.
 * A confirm dialog answers its listener with 1 for the first button, 2 for the extra button of the
 * three-button form, and 0 for cancel.
 */
public class MessageUtils {

    public static void showCusToast(Context context, String message) {
        if (context != null && message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Of the {value, message} pairs of a form's required fields, shows the message of the first
     * blank value; true when there was one, so that the form is not sent.
     */
    public static boolean showFirstMissing(Context context, String[][] required) {
        for (String[] field : required) {
            if (StringUtils.isNullOrWhiteSpace(field[0])) {
                showCusToast(context, field[1]);
                return true;
            }
        }
        return false;
    }

    /** A question under the title "提示" with "确定" (1) and "取消" (0). */
    public static void showConfirm(FragmentManager fm, String message, MessageDialog.OnChooseMessageListener listener) {
        showConfirm(fm, "提示", message, "确定", "取消", null, listener);
    }

    /** Title and message (either may be empty) with a confirm button (1) and a cancel button (0). */
    public static void showConfirm(FragmentManager fm, String title, String message, String okText, String cancelText,
                                   MessageDialog.OnChooseMessageListener listener) {
        showConfirm(fm, title, message, okText, cancelText, null, listener);
    }

    /** Three buttons: button1 answers 1, button2 answers 2, cancel answers 0. */
    public static void showConfirm(FragmentManager fm, String title, String message, String button1, String cancelText,
                                   String button2, MessageDialog.OnChooseMessageListener listener) {
        MessageDialog dialog = new MessageDialog();
        dialog.setContent(title, message, button1, cancelText, button2, listener);
        dialog.showIn(fm);
    }

    /** One line of text, starting from value; the listener gets it on "确定". */
    public static void showEditDialog(FragmentManager fm, String title, String value, String hint, EditDialog.OnEditListener listener) {
        EditDialog dialog = new EditDialog();
        dialog.setContent(title, value, hint, listener);
        dialog.showIn(fm);
    }

    /** Several lines of text, starting from value; the listener gets it on "确定". */
    public static void showMemoDialog(FragmentManager fm, String title, String value, String hint, MemoDialog.OnEditListener listener) {
        MemoDialog dialog = new MemoDialog();
        dialog.setContent(title, value, hint, listener);
        dialog.showIn(fm);
    }
}
