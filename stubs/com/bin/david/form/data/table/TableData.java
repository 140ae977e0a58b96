package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.ArrayList;
import java.util.List;

/**
 * Small stand-in for SmartTable's TableData (SmartTable is not served by a registry): a table's
 * title, its row objects and its columns, and the listener of a tapped cell.
 */
public class TableData<T> {

    /** A tapped cell: its column, text, row object and position (col counts every column). */
    public interface OnItemClickListener {
        void onClick(Column column, String value, Object t, int col, int row);
    }

    private final String tableName;
    private final List<T> t;
    private final List<Column> columns;
    private OnItemClickListener onItemClickListener;

    public TableData(String tableName, List<T> t, List<Column> columns) {
        this.tableName = tableName;
        this.t = t;
        this.columns = new ArrayList<>(columns);
    }

    public String getTableName() {
        return tableName;
    }

    /** The row objects, read when the table draws. */
    public List<T> getT() {
        return t;
    }

    /** The columns, in order; changing the list changes the table at its next draw. */
    public List<Column> getColumns() {
        return columns;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
