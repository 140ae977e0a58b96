/*
 * Lists safety meetings for one company in a single fragment, with a title-bar action that opens
 * the meeting editor. It reloads when a RefeshEventBus arrives tagged with its own simple class
 * name, which the meeting editor posts after a successful save.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.hostinghome.fragment.SiteSafeMeetFragment;

import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

public class SiteSafeMeetActivity extends BaseFragmentActivity {

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // The tag is compared with the simple class name, so renaming this class requires the same
        // change where the event is posted.
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    //接收企业Code
    private String mCompanyCode;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopWindowSearchHint("请输入会议名称进行模糊查询");
            }
        });

        // The fragment receives whatever mCompanyCode holds when initView runs; the field is
        // assigned from the intent in initTitle.
        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", mCompanyCode);

        addFragment(SiteSafeMeetFragment.class, bundle);

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getTitleBar().setRightText("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read at click time, after initTitle has stored it.
                Bundle bundle = new Bundle();
                bundle.putString("CompanyCode", mCompanyCode);
                ActivityUtils.launchActivity(SiteSafeMeetActivity.this, SiteSafeMeetAddAndModifyActivity.class, bundle);
            }
        });
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        setTitle("安全生产会议");
    }


}
