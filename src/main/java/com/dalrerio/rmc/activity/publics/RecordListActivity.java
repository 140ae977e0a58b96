package com.dalrerio.rmc.activity.publics;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

/**
 * Base of the plain record lists: pages the records (JSON objects) of the list path, sending the
 * Intent's text and number extras as parameters (under {@link #paramName(String)}), and shows each
 * as its title field over the named fields. A tap goes to {@link #onRowClick(JsonObject)}.
 */
public abstract class RecordListActivity extends BasePageListActivity<JsonObject, RecordListActivity.RowHolder> {

    private final String mTitle;
    private final String mDataUrl;
    private final String mTitleField;
    private final String[] mFields;

    /** {@code fields} are pairs: the JSON name and its label. */
    protected RecordListActivity(String title, String dataUrl, String titleField, String... fields) {
        mTitle = title;
        mDataUrl = dataUrl;
        mTitleField = titleField;
        mFields = fields;
    }

    /** The parameter that carries an extra; by default the extra's own name. */
    protected String paramName(String extra) {
        return extra;
    }

    protected void onRowClick(JsonObject row) {
    }

    /** A field's value as text, "" when absent. */
    protected static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(mTitle);
        setSupport(new PageListSupport<JsonObject, RowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<JsonObject>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return mDataUrl;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_info_list_row;
            }

            @Override
            public void onBindViewHolder(RowHolder holder, final JsonObject row, int position) {
                holder.tvTitle.setText(text(row, mTitleField));
                StringBuilder detail = new StringBuilder();
                for (int i = 0; i + 1 < mFields.length; i += 2) {
                    detail.append(i > 0 ? "\n" : "").append(mFields[i + 1]).append("：").append(text(row, mFields[i]));
                }
                holder.tvDetail.setText(detail);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRowClick(row);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        Object value = extras.get(key);
                        if (value instanceof String || value instanceof Number) {
                            params.put(paramName(key), String.valueOf(value));
                        }
                    }
                }
            }
        });
    }

    /** A row: the title line over the detail lines. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_info_row_title)
        TextView tvTitle;
        @BindView(R.id.tv_info_row_detail)
        TextView tvDetail;

        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
