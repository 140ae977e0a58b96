/*
 * Shows a tabbed pager of project arrangement screens whose pages depend on the user's role. The
 * arrangement list page is always present, and the project list page is added only when
 * UserHelper.isConsultationManager is true. initView records that role, then sets up the base
 * pager, search popup and title. It also adds a title-bar button that opens
 * ProjectArrangeEditActivity. A page listener shows that button only while the second page is
 * selected, so users with a single page never see it.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.ProjectArrangeListFragment;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.ProjectListFragment;

import java.util.ArrayList;
import java.util.List;

import ygfx.commons.UserHelper;

/**
 * 项目分配安排
 */
public class ProjectArrangeListActivity extends BasePagerActivity {

    //是否是 咨询经理
    private boolean mIsManager;

    @Override
    protected void initView(View view) {
        // The role is stored before super.initView so that getPagerInfoList, which reads
        // mIsManager, sees the final value whenever it runs after this line.
        mIsManager = UserHelper.isConsultationManager(getActivity());

        super.initView(view);

        showSearchPopupWindow();
        setTitle("项目分配安排");

        mTvRight = getTitleBar().setRightText("新增项目", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(getActivity(), ProjectArrangeEditActivity.class);
            }
        });
        if (!mIsManager)
            mPstsTabs.hideTab();
        // Hidden at start because the pager opens on index 0, the arrangement page; only
        // onPageSelected can make it visible again.
        mTvRight.setVisibility(View.GONE);

        mPstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 仅在项目管理页显示新增按钮
                mTvRight.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Assigned once in initView from setRightText and read by the page listener; it stays null
     * until initView has run.
     */
    TextView mTvRight;

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> fragList = new ArrayList<>();

        Bundle bundle = new Bundle();
        bundle.putString("type", "ArrangeList");
        bundle.putInt("operateType", 1);

        // Added first so it sits at index 0; the project list page, when present, is index 1,
        // which is the position the page listener tests.
        fragList.add(new PagerSlidingInfo("项目安排", "ArrangeList", ProjectArrangeListFragment.class, bundle));
        if (mIsManager) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("type", "List");
            bundle2.putBoolean("isOnClick", true);
            fragList.add(new PagerSlidingInfo("项目管理", "List", ProjectListFragment.class, bundle2));
        }

        return fragList;
    }
}
