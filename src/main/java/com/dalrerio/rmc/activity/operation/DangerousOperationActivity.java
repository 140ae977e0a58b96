package com.dalrerio.rmc.activity.operation;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.fragment.operation.DangerousOperationListFragment;

import java.util.ArrayList;
import java.util.List;

import ygfx.commons.TypeUtils;

/**
 * The dangerous-operation module: one tab of permits per operation type, and a create action
 * that opens the editor for a new permit of the type shown.
 */
public class DangerousOperationActivity extends BasePagerActivity {

    /** The operation types, in tab order. */
    static final String[] TYPES = {"Fire", "HighPlace", "Lifting", "LimitedSpace", "TemporaryElectricity", "BreakGround"};

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("危险作业");
        getTitleBar().setRightText("新建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", TYPES[getCurrentPostion()]);
                bundle.putInt("id", 0);
                ActivityUtils.launchActivity(getActivity(), DangerousOperationEditActivity.class, bundle);
            }
        });
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> tabs = new ArrayList<>();
        for (String type : TYPES) {
            tabs.add(new PagerSlidingInfo(TypeUtils.getOperationTitleByType(type), type, DangerousOperationListFragment.class, "type", type));
        }
        return tabs;
    }
}
