/*
 * Lists a company's risk units page by page and filters them by department. initView reads the
 * company code, adds an OrgCode filter that starts as all departments, and installs a
 * PageListSupport with the endpoint, row layout, binding and request parameters. Opening the
 * OrgCode filter launches an organisation chooser with the tag "riskUnitListOrg". The chooser's
 * UserChooseOrgEvent with that tag writes the chosen organisation into the filter. Tapping a row
 * opens the detail screen for that risk unit.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.filterBar.FilterBar;
import com.dalrerio.library.widget.filterBar.FilterBarBlockItem;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.riskcontrol.RiskUnitDetailActivity;
import com.dalrerio.rmc.activity.user.UserChooseOrgListActivity;
import com.dalrerio.rmc.entity.risk.RiskUnitBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;
import ygfx.event.UserChooseOrgEvent;

public class RiskUnitFragment extends BasePageListFragment<RiskUnitBean, RiskUnitFragment.MyViewHolder> {

    private String mCompanyCode;

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Reads the lower-case key "companyCode". The same value goes into each page request and
        // into the organisation chooser.
        mCompanyCode = getArguments().getString("companyCode");

        fbFilter.setOnOpenFilterListener(new FilterBar.OnOpenFilterListener() {
            @Override
            public boolean onOpen(FilterBarBlockItem item) {
                // Only the OrgCode filter is redirected to the chooser, and it returns true to
                // report that the open was handled. Any other field returns false.
                if (StringUtils.isEqual(item.getFieldName(), "OrgCode")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("companyCode", mCompanyCode);
                    bundle.putString("tag", "riskUnitListOrg");
                    // showAll is passed as true to the chooser, along with the company code and
                    // the tag that onEvent(UserChooseOrgEvent) later matches.
                    bundle.putBoolean("showAll", true);
                    ActivityUtils.launchActivity(getActivity(), UserChooseOrgListActivity.class, bundle);
                    return true;
                }
                return false;
            }
        });

        // The filter starts with the label "所有部门" (all departments) and an empty code, so the
        // first load does not restrict the department.
        fbFilter.addFilterBlock(new FilterBarBlockItem("OrgCode").
                withValue("所有部门", ""));

        fbFilter.setVisibility(View.VISIBLE);

        setSupport(new PageListSupport<RiskUnitBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<RiskUnitBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.RiskUnitGetPageData;
            }

            @Override
            public void onBindViewHolder(RiskUnitFragment.MyViewHolder holder, final RiskUnitBean bean, int position) {

                // Each empty field falls back to "无" (none). Every line except the name carries a
                // prefix: department, team, post, risk point, equipment/facilities or chemicals.
                holder.RiskUnitName.setText(StringUtils.emptyOrDefault(bean.getRiskUnitName(), "无"));
                holder.OrgName.setText("部门："+StringUtils.emptyOrDefault(bean.getOrgName(), "无"));
                holder.TeamName.setText("班组："+StringUtils.emptyOrDefault(bean.getTeamName(), "无"));
                holder.OrgPostName.setText("岗位："+ StringUtils.emptyOrDefault(bean.getOrgPostName(), "无"));
                holder.RiskPointName.setText("风险点："+StringUtils.emptyOrDefault(bean.getRiskPointName(), "无"));
                holder.EquipmentName.setText("设备设施："+StringUtils.emptyOrDefault(bean.getEquipmentName(), "无"));
                holder.ibChemName.setText("化学品："+StringUtils.emptyOrDefault(bean.getChemName(), "无"));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives only the risk unit's RUCode, under the key
                        // "code".
                        bundle.putString("code",bean.getRUCode());
                        ActivityUtils.launchActivity(RiskUnitFragment.this.getActivity(),RiskUnitDetailActivity.class,bundle);
                    }
                });

            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", "List");
                params.put("companyCode", mCompanyCode);
                // The conditions are rebuilt from the filter bar on every request, so a department
                // set by onEvent(UserChooseOrgEvent) is used on the next load.
                params.put("conditions", fbFilter.updateConditions(mScreens));
            }

            @Override
            public int getListViewId() {
                return R.layout.item_site_risk_unit_list;
            }
        });
    }


    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // The list reloads only for refresh events tagged "RiskUnitFragment", the simple name of
        // this class.
        if (StringUtils.isEqual(event.getTag(), this.getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    @Subscribe
    public void onEvent(UserChooseOrgEvent event) {
        // Only the first organisation in the event is used, and its name and code fill the OrgCode
        // filter. An event with the matching tag and an empty organisation list makes get(0) throw
        // IndexOutOfBoundsException.
        if (StringUtils.isEqual(event.getTag(), "riskUnitListOrg")) {
            fbFilter.setFieldNameValue("OrgCode",
                    event.getOrg().get(0).getOrgName(),
                    event.getOrg().get(0).getOrgCode());
        }
    }

    /**
     * The views are assigned by RiskUnitFragment$MyViewHolder_ViewBinding and cleared again by its
     * unbind().
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.RiskUnitName)
        TextView RiskUnitName;
        @BindView(R.id.OrgName)
        ImageButton OrgName;

        @BindView(R.id.TeamName)
        ImageButton TeamName;
        @BindView(R.id.OrgPostName)
        ImageButton OrgPostName;

        @BindView(R.id.RiskPointName)
        ImageButton RiskPointName;

        @BindView(R.id.EquipmentName)
        ImageButton EquipmentName;
        @BindView(R.id.ib_chem_name)
        ImageButton ibChemName;

        public MyViewHolder(View view) {
            super(view);
        }
    }

}
