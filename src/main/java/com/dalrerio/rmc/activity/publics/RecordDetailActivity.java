package com.dalrerio.rmc.activity.publics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the plain record screens: loads one record from {@link #getDetailUrl()}, sending each
 * text or number extra of the Intent (code, id, equipmentCode…) as a parameter, and shows the
 * fields that {@link #getFields()} names, one row each. An editable screen lets them be changed,
 * and "保存" posts the record with the changes to {@link #getSaveUrl()} and closes.
 */
public abstract class RecordDetailActivity extends BaseActivity {
    @BindView(R.id.ll_fields)
    LinearLayout llFields;
    private JsonObject mRecord = new JsonObject();
    private final Map<String, BaseEdit> mEdits = new LinkedHashMap<>();

    protected abstract String getDetailTitle();

    protected abstract String getDetailUrl();

    /** The fields shown: JSON name, label, JSON name, label… */
    protected abstract String[] getFields();

    protected boolean isEditable() {
        return false;
    }

    protected String getSaveUrl() {
        return null;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getDetailTitle());
        if (isEditable()) {
            getTitleBar().setRightText("保存", v -> save());
        }
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String || value instanceof Integer) {
                    params.put(key, String.valueOf(value));
                }
            }
        }
        HttpUtils.getInstance().getLoading(getActivity(), getDetailUrl(), params, new JsonCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject record) {
                show(record == null ? new JsonObject() : record);
            }
        });
    }

    private void show(JsonObject record) {
        mRecord = record;
        llFields.removeAllViews();
        mEdits.clear();
        String[] fields = getFields();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            BaseEdit edit = isEditable() ? new TextEdit(getActivity()) : new LabelEdit(getActivity());
            JsonElement value = record.get(fields[i]);
            edit.setTitle(fields[i + 1]).setValue(value != null && value.isJsonPrimitive() ? value.getAsString() : "");
            llFields.addView(edit);
            mEdits.put(fields[i], edit);
        }
    }

    private void save() {
        HttpParams params = new HttpParams();
        for (Map.Entry<String, JsonElement> field : mRecord.entrySet()) {
            if (field.getValue().isJsonPrimitive()) {
                params.put(field.getKey(), field.getValue().getAsString());
            }
        }
        for (Map.Entry<String, BaseEdit> edit : mEdits.entrySet()) {
            params.put(edit.getKey(), edit.getValue().getValue());
        }
        HttpUtils.getInstance().postLoading(getActivity(), getSaveUrl(), params, new JsonCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject saved) {
                MessageUtils.showCusToast(getActivity(), "保存成功");
                finish();
            }
        });
    }
}
