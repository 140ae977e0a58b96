package com.dalrerio.library.events;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Images picked or taken through ImageUtils, posted by BaseActivity.onActivityResult. The tag that
 * the pick was started with is kept statically (subscribers compare it with their own tag), the
 * request code says how they were obtained (9600 taken, 9601 chosen).
 */
public class ImageChooseEvent {
    private static String sTag;

    private final int requestCode;
    private final List<ImageItem> images;

    public ImageChooseEvent(int requestCode, List<ImageItem> images) {
        this.requestCode = requestCode;
        this.images = images;
    }

    /** The tag of the last pick that was started. */
    public static String getTag() {
        return sTag;
    }

    /** Set by ImageUtils when it starts a pick. */
    public static void setTag(String tag) {
        sTag = tag;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<ImageItem> getImages() {
        return images;
    }
}
