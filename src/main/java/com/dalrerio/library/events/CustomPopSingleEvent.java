package com.dalrerio.library.events;

/**
 * The answer of a chooser opened from a search-popup item or a form row: {@code type} is the tag
 * (or search field) the chooser was opened with, {@code value} the chosen code(s) and
 * {@code display} the chosen name(s). A chooser that also has a second code (a unit's company
 * code beside its number) passes it as {@code value2}.
 */
public class CustomPopSingleEvent {
    private final String type;
    private final String value;
    private final String display;
    private final String value2;

    public CustomPopSingleEvent(String type, String value, String display) {
        this(type, value, display, null);
    }

    public CustomPopSingleEvent(String type, String value, String display, String value2) {
        this.type = type;
        this.value = value;
        this.display = display;
        this.value2 = value2;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    /** The second code; a chooser that gives none leaves the value here. */
    public String getValue2() {
        return value2 != null ? value2 : value;
    }
}
