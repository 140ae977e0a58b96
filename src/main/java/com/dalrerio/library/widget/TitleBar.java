package com.dalrerio.library.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerio.library.R;

/**
 * The title bar of every BaseActivity (and usable in XML): a left button, the centred title, a
 * search entry, a right text and two right images. Each button is hidden until it is set. The clickable
 * views carry the ids that screens compare in onClick: {@code ll_leftImg}, {@code tv_right_text},
 * {@code ll_right2Img}, {@code ll_rightImg}.
 */
public class TitleBar extends RelativeLayout {
    private final View mLeft;
    private final ImageView mLeftImg;
    private final TextView mLeftText;
    private final TextView mTitle;
    private final TextView mSearch;
    private final TextView mRightText;
    private final View mRight2;
    private final ImageView mRight2Img;
    private final View mRight;
    private final ImageView mRightImg;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.library_title_bar_bg);
        LayoutInflater.from(context).inflate(R.layout.library_title_bar, this, true);
        mLeft = findViewById(R.id.ll_leftImg);
        mLeftImg = findViewById(R.id.library_tb_left_img);
        mLeftText = findViewById(R.id.library_tb_left_text);
        mTitle = findViewById(R.id.library_tb_title);
        mSearch = findViewById(R.id.library_tb_search);
        mRightText = findViewById(R.id.tv_right_text);
        mRight2 = findViewById(R.id.ll_right2Img);
        mRight2Img = findViewById(R.id.library_tb_right2_img);
        mRight = findViewById(R.id.ll_rightImg);
        mRightImg = findViewById(R.id.library_tb_right_img);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** Sets the title; {@code showLeft} true also shows the left button, false leaves it as it is. */
    public void setTitle(String title, boolean showLeft) {
        setTitle(title);
        if (showLeft) {
            setLeftImgVisibility(true);
        }
    }

    public void setTitleVisible(boolean visible) {
        mTitle.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** Shows an image as the left button; returns its clickable container ({@code ll_leftImg}). */
    public View setLeftImg(int drawableRes, OnClickListener listener) {
        mLeftImg.setImageResource(drawableRes);
        mLeftImg.setVisibility(VISIBLE);
        mLeftText.setVisibility(GONE);
        return show(mLeft, listener);
    }

    /** Shows a word as the left button (the back button uses it); returns its container. */
    public View setLeftText(String text, OnClickListener listener) {
        mLeftText.setText(text);
        mLeftText.setVisibility(VISIBLE);
        mLeftImg.setVisibility(GONE);
        return show(mLeft, listener);
    }

    public void setLeftImgVisibility(boolean visible) {
        mLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public View setRightImg(int drawableRes, OnClickListener listener) {
        mRightImg.setImageResource(drawableRes);
        return show(mRight, listener);
    }

    public void setRightImgVisibility(boolean visible) {
        mRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public View setRight2Img(int drawableRes, OnClickListener listener) {
        mRight2Img.setImageResource(drawableRes);
        return show(mRight2, listener);
    }

    /** Shows a text button on the right ({@code tv_right_text}) and returns it. */
    public TextView setRightText(String text, OnClickListener listener) {
        mRightText.setText(text);
        show(mRightText, listener);
        return mRightText;
    }

    /** Shows or hides the search entry. */
    public void setSearchBarVisible(boolean visible) {
        mSearch.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnSearchClickListener(OnClickListener listener) {
        mSearch.setOnClickListener(listener);
    }

    private View show(View view, OnClickListener listener) {
        view.setOnClickListener(listener);
        view.setVisibility(VISIBLE);
        return view;
    }
}
