package com.bin.david.form.data.format.selected;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;

/**
 * Small stand-in for SmartTable's BaseSelectFormat (SmartTable is not served by a registry):
 * draws the frame of the selected cell; rect is that cell and tableRect the whole table, in the
 * table's drawing coordinates.
 */
public class BaseSelectFormat {

    private final Paint mPaint = new Paint();

    public BaseSelectFormat() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(0xff1e88e5);
    }

    public void draw(Canvas c, Rect rect, Rect tableRect, TableConfig config) {
        c.drawRect(rect, mPaint);
    }
}
