/*
 * Shows the check plans as three tabs. Each tab is a DangerCheckPlanFragment given the tab's
 * status key as "type" and the fixed plan kind "1" as "cType".
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.fragment.danger.DangerCheckPlanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查计划: the check plans in three tabs by status (not ended, all, ended), each a
 * DangerCheckPlanFragment of danger-check plans (cType "1").
 */
public class DangerCheckPlanListActivity extends BasePagerActivity {

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("检查计划");
        showSearchPopupWindow();
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> tabs = new ArrayList<>();
        // Each pair is a tab label and a status key. The key serves as both the tab's id and the
        // fragment's "type", and the array order is the tab order.
        String[][] types = {{"未结束", "NotEnd"}, {"全部", "List"}, {"已结束", "Ended"}};
        for (String[] type : types) {
            Bundle args = new Bundle();
            args.putString("type", type[1]);
            args.putString("cType", "1");
            tabs.add(new PagerSlidingInfo(type[0], type[1], DangerCheckPlanFragment.class, args));
        }
        return tabs;
    }
}
