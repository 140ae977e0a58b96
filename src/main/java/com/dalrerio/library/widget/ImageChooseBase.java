package com.dalrerio.library.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.events.ImageChooseEvent;
import com.lzy.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of {@link ImageChooseView} and {@link ImageChoosePathView}: a wrapping row of
 * thumbnails for a ";"-separated list of image paths, with delete buttons and the 拍照 / 相册
 * cells while editable. Pictures are taken or chosen through ImageUtils under this view's tag
 * (its String tag, else one of its own); the ImageChooseEvent carrying that tag hands the
 * images to the subclass.
 */
public abstract class ImageChooseBase extends FlowLayout {

    protected final List<String> mPaths = new ArrayList<>();
    private final View mAddView;
    private boolean mTakeEdit = true;
    private int mMaxImgCnt = 9;

    public ImageChooseBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAddView = LayoutInflater.from(context).inflate(R.layout.widget_image_choose_add, this, false);
        mAddView.findViewById(R.id.tv_take).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.imageTakePicture(getContext(), getChooseTag(), false);
            }
        });
        mAddView.findViewById(R.id.tv_choose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.imageMultiChoose(getContext(), mMaxImgCnt - mPaths.size(), getChooseTag());
            }
        });
        refresh();
    }

    /** Shows the chosen images; the subclass adds them to the value and tells its listener. */
    protected abstract void onImagesChosen(List<ImageItem> images);

    /** Called after the user deleted an image. */
    protected abstract void onItemDeleted();

    /** Loads one path into a thumbnail. */
    protected abstract void showImage(GlideImageView view, String path);

    /** Editable (default): delete buttons and add cells are shown. */
    public ImageChooseBase setTakeEdit(boolean takeEdit) {
        mTakeEdit = takeEdit;
        refresh();
        return this;
    }

    /** Most images the view takes (default 9). */
    public ImageChooseBase setMaxImgCnt(int maxImgCnt) {
        mMaxImgCnt = maxImgCnt;
        refresh();
        return this;
    }

    /** ";"-separated paths; null or "" clears the view. */
    public void setValue(String value) {
        mPaths.clear();
        addPaths(value);
    }

    /** The current ";"-separated paths, "" when there are none. */
    public String getValue() {
        return TextUtils.join(";", mPaths);
    }

    protected void addPaths(String value) {
        if (value != null) {
            for (String path : value.split(";")) {
                if (!StringUtils.isNullOrWhiteSpace(path)) {
                    mPaths.add(path);
                }
            }
        }
        refresh();
    }

    private String getChooseTag() {
        // Without a String tag the instance itself is the key: ids repeat across rows and edits.
        return getTag() instanceof String ? (String) getTag() : "image_choose_" + System.identityHashCode(this);
    }

    private void refresh() {
        removeAllViews();
        for (final String path : mPaths) {
            final View item = LayoutInflater.from(getContext()).inflate(R.layout.widget_image_choose_item, this, false);
            showImage((GlideImageView) item.findViewById(R.id.iv_image), path);
            View delete = item.findViewById(R.id.tv_delete);
            delete.setVisibility(mTakeEdit ? VISIBLE : GONE);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPaths.remove(path);
                    refresh();
                    onItemDeleted();
                }
            });
            addView(item);
        }
        if (mTakeEdit && mPaths.size() < mMaxImgCnt) {
            addView(mAddView);
        }
    }

    // Rows are recycled and their tags change, so the tag is compared when the event arrives.
    @Subscribe
    public void onEvent(ImageChooseEvent event) {
        if (StringUtils.isEqual(ImageChooseEvent.getTag(), getChooseTag()) && event.getImages() != null
                && !event.getImages().isEmpty()) {
            onImagesChosen(event.getImages());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }
}
