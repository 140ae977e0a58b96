/*
 * Creates, edits or displays one safety production check record. initView reads the company code,
 * record ID and isData flag from the intent and picks the title from them. It then gives the base
 * master activity a PageListSupport whose URL and parameters depend on whether an ID was passed.
 * onBindViewHolder keeps the holder and the record in mMasterHolder and mMaster and fills the
 * form. postData, reached from the sign button, validates the required fields and posts the form.
 * On success it asks the list fragment and the list activity to refresh, then closes.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.hostinghome.entity.SiteProductCheckRecordBean;
import com.dalrerio.rmc.hostinghome.fragment.SiteProductCheckRecordFragment;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * 添加修改安全生产考核记录
 */
public class SiteProductCheckRecordAddAndModifyActivity extends BaseMasterActivity<SiteProductCheckRecordBean, SiteProductCheckRecordAddAndModifyActivity.MyViewHolder> {
    /**
     * Company of the record; sent only when no ID is given, to request a new blank entity.
     */
    String mCompanyCode;
    /**
     * Record ID from the intent. The default -1 means a new record; any value from 0 up means an
     * existing record to load.
     */
    private int mID;
    /**
     * True for read-only display: the inputs are disabled, the date is shown as a label, and the
     * save button is hidden.
     */
    private boolean isData;

    @Override
    protected void initView(View v) {
        super.initView(v);
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        mID = getIntent().getIntExtra("ID", -1);
        isData = getIntent().getBooleanExtra("isData", false);
        // isData takes precedence over the ID when choosing the title. For example, isData true
        // with ID 5 gives the [详情] title, isData false with ID 5 gives [编辑], and ID -1 gives [新增].
        if (isData) {
            setTitle("安全生产考核记录[详情]");
        } else {
            if (mID > -1) {
                setTitle("安全生产考核记录[编辑]");
            } else {
                setTitle("安全生产考核记录[新增]");
            }
        }

        setSupport(new PageListSupport<SiteProductCheckRecordBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<SiteProductCheckRecordBean>>() {
                }.getType();
            }

            @Override
            public int getListViewId() {
                return R.layout.item_site_product_check_record_add;
            }

            @Override
            public String getDataUrl() {
                // Uses the same mID > -1 test as addExtraParams, so the endpoint and its parameter
                // always match: id goes with the detail endpoint, and companyCode with the init
                // endpoint.
                String url;
                if (mID > -1)
                    url = HttpContent.SiteProductCheckRecordGetDetail;
                else
                    url = HttpContent.SiteProductCheckRecordInitEntity;
                return url;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final SiteProductCheckRecordBean model, int position) {
                // Keeps the bound holder and record so postData can read the edited values and the
                // record's ID, CompanyCode and Code. postData is reached only through the button
                // wired below, so both are set by then.
                mMasterHolder = holder;
                mMaster = model;

                // In detail mode the editable date is hidden and the read-only label is shown.
                // Outside detail mode the layout's own visibilities are left unchanged.
                if (isData) {
                    holder.MainChnName.setEditEnable(false);
                    holder.OrgName.setEditEnable(false);
                    holder.CheckContent.setEditEnable(false);
                    holder.CheckResult.setEditEnable(false);
                    holder.Remarks.setEditEnable(false);
                    holder.ll_CheckDate.setVisibility(View.VISIBLE);
                    holder.CheckDate.setVisibility(View.GONE);
                }

                // Both date widgets are filled with the same formatted date, so whichever one is
                // visible shows it.
                holder.ll_CheckDate
                        .setTitle("日期")
                        .setValue(TimeUtil.dateFormat(model.getCheckDate()))
                        .mustInput();

                holder.CheckDate
                        .setHint("请输入")
                        .setTitle("日期")
                        .setValue(TimeUtil.dateFormat(model.getCheckDate()))
                        .mustInput();

                holder.MainChnName
                        .setHint("请输入")
                        .setTitle("责任人")
                        .setValue(model.getMainChnName())
                        .mustInput();

                holder.OrgName
                        .setHint("请输入")
                        .setTitle("部门")
                        .setValue(model.getOrgName());

                holder.CheckContent
                        .setHint("请输入")
                        .setTitle("考核内容")
                        .setValue(model.getCheckContent())
                        .mustInput();

                holder.CheckResult
                        .setHint("请输入")
                        .setTitle("考核结果")
                        .setValue(model.getCheckResult())
                        .mustInput();

                holder.Remarks
                        .setHint("请输入")
                        .setTitle("备注")
                        .setValue(model.getRemarks());

                // Hiding the button in detail mode keeps postData from being reached there.
                holder.btnSign.setVisibility(isData ? View.GONE : View.VISIBLE);
                holder.btnSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postData();
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                if (mID > -1)
                    params.put("id", mID);
                else
                    params.put("companyCode", mCompanyCode);
            }
        });
    }

    private void postData() {
        // Checks run in form order and stop at the first blank required value with a toast: date,
        // responsible person, check content, then check result. Department and remarks may be left
        // empty.
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.CheckDate.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请选择日期");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.MainChnName.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入责任人");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.CheckContent.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入考核内容");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.CheckResult.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入考核结果");
            return;
        }
        // ID, CompanyCode and Code come from the loaded record, not the intent. A new record
        // therefore posts whatever the init endpoint returned for these fields.
        HttpParams params = new HttpParams();
        params.put("id", mMaster.getID());
        params.put("CompanyCode", mMaster.getCompanyCode());
        params.put("Code", mMaster.getCode());
        params.put("CheckDate", mMasterHolder.CheckDate.getValue());
        params.put("MainChnName", mMasterHolder.MainChnName.getValue());
        params.put("OrgName", mMasterHolder.OrgName.getValue());
        params.put("CheckContent", mMasterHolder.CheckContent.getValue());
        params.put("CheckResult", mMasterHolder.CheckResult.getValue());
        params.put("Remarks", mMasterHolder.Remarks.getValue());

        new HttpUtils()
                .withPostTitle("上传中…")
                .postLoading(getActivity(), HttpContent.SiteProductCheckRecordEdit, params, new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // The list activity reloads when an event's tag equals its simple class
                        // name; the first event carries the fragment's simple name. Both events
                        // are posted before finish, so the lists are refreshed when this form
                        // closes.
                        EventBus.getDefault().post(new RefeshEventBus(SiteProductCheckRecordFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new RefeshEventBus(SiteProductCheckRecordActivity.class.getSimpleName()));
                        finish();
                    }
                });
    }

    /**
     * Form row holder. ll_CheckDate is the read-only date label used in detail mode, and CheckDate
     * is the editable date field that postData reads.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_CheckDate)
        LabelEdit ll_CheckDate;
        @BindView(R.id.CheckDate)
        DateEdit CheckDate;//日期
        @BindView(R.id.MainChnName)
        TextEdit MainChnName;
        @BindView(R.id.OrgName)
        TextEdit OrgName;
        @BindView(R.id.CheckContent)
        MemoEdit CheckContent;
        @BindView(R.id.CheckResult)
        MemoEdit CheckResult;
        @BindView(R.id.Remarks)
        MemoEdit Remarks;
        @BindView(R.id.btn_sign)
        Button btnSign;


        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
