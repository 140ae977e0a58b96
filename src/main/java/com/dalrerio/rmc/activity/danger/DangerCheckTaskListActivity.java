/*
 * Shows the user's hazard check tasks as a three-tab pager, one tab each for in-progress,
 * not-started and finished tasks. Every tab uses the same DangerCheckTaskFragment class, which is
 * told which set to show by a "type" argument. A click on the title bar's right text opens
 * DangerCheckTaskViewActivity.
 */
package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.DangerCheckTaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务检查清单
 */
public class DangerCheckTaskListActivity extends BasePagerActivity {
    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("我的检查任务");
        showSearchPopupWindow();
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> fragments = new ArrayList<>();
        // The third and fifth arguments give the tab's fragment a "type" key whose value matches
        // the tab key, here "NotFinish".
        fragments.add(new PagerSlidingInfo("进行中的任务", "NotFinish", DangerCheckTaskFragment.class, "type", "NotFinish"));
        fragments.add(new PagerSlidingInfo("未开始的任务", "NotStart", DangerCheckTaskFragment.class, "type", "NotStart"));
        fragments.add(new PagerSlidingInfo("已结束的任务", "Finished", DangerCheckTaskFragment.class, "type", "Finished"));
        return fragments;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base handler runs first, and only the title bar's right text view starts the task
        // view screen.
        if (v.getId() == R.id.tv_right_text) {
            ActivityUtils.launchActivity(getActivity(), DangerCheckTaskViewActivity.class);
        }
    }
}
