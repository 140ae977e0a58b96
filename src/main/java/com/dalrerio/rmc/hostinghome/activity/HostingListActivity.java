/*
 * Hosts HostingListFragment as a read-only list of entrusted-service tasks with a search popup,
 * and reloads it whenever a refresh event tagged with this class's simple name arrives.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.hostinghome.fragment.HostingListFragment;

import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

/**
 * 托管服务列表
 */
public class HostingListActivity extends BaseFragmentActivity {
    @Override
    protected void initView(View view) {
        super.initView(view);
        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopWindowSearchHint("请输入关键字进行模糊查询");
            }
        });
        // The fragment receives these keys as its arguments; editable is false, so the list is
        // opened for viewing.
        Bundle bundle = new Bundle();
        bundle.putString("taskType", "Entrusted");
        bundle.putString("dateType", "MyTaskWindow");
        bundle.putBoolean("editable", false);
        addFragment(HostingListFragment.class, bundle);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("托管服务");
    }

    /**
     * Only the tag equal to getClass().getSimpleName(), here "HostingListActivity", triggers
     * refreshLoadData.
     */
    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        if (StringUtils.isEqual(eventBus.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }


}
