/*
 * Hosts a read-only HostingListFragment set up for "Plan" tasks with the "MyTaskWindow" date type,
 * under the title 应急预案 (emergency plan), with a search popup. The screen reloads when a
 * RefeshEventBus arrives whose tag equals this activity's simple class name.
 */
package com.dalrerio.rmc.home.projectmanage.myproject.acticity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.hostinghome.fragment.HostingListFragment;

import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

public class ProjectEmergencyPlanActivity extends BaseFragmentActivity {

    private String mCompanyCode;

    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        // Events meant for other screens travel on the same bus, so the tag comparison filters
        // them out.
        if (StringUtils.isEqual(eventBus.getTag(), getClass().getSimpleName()))
            refreshLoadData();
    }

    @Override
    protected void initView(View container) {
        super.initView(container);

        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint is set inside the listener handed to showSearchPopupWindow, not during
                // initView itself.
                setPopWindowSearchHint("请输入项目名称进行模糊查询");
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("taskType", "Plan");
        bundle.putString("dateType", "MyTaskWindow");
        bundle.putBoolean("editable", false);
        addFragment(HostingListFragment.class, bundle);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // CompanyCode is read during title setup, before the fragment is added in initView.
        mCompanyCode = getIntent().getStringExtra("CompanyCode");

        setTitle("应急预案");
    }
}
