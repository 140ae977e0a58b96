package com.dalrerio.rmc.hostinghome.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.ImageChooseEdit;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.dalrerio.rmc.widget.MultiSignEdit;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import ygfx.event.RefeshEventBus;

/**
 * Base of the plain record editors of the hosting screens: one record drawn as a form of a few
 * fields. The "ID" extra (absent or -1: a new record) picks its detail, or else the new entity the
 * server sets up for "CompanyCode"; "isData" shows it read-only (labels, no save button). Saving
 * checks the required fields in order (a toast names the first empty one), posts the record's ID
 * and CompanyCode with every field, tells {@link #refreshTags()} to reload and closes.
 */
public abstract class SiteRecordEditActivity extends BaseMasterActivity<Map<String, Object>, SiteRecordEditActivity.FormHolder> {
    protected static final int TEXT = 0, MONEY = 1, DATE = 2, MEMO = 3, FILE = 4, IMAGE = 5, SIGN = 6, LABEL = 7;
    protected String mCompanyCode;
    protected int mID;
    protected boolean isData;
    private final Map<String, BaseEdit> mFields = new LinkedHashMap<>();
    /** The required fields' keys with the toast that asks for each. */
    private final Map<String, String> mRequired = new LinkedHashMap<>();

    /** What the record is, e.g. "应急预案"; the title adds [新增], [编辑] or [详情]. */
    protected abstract String subject();

    protected abstract String detailUrl();

    protected abstract String initUrl();

    protected abstract String saveUrl();

    /** Adds the form's fields in order through {@link #field}. */
    protected abstract void addFields(Map<String, Object> record);

    /** Simple names of the screens that reload after a save. */
    protected abstract String[] refreshTags();

    @Override
    protected void initView(View view) {
        super.initView(view);
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        mID = getIntent().getIntExtra("ID", -1);
        isData = getIntent().getBooleanExtra("isData", false);
        setTitle(subject() + (isData ? "[详情]" : mID > -1 ? "[编辑]" : "[新增]"));
        setSupport(new PageListSupport<Map<String, Object>, FormHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<Map<String, Object>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return loadUrl();
            }

            @Override
            public void addExtraParams(HttpParams params) {
                addLoadParams(params);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_site_record_edit;
            }

            @Override
            public void onBindViewHolder(FormHolder holder, Map<String, Object> record, int position) {
                mMasterHolder = holder;
                mMaster = record;
                mFields.clear();
                mRequired.clear();
                holder.llFields.removeAllViews();
                addFields(record);
                holder.btnSign.setVisibility(isData ? View.GONE : View.VISIBLE);
                holder.btnSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save();
                    }
                });
            }
        });
    }

    /** An existing record by its id, a new one from the company's code. */
    protected String loadUrl() {
        return mID > -1 ? detailUrl() : initUrl();
    }

    protected void addLoadParams(HttpParams params) {
        if (mID > -1) {
            params.put("id", mID);
        } else {
            params.put("companyCode", mCompanyCode);
        }
    }

    /**
     * Adds a field showing the record's {@code key}; read-only mode (and {@code LABEL}) shows it as
     * a label, files and pictures for viewing. Only editable fields are posted.
     */
    protected BaseEdit field(String key, String title, int kind, boolean required) {
        String value = text(mMaster, key);
        BaseEdit edit;
        if (kind == FILE) {
            edit = new LabelFileEdit(this).setExamine(isData);
            edit.setTag(key);
        } else if (kind == IMAGE || kind == SIGN) {
            edit = isData ? new ImagePreviewEdit(this) : kind == IMAGE ? new ImageChooseEdit(this).setTag(key)
                    : new MultiSignEdit(this, null).setMaxSignCnt(1);
        } else if (isData || kind == LABEL) {
            edit = new LabelEdit(this);
            value = kind == DATE ? TimeUtil.dateFormat(value) : value;
        } else if (kind == DATE) {
            edit = new DateEdit(this).setHint("请选择");
            value = TimeUtil.dateFormat(value);
        } else if (kind == MEMO) {
            edit = new MemoEdit(this).setHint("请输入");
        } else {
            edit = kind == MONEY ? new TextEdit(this).setMoney2().setHint("请输入") : new TextEdit(this).setHint("请输入");
        }
        edit.setTitle(title).setValue(value);
        if (required) {
            edit.mustInput();
        }
        mMasterHolder.llFields.addView(edit);
        if (!isData && kind != LABEL) {
            mFields.put(key, edit);
            if (required) {
                mRequired.put(key, (kind == DATE ? "请选择" : kind == SIGN ? "请签署" : kind >= FILE ? "请上传" : "请输入") + title);
            }
        }
        return edit;
    }

    /** The record's value as text: "" for none, whole numbers without a decimal part. */
    public static String text(Map<String, Object> record, String key) {
        Object value = record == null ? null : record.get(key);
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : value.toString();
    }

    /** Extra values to post with the fields. */
    protected void addSaveParams(HttpParams params) {
    }

    private void save() {
        for (Map.Entry<String, String> required : mRequired.entrySet()) {
            if (StringUtils.isNullOrWhiteSpace(mFields.get(required.getKey()).getValue())) {
                MessageUtils.showCusToast(getActivity(), required.getValue());
                return;
            }
        }
        HttpParams params = new HttpParams();
        params.put("id", text(mMaster, "ID").isEmpty() ? "0" : text(mMaster, "ID"));
        params.put("CompanyCode", StringUtils.emptyOrDefault(text(mMaster, "CompanyCode"), mCompanyCode));
        for (Map.Entry<String, BaseEdit> field : mFields.entrySet()) {
            params.put(field.getKey(), field.getValue().getValue());
        }
        addSaveParams(params);
        new HttpUtils().withPostTitle("上传中…").postLoading(getActivity(), saveUrl(), params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                for (String tag : refreshTags()) {
                    EventBus.getDefault().post(new RefeshEventBus(tag));
                }
                finish();
            }
        });
    }

    public class FormHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_fields)
        LinearLayout llFields;
        @BindView(R.id.btn_sign)
        Button btnSign;

        public FormHolder(View itemView) {
            super(itemView);
        }
    }
}
