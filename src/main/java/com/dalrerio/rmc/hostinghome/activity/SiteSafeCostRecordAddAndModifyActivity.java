/*
 * Shows a single form for one safety-cost usage record and saves it to the server. Launch extras
 * pick the mode: isData gives a read-only detail view, and an ID above -1 loads that record for
 * editing. Otherwise a blank record is initialised for the company code and parentId. The
 * PageListSupport tells the base class which layout, response type, URL and parameters to load.
 * onBindViewHolder fills the form and stores the holder and bean that postData later reads to
 * validate and submit.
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
import com.dalrerio.rmc.hostinghome.entity.SiteSafeCostRecordBean;
import com.dalrerio.rmc.hostinghome.fragment.SiteSafeCostPlanFragment;
import com.dalrerio.rmc.hostinghome.fragment.SiteSafeCostRecordFragment;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class SiteSafeCostRecordAddAndModifyActivity extends BaseMasterActivity<SiteSafeCostRecordBean, SiteSafeCostRecordAddAndModifyActivity.MyViewHolder> {

    //接收企业Code
    String mCompanyCode;
    //数据
    private boolean isData;
    //主键ID
    private int mID;

    /**
     * Sent to the init request only when creating a record.
     */
    String parentId;
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        parentId = getIntent().getStringExtra("parentId");
        // -1 marks that there is no existing record; the title, URL and request parameters all
        // branch on mID > -1.
        mID = getIntent().getIntExtra("ID", -1);
        isData = getIntent().getBooleanExtra("isData", false);

        // Detail mode takes precedence over edit: with isData true and ID 5, the title still shows
        // the detail label.
        if (isData) {
            setTitle("安全生产费用使用[详情]");
        } else {
            if (mID > -1) {
                setTitle("安全生产费用使用[编辑]");
            } else {
                setTitle("安全生产费用使用[新增]");
            }
        }

        setSupport(new PageListSupport<SiteSafeCostRecordBean, MyViewHolder>() {
            @Override
            public int getListViewId() {
                return R.layout.item_site_safe_cost_record_add;
            }

            @Override
            public Type getDataType() {
                // The response is parsed as a PageBean of records, and each record is bound
                // through onBindViewHolder below.
                return new TypeToken<PageBean<SiteSafeCostRecordBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                if (mID > -1) {
                    return HttpContent.SiteSafeCostRecordGetDetail;
                } else {
                    return HttpContent.SiteSafeCostRecordInitEntity;
                }
            }

            @Override
            public void addExtraParams(HttpParams params) {
                if (mID > -1) {
                    // Editing sends only the record id; creating sends companyCode and parentId
                    // instead.
                    params.put("id", mID);
                } else {
                    params.put("companyCode", mCompanyCode);
                    params.put("parentId", parentId);
                }
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, SiteSafeCostRecordBean data, int position) {
                // postData reads these inherited fields, so the submit button only works once this
                // binding has run. If several items bind, the last one bound is the one submitted.
                mMasterHolder = holder;
                mMaster = data;
                // Read-only mode disables the amount and content inputs and makes attachments
                // view-only. It also shows the plain date label in place of the date picker.
                if (isData) {
                    holder.Price.setEditEnable(false);
                    holder.Content.setEditEnable(false);
                    holder.Attachs.setExamine(true);
                    holder.ll_CreateDate.setVisibility(View.VISIBLE);
                    holder.CreateDate.setVisibility(View.GONE);
                }
                holder.Price.setMoney2().setHint("请输入").mustInput().setTitle("使用金额");
                // A price of 0 leaves the field empty so its hint shows. Submitting it unchanged
                // then stops at the amount check in postData.
                if (data.getPrice() != 0) {
                    holder.Price.setValue(data.getPrice() + "");
                }

                // Both date widgets get the same formatted value, so whichever one is visible
                // shows the stored date. postData reads only the picker.
                holder.ll_CreateDate.setTitle("使用时间").setValue(TimeUtil.dateFormat(data.getCostDate())).mustInput();
                holder.CreateDate.setHint("请选择").setTitle("使用时间").setValue(TimeUtil.dateFormat(data.getCostDate())).mustInput();
                holder.Content.setHint("请输入").setTitle("实际使用费用内容").setValue(data.getContent()).mustInput();
                holder.Attachs.setTitle("发票或合同").setValue(data.getAttachs());

                // The submit button is hidden in detail mode, and it is the only path to postData.
                holder.btnSign.setVisibility(isData ? View.GONE : View.VISIBLE);
                holder.btnSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postData();
                    }
                });
            }
        });
    }

    private void postData() {
        // The checks run in the order amount, date, content. The first empty field shows a toast
        // and aborts, so one tap produces at most one message. Attachments are not checked.
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.Price.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入使用金额");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.CreateDate.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请选择使用时间");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.Content.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入实际使用费用内容");
            return;
        }
        HttpParams params = new HttpParams();
        // Identity fields (id, company, code, plan code) come from the loaded bean, while the
        // editable values are read back from the widgets.
        params.put("id", mMaster.getID());
        params.put("CompanyCode", mMaster.getCompanyCode());
        params.put("Code", mMaster.getCode());
        params.put("PlanCode", mMaster.getPlanCode());
        params.put("Price", mMasterHolder.Price.getValue());
        params.put("CostDate", mMasterHolder.CreateDate.getValue());
        params.put("Content", mMasterHolder.Content.getValue());
        params.put("Attachs", mMasterHolder.Attachs.getValue());

        new HttpUtils().withPostTitle("上传中…").postLoading(getActivity(), HttpContent.SiteSafeCostRecordEdit, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Each tag is a class's simple name, so only subscribers that compare against
                // those names react. The screen closes only on success, which leaves the form
                // filled after a failed post.
                EventBus.getDefault().post(new RefeshEventBus(SiteSafeCostRecordFragment.class.getSimpleName()));
                EventBus.getDefault().post(new RefeshEventBus(SiteSafeCostPlanFragment.class.getSimpleName()));
                finish();
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Price)
        TextEdit Price;
        @BindView(R.id.CreateDate)
        DateEdit CreateDate;
        @BindView(R.id.ll_CreateDate)
        LabelEdit ll_CreateDate;
        @BindView(R.id.Content)
        MemoEdit Content;
        @BindView(R.id.Attachs)
        LabelFileEdit Attachs;
        @BindView(R.id.btn_sign)
        Button btnSign;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
