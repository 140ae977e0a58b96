package com.dalrerio.rmc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.rmc.R;

/**
 * A small icon followed by a label, used as an info chip in list rows and as an action button.
 * Icon and label can come from the layout (app:ibIcon, app:ibText); without an icon only the
 * label shows. setGravity (LinearLayout's) places the pair, for example to the right.
 */
public class ImageButton extends LinearLayout {

    private final ImageView ivIcon;
    private final TextView tvText;

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_image_button, this, true);
        ivIcon = findViewById(R.id.iv_ib_icon);
        tvText = findViewById(R.id.tv_ib_text);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageButton);
        setIcon(ta.getResourceId(R.styleable.ImageButton_ibIcon, 0));
        tvText.setText(ta.getString(R.styleable.ImageButton_ibText));
        ta.recycle();
    }

    public void setText(CharSequence text) {
        tvText.setText(text);
    }

    /** Replaces the icon; 0 removes it. */
    public void setIcon(@DrawableRes int resId) {
        ivIcon.setImageResource(resId);
        ivIcon.setVisibility(resId != 0 ? VISIBLE : GONE);
    }
}
