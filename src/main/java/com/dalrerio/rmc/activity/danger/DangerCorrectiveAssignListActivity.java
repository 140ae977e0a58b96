package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.fragment.danger.DangerCorrectiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The dangers waiting to be assigned and those to be assigned again, as two tabs; the "type"
 * extra DangerReAssign (a message's code) opens on the second.
 */
public class DangerCorrectiveAssignListActivity extends BasePagerActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("隐患指派");
        showSearchPopupWindow();
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        boolean reAssign = StringUtils.isEqual(getIntent().getStringExtra("type"), "DangerReAssign");
        List<PagerSlidingInfo> list = new ArrayList<>();
        list.add(new PagerSlidingInfo("待指派", "ToBeAssigned", DangerCorrectiveFragment.class, "type", "ToBeAssigned"));
        list.add(new PagerSlidingInfo("待重新指派", "ToBeReAssigned", DangerCorrectiveFragment.class, "type", "ToBeReAssigned").selected(reAssign));
        return list;
    }
}
