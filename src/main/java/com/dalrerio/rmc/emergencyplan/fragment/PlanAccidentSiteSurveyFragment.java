/*
 * Shows a paged list of accident site survey entries, optionally for one company, with each row
 * showing a risk point name, a department and the first attached picture. BasePageListFragment
 * does the loading, and the PageListSupport set in initView supplies the result type, URL, request
 * parameters, row layout and row binding. Tapping a row or its edit button opens
 * ListingDetailsActivity, while the delete button asks for confirmation, calls the delete endpoint
 * and reloads. An Int Status argument of 100 hides both row buttons, and any RefeshEventBus event
 * reloads the list.
 */
package com.dalrerio.rmc.emergencyplan.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.emergencyplan.activity.ListingDetailsActivity;
import com.dalrerio.rmc.emergencyplan.bean.PlanAccidentSiteSurveyListBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * 应急事故现场调查
 */
public class PlanAccidentSiteSurveyFragment extends BasePageListFragment<PlanAccidentSiteSurveyListBean, PlanAccidentSiteSurveyFragment.MyViewHolder> {
    /**
     * Read once from the arguments; it is sent as a filter and passed to the details screen.
     */
    private String companyCode;
    /**
     * Defaults to -1 when the argument is missing, which leaves the row buttons visible.
     */
    private int Status;


    /**
     * Any posted RefeshEventBus reloads the list through the base class.
     */
    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        refreshLoadData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fragment must be created with an arguments Bundle, otherwise getArguments() returns
        // null and this line throws.
        companyCode = getArguments().getString("CompanyCode");
        Status=getArguments().getInt("Status",-1);
        setSupport(new PageListSupport<PlanAccidentSiteSurveyListBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic type
                // PageBean<PlanAccidentSiteSurveyListBean>, which erasure would otherwise lose.
                return new TypeToken<PageBean<PlanAccidentSiteSurveyListBean>>() {
                }.getType();

            }

            @Override
            public String getDataUrl() {
                return HttpContent.PlanAccidentSiteSurveyGetPageData;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, PlanAccidentSiteSurveyListBean bean, int position) {
                holder.RiskPointName.setText(StringUtils.emptyOrDefault(bean.getRiskPointName(), ""));
                // An empty department shows "无" after the "部门：" prefix.
                holder.OrgName.setText(String.format("部门：%s", StringUtils.emptyOrDefault(bean.getOrgName(), "无")));
                // Attachs holds semicolon-separated paths and only the first is shown. For
                // example, "a.jpg;b.jpg" shows "a.jpg". A null or blank value shows the placeholder,
                // so a reused row drops the picture of its earlier entry.
                if (!StringUtils.isNullOrWhiteSpace(bean.getAttachs())) {
                    String[] attachs = bean.getAttachs().split(";");
                    holder.Attachs.setImageUrl(attachs[0]);
                } else {
                    holder.Attachs.setImageUrl(null);
                }
                // Listeners are set again on every bind so that a recycled row acts on the bean it
                // now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("CompanyCode", companyCode);
                        bundle.putString("rpcode", bean.getRPCode());
                        ActivityUtils.launchActivity(getActivity(), ListingDetailsActivity.class, bundle);
                    }
                });

                // Status 100 hides both buttons. Any other value, including the default -1, shows
                // both.
                holder.ibModifyUser.setVisibility(Status==100?View.GONE:View.VISIBLE);
                holder.ibModifyDate.setVisibility(Status!=100?View.VISIBLE:View.GONE);
                holder.ibModifyUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // It differs from the row tap only by the isType=true flag, which the
                        // details screen receives.
                        Bundle bundle = new Bundle();
                        bundle.putString("CompanyCode", companyCode);
                        bundle.putString("rpcode", bean.getRPCode());
                        bundle.putBoolean("isType", true);
                        ActivityUtils.launchActivity(getActivity(), ListingDetailsActivity.class, bundle);
                    }
                });
                holder.ibModifyDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageUtils.showConfirm(getFragmentManager(), "确认删除吗？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int choice) {
                                // 1: deletion confirmed
                                if (choice == 1) {
                                    HttpParams params = new HttpParams();
                                    params.put("rpcode", bean.getRPCode());
                                    // Only success is handled here, and it reloads the list so the
                                    // deleted row disappears.
                                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.PlanAccidentSiteSurveyDeleteEntity, params, new JsonCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            refreshLoadData();
                                        }
                                    });
                                }
                                return true;
                            }
                        });
                    }
                });

            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // The empty boolean array fills the varargs replace flag of OkGo's put, leaving it
                // at its default.
                params.put("dataType","List",new boolean[0]);
                // A blank or missing company code adds no companyCode parameter at all.
                if (!StringUtils.isNullOrWhiteSpace(companyCode)) {
                    params.put("companyCode", companyCode, new boolean[0]);
                }
                // mScreens is the base class's current filter state, sent with every page request.
                params.put("conditions",mScreens,new boolean[0]);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_plan_accident_site_survey2;
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.RiskPointName)
        public TextView RiskPointName;
        @BindView(R.id.Attachs)
        public GlideImageView Attachs;
        /**
         * This is the project's ImageButton widget, used here only to show the department text.
         */
        @BindView(R.id.OrgName)
        public ImageButton OrgName;
        /**
         * It acts as the edit button, despite its field name.
         */
        @BindView(R.id.ib_verify_accredit)
        public ImageButton ibModifyUser;
        /**
         * It acts as the delete button, despite its field name.
         */
        @BindView(R.id.ib_not_verify)
        public ImageButton ibModifyDate;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
