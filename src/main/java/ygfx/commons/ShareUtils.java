package ygfx.commons;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a link by SMS. The caller may build the message itself (e.g. with a shortened link)
 * through OnSmsShareListener; without one the text and the link are sent as they are.
 */
public class ShareUtils {

    public interface OnSmsShareListener {
        void onSmsShare();
    }

    public static void share(Context context, String title, String text, String url, OnSmsShareListener listener) {
        if (listener != null) {
            listener.onSmsShare();
            return;
        }
        // "smsto:" has no number, so the user picks the recipient in the SMS app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text + " " + url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
