package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Small stand-in for the CalendarView library's Calendar (that library is not served by a
 * registry): one day, with a 1-based month, and its scheme mark (a text, a colour and scheme
 * entries). toString() gives yyyyMMdd, the key under which CalendarView.setSchemeDate looks a day up.
 */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    /** One entry of a day's mark. */
    public static class Scheme {
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /** e.g. "20240305". */
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%d%02d%02d", year, month, day);
    }
}
