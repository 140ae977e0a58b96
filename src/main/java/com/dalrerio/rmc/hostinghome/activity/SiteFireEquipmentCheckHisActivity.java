/*
 * Screen listing fire-equipment check records for one equipment code. It hosts a list fragment and
 * offers a title-bar action that opens the add screen with the same code. It reloads when a
 * refresh event carries its own class name.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.hostinghome.fragment.SiteFireEquipmentCheckHisFragment;

import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

public class SiteFireEquipmentCheckHisActivity extends BaseFragmentActivity {
    private String Code;

    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        // Only events tagged with this class's simple name trigger a reload. All others are
        // ignored.
        if (StringUtils.isEqual(eventBus.getTag(), this.getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle bundle = new Bundle();
        // Code is assigned only in initTitle, so this bundle carries it only if initTitle has
        // already run.
        bundle.putString("Code", Code);
        addFragment(SiteFireEquipmentCheckHisFragment.class, bundle);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getTitleBar().setRightText("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Read at click time, after initTitle has set Code.
                bundle.putString("Code", Code);
                ActivityUtils.launchActivity(SiteFireEquipmentCheckHisActivity.this, SiteFireEquipmentCheckHisAddAndModifyActivity.class, bundle);
            }
        });
        Code = getIntent().getStringExtra("Code");
        setTitle("消防器材检验记录");
    }

}
