/*
 * Builds the tabs of the supervision template chooser, each backed by
 * SuperviseDangerTemplateChooseFragment with a type list name. The checkType intent extra picks
 * the tab that starts selected. The FG version_type gets a shorter list in its own order, with no
 * public or epidemic tabs.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerTemplateChooseActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.fragment.SuperviseDangerTemplateChooseFragment;

import java.util.ArrayList;
import java.util.List;

public class SuperviseDangerTemplateChooseActivity extends DangerTemplateChooseActivity {


    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> pagerInfoList = new ArrayList<PagerSlidingInfo>();
        // Unlike the template screen, the FG branch is also gated by optionLoaded here. With it
        // unset, the list is empty in every build.
        if (optionLoaded) {

            // Stays empty when there is no intent, and an intent without the extra makes
            // getStringExtra yield null; either way it differs from ZCLX0008, so the first tab is
            // selected.
            String checkType = "";
            if (getIntent() != null) {
                checkType = getIntent().getStringExtra("checkType");
            }
            if (StringUtils.isEqual("FG", getResources().getString(R.string.version_type))) {
                // In the FG list the first tab is selected unless checkType is ZCLX0008; with that
                // value no tab is marked, since this list has no epidemic tab.
                pagerInfoList.add(new PagerSlidingInfo("单位合规检查表", "CompanyCMPLList", SuperviseDangerTemplateChooseFragment.class, "type", "CompanyCMPLList").selected(!StringUtils.isEqual("ZCLX0008", checkType)));
                pagerInfoList.add(new PagerSlidingInfo("单位检查表", "Company", SuperviseDangerTemplateChooseFragment.class, "type", "CompanyList"));
                pagerInfoList.add(new PagerSlidingInfo("我的检查表", "Mine", SuperviseDangerTemplateChooseFragment.class, "type", "UserList"));
            } else {
                pagerInfoList.add(new PagerSlidingInfo("我的检查表", "Mine", SuperviseDangerTemplateChooseFragment.class, "type", "UserList").selected(!StringUtils.isEqual("ZCLX0008", checkType)));
                pagerInfoList.add(new PagerSlidingInfo("单位检查表", "Company", SuperviseDangerTemplateChooseFragment.class, "type", "CompanyList"));
                pagerInfoList.add(new PagerSlidingInfo("单位合规检查表", "CompanyCMPLList", SuperviseDangerTemplateChooseFragment.class, "type", "CompanyCMPLList"));
                // Both public tabs depend on showSys here, so with it unset the list is Mine,
                // Company, CompanyCMPLList and the epidemic tab.
                if (showSys) {
                    pagerInfoList.add(new PagerSlidingInfo("公共检查表", "Public", SuperviseDangerTemplateChooseFragment.class, "type", "SysList"));
                    pagerInfoList.add(new PagerSlidingInfo("公共合规检查表", "SysCMPLList", SuperviseDangerTemplateChooseFragment.class, "type", "SysCMPLList"));
                }


                // Selected exactly when the first tab is not, so exactly one tab of this list
                // starts selected.
                pagerInfoList.add(new PagerSlidingInfo("新冠肺炎防疫检查表", "SysXGFYList", SuperviseDangerTemplateChooseFragment.class,
                        "type", "SysXGFYList").selected(StringUtils.isEqual("ZCLX0008", checkType)));
            }
        }
        return pagerInfoList;
    }
}
