package com.dalrerio.rmc.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrerio.rmc.R;

/**
 * A form block of two rows: a yes/no choice and a description text, each with its own title. The
 * choice is the server's string flag: "true" is 是, "false" is 否; any other value ticks neither and
 * is handed back unchanged until the user picks.
 */
public class CheckMemoTextView extends LinearLayout {

    private final TextView tvCheckTitle;
    private final TextView tvMemoTitle;
    private final RadioGroup rgCheck;
    private final EditText etMemo;
    private String mCheckValue;

    public CheckMemoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_check_memo_text_view, this, true);
        tvCheckTitle = findViewById(R.id.tv_check_title);
        tvMemoTitle = findViewById(R.id.tv_memo_title);
        rgCheck = findViewById(R.id.rg_check);
        etMemo = findViewById(R.id.et_memo);
        rgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_check_yes) {
                    mCheckValue = "true";
                } else if (checkedId == R.id.rb_check_no) {
                    mCheckValue = "false";
                }
            }
        });
    }

    public CheckMemoTextView setCheckTitle(String title) {
        tvCheckTitle.setText(title);
        return this;
    }

    /** "true" ticks 是, "false" ticks 否 (any case); anything else ticks neither. */
    public CheckMemoTextView setCheckValue(String value) {
        if ("true".equalsIgnoreCase(value)) {
            rgCheck.check(R.id.rb_check_yes);
        } else if ("false".equalsIgnoreCase(value)) {
            rgCheck.check(R.id.rb_check_no);
        } else {
            rgCheck.clearCheck();
        }
        // Set after the ticks, whose listener stores the lower-case form.
        mCheckValue = value;
        return this;
    }

    public CheckMemoTextView setMemoTitle(String title) {
        tvMemoTitle.setText(title);
        return this;
    }

    public CheckMemoTextView setMemoValue(String value) {
        etMemo.setText(value);
        return this;
    }

    /** Width of the choice's title in dp. */
    public CheckMemoTextView setCheckTitleWidth(int dp) {
        setWidthDp(tvCheckTitle, dp);
        return this;
    }

    /** Width of the description's title in dp. */
    public CheckMemoTextView setMemoTitleWidth(int dp) {
        setWidthDp(tvMemoTitle, dp);
        return this;
    }

    /** "true", "false", or the value last set when the user has not picked since. */
    public String getCheckValue() {
        return mCheckValue;
    }

    public String getMemoValue() {
        return etMemo.getText().toString();
    }

    // Many of these blocks share the same child ids in one screen, so the children's own saved
    // state (by id) would overwrite each other; the screen sets the values itself.
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    private void setWidthDp(TextView view, int dp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = Math.round(dp * getResources().getDisplayMetrics().density);
        view.setLayoutParams(lp);
    }
}
