/*
 * Shows a server-paged list of companies and lets the user toggle which ones are chosen, starting
 * from a list passed in through the fragment arguments. initView reads that list and a "dataType"
 * filter, then installs a PageListSupport that supplies the URL, the parse type and the request
 * parameters, and binds each row. A tap on a row adds or removes that company in mChoosed, redraws
 * the list and posts the whole list on the default EventBus. Risk points are fetched once into a
 * static field that all instances share. An EnterpriseEditEvent triggers a reload.
 */
package com.dalrerio.rmc.activity.company.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.FlowLayout;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.EnterpriseSubUnitListActivity;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.entity.EnterpriseBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.TypeUtils;
import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.EnterpriseEditEvent;

public class CompanyChoosePageFragment extends BasePageListFragment<EnterpriseBean, CompanyChoosePageFragment.MyViewHolder> {
    private String dataType;

    protected void initView(View view) {
        super.initView(view);
        // The cast is unchecked; if the "data" argument is absent, mChoosed stays null, which
        // isChoosed tolerates.
        mChoosed = (List<EnterpriseBean>) getArguments().getSerializable("data");
        dataType = getArguments().getString("dataType");
        setSupport(new PageListSupport<EnterpriseBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic type PageBean<EnterpriseBean>
                // so that each page response can be parsed into it.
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
            public void onBindViewHolder(MyViewHolder holder, EnterpriseBean bean, int i) {
                final EnterpriseBean entity = bean;

                holder.tvTitle.setText(entity.getCompanyName());
                // The two-slot pattern is used only when the mobile is non-blank; when it is blank
                // the extra mobile argument is simply ignored by String.format. Example: the name
                // "Li" with a blank mobile gives the label followed by "Li", and with "139" it
                // gives the label followed by "Li (139)".
                holder.ibManager.setText(String.format(StringUtils.isNullOrWhiteSpace(entity.getEHSMobile()) ? "安全管理员：%s" : "安全管理员：%s (%s)",
                        StringUtils.isEmptyValue(entity.getEhsManager()),
                        StringUtils.isEmptyValue(entity.getEHSMobile())));
                holder.ibPrincipal.setText(String.format(StringUtils.isNullOrWhiteSpace(entity.getMainManagerMobile()) ? "主要负责人：%s" : "主要负责人：%s (%s)",
                        StringUtils.isEmptyValue(entity.getMainManager()),
                        StringUtils.isEmptyValue(entity.getMainManagerMobile())));
                holder.ibIndustry.setText(String.format("行业：%s",
                        StringUtils.isEmptyValue(entity.getApplyProfessionName())));
                holder.ibEnterpriseNo.setText(String.format(StringUtils.isNullOrWhiteSpace(entity.getManagerMobile()) ? "单位账号：%s" : "单位账号：%s (%s)",
                        StringUtils.isEmptyValue(entity.getManagerUserName()),
                        StringUtils.isEmptyValue(entity.getManagerMobile())));
                holder.ibAddress.setText(String.format("企业地址：%s",
                        StringUtils.isEmptyValue(entity.getAddress())));
                holder.ibRiskPoint.setText("关键风险点：");

                // Recycled holders may still hold child views from an earlier row, so the flow
                // layout is emptied on every bind.
                holder.flowLayout.removeAllViews();
                boolean companyManager = UserHelper.isCompanyManager(getContext());
                holder.ibEnter.setVisibility(View.VISIBLE);
                // Only company managers see the delete button; the tools bar is hidden whenever
                // TypeUtils.isJtbChannel is true.
                holder.ibDelete.setVisibility(companyManager ? View.VISIBLE : View.GONE);
                holder.vLine.setVisibility(View.VISIBLE);
                holder.llTools.setVisibility(!TypeUtils.isJtbChannel(getContext()) ? View.VISIBLE : View.GONE);
                holder.FlCheck.setVisibility(View.VISIBLE);
                // The checkbox only mirrors selection; it is not clickable, so a tap falls through
                // to the row listener, which owns the toggle.
                holder.cb.setChecked(isChoosed(entity.getCompanyCode()));
                holder.cb.setClickable(false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Matching is by company code, not by object identity, so a bean passed in
                        // through the arguments counts as the same company as a freshly loaded
                        // one; only the first match is removed.
                        if (isChoosed(entity.getCompanyCode())) {
                            for (int i = 0; i < mChoosed.size(); i++) {
                                if (StringUtils.isEqual(mChoosed.get(i).getCompanyCode(), entity.getCompanyCode())) {
                                    mChoosed.remove(i);
                                    break;
                                }
                            }
                        }else{
                            mChoosed.add(entity);
                        }
                        notifyChanged();
                        // The same mChoosed list instance is posted, so subscribers see later
                        // toggles through that reference.
                        EventBus.getDefault().post(mChoosed);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // dataType comes from the arguments, while keywords and conditions come from the
                // base class's current search state.
                params.put("dataType", dataType, new boolean[0]);
                params.put("keywords", mKeywords, new boolean[0]);
                params.put("conditions", mScreens, new boolean[0]);
            }

            @Override
            public void onDataLoaded(List<EnterpriseBean> datas) {
                super.onDataLoaded(datas);
                // Reports totalPage to the host only when it is an EnterpriseSubUnitListActivity;
                // other hosts get nothing.
                if (getActivity() instanceof EnterpriseSubUnitListActivity) {
                    ((EnterpriseSubUnitListActivity) getActivity()).setEnterpriseCnt(totalPage);
                }
            }
        });

        loadRiskPoints();
    }

    /**
     * Chosen companies, shared between isChoosed, the row click handler and the EventBus posts.
     */
    private List<EnterpriseBean> mChoosed;

    /**
     * Linear scan by company code; returns false when the list is null or empty.
     */
    private boolean isChoosed(String companyId) {
        if (mChoosed != null) {
            for (EnterpriseBean bean : mChoosed) {
                if (StringUtils.isEqual(bean.getCompanyCode(), companyId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fields are left non-private so that the generated binding class can assign and clear them
     * directly.
     */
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
        @BindView(R.id.v_line)
        View vLine;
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

    /**
     * Static, so one fetch serves every instance; it stays null until a request succeeds.
     */
    private static List<IDNameBean> riskPoints;

    private void loadRiskPoints() {
        // If an earlier request failed or has not finished, riskPoints is still null, so the next
        // initView issues another request.
        if (riskPoints == null) {
            HttpUtils.getInstance().get(getContext(), HttpContent.UserCompanyGetRiskPoints, new HttpParams(), new JsonCallback<List<IDNameBean>>() {
                @Override
                public void onSuccess(List<IDNameBean> body) {
                    riskPoints = body;
                }
            });
        }
    }

    /**
     * May return null before the first successful load.
     */
    public static List<IDNameBean> getRiskPoints(){
        return riskPoints;
    }

    @Subscribe
    public void onEvent(EnterpriseEditEvent event) {
        // Reloads the list whenever an EnterpriseEditEvent is delivered, so edited companies show
        // current data.
        loadData();
    }
}
