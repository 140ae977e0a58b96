/*
 * initView builds the menu in call order. Each entry is an inflated TextView appended to llMenu.
 * Entries share the mCompany bundle unless they copy it to add a dataType. Activity entries launch
 * their screen directly. Fragment entries launch the container activity with extras built by
 * FragmentContainerActivity.extras from the title, the fragment class and the arguments.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.FragmentContainerActivity;
import com.dalrerio.rmc.hostinghome.fragment.GuidelineEntrustedRegFragment;
import com.dalrerio.rmc.hostinghome.fragment.RiskUnitFragment;
import com.dalrerio.rmc.hostinghome.fragment.SiteAppointmentFragment;
import com.dalrerio.rmc.hostinghome.fragment.SiteDangerCheckPlanFragment;
import com.dalrerio.rmc.hostinghome.fragment.SiteDangerCheckTaskListFragment;

/**
 * The home of one hosted company ("companyCode", of the project "projectCode"): one entry per
 * screen of its entrusted service, each opened with the company's code ("CompanyCode", and
 * "companyCode" for the screens that read it so). A list that no screen hosts opens in
 * FragmentContainerActivity.
 */
public class HostingHomeActivity extends BaseActivity {

    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    /**
     * One instance is shared by every entry that does not copy it, so a change to it would reach
     * all of those screens.
     */
    private final Bundle mCompany = new Bundle();

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_home_mains;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("托管服务");
        String companyCode = getIntent().getStringExtra("companyCode");
        // Both key casings hold the same code; it is null when the launching intent has no
        // "companyCode".
        mCompany.putString("CompanyCode", companyCode);
        mCompany.putString("companyCode", companyCode);
        addEntry("安全生产责任制", ProductionSafetyActivity.class);
        // The copy constructor keeps dataType out of the shared bundle; after this line, mCompany
        // still holds only its two code keys.
        Bundle regs = new Bundle(mCompany);
        regs.putString("dataType", "List");
        addFragmentEntry("安全生产规章制度", GuidelineEntrustedRegFragment.class, regs);
        addFragmentEntry("风险单元", RiskUnitFragment.class, mCompany);
        addFragmentEntry("任命书", SiteAppointmentFragment.class, mCompany);
        addFragmentEntry("隐患排查计划", SiteDangerCheckPlanFragment.class, mCompany);
        Bundle tasks = new Bundle(mCompany);
        tasks.putString("dataType", "companyList");
        addFragmentEntry("隐患排查任务", SiteDangerCheckTaskListFragment.class, tasks);
        addEntry("应急预案", SitePlanActivity.class);
        addEntry("客户现场调研", PlanAccidentSiteSurveyActivity.class);
        addEntry("消防器材清单", SiteFireEquipmentActivity.class);
        addEntry("安全生产考核记录", SiteProductCheckRecordActivity.class);
        addEntry("安全生产投入管理", SiteSafeCostActivity.class);
        addEntry("安全生产会议", SiteSafeMeetActivity.class);
        addEntry("专题培训", SiteTrainEntrustedPlanActivity.class);
        addEntry("三级安全培训卡", SiteTrainEntrustedThreeActivity.class);
    }

    /**
     * The listener captures screen and extras, so every click launches with the same Bundle
     * instance.
     */
    private void addEntry(String title, final Class<?> screen, final Bundle extras) {
        TextView entry = (TextView) LayoutInflater.from(this).inflate(R.layout.item_home_entry, llMenu, false);
        entry.setText(title);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(getActivity(), screen, extras);
            }
        });
        // Entries are appended, so the menu order is the order of the calls in initView.
        llMenu.addView(entry);
    }

    private void addEntry(String title, Class<?> screen) {
        addEntry(title, screen, mCompany);
    }

    private void addFragmentEntry(String title, Class<? extends Fragment> fragment, Bundle args) {
        // The title serves both as the menu text and as the title handed to the container screen.
        addEntry(title, FragmentContainerActivity.class, FragmentContainerActivity.extras(title, fragment, args));
    }
}
