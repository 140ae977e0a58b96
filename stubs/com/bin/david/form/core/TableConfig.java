package com.bin.david.form.core;

/**
 * Small stand-in for SmartTable's TableConfig (SmartTable is not served by a registry): the
 * vertical padding of the cells (px), and whether the table shows the column letters (A, B, …)
 * and its title above the header row.
 */
public class TableConfig {

    private int verticalPadding = 10;
    private boolean showXSequence = true;
    private boolean showTableTitle = true;

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public TableConfig setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        return this;
    }

    public boolean isShowXSequence() {
        return showXSequence;
    }

    public TableConfig setShowXSequence(boolean showXSequence) {
        this.showXSequence = showXSequence;
        return this;
    }

    public boolean isShowTableTitle() {
        return showTableTitle;
    }

    public TableConfig setShowTableTitle(boolean showTableTitle) {
        this.showTableTitle = showTableTitle;
        return this;
    }
}
