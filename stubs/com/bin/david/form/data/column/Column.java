package com.bin.david.form.data.column;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Small stand-in for SmartTable's Column (SmartTable is not served by a registry): a titled column
 * whose cells show each row object's value of the field named fieldName (its getter, else the
 * field itself). A subclass may give its cells their own view.
 */
public class Column {

    private final String columnName;
    private final String fieldName;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getFieldName() {
        return fieldName;
    }

    /** The row's value of this column as text; "" when it has none. */
    public String format(Object row) {
        if (row == null || fieldName == null || fieldName.isEmpty()) {
            return "";
        }
        try {
            for (Class<?> cls = row.getClass(); cls != null; cls = cls.getSuperclass()) {
                for (Method method : cls.getDeclaredMethods()) {
                    if (method.getParameterTypes().length == 0 && method.getName().equalsIgnoreCase("get" + fieldName)) {
                        method.setAccessible(true);
                        return text(method.invoke(row));
                    }
                }
                for (Field field : cls.getDeclaredFields()) {
                    if (field.getName().equals(fieldName)) {
                        field.setAccessible(true);
                        return text(field.get(row));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            return "";
        }
        return "";
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The view of this column's cell in row {@code position}: its text. */
    public View createCellView(Context context, Object row, int position) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(format(row));
        return view;
    }
}
