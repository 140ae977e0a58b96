package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalrerio.library.R;
import com.dalrerio.library.widget.ImageChooseView;

/**
 * Titled {@link ImageChooseView} in edit mode: images are taken or picked, uploaded and kept as
 * a ";"-separated path list, which is this row's value.
 */
public class ImageChooseEdit extends BaseEdit {

    private ImageChooseView mImages;

    public ImageChooseEdit(Context context) {
        super(context);
    }

    public ImageChooseEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_image;
    }

    @Override
    protected void init(View v) {
        super.init(v);
        mImages = v.findViewById(R.id.edit_images);
        mImages.setTakeEdit(true);
    }

    /** Most images that may be chosen. */
    public ImageChooseEdit setMaxImgCnt(int count) {
        mImages.setMaxImgCnt(count);
        return this;
    }

    /** Tags the row and its image view, which matches picker results by this tag. */
    public ImageChooseEdit setTag(String tag) {
        super.setTag(tag);
        mImages.setTag(tag);
        return this;
    }

    @Override
    public BaseEdit setValue(String attachs) {
        mImages.setValue(attachs);
        return this;
    }

    @Override
    public String getValue() {
        return mImages.getValue();
    }

    public void setOnUploadListener(ImageChooseView.OnUploadListener listener) {
        mImages.setOnUploadListener(listener);
    }
}
