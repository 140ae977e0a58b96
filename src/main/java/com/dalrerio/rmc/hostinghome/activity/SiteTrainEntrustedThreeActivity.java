/*
 * Screen listing three-level safety training cards for one company, hosting a single card-list
 * fragment with a search popup. Its title-bar add button opens the card add/edit screen with the
 * company code. The screen reloads its data when a RefeshEventBus event arrives whose tag equals
 * this class's simple name.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.hostinghome.fragment.SiteTrainEntrustedThreeCardFragment;

import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

public class SiteTrainEntrustedThreeActivity extends BaseFragmentActivity {

    private String mCompanyCode;

    /**
     * Other screens can request a reload by posting an event tagged
     * "SiteTrainEntrustedThreeActivity"; events with any other tag are ignored.
     */
    @Subscribe
    public void onEvent(RefeshEventBus event) {
        if (StringUtils.isEqual(event.getTag(), this.getClass().getSimpleName()))
            refreshLoadData();
    }

    @Override
    protected void initView(View viewMain) {
        super.initView(viewMain);
        // The lambda sets the search hint, which asks for a fuzzy match on name, department or
        // post.
        showSearchPopupWindow(v -> setPopWindowSearchHint("请输入姓名、部门、岗位进行模糊查询"));
        Bundle bundle = new Bundle();
        // The fragment gets whatever mCompanyCode holds at this point, and that value is assigned
        // in initTitle.
        bundle.putString("CompanyCode", mCompanyCode);
        addFragment(SiteTrainEntrustedThreeCardFragment.class, bundle);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The click handler reads mCompanyCode when tapped, so it sees the value assigned two
        // lines below.
        getTitleBar().setRightText("新增", v -> {
            Bundle bundle = new Bundle();
            bundle.putString("CompanyCode", mCompanyCode);
            ActivityUtils.launchActivity(getActivity(), TrainEntrustedThreeCardAddAndModifyActivity.class, bundle);
        });
        // The company code comes from the launching intent; if the extra is absent it is null.
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        setTitle("三级安全培训卡");
    }
}
