/*
 * Shows the list of training plans already drawn up for a company in one hosted fragment with a
 * search popup. initTitle reads the company code and an ID from the intent, and initView hands
 * both to the fragment. A RefeshEventBus event tagged with this class's simple name triggers a
 * reload.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.hostinghome.fragment.TrainEntrustedPlanFragment;

import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

public class TrainEntrustedPlanActivity extends BaseFragmentActivity {

    private String mCompanyCode;
    /**
     * Defaults to 0 when the intent carries no "ID" extra.
     */
    private  int mID;
    /**
     * Only events whose tag equals "TrainEntrustedPlanActivity" cause refreshLoadData; all others
     * are ignored.
     */
    @Subscribe
    public void onEvent(RefeshEventBus event) {
        if (StringUtils.isEqual(event.getTag(), this.getClass().getSimpleName()))
            refreshLoadData();
    }

    @Override
    protected void initView(View viewMain) {
        super.initView(viewMain);
        showSearchPopupWindow(v -> setPopWindowSearchHint("请输入会议名称进行模糊查询"));

        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", mCompanyCode);
        // The fragment receives the values initTitle stored, so these fields must be filled before
        // this runs.
        bundle.putInt("ID",mID);
        addFragment(TrainEntrustedPlanFragment.class, bundle);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        mID = getIntent().getIntExtra("ID",0);
        setTitle("已制定培训计划");
    }
}
