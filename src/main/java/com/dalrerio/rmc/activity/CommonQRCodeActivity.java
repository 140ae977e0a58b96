/*
 * Encodes the "qrCodeUrl" extra as a QR code with ZXing, copies the resulting module matrix pixel
 * by pixel into an ARGB bitmap, and shows it. An encoding failure leaves the image empty and only
 * shows a toast.
 */
package com.dalrerio.rmc.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.rmc.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the QR code of the "qrCodeUrl" extra under the "title" extra, with the "remarks" extra
 * below it.
 */
public class CommonQRCodeActivity extends BaseActivity {
    /**
     * Side length in pixels of both the encoded matrix and the bitmap.
     */
    private static final int SIZE = 480;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_common_qrcode;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getIntent().getStringExtra("title"));
        tvRemarks.setText(getIntent().getStringExtra("remarks"));
        try {
            // String.valueOf turns a missing extra into the text "null", so encode always gets a
            // non-null string.
            BitMatrix matrix = new QRCodeWriter().encode(String.valueOf(getIntent().getStringExtra("qrCodeUrl")),
                    BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major layout, as createBitmap expects: x 3, y 2 lands at index 2 * 480 +
                    // 3 = 963.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            ivQrCode.setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            MessageUtils.showCusToast(getActivity(), "二维码生成失败");
        }
    }
}
