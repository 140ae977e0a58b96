/*
 * Builds the tab list for the supervision danger template screen, one tab per template list kind.
 * Every tab uses SuperviseDangerTemplateFragment with the pair type and a list name such as
 * UserList or CompanyCMPLList, so one fragment class serves all tabs. Which tabs appear depends on
 * the version_type string resource, the inherited optionLoaded and showSys flags, and isCheck.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerTemplateActivity;
import com.dalrerio.rmc.fragment.danger.DangerLawgistObjectClassifyFragment;
import com.dalrerio.rmc.home.functioncenter.supervise.fragment.SuperviseDangerTemplateFragment;

import java.util.ArrayList;
import java.util.List;

public class SuperviseDangerTemplateActivity extends DangerTemplateActivity {

    @Override
    public List<PagerSlidingInfo> getPagerSlidingInfo(boolean isCheck) {
        List<PagerSlidingInfo> fragmentItems = new ArrayList<>();
        // The FG build has its own tab order and ignores optionLoaded and showSys. isCheck only
        // drops the company and personal tabs, and the epidemic tab is always added.
        if (StringUtils.isEqual("FG", getResources().getString(R.string.version_type)))//发改定制
        {
            fragmentItems.add(new PagerSlidingInfo("单位合规检查表", "CompanyCMPLList", SuperviseDangerTemplateFragment.class, "type", "CompanyCMPLList"));
            if (!isCheck) {

                fragmentItems.add(new PagerSlidingInfo("单位检查表", "Company", SuperviseDangerTemplateFragment.class, "type", "CompanyList"));
                fragmentItems.add(new PagerSlidingInfo("我的检查表", "Mine", SuperviseDangerTemplateFragment.class, "type", "UserList"));
            }
            fragmentItems.add(new PagerSlidingInfo("新冠肺炎疫情检查表", "SysXGFYList", SuperviseDangerTemplateFragment.class, "type", "SysXGFYList"));
        } else {
            // Outside the FG build, an unset optionLoaded returns an empty list, so no tabs are
            // shown.
            if (optionLoaded) {
                // Example outside FG with optionLoaded set: isCheck false and showSys true give
                // six tabs, Mine, Company, CompanyCMPLList, Public, SysCMPLList and SysXGFYList,
                // while isCheck true and showSys false give just CompanyCMPLList and SysXGFYList.
                if (!isCheck) {  //隐患 检查模板
                    fragmentItems.add(new PagerSlidingInfo("我的检查表", "Mine", SuperviseDangerTemplateFragment.class, "type", "UserList"));
                    fragmentItems.add(new PagerSlidingInfo("单位检查表", "Company", SuperviseDangerTemplateFragment.class, "type", "CompanyList"));
                    fragmentItems.add(new PagerSlidingInfo("单位合规检查表", "CompanyCMPLList", SuperviseDangerTemplateFragment.class, "type", "CompanyCMPLList"));
                    if (showSys) {
                        fragmentItems.add(new PagerSlidingInfo("公共检查表", "Public", SuperviseDangerTemplateFragment.class, "type", "SysList"));
                    }
                } else {
                    //合规检查 单位合规检查
                    fragmentItems.add(new PagerSlidingInfo("单位合规检查表", "CompanyCMPLList", SuperviseDangerTemplateFragment.class, "type", "CompanyCMPLList"));
                }
                // This check sits outside the isCheck branch, so the public compliance tab follows
                // whichever tabs that branch added, in check mode as well.
                if (showSys) {
                    fragmentItems.add(new PagerSlidingInfo("公共合规检查表", "SysCMPLList", SuperviseDangerTemplateFragment.class, "type", "SysCMPLList"));
                }
                // The epidemic tab is added last whenever optionLoaded is set, whatever isCheck
                // and showSys are.
                fragmentItems.add(new PagerSlidingInfo("新冠肺炎疫情检查表", "SysXGFYList", SuperviseDangerTemplateFragment.class, "type", "SysXGFYList"));
            }
        }
        return fragmentItems;
    }

    /**
     * Returns the shared DangerLawgistObjectClassifyFragment class as it is, with no supervise
     * subclass.
     */
    public Class<?> getDangerLawgistObjectClassifyFragment() {
        return DangerLawgistObjectClassifyFragment.class;
    }

}
