/*
 * Shows one safety production regulation. It reads the record ID and company code from the
 * launching Intent, fetches the regulation detail and fills the label rows from it. Inside that
 * callback it then requests the regulation's history, which getDetails renders as a list. The two
 * requests are chained, so history is asked for only after the detail has arrived, because its
 * query needs fields from that response. Tapping the file row opens the PDF screen for the loaded
 * record. The screen closes itself when a refresh event tagged with its own class name arrives,
 * which the signing screen posts after a final submit.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.DetailEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.publics.SiteCommonPDFActivity;
import com.dalrerio.rmc.activity.training.ResCenterHelper;
import com.dalrerio.rmc.hostinghome.entity.GuidelineEntrustedRegDetailBean;
import com.dalrerio.rmc.hostinghome.entity.ResponsibilityDepositPostDutyDetailDetailsBean;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * 安全生产规章制度详情
 */
public class GuidelineEntrustedRegDetailActivity extends BaseActivity {


    @BindView(R.id.le_revenue)
    LabelEdit le_revenue;
    @BindView(R.id.le_return_type)
    LabelEdit le_return_type;
    @BindView(R.id.le_payee_name)
    LabelEdit le_payee_name;
    @BindView(R.id.le_IsOnline)
    LabelEdit le_IsOnline;
    @BindView(R.id.le_taxnumber)
    LabelEdit le_taxnumber;
    @BindView(R.id.Attachs)
    LabelEdit Attachs;
    /**
     * History section; it is configured only in getDetails, and it stays unset when the history
     * list is empty.
     */
    @BindView(R.id.de_details)
    DetailEdit deDetails;

    /**
     * Defaults to 0 when the Intent has no "ID" extra; it is sent as the "id" query parameter.
     */
    private int mID;
    private int type;
    private String depositCompanyCode;
    /**
     * Display name for the file row, taken from the Intent rather than from the server response,
     * and passed to StringUtils.emptyOrDefault together with a placeholder label.
     */
    private String MainAttName;
    private String MainAttach;


    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("安全生产规章制度详情");
    }

    /**
     * Only the literal tag "GuidelineEntrustedRegDetailActivity" finishes this screen.
     * GuidelineEntrustedRegPostDutyActivity posts that tag after a submit but not after a plain
     * save, so the two strings must stay identical.
     */
    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        if (StringUtils.isEqual(eventBus.getTag(), "GuidelineEntrustedRegDetailActivity")) {
            finish();
        }
    }

    @Override
    protected void loadData() {
        mID = getIntent().getIntExtra("ID", 0);
        type = getIntent().getIntExtra("type", 0);
        depositCompanyCode = getIntent().getStringExtra("CompanyCode");
        MainAttName = getIntent().getStringExtra("MainAttName");
        MainAttach = getIntent().getStringExtra("MainAttach");
        HttpParams params = new HttpParams();
        // The detail is looked up by record id together with the deposit company code that came
        // with the Intent.
        params.put("id", mID);
        params.put("depositCompanyCode", depositCompanyCode);
        HttpUtils.getInstance()
                .withPostTitle("加载中...")
                .get(getActivity(), HttpContent.GuidelineEntrustedRegGetDetail, params, new JsonCallback<GuidelineEntrustedRegDetailBean>() {
                    @Override
                    public void onSuccess(GuidelineEntrustedRegDetailBean models) {
                        le_revenue.setTitle("管理要求").setValue(models.getRequirementName());
                        le_return_type.setTitle("制度名称").setValue(models.getRegulationName());
                        le_payee_name.setTitle("最近修改人").setValue(models.getEditChnName());
                        le_taxnumber.setTitle("最近修改日期").setValue(TimeUtil.dateFormat(models.getEditDate()));
                        le_IsOnline.setTitle("在线编辑版").setValue(models.isOnline() ? "是" : "否");
                        // The file row is tinted blue and made clickable, which marks it as the
                        // link to the attachment.
                        Attachs.setTitle("文件").setValue(StringUtils.emptyOrDefault(MainAttName, "暂无文件名称"));
                        Attachs.setEditColor(R.color.blue);
                        // The listener captures the loaded response, so the PDF screen receives
                        // that record's attachment path, ID and isAllowSign flag.
                        // "GuidelineEntrustedReg" is passed as the TypeName.
                        Attachs.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", models.getAttMiddlePath());
                                bundle.putInt("id", models.getID());
                                bundle.putString("TypeName", "GuidelineEntrustedReg");
                                bundle.putBoolean("isAllowSign", models.isAllowSign());
                                ActivityUtils.launchActivity(getActivity(), SiteCommonPDFActivity.class, bundle);
                            }
                        });
                        // These parameters are built inside the detail callback because
                        // sourceCode, versionType and currentRegulationCode all come from the
                        // loaded detail. This HttpParams shadows the one used for the first
                        // request.
                        HttpParams params = new HttpParams();
                        params.put("sourceCode", models.getSourceCode());
                        params.put("versionType", models.getVersionType());
                        params.put("currentRegulationCode", models.getRegulationCode());
                        new HttpUtils()
                                .withPostTitle("加载中...")
                                .getLoading(getActivity(), HttpContent.GuidelineEntrustedRegGetHistoryApiPageData, params, new JsonCallback<ResponsibilityDepositPostDutyDetailDetailsBean>() {
                                    @Override
                                    public void onSuccess(ResponsibilityDepositPostDutyDetailDetailsBean entity) {
                                        getDetails(entity);
                                    }
                                });

                    }
                });
    }

    /**
     * Hands the history rows to deDetails through a DetailSupport adapter. getDetails supplies the
     * rows, getListViewId supplies the row layout, and onBindViewHolder fills each
     * ContractOrderDetailViewHolder. An empty list returns before setSupport, so no "历史清单" section
     * is set up.
     */
    private void getDetails(ResponsibilityDepositPostDutyDetailDetailsBean entity) {
        if (entity.getData().size() <= 0) return;
        deDetails.setSupport(new DetailEdit.DetailSupport<ResponsibilityDepositPostDutyDetailDetailsBean.DataBean, ContractOrderDetailViewHolder>() {

            @Override
            public List<ResponsibilityDepositPostDutyDetailDetailsBean.DataBean> getDetails() {
                return entity.getData();
            }

            @Override
            public void onBindViewHolder(ContractOrderDetailViewHolder holder, ResponsibilityDepositPostDutyDetailDetailsBean.DataBean model, int position) {
                holder.tv_remarks.setText(model.getMainAttName());
                holder.iv_attext.setImageResource(ResCenterHelper.getExtResource(model.getMainAttExt()));
                // Each row shows the attachment name and an icon that ResCenterHelper chooses from
                // the file extension. The attachment value goes into a LabelFileEdit switched to
                // examine mode.
                holder.MainAttach.setExamine(true).setValue(model.getMainAttach());
            }

            @Override
            public int getListViewId() {
                return R.layout.item_guidelineentrustedreg_details;
            }
        }).setTitle("历史清单").setTitleSize(16);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.item_guideline_entrusted_reg_detail;
    }

    /**
     * Holder for one history row; its three fields match the ids in the row layout returned by
     * getListViewId.
     */
    public class ContractOrderDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_remarks)
        TextView tv_remarks;
        @BindView(R.id.iv_attext)
        ImageView iv_attext;
        @BindView(R.id.MainAttach)
        LabelFileEdit MainAttach;

        public ContractOrderDetailViewHolder(View itemView) {
            super(itemView);
        }
    }
}
