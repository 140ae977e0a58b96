/*
 * Hosts SitePlanFragment as the emergency plan list for one company. initView reads the company
 * code and the select flag from the intent and passes both to the fragment in its arguments. It
 * also sets the search popup hint and adds a title-bar action that opens
 * SitePlanAddAndModifyActivity for the same company. onEvent reloads the data whenever a
 * RefeshEventBus event is tagged with this class's simple name.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.PLog;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.hostinghome.fragment.SitePlanFragment;

import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

/**
 * 应急预案列表
 */

public class SitePlanActivity extends BaseFragmentActivity {
    private String mCompanyCode;
    private boolean select;

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // Matching the tag against the simple class name lets one event type target a single
        // screen; events with other tags are ignored.
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        // Select defaults to false when the launcher passes no such extra.
        select = getIntent().getBooleanExtra("Select",false);
        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopWindowSearchHint("请输入预案名称进行模糊查询");
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", mCompanyCode);
        bundle.putBoolean("Select", select);
        PLog.e("http====2======>",select+"=======");
        addFragment(SitePlanFragment.class, bundle);

        getTitleBar().setRightText("新增", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the company code is forwarded to the add screen, not the select flag.
                Bundle bundle = new Bundle();
                bundle.putString("CompanyCode", mCompanyCode);
                ActivityUtils.launchActivity(SitePlanActivity.this, SitePlanAddAndModifyActivity.class, bundle);
            }
        });
        setTitle("应急预案");
    }

}
