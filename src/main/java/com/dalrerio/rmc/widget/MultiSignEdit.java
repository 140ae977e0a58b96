/*
 * Keeps a list of signature image paths in step with the row's stored value and its on-screen
 * items, with setValue as the single place where all three are rebuilt. Tapping the add view opens
 * a dialog holding a SignView. Confirming writes the drawing to a PNG in the cache directory,
 * uploads it, and appends the returned path through setValue. Delete actions also rebuild the
 * value from a copy without that path and pass it through setValue. setMaxSignCnt only redraws, so
 * it can be called before or after a value is set.
 */
package com.dalrerio.rmc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.AttachmentBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ygfx.content.HttpContent;

/**
 * A form row that collects handwritten signatures. "签名" opens a signature pad; the drawn
 * signature is uploaded and its server path added to the value, which is the signatures' paths
 * joined with ";" (the app's attachment string). Each signature shows as a picture with a delete
 * action; the add action hides once the maximum count is reached.
 */
public class MultiSignEdit extends BaseEdit {

    /**
     * Only setValue changes this list, so the list, the drawn items and the stored string always
     * match.
     */
    private final List<String> mSigns = new ArrayList<>();
    private final LinearLayout llSigns;
    private final View tvAdd;
    /**
     * 0 or below means unlimited, as the check at the end of showSigns treats any non-positive
     * count.
     */
    private int mMaxSignCnt;

    public MultiSignEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        llSigns = mView.findViewById(R.id.ll_signs);
        tvAdd = mView.findViewById(R.id.tv_sign_add);
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPad();
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_multi_sign;
    }

    /** The most signatures the row takes; 0 (the default) sets no limit. */
    public MultiSignEdit setMaxSignCnt(int max) {
        mMaxSignCnt = max;
        // Redraws at once so the add view's visibility follows the new limit without waiting for a
        // value change.
        showSigns();
        return this;
    }

    /** Shows the signatures of an attachment string (paths joined with ";"). */
    @Override
    public BaseEdit setValue(String value) {
        // Blank entries are skipped and the rest trimmed; for example " a.png ; ;b.png" becomes
        // [a.png, b.png] and is stored as "a.png;b.png".
        mSigns.clear();
        if (!StringUtils.isNullOrWhiteSpace(value)) {
            for (String path : value.split(";")) {
                if (!StringUtils.isNullOrWhiteSpace(path)) {
                    mSigns.add(path.trim());
                }
            }
        }
        showSigns();
        return super.setValue(StringUtils.join(";", mSigns));
    }

    private void showSigns() {
        // Rebuilds every item from scratch, so each call costs one inflation per signature.
        llSigns.removeAllViews();
        for (final String path : mSigns) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.item_multi_sign, llSigns, false);
            ((GlideImageView) item.findViewById(R.id.giv_sign)).setImageUrl(path);
            item.findViewById(R.id.tv_sign_delete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> rest = new ArrayList<>(mSigns);
                    // Removes the first entry equal to this path; if two entries hold the same
                    // path, only one of them goes.
                    rest.remove(path);
                    setValue(StringUtils.join(";", rest));
                }
            });
            llSigns.addView(item);
        }
        // With a limit of 2 and two signatures the add view is GONE; with a limit of 0 it is
        // always VISIBLE.
        tvAdd.setVisibility(mMaxSignCnt <= 0 || mSigns.size() < mMaxSignCnt ? VISIBLE : GONE);
    }

    private void openPad() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_multi_sign_pad);
        final SignView pad = new SignView(getContext());
        ((FrameLayout) dialog.findViewById(R.id.fl_sign_pad)).addView(pad);
        dialog.findViewById(R.id.tv_sign_clear).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pad.clear();
            }
        });
        dialog.findViewById(R.id.tv_sign_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_sign_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm on an untouched or cleared pad shows a toast and leaves the dialog
                // open.
                if (pad.isEmpty()) {
                    MessageUtils.showCusToast(getContext(), "请先签名");
                    return;
                }
                // The millisecond timestamp gives each save its own file name in the cache
                // directory.
                File file = pad.save(new File(getContext().getCacheDir(), "sign_" + System.currentTimeMillis() + ".png"));
                dialog.dismiss();
                // When the PNG cannot be written, the dialog still closes and nothing is uploaded.
                if (file != null) {
                    upload(file);
                }
            }
        });
        dialog.show();
    }

    private void upload(File file) {
        new HttpUtils().withPostTitle("上传中…").postLoading(getContext(), HttpContent.UploadFiles, null, Collections.singletonList(file),
                new JsonCallback<List<AttachmentBean>>() {
                    @Override
                    public void onSuccess(List<AttachmentBean> uploaded) {
                        // The uploaded attachments become one entry; a blank result adds nothing.
                        String path = ImageUtils.joinAttachments(uploaded);
                        if (!StringUtils.isNullOrWhiteSpace(path)) {
                            // The copy leaves mSigns untouched until setValue re-parses the joined
                            // string.
                            List<String> signs = new ArrayList<>(mSigns);
                            signs.add(path);
                            setValue(StringUtils.join(";", signs));
                        }
                    }
                });
    }

    /** The drawing area of the pad: black strokes on white, saved as a PNG. */
    private static class SignView extends View {

        private final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // Three density-independent pixels, so the stroke looks equally thick on every screen
            // density.
            mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mPath.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mPath.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true claims the gesture, so the following move events reach this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(mPath, mPaint);
        }

        boolean isEmpty() {
            return mPath.isEmpty();
        }

        void clear() {
            mPath.reset();
            invalidate();
        }

        /** Writes the signature to the file; null when it cannot be written. */
        File save(File file) {
            // Bitmap.createBitmap rejects a zero size, so a pad that has not been laid out still
            // yields a 1×1 image instead of throwing.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The view's white background is not part of the path, so it is painted into the
            // bitmap here to keep the PNG from being transparent.
            canvas.drawColor(Color.WHITE);
            canvas.drawPath(mPath, mPaint);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return file;
            } catch (Exception e) {
                return null;
            } finally {
                // Runs after compress in both outcomes, freeing the pixels once the file is
                // written or has failed.
                bitmap.recycle();
            }
        }
    }
}
