/*
 * Builds the home menu in code on each initView: it empties llMenu, then appends group headers and
 * entries in the order they are called, so call order is display order. Every entry goes through
 * addEntry, which inflates a TextView and launches its target with a bundle. addFragmentEntry
 * reuses addEntry by targeting FragmentContainerActivity with extras built by
 * FragmentContainerActivity.extras. extra and search build the small argument bundles some entries
 * need.
 */
package com.dalrerio.rmc.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.activity.danger.DangerLawgistObjectListActivity;
import com.dalrerio.rmc.emergencyplan.activity.PlanEmergencyResourceSurveyActivity;
import com.dalrerio.rmc.emergencyplan.activity.SiteInvestigationActivity;
import com.dalrerio.rmc.fragment.danger.DangerHiddenMainListFragment;
import com.dalrerio.rmc.hostinghome.activity.HostingListActivity;
import com.dalrerio.rmc.activity.regulation.RegulationMainActivity;
import com.dalrerio.rmc.home.basicinformation.chemical.fegament.ChemicalDangerListFragment;
import com.dalrerio.rmc.home.basicinformation.commoncase.activity.CommonCaseListActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseEnterpriseReportedAddActivity;
import com.dalrerio.rmc.home.functioncenter.training.fragment.TrainSubjectFragment;
import com.dalrerio.rmc.home.functioncenter.training.fragment.TrainingCredentialListFragment;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.fragment.ContractOrderListFragment;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity.EnterpriseSubUnitListActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectEmergencyPlanActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectManageListActivity;
import com.dalrerio.rmc.home.projectmanage.myschedule.activity.MyScheduleActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectArrangeListActivity;
import com.dalrerio.rmc.hostinghome.fragment.RiskUnitFragment;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseDangerTemplateActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseTaskTailAfterListActivity;
import com.dalrerio.rmc.activity.operation.DangerousOperationActivity;

/**
 * The home tab: the menu of the app's top-level screens, one entry per screen, grouped by module.
 * An entry opens its screen with the extras it needs; a screen that is only a fragment opens in
 * FragmentContainerActivity.
 */
public class HomeMainsFragment extends BaseFragment {

    /**
     * Holds every header and entry; initView is the only code here that fills it.
     */
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_home_mains;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Clears rows from an earlier initView, so a rebuilt view does not show every entry twice.
        llMenu.removeAllViews();
        addGroup("隐患排查");
        addFragmentEntry("隐患排查", DangerHiddenMainListFragment.class, null);
        addEntry("检查依据", DangerLawgistObjectListActivity.class, null);
        addGroup("监管");
        addEntry("监管检查表", SuperviseDangerTemplateActivity.class, null);
        addEntry("监查任务跟踪", SuperviseTaskTailAfterListActivity.class, null);
        addEntry("重点企业上报", SuperviseEnterpriseReportedAddActivity.class, null);
        addGroup("培训教育");
        addFragmentEntry("培训科目", TrainSubjectFragment.class, null);
        addFragmentEntry("培训证书", TrainingCredentialListFragment.class, null);
        addGroup("基础信息");
        // The chemicals list is the only entry given the search flag.
        addFragmentEntry("危险化学品", ChemicalDangerListFragment.class, search());
        addEntry("事故案例", CommonCaseListActivity.class, extra("dataType", "Sys"));
        addGroup("营销管理");
        // Without a TypCode the contract list opens in its plain form; the six entries below reuse
        // the same fragment with one TypCode each.
        addFragmentEntry("合同订单", ContractOrderListFragment.class, null);
        // One entry for each variant of the contract detail, by its TypCode.
        addFragmentEntry("合同回款", ContractOrderListFragment.class, extra("TypCode", "YSHK"));
        addFragmentEntry("回款记录", ContractOrderListFragment.class, extra("TypCode", "HKJL"));
        addFragmentEntry("开票管理", ContractOrderListFragment.class, extra("TypCode", "KPGL"));
        addFragmentEntry("开票记录", ContractOrderListFragment.class, extra("TypCode", "KPLS"));
        addFragmentEntry("服务合同", ContractOrderListFragment.class, extra("TypCode", "FWHT"));
        addFragmentEntry("项目合同", ContractOrderListFragment.class, extra("TypCode", "XMGL"));
        addGroup("项目管理");
        addEntry("我的日程", MyScheduleActivity.class, null);
        addEntry("项目安排", ProjectArrangeListActivity.class, null);
        addEntry("项目管理", ProjectManageListActivity.class, null);
        addEntry("项目应急预案", ProjectEmergencyPlanActivity.class, null);
        addEntry("下级企业", EnterpriseSubUnitListActivity.class, null);
        addGroup("托管服务");
        addEntry("托管服务", HostingListActivity.class, null);
        addGroup("应急预案");
        addEntry("应急资源调查", PlanEmergencyResourceSurveyActivity.class, null);
        addEntry("现场调查", SiteInvestigationActivity.class, null);
        addGroup("风险管控");
        addFragmentEntry("风险单元", RiskUnitFragment.class, null);
        addEntry("法规制度", RegulationMainActivity.class, null);
        addGroup("危险作业");
        addEntry("危险作业", DangerousOperationActivity.class, null);
    }

    /**
     * A fresh one-key bundle per call, so no two entries share a bundle.
     */
    private static Bundle extra(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** The container's search entry, for a list that filters by keyword. */
    private static Bundle search() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("search", true);
        return bundle;
    }

    private void addGroup(String title) {
        // Inflated against llMenu with attachToRoot false, so the layout's params apply and
        // addView attaches it exactly once.
        TextView group = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_home_group, llMenu, false);
        group.setText(title);
        llMenu.addView(group);
    }

    private void addEntry(String title, final Class<?> screen, final Bundle extras) {
        TextView entry = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_home_entry, llMenu, false);
        entry.setText(title);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras bundle is captured once and reused on every tap; a null one is
                // replaced by an empty Bundle, so launchActivity never receives null.
                ActivityUtils.launchActivity(getActivity(), screen, extras == null ? new Bundle() : extras);
            }
        });
        llMenu.addView(entry);
    }

    private void addFragmentEntry(String title, Class<? extends Fragment> fragment, Bundle args) {
        // The title, fragment class and args (null allowed here) are packed by
        // FragmentContainerActivity.extras, and the result goes through addEntry like any activity
        // entry.
        addEntry(title, FragmentContainerActivity.class, FragmentContainerActivity.extras(title, fragment, args));
    }
}
