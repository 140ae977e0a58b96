package com.dalrerio.rmc.entity;

/**
 * One level of a region chosen in the city picker; DName is its display name.
 */
public class PickerBean {
    private String DName;

    public String getDName() { return DName; }
}
