/*
 * Hosts a tabbed pager of training-plan fragments for one company, taking the company code from
 * the launching intent. getPagerInfoList builds the tabs, and the tab set depends on the user's
 * service type: type "B" gets only the record tab, every other type gets the plan tab first and
 * the record tab second. initView sets up the title bar, whose right-side add button opens the
 * record add/edit screen with the same company code. A page listener then shows that button only
 * while the second page is selected.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.hostinghome.fragment.SiteTrainEntrustedPlanFragment;
import com.dalrerio.rmc.hostinghome.fragment.SiteTrainEntrustedPlanRecordFragment;

import java.util.ArrayList;
import java.util.List;

import ygfx.commons.UserHelper;

public class SiteTrainEntrustedPlanActivity extends BasePagerActivity {

    /**
     * Set in getPagerInfoList from the intent extra "CompanyCode"; the add-button handler reads it
     * only at click time and passes it on.
     */
    private String mCompanyCode;
    /**
     * Kept as a field so the page-change listener can toggle the button's visibility after setup.
     */
    TextView mTvRight;


    @Override
    protected void initView(View viewMain) {
        super.initView(viewMain);
        showSearchPopupWindow();
        setTitle("专题培训");
        // The add button launches the add/modify activity with only a company code and no "ID"
        // extra, so that screen opens in its create mode.
        mTvRight = getTitleBar()
                .setRightText("新增", v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("CompanyCode", mCompanyCode);
                    ActivityUtils.launchActivity(getActivity(), TrainEntrustedPlanRecordAddAndModifyActivity.class, bundle);
                });
        // Initial visibility mirrors the tab layout: for service type "B" the only page is the
        // record list, so the button is shown from the start.
        if (StringUtils.isEqual("B", UserHelper.getFWServiceType(getActivity()))) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
        }

        // Page 0 hides the button and page 1 shows it; any other position leaves it unchanged.
        // With two tabs, swiping to "专题培训记录" reveals it and swiping back hides it.
        mPstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("CompanyCode", mCompanyCode);
                switch (position) {
                    case 0:
                        mTvRight.setVisibility(View.GONE);
                        break;
                    case 1:
                        mTvRight.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        List<PagerSlidingInfo> tabs = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", mCompanyCode);

        // The plan tab is added only for non-"B" users, which shifts the record tab from index 1
        // to index 0 for "B" users.
        if (!StringUtils.isEqual("B", UserHelper.getFWServiceType(getActivity()))) {
            tabs.add(new PagerSlidingInfo("专题培训", "SiteSafeCostPlan", SiteTrainEntrustedPlanFragment.class, bundle));
        }
        // Both tabs share one bundle, so each fragment receives the same company code.
        tabs.add(new PagerSlidingInfo("专题培训记录", "List", SiteTrainEntrustedPlanRecordFragment.class, bundle));

        return tabs;
    }
}
