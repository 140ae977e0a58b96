/*
 * Builds the tabbed 我的项目 ("my projects") screen. Every tab is a MyProjectEmergencyPlanFragment,
 * and a "type" argument tells it which category to show. getPagerInfoList returns four tabs, or
 * five when the user is entrusted.
 */
package com.dalrerio.rmc.home.projectmanage.myproject.acticity;

import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.home.projectmanage.myproject.fragment.MyProjectEmergencyPlanFragment;

import java.util.ArrayList;
import java.util.List;

import ygfx.commons.UserHelper;

/**
 * 我的项目
 */
public class ProjectManageListActivity extends BasePagerActivity {

    @Override
    protected void initView(View container) {
        super.initView(container);
        showSearchPopupWindow();

        setTitle("我的项目");

    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> pagerSlidingInfoList = new ArrayList<>();

        // The last two arguments form the fragment's "type" key and value. For example,
        // "DangerCheck" goes with the 隐患排查 (hidden-danger check) tab.
        pagerSlidingInfoList.add(new PagerSlidingInfo("隐患排查", "ArrangeList", MyProjectEmergencyPlanFragment.class, "type", "DangerCheck"));
        pagerSlidingInfoList.add(new PagerSlidingInfo("应急预案", "PlanList", MyProjectEmergencyPlanFragment.class, "type", "Plan"));
        pagerSlidingInfoList.add(new PagerSlidingInfo("风险分级管控", "RiskList", MyProjectEmergencyPlanFragment.class, "type", "Risk"));
        // The entrusted tab is inserted before "Other" only when UserHelper.IsEntrusted returns
        // true, so the position of the last tab depends on the user's status.
        if(UserHelper.IsEntrusted(getActivity()))
            pagerSlidingInfoList.add(new PagerSlidingInfo("托管服务", "EntrustedList", MyProjectEmergencyPlanFragment.class, "type", "Entrusted"));
        pagerSlidingInfoList.add(new PagerSlidingInfo("其他服务", "OtherList", MyProjectEmergencyPlanFragment.class, "type", "Other"));

        return pagerSlidingInfoList;
    }
}
