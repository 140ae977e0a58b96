package com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;

/**
 * The tool column of the enterprise info table: each row's cell holds four tools, 插入 (0, a
 * blank row below), 删除 (1), 上移 (2) and 下移 (3); a tap reports the row and the tool.
 */
public class ToolBarColumn extends Column {

    /** A tapped tool: the row's position and the tool's number (0 to 3). */
    public interface OnToolItemClickListener {
        void onEvent(int position, int toolItem);
    }

    private static final String[] TOOLS = {"插入", "删除", "上移", "下移"};
    private OnToolItemClickListener mListener;

    /** {@code table} is the table the column is shown in. */
    public ToolBarColumn(Context context, SmartTable table) {
        super("操作", "");
    }

    public void setOnToolItemClickListener(OnToolItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public View createCellView(Context context, Object row, final int position) {
        LinearLayout tools = new LinearLayout(context);
        tools.setGravity(Gravity.CENTER);
        for (int i = 0; i < TOOLS.length; i++) {
            final int tool = i;
            TextView view = new TextView(context);
            view.setText(TOOLS[i]);
            view.setTextColor(0xff1e88e5);
            view.setPadding(8, 0, 8, 0);
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onEvent(position, tool);
                }
            });
            tools.addView(view);
        }
        return tools;
    }
}
