/*
 * Hosts a company's fire equipment list with a search popup. The "CompanyCode" extra goes to the
 * list fragment and, through the same bundle, to the editor opened by 新增; the screen reloads when
 * an event carries its simple name.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.hostinghome.fragment.SiteFireEquipmentFragment;

import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

/**
 * 消防器材清单 of a company ("CompanyCode"): hosts the list with the search; 新增 opens the editor
 * for a new piece. Reloads on events tagged with its simple name.
 */
public class SiteFireEquipmentActivity extends BaseFragmentActivity {
    private String mCompanyCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        setTitle("消防器材清单");
        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only when the listener passed to showSearchPopupWindow fires, and sets the
                // hint for a fuzzy search by name or number.
                setPopWindowSearchHint("请输入消防器材名称、编号进行模糊查询");
            }
        });
        // Final so the 新增 listener can reuse it, which gives the editor "CompanyCode" and no "ID".
        final Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", mCompanyCode);
        addFragment(SiteFireEquipmentFragment.class, bundle);
        getTitleBar().setRightText("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(getActivity(), SiteFireEquipmentAddAndModifyActivity.class, bundle);
            }
        });
    }

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // Matches only the tag "SiteFireEquipmentActivity"; events with any other tag are ignored.
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }
}
