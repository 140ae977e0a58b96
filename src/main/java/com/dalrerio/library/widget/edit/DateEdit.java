package com.dalrerio.library.widget.edit;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date (or date-time) row. Tapping it opens a date picker, followed by a time picker when the
 * format has hours. The value is the date formatted with {@link #setFormatType(String)}
 * (default {@code yyyy-MM-dd}); picking and setValue both fire the value listener.
 */
public class DateEdit extends BaseEdit {

    private String mFormatType = "yyyy-MM-dd";
    private boolean mAfterCurrentDate;
    private Date mDate;

    public DateEdit(Context context) {
        super(context);
    }

    public DateEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_label;
    }

    @Override
    protected void init(View v) {
        super.init(v);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker();
            }
        });
    }

    /** SimpleDateFormat pattern of the value, e.g. "yyyy-MM-dd HH:mm". */
    public DateEdit setFormatType(String pattern) {
        mFormatType = pattern;
        return this;
    }

    /** true keeps the picker from offering days before today. */
    public DateEdit setAfterCurrentDate(boolean afterCurrentDate) {
        mAfterCurrentDate = afterCurrentDate;
        return this;
    }

    /** Takes a server date string (or a formatted one) and shows it in this row's format. */
    @Override
    public BaseEdit setValue(String value) {
        if (StringUtils.isNullOrWhiteSpace(value)) return setValue((Date) null);
        Date date = TimeUtil.toDateMiniteDate(value);
        if (date != null) return setValue(date);
        // Unreadable text is shown as it is.
        mDate = null;
        return setValue(value, value);
    }

    public BaseEdit setValue(Date date) {
        mDate = date;
        String text = date == null ? "" : new SimpleDateFormat(mFormatType, Locale.getDefault()).format(date);
        return setValue(text, text);
    }

    private void showPicker() {
        final Calendar calendar = Calendar.getInstance();
        if (mDate != null) calendar.setTime(mDate);
        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                calendar.set(year, month, day);
                if (!mFormatType.contains("H")) {
                    setValue(calendar.getTime());
                    return;
                }
                new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        setValue(calendar.getTime());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (mAfterCurrentDate) dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }
}
