package com.dalrerio.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.entities.AttachmentBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

import ygfx.content.HttpContent;

/**
 * Image attachments of a record: shows the server paths of its value and, while editable, takes
 * or chooses pictures, uploads them (HttpContent.UploadFiles) and appends the returned paths.
 */
public class ImageChooseView extends ImageChooseBase {

    private OnUploadListener mOnUploadListener;
    private OnItemDeletedListener mOnItemDeletedListener;

    public ImageChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ImageChooseView setTakeEdit(boolean takeEdit) {
        super.setTakeEdit(takeEdit);
        return this;
    }

    @Override
    protected void showImage(GlideImageView view, String path) {
        view.setImageUrl(path);
    }

    @Override
    protected void onImagesChosen(List<ImageItem> images) {
        if (mOnUploadListener != null) {
            mOnUploadListener.onUpload(images);
        }
        HttpUtils.getInstance().postLoading(getContext(), HttpContent.UploadFiles, null,
                ImageUtils.transImageToFile(getContext(), images), new JsonCallback<List<AttachmentBean>>() {
                    @Override
                    public void onSuccess(List<AttachmentBean> data) {
                        // The new paths join the value before the listener hears of it.
                        addPaths(ImageUtils.joinAttachments(data));
                        if (mOnUploadListener != null) {
                            mOnUploadListener.onUploaded(getValue());
                        }
                    }
                });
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
        /** The chosen images, before they are uploaded. */
        void onUpload(List<ImageItem> images);

        /** After the upload: the view's whole value, the new paths included. */
        void onUploaded(String paths);
    }

    public interface OnItemDeletedListener {
        /** The view's whole value after the deletion. */
        void onDelete(String paths);
    }
}
