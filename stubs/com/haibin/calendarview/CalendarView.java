package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Small stand-in for the CalendarView library's month view (that library is not served by a
 * registry): a month grid of days under a header with the month and its previous/next arrows. A
 * day that the scheme map (setSchemeDate, keyed by Calendar.toString()) holds shows its scheme
 * text on its colour. Tapping a day selects it; an arrow shows the next or previous month and
 * selects its first day (today in the current month). Each selection reaches the listener, with
 * isClick true only for a tapped day. Each day cell carries its yyyyMMdd key as its tag.
 */
public class CalendarView extends LinearLayout {

    /** Hears the selected day. */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final java.util.Calendar mToday = java.util.Calendar.getInstance();
    private final TextView mTitle;
    private final TextView[] mCells = new TextView[42];
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mListener;
    /** The shown month (1-based) and the selected day. */
    private int mYear;
    private int mMonth;
    private Calendar mSelected;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        TextView prev = cell(context, "‹");
        mTitle = cell(context, "");
        TextView next = cell(context, "›");
        header.addView(prev, new LayoutParams(0, dp(40), 1));
        header.addView(mTitle, new LayoutParams(0, dp(40), 5));
        header.addView(next, new LayoutParams(0, dp(40), 1));
        prev.setOnClickListener(v -> showMonth(-1));
        next.setOnClickListener(v -> showMonth(1));
        addView(header);
        LinearLayout week = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            week.addView(cell(context, name), new LayoutParams(0, dp(28), 1));
        }
        addView(week);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView day = cell(context, "");
                day.setOnClickListener(v -> {
                    if (v.getTag() != null) {
                        select(Integer.parseInt(((String) v.getTag()).substring(6)), true);
                    }
                });
                mCells[r * 7 + c] = day;
                row.addView(day, new LayoutParams(0, dp(44), 1));
            }
            addView(row);
        }
        mYear = getCurYear();
        mMonth = getCurMonth();
        mSelected = day(mYear, mMonth, getCurDay());
        draw();
    }

    public int getCurYear() {
        return mToday.get(java.util.Calendar.YEAR);
    }

    /** 1-based. */
    public int getCurMonth() {
        return mToday.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return mToday.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The marked days by their yyyyMMdd key; the map is kept and read at each redraw. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : schemes;
        draw();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    private void showMonth(int step) {
        mMonth += step;
        if (mMonth < 1 || mMonth > 12) {
            mYear += mMonth < 1 ? -1 : 1;
            mMonth = mMonth < 1 ? 12 : 1;
        }
        boolean current = mYear == getCurYear() && mMonth == getCurMonth();
        select(current ? getCurDay() : 1, false);
    }

    private void select(int day, boolean isClick) {
        mSelected = day(mYear, mMonth, day);
        draw();
        if (mListener != null) {
            mListener.onCalendarSelect(mSelected, isClick);
        }
    }

    private void draw() {
        mTitle.setText(mYear + "年" + mMonth + "月");
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int d = i - offset + 1;
            Calendar day = d >= 1 && d <= days ? day(mYear, mMonth, d) : null;
            Calendar scheme = day == null ? null : mSchemes.get(day.toString());
            cell.setTag(day == null ? null : day.toString());
            cell.setText(day == null ? "" : scheme == null ? String.valueOf(d) : d + "\n" + scheme.getScheme());
            cell.setTextColor(scheme != null ? Color.WHITE : Color.DKGRAY);
            boolean today = day != null && mYear == getCurYear() && mMonth == getCurMonth() && d == getCurDay();
            cell.setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(6));
            bg.setColor(scheme != null ? scheme.getSchemeColor() : Color.TRANSPARENT);
            boolean selected = day != null && day.toString().equals(mSelected.toString());
            bg.setStroke(dp(2), selected ? 0xff1e88e5 : Color.TRANSPARENT);
            cell.setBackground(bg);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.DKGRAY);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
