package com.dalrerio.library.commons;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File names and opening downloaded files in another app.
 */
public class FileUtils {

    /** The extension with its dot in lower case, e.g. ".pdf"; "" when the name has none. */
    public static String getFileExt(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return dot > slash ? path.substring(dot).toLowerCase(Locale.ROOT) : "";
    }

    /**
     * Opens a local file with an app that views its type. When none is installed the user is told.
     */
    public static void openFile(Context context, String filePath) {
        if (context == null || StringUtils.isNullOrWhiteSpace(filePath)) {
            return;
        }
        String ext = getFileExt(filePath);
        String mime = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.substring(1));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(filePath)), mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The app declares no FileProvider, so the file:// URI is let through by a relaxed VM
        // policy for this one start (Android 7+ refuses it otherwise).
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MessageUtils.showCusToast(context, "没有可以打开此文件的应用");
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }
}
