/*
 * Shows a titled ImageChooseView of attachments that cannot be edited; setValue passes the path
 * list straight to that view.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalrerio.library.R;
import com.dalrerio.library.widget.ImageChooseView;

/**
 * Titled read-only thumbnails of a ";"-separated attachment path list (an
 * {@link ImageChooseView} out of edit mode).
 */
public class ImagePreviewEdit extends BaseEdit {

    private ImageChooseView mImages;

    public ImagePreviewEdit(Context context) {
        super(context);
    }

    public ImagePreviewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        // Shares ImageChooseEdit's layout; only the edit mode set in init differs.
        return R.layout.widget_edit_image;
    }

    @Override
    protected void init(View v) {
        super.init(v);
        mImages = v.findViewById(R.id.edit_images);
        // Turns the image view's edit mode off, unlike ImageChooseEdit.
        mImages.setTakeEdit(false);
    }

    @Override
    public BaseEdit setValue(String attachs) {
        // BaseEdit's setValue is skipped, so only the image view holds the list.
        mImages.setValue(attachs);
        return this;
    }
}
