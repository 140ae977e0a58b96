/*
 * Hosts a three-tab pager for one company's safety-production input, backed by
 * SiteSafeCostPlanFragment, SiteSafeCostRecordFragment and SiteInjuryRecordFragment. Each tab gets
 * the company code from the launching intent. The title bar's right-hand add text opens an editor
 * that depends on the selected tab, and the text is hidden on the middle tab. getPagerInfoList
 * stores mCompanyCode, and the click handlers read it later.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.hostinghome.fragment.SiteInjuryRecordFragment;
import com.dalrerio.rmc.hostinghome.fragment.SiteSafeCostPlanFragment;
import com.dalrerio.rmc.hostinghome.fragment.SiteSafeCostRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class SiteSafeCostActivity extends BasePagerActivity {

    //接收企业Code
    private String mCompanyCode;



    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // The passed listener only changes the popup's hint text; it runs no query itself.
        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopWindowSearchHint("请输入关键字进行模糊查询");
            }
        });
        setTitle("安全生产投入管理");

        // This first handler matches tab 0, so before any page change the add text opens the plan
        // editor. mCompanyCode is read when the text is clicked, not when the handler is created.
        mTvRight = getTitleBar().setRightText("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("CompanyCode", mCompanyCode);
                ActivityUtils.launchActivity(getActivity(), SiteSafeCostPlanAddAndModifyActivity.class, bundle);
            }
        });





        // Each page change replaces the right-text click handler, so the add action creates an
        // item of the selected tab's kind.
        mPstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This bundle captures mCompanyCode at selection time and is shared by the
                // replacement listener.
                Bundle bundle = new Bundle();
                bundle.putString("CompanyCode", mCompanyCode);
                // Position 1 has no case, so the previous listener stays attached and the
                // visibility check below hides the text instead. Example: swiping from 0 to 1
                // keeps the plan listener but sets the text GONE. Swiping from 1 to 2 installs the
                // injury-record listener and shows the text again.
                switch (position) {
                    case 0:
                        mTvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.launchActivity(getActivity(), SiteSafeCostPlanAddAndModifyActivity.class, bundle);
                            }
                        });
                        break;

                    case 2:
                        mTvRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.launchActivity(getActivity(), SiteInjuryRecordAddAndModifyActivity.class, bundle);
                            }
                        });
                        break;
                }

                if (position == 1) {
                    mTvRight.setVisibility(View.GONE);
                } else {
                    mTvRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        // The company code from the launching intent is kept for the add handlers. It is also
        // copied into one Bundle that all three tabs share.
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        List<PagerSlidingInfo> list = new ArrayList<>();

        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", mCompanyCode);
        list.add(new PagerSlidingInfo("安全经费投入计划", "SiteSafeCostPlan", SiteSafeCostPlanFragment.class, bundle));
        list.add(new PagerSlidingInfo("安全费用记录", "List", SiteSafeCostRecordFragment.class, bundle));
        list.add(new PagerSlidingInfo("工商保险台账", "List", SiteInjuryRecordFragment.class, bundle));
        return list;
    }

    /**
     * Right-hand title text returned by setRightText; onPageSelected swaps its listener and its
     * visibility.
     */
    TextView mTvRight;

}
