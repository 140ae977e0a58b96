package com.dalrerio.rmc.activity.training;

import android.app.Activity;
import android.os.Bundle;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.publics.WebActivity;

import java.util.Locale;

import ygfx.content.HttpContent;

/**
 * Helpers for study resources and attachments: the icon of a file type, and opening one training
 * resource.
 */
public class ResCenterHelper {

    /**
     * The drawable of a file type. The extension may carry its dot (".pdf" or "pdf", any case); an
     * unknown or blank one gives the plain file icon.
     */
    public static int getExtResource(String ext) {
        String e = ext == null ? "" : ext.trim().toLowerCase(Locale.ROOT);
        if (e.startsWith(".")) {
            e = e.substring(1);
        }
        switch (e) {
            case "pdf":
                return R.drawable.icon_ext_pdf;
            case "doc":
            case "docx":
            case "wps":
            case "txt":
                return R.drawable.icon_ext_word;
            case "xls":
            case "xlsx":
            case "csv":
                return R.drawable.icon_ext_excel;
            case "ppt":
            case "pptx":
                return R.drawable.icon_ext_ppt;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return R.drawable.icon_ext_image;
            case "mp4":
            case "avi":
            case "mov":
            case "wmv":
            case "flv":
            case "mkv":
                return R.drawable.icon_ext_video;
            default:
                return R.drawable.icon_ext_file;
        }
    }

    /**
     * Opens one study resource in the web viewer. The server's resource page is found by the id
     * alone; type and cover are what a resource row carries, and the page itself shows them.
     */
    public static void openKnowledge(Activity activity, int id, String type, String cover) {
        Bundle bundle = new Bundle();
        bundle.putString("url", HttpContent.TrainResAppPage + id);
        bundle.putString("title", "学习资料");
        ActivityUtils.launchActivity(activity, WebActivity.class, bundle);
    }
}
