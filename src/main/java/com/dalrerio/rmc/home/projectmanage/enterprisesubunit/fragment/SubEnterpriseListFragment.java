/*
 * Paged list of lower-level enterprises backed by the user-company endpoint, configured through a
 * PageListSupport set in initView. Each request carries the riskPoint argument fixed at creation
 * plus the keyword and condition fields from the base fragment. After each load the count is
 * pushed to the host when that host is an EnterpriseSubUnitListActivity. Each row shows contacts,
 * industry, account and address, hides the risk-point, tag, checkbox and delete parts of its
 * layout, and shows the tool bar unless TypeUtils.isJtbChannel holds. An EnterpriseEditEvent, as
 * posted by SubEnterpriseAddActivity, triggers refreshLoadData.
 */
package com.dalrerio.rmc.home.projectmanage.enterprisesubunit.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.FlowLayout;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.EnterpriseSubUnitListActivity;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.entity.EnterpriseBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.TypeUtils;
import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.EnterpriseEditEvent;

/**
 * The lower-level enterprises (arg "riskPoint" filters them), searched by the host's keyword and
 * conditions; the host shows their count (setEnterpriseCnt). "进入" enters a unit as its
 * consultant once confirmed. Reloads after an enterprise was added or edited.
 */
public class SubEnterpriseListFragment extends BasePageListFragment<EnterpriseBean, SubEnterpriseListFragment.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Read once and captured by the support, so the fragment has to be created with an
        // arguments Bundle; a Bundle lacking riskPoint gives null here, and that null is what gets
        // sent.
        final String riskPoint = getArguments().getString("riskPoint");
        setSupport(new PageListSupport<EnterpriseBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<EnterpriseBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetUserCompanyGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_sub_enterprise_list;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // riskPoint goes on every page request, so paging and searching stay within the
                // same filter.
                params.put("riskPoint", riskPoint);
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public void onDataLoaded(List<EnterpriseBean> rows) {
                // The instanceof check lets the fragment sit in other hosts, which simply get no
                // count; the value passed is totalPage, a field of the base class.
                if (getActivity() instanceof EnterpriseSubUnitListActivity) {
                    ((EnterpriseSubUnitListActivity) getActivity()).setEnterpriseCnt(totalPage);
                }
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final EnterpriseBean bean, int position) {
                holder.tvTitle.setText(bean.getCompanyName());
                holder.ibManager.setText(String.format("安全管理员：%s %s", StringUtils.isEmptyValue(bean.getEhsManager()), StringUtils.isEmptyValue(bean.getEHSMobile())));
                holder.ibPrincipal.setText(String.format("主要负责人：%s %s", StringUtils.isEmptyValue(bean.getMainManager()), StringUtils.isEmptyValue(bean.getMainManagerMobile())));
                holder.ibIndustry.setText(String.format("行业：%s", StringUtils.isEmptyValue(bean.getApplyProfessionName())));
                holder.ibEnterpriseNo.setText(String.format("单位账号：%s", StringUtils.isEmptyValue(bean.getManagerUserName())));
                holder.ibAddress.setText(String.format("企业地址：%s", StringUtils.isEmptyValue(bean.getAddress())));
                // These four parts are hidden on every bind, not once, so a recycled holder can
                // never show them.
                holder.ibRiskPoint.setVisibility(View.GONE);
                holder.flowLayout.setVisibility(View.GONE);
                holder.FlCheck.setVisibility(View.GONE);
                holder.ibDelete.setVisibility(View.GONE);
                // The tool bar, which holds the 进入 button, is visible unless
                // TypeUtils.isJtbChannel returns true for this context.
                holder.llTools.setVisibility(!TypeUtils.isJtbChannel(getContext()) ? View.VISIBLE : View.GONE);
                holder.ibEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Entering happens only after this confirm dialog: which == 1 is treated
                        // as the confirming choice, and the callback returns true whatever was
                        // chosen.
                        MessageUtils.showConfirm(getFragmentManager(), "确认以顾问的角色进入该单位？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int which) {
                                if (which == 1) {
                                    // Uses the bean captured at bind time, so the company entered
                                    // is the one in the tapped row.
                                    UserHelper.enterInLower(getActivity(), bean.getCompanyCode());
                                }
                                return true;
                            }
                        });
                    }
                });
            }
        });
    }

    @Subscribe
    public void onEvent(EnterpriseEditEvent event) {
        // Every EnterpriseEditEvent reloads the list, whichever enterprise changed and whatever
        // its riskPoint.
        refreshLoadData();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ib_manager)
        ImageButton ibManager;
        @BindView(R.id.ib_principal)
        ImageButton ibPrincipal;
        @BindView(R.id.ib_industry)
        ImageButton ibIndustry;
        @BindView(R.id.ib_address)
        ImageButton ibAddress;
        @BindView(R.id.ib_riskpoint)
        ImageButton ibRiskPoint;
        @BindView(R.id.ib_enterprise_no)
        ImageButton ibEnterpriseNo;
        @BindView(R.id.flow_layout)
        FlowLayout flowLayout;
        @BindView(R.id.ib_enter)
        ImageButton ibEnter;
        @BindView(R.id.ib_delete)
        ImageButton ibDelete;
        @BindView(R.id.ll_tools)
        LinearLayout llTools;
        @BindView(R.id.fl_check)
        FrameLayout FlCheck;
        @BindView(R.id.cb)
        CheckBox cb;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
