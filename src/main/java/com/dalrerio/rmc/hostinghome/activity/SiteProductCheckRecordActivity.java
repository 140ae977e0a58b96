/*
 * Hosts SiteProductCheckRecordFragment as the safety production check record list for one company.
 * It adds a search popup hint and a title-bar button that opens
 * SiteProductCheckRecordAddAndModifyActivity. initTitle reads the company code from the intent;
 * that value feeds both the fragment arguments built in initView and the add button. onEvent
 * reloads the list when a RefeshEventBus arrives tagged with this class's simple name, which the
 * add screen posts after a successful save.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.hostinghome.fragment.SiteProductCheckRecordFragment;

import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

/**
 * 考核记录
 */
public class SiteProductCheckRecordActivity extends BaseFragmentActivity {
    private String mCompanyCode;

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopWindowSearchHint("请输入责任人进行模糊查询");
            }
        });
        Bundle bundle = new Bundle();
        // The fragment receives whatever mCompanyCode holds when initView runs, so this relies on
        // initTitle having already read the intent.
        bundle.putString("CompanyCode", mCompanyCode);
        addFragment(SiteProductCheckRecordFragment.class, bundle);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getTitleBar().setRightText("新增", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("CompanyCode", mCompanyCode);
                ActivityUtils.launchActivity(SiteProductCheckRecordActivity.this, SiteProductCheckRecordAddAndModifyActivity.class, bundle);
            }
        });
        // The code is read after the listener is attached. That is fine because the listener reads
        // the field only on click, so it sees this value.
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        setTitle("安全生产考核记录");
    }
}
