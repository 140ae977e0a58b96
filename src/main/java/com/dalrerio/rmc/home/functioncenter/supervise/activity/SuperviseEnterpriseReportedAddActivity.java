/*
 * Shows a single-item form for reporting a key enterprise and posts it to the server. The base
 * master activity loads a DangerImportReportBean from DangerImportReportRecordInitEntity through
 * the PageListSupport set in initView and binds it into MyViewHolder. Binding stores the holder in
 * mMasterHolder, which the company event handler and save both read afterwards, so they depend on
 * a bind having happened. On a successful post the screen broadcasts ImportReportEvent and closes.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.company.CompanyChooseListActivity;
import com.dalrerio.rmc.entity.CompanyBean;
import com.dalrerio.rmc.entity.DangerImportReportBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.CompanyChooseEvent;
import ygfx.event.ImportReportEvent;

/*
 * 新增重点企业上报信息
 */
public class SuperviseEnterpriseReportedAddActivity extends BaseMasterActivity<DangerImportReportBean, SuperviseEnterpriseReportedAddActivity.MyViewHolder> {


    /**
     * Company preselected by the caller through the intent; either value may be null, leaving the
     * field empty for the user to pick.
     */
    private String mCompanyName;
    private String mCompanyCode;

    @Override
    protected void initView(View mainView) {
        super.initView(mainView);
        setTitle("新增重点企业上报");

        mCompanyName = getIntent().getStringExtra("companyName");
        mCompanyCode = getIntent().getStringExtra("companyCode");

        setSupport(new PageListSupport<DangerImportReportBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerImportReportBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerImportReportRecordInitEntity;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, DangerImportReportBean item, int position) {
                // Keeps the last bound holder so code outside the adapter can read and change the
                // form fields.
                mMasterHolder = holder;
                holder.leEnterprise.setValue(mCompanyName, mCompanyCode).setHint("请选择").setTitle("上报企业").mustInput();

                holder.reReportedReason.setVertical().setTitle("上报类型").mustInput();
                if (item.getParamList() != null && item.getParamList().size() > 0) {
                    // The hasInited guard keeps a rebind from adding the same reason options
                    // again; with a null or empty param list no options are added at all.
                    if (!holder.reReportedReason.hasInited()) {
                        for (DangerImportReportBean.ParamListBean entity : item.getParamList()) {
                            holder.reReportedReason.addItem(entity.getParamDtsID(), entity.getParamDtsName());
                        }
                    }
                }
                holder.meRemarks.setHint("请输入").setTopTitle("上报原因");

                holder.leEnterprise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks the chooser for one company; the answer comes back as a
                        // CompanyChooseEvent handled by onEvent.
                        ActivityUtils.launchActivity(getActivity(), CompanyChooseListActivity.class, "isMulti", false);
                    }
                });

                // The submit button runs validation and posting through save.
                holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        save();
                    }
                });
            }

            @Override
            public int getListViewId() {
                return R.layout.item_supervise_enterprise_reported_add;
            }
        });

    }

    /**
     * 选择企业
     *
     * @param event 选择企业的事件
     */
    @Subscribe
    public void onEvent(CompanyChooseEvent event) {
        // A null or empty list leaves the field unchanged; if several companies arrive, only the
        // first is used.
        List<CompanyBean> list = event.getCompanyBeans();
        if (list != null && list.size() > 0)
            mMasterHolder.leEnterprise.setValue(list.get(0).getCompanyName(), list.get(0).getCompanyCode());
    }

    /**
     * 验证是否填写完必填项
     */
    private void save() {
        String enterpriseCode = mMasterHolder.leEnterprise.getValue();
        String reReportedReason = mMasterHolder.reReportedReason.getValue();
        String reMarks = mMasterHolder.meRemarks.getValue();
        // Checks run in order, enterprise before type, and stop at the first missing one with a
        // toast; remarks are optional and sent even when blank.
        if (StringUtils.isNullOrWhiteSpace(enterpriseCode)) {
            MessageUtils.showCusToast(getActivity(), "请先选择上报企业");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(reReportedReason)) {
            MessageUtils.showCusToast(getActivity(), "请先选择上报类型");
            return;
        }

        // Sends the enterprise field value as EnterpriseCode, the chosen option as ReasonType and
        // the memo text as Remarks.
        HttpParams params = new HttpParams();
        params.put("EnterpriseCode", enterpriseCode);
        params.put("ReasonType", reReportedReason);
        params.put("Remarks", reMarks);
        new HttpUtils().withPostTitle("上传中").postLoading(getActivity(), HttpContent.DangerImportReportRecordAddPost, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Runs only after the server accepts the record: the event lets listening screens
                // react, then finish closes the form.
                EventBus.getDefault().post(new ImportReportEvent());
                finish();
            }
        });
    }

    /**
     * Holds the form widgets of item_supervise_enterprise_reported_add; the annotated fields map
     * to its view ids.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.le_enterprise)
        LabelEdit leEnterprise;
        @BindView(R.id.re_reported_reason)
        RadioEdit reReportedReason;
        @BindView(R.id.me_remarks)
        MemoEdit meRemarks;
        @BindView(R.id.btn_submit)
        Button btnSubmit;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
