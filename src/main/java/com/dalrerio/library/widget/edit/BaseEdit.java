package com.dalrerio.library.widget.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the form rows: a title (with a red "*" when required) and a value, inflated from the
 * subclass's {@link #getViewLayout()}, titled by the layout's {@code title} attribute or by
 * {@link #setTitle}. It finds its parts by id in that layout, each optional:
 * {@code edit_title}, {@code edit_value} (a TextView; in input rows an EditText whose typing
 * updates the value), {@code edit_row} (the title/value line), {@code edit_select} (the action
 * of addSelectItem), {@code edit_remarks}, {@code edit_top_border}, {@code edit_bottom_border}.
 * <p>
 * Values have two parts: the display text shown and the value returned by getValue; one-argument
 * setValue sets both. Every setValue and every typed change fires the value listener.
 * Subclasses that declare {@code @Subscribe} methods are registered on EventBus while attached.
 */
public abstract class BaseEdit extends LinearLayout {

    /** Per class: whether it (or a superclass below BaseEdit) has a @Subscribe method. */
    private static final Map<Class<?>, Boolean> SUBSCRIBERS = new HashMap<>();

    protected AttributeSet attrs;
    /** Root of the inflated row layout. */
    protected View mView;
    protected TextView mTvTitle;
    protected TextView mTvValue;
    private TextView mTvSelect;
    private TextView mTvRemarks;
    private View mTopBorder;
    private View mBottomBorder;

    private String mTitle = "";
    private int mTitleWidth;
    private boolean mMustInput;
    private String mValue = "";
    private String mDisplay = "";
    /** Set while setValue writes the value view, so the text watcher does not report it twice. */
    private boolean mSilent;
    private OnValueChangedListener mOnValueChangedListener;
    private OnClickedListener mOnClickedListener;

    public BaseEdit(Context context) {
        this(context, null);
    }

    public BaseEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        setOrientation(VERTICAL);
        // Every row reuses the same inner ids, so restoring saved view state would hand one row's
        // text to all of them; screens rebind their values instead.
        setSaveFromParentEnabled(false);
        mView = LayoutInflater.from(context).inflate(getViewLayout(), this, false);
        addView(mView);
        init(mView);
        // A layout may title the row with the title attribute that LabelFileEdit declares.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelFileEdit);
        String title = ta.getString(R.styleable.LabelFileEdit_title);
        ta.recycle();
        if (title != null) setTitle(title);
    }

    protected abstract int getViewLayout();

    /**
     * Finds the row's parts. Runs inside the constructor, so subclass field initializers have not
     * run yet: overrides must not rely on them.
     */
    protected void init(View v) {
        mTvTitle = v.findViewById(R.id.edit_title);
        mTvValue = v.findViewById(R.id.edit_value);
        mTvSelect = v.findViewById(R.id.edit_select);
        mTvRemarks = v.findViewById(R.id.edit_remarks);
        mTopBorder = v.findViewById(R.id.edit_top_border);
        mBottomBorder = v.findViewById(R.id.edit_bottom_border);
        if (mTvSelect != null) {
            mTvSelect.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickedListener != null) mOnClickedListener.onClick(view);
                }
            });
        }
        if (mTvValue instanceof EditText) {
            mTvValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (mSilent) return;
                    mValue = mDisplay = s.toString();
                    fireValueChanged();
                }
            });
        }
    }

    /** The activity hosting this row (unwrapped from the context), or null. */
    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public BaseEdit setTitle(String title) {
        mTitle = title == null ? "" : title;
        setTitleCore();
        return this;
    }

    /** Title width in dp; 0 lets the title wrap its text. */
    public BaseEdit setTitleWidth(int dp) {
        mTitleWidth = dp;
        setTitleCore();
        return this;
    }

    /** Puts the title above the value instead of before it. */
    public BaseEdit setTopTitle(String title) {
        LinearLayout row = mView.findViewById(R.id.edit_row);
        if (row != null && mTvValue != null) {
            row.setOrientation(VERTICAL);
            LayoutParams lp = (LayoutParams) mTvValue.getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            lp.weight = 0;
            lp.topMargin = dp(6);
            mTvValue.setLayoutParams(lp);
        }
        return setTitle(title);
    }

    /** Marks the row as required. Visual only: the screens validate the values themselves. */
    public BaseEdit mustInput() {
        mMustInput = true;
        setTitleCore();
        return this;
    }

    public BaseEdit notMustInput() {
        mMustInput = false;
        setTitleCore();
        return this;
    }

    /** Applies title text, required mark and width to the title view. */
    protected void setTitleCore() {
        if (mTvTitle == null) return;
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (mMustInput) {
            text.append("*");
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.edit_must)), 0, 1, 0);
        }
        mTvTitle.setText(text.append(mTitle));
        mTvTitle.getLayoutParams().width = mTitleWidth > 0 ? dp(mTitleWidth) : LayoutParams.WRAP_CONTENT;
        mTvTitle.requestLayout();
    }

    public BaseEdit setValue(String value) {
        return setValue(value, value);
    }

    public BaseEdit setValue(int value) {
        return setValue(String.valueOf(value));
    }

    /** Shows {@code display}; getValue returns {@code value} (the same object, null as ""). */
    public BaseEdit setValue(String display, String value) {
        mDisplay = display == null ? "" : display;
        mValue = value == null ? "" : value;
        if (mTvValue != null) {
            mSilent = true;
            mTvValue.setText(mDisplay);
            mSilent = false;
        }
        fireValueChanged();
        return this;
    }

    public String getValue() {
        return mValue;
    }

    public String getDisplayValue() {
        return mDisplay;
    }

    public BaseEdit setHint(String hint) {
        if (mTvValue != null) mTvValue.setHint(hint);
        return this;
    }

    /** false makes an input row pick-only: its text can no longer be typed. */
    public void setEditEnable(boolean enable) {
        if (mTvValue == null) return;
        mTvValue.setFocusable(enable);
        mTvValue.setFocusableInTouchMode(enable);
        mTvValue.setCursorVisible(enable);
    }

    public BaseEdit addSelectItem(String text) {
        return addSelectItem(text, null);
    }

    /** Adds a tappable action (firing the OnClickedListener) to the row; "" removes it. */
    public BaseEdit addSelectItem(String text, Drawable icon) {
        if (mTvSelect == null) return this;
        if (icon != null) icon.setBounds(0, 0, dp(16), dp(16));
        mTvSelect.setCompoundDrawables(icon, null, null, null);
        mTvSelect.setText(text);
        show(mTvSelect, !TextUtils.isEmpty(text));
        return this;
    }

    /** Shows the small text line under the row. */
    public BaseEdit showRemarks() {
        show(mTvRemarks, true);
        return this;
    }

    public BaseEdit setRemarks(String remarks) {
        if (mTvRemarks != null) mTvRemarks.setText(remarks);
        return this;
    }

    public BaseEdit showTopBorder() {
        show(mTopBorder, true);
        return this;
    }

    public BaseEdit showBottomBorder() {
        show(mBottomBorder, true);
        return this;
    }

    public BaseEdit hideBottomBorder() {
        show(mBottomBorder, false);
        return this;
    }

    /** Called on every setValue and typed change; null removes it. */
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mOnValueChangedListener = listener;
    }

    /** Called when the action added by addSelectItem is tapped. */
    public void setOnClickedListener(OnClickedListener listener) {
        mOnClickedListener = listener;
    }

    protected void fireValueChanged() {
        if (mOnValueChangedListener != null) mOnValueChangedListener.onChanged(mValue);
    }

    protected int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private static void show(View v, boolean visible) {
        if (v != null) v.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws on register for a class without @Subscribe methods; rows are recycled,
        // so registration follows attach/detach and is guarded.
        if (hasSubscribers(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private static synchronized boolean hasSubscribers(Class<?> type) {
        Boolean has = SUBSCRIBERS.get(type);
        if (has == null) {
            has = false;
            for (Class<?> c = type; c != BaseEdit.class && !has; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(Subscribe.class)) has = true;
                }
            }
            SUBSCRIBERS.put(type, has);
        }
        return has;
    }

    public interface OnClickedListener {
        void onClick(View v);
    }

    public interface OnValueChangedListener {
        void onChanged(String value);
    }
}
