package com.dalrerio.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.List;

/**
 * Offline twin of {@link ImageChooseView}: chosen pictures are not uploaded; their local file
 * paths become the value and the thumbnails are loaded from those files.
 */
public class ImageChoosePathView extends ImageChooseBase {

    private OnUploadListener mOnUploadListener;
    private OnItemDeletedListener mOnItemDeletedListener;

    public ImageChoosePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showImage(GlideImageView view, String path) {
        view.load(new File(path));
    }

    @Override
    protected void onImagesChosen(List<ImageItem> images) {
        if (mOnUploadListener != null) {
            mOnUploadListener.onUpload(images);
        }
        for (ImageItem image : images) {
            addPaths(image.path);
        }
        if (mOnUploadListener != null) {
            mOnUploadListener.onUploaded(getValue());
        }
    }

    @Override
    protected void onItemDeleted() {
        if (mOnItemDeletedListener != null) {
            mOnItemDeletedListener.onDelete(getValue());
        }
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        mOnUploadListener = onUploadListener;
    }

    public void setOnItemDeletedListener(OnItemDeletedListener onItemDeletedListener) {
        mOnItemDeletedListener = onItemDeletedListener;
    }

    public interface OnUploadListener {
        /** The chosen images. */
        void onUpload(List<ImageItem> images);

        /** The view's whole value, the new local paths included. */
        void onUploaded(String paths);
    }

    public interface OnItemDeletedListener {
        /** The view's whole value after the deletion. */
        void onDelete(String paths);
    }
}
