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
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

import ygfx.event.RefeshEventBus;

/**
 * Base of the plain record screens, details and editors. It loads one record (a JSON object) from
 * the detail path with the Intent's text and number extras as parameters (without a path the
 * extras are the record) and shows the named fields, one row each. With a save path the rows can
 * be changed: "保存" posts the extras, the record's id and the rows' values, posts the refresh of
 * {@link #mRefreshTag} if there is one, and closes.
 */
public abstract class RecordActivity extends BaseActivity {

    @BindView(R.id.ll_fields)
    LinearLayout llFields;
    /** The tag of the RefeshEventBus posted after a save, or null. */
    protected String mRefreshTag;
    private JsonObject mRecord = new JsonObject();
    private final Map<String, BaseEdit> mEdits = new LinkedHashMap<>();
    private final String mTitle;
    private final String mDetailUrl;
    private final String mSaveUrl;
    private final String[] mFields;

    /** {@code fields} are pairs: the JSON name and the row's title. */
    protected RecordActivity(String title, String detailUrl, String saveUrl, String... fields) {
        mTitle = title;
        mDetailUrl = detailUrl;
        mSaveUrl = saveUrl;
        mFields = fields;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_record;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(mTitle);
        if (getSaveUrl() != null) {
            getTitleBar().setRightText("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
        }
    }

    /** The save path (null in a detail); by default the one given to the constructor. */
    protected String getSaveUrl() {
        return mSaveUrl;
    }

    /** The fields shown, as pairs of JSON name and title; by default those given to the constructor. */
    protected String[] getFields() {
        return mFields;
    }

    /** The row of one field: a label in a detail, a date or text input in an editor. */
    protected BaseEdit createEdit(String field) {
        if (getSaveUrl() == null) {
            return new LabelEdit(this);
        }
        return field.endsWith("Date") ? new DateEdit(this) : new TextEdit(this);
    }

    @Override
    protected void loadData() {
        if (mDetailUrl == null) {
            show(extras());
            return;
        }
        HttpUtils.getInstance().getLoading(this, mDetailUrl, params(extras()), new JsonCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject record) {
                show(record == null ? new JsonObject() : record);
            }
        });
    }

    /** The Intent's text and number extras. */
    private JsonObject extras() {
        JsonObject values = new JsonObject();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String || value instanceof Number) {
                    values.addProperty(key, String.valueOf(value));
                }
            }
        }
        return values;
    }

    private static HttpParams params(JsonObject values) {
        HttpParams params = new HttpParams();
        for (Map.Entry<String, JsonElement> value : values.entrySet()) {
            params.put(value.getKey(), value.getValue().getAsString());
        }
        return params;
    }

    private void show(JsonObject record) {
        mRecord = record;
        llFields.removeAllViews();
        mEdits.clear();
        String[] fields = getFields();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            JsonElement value = record.get(fields[i]);
            BaseEdit edit = createEdit(fields[i]);
            edit.setTitle(fields[i + 1]).setTitleWidth(90);
            if (value != null && value.isJsonPrimitive()) {
                edit.setValue(value.getAsString());
            }
            llFields.addView(edit);
            mEdits.put(fields[i], edit);
        }
    }

    private void save() {
        HttpParams params = params(extras());
        JsonElement id = mRecord.get("ID");
        if (id != null && id.isJsonPrimitive()) {
            params.put("id", id.getAsString());
        }
        for (Map.Entry<String, BaseEdit> edit : mEdits.entrySet()) {
            params.put(edit.getKey(), edit.getValue().getValue());
        }
        new HttpUtils().withPostTitle("保存中").postLoading(this, getSaveUrl(), params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object saved) {
                MessageUtils.showCusToast(getActivity(), "保存成功");
                if (mRefreshTag != null) {
                    EventBus.getDefault().post(new RefeshEventBus(mRefreshTag));
                }
                finish();
            }
        });
    }
}
