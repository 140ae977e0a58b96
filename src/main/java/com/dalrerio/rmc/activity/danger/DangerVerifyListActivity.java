/*
 * Shows hazards awaiting acceptance and accepted hazards as two tabs of DangerCorrectiveFragment,
 * each told which list to show by its type argument.
 */
package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.fragment.danger.DangerCorrectiveFragment;

import java.util.ArrayList;
import java.util.List;

public class DangerVerifyListActivity extends BasePagerActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("验收隐患");
        showSearchPopupWindow();
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        // For each tab the key and the type argument carry the same value, ToBeVerified or
        // BeVerified.
        List<PagerSlidingInfo> pagerSlidingInfoList = new ArrayList<>();
        pagerSlidingInfoList.add(new PagerSlidingInfo("待验收", "ToBeVerified", DangerCorrectiveFragment.class, "type", "ToBeVerified"));
        pagerSlidingInfoList.add(new PagerSlidingInfo("验收通过", "BeVerified", DangerCorrectiveFragment.class, "type", "BeVerified"));
        return pagerSlidingInfoList;
    }
}
