package com.dalrerio.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalrerio.library.R;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;

/**
 * ImageView that loads a server attachment path with Glide. Crop mode and corner radius apply to
 * the next load, so set them before {@link #setImageUrl(String)}.
 */
public class GlideImageView extends ImageView {

    private boolean mCenterCrop = true;
    private int mRadius;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true (default) fills the view and crops; false shows the whole image. */
    public GlideImageView setCenterCrop(boolean centerCrop) {
        mCenterCrop = centerCrop;
        return this;
    }

    /** Corner radius in px. */
    public void setRadius(int radius) {
        mRadius = radius;
    }

    /**
     * Loads a server-relative path (such as "/Uploads/a.jpg") from the configured server, or a
     * full URL. A blank path shows the placeholder.
     */
    public void setImageUrl(String path) {
        if (StringUtils.isNullOrWhiteSpace(path)) {
            load(null);
        } else {
            load(UrlUtils.combineUrl(path));
        }
    }

    /** Loads any Glide model (a URL, a local File) with the current crop and radius. */
    void load(Object model) {
        if (model == null) {
            Glide.with(this).clear(this);
            setImageResource(R.drawable.widget_image_placeholder);
            return;
        }
        Transformation<android.graphics.Bitmap> fit = mCenterCrop ? new CenterCrop() : new FitCenter();
        RequestOptions options = new RequestOptions().placeholder(R.drawable.widget_image_placeholder)
                .error(R.drawable.widget_image_placeholder);
        options = mRadius > 0 ? options.transforms(fit, new RoundedCorners(mRadius)) : options.transform(fit);
        Glide.with(this).load(model).apply(options).into(this);
    }
}
