/*
 * Shows the checklist templates as tabs of DangerTemplateFragment, each given a type argument that
 * names the list to load. The tab set depends on a server option: loadData fetches
 * IsDangerSysShow, and getPagerSlidingInfo returns tabs only after that succeeds, adding the
 * public tab when the option is 1 or True. The activity closes itself when a screen it started
 * returns RESULT_CODE for REQUEST_CODE.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Intent;
import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.fragment.danger.DangerTemplateFragment;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import ygfx.content.HttpContent;

public class DangerTemplateActivity extends BasePagerActivity {

    protected boolean optionLoaded;
    /**
     * Only ever set to true, from the option value in loadData; it decides whether the SysList tab
     * is included.
     */
    protected boolean showSys;

    public static int REQUEST_CODE = 1;
    public static int RESULT_CODE = 200;

    /**
     * Read from the select extra each time getPagerInfoList runs, and exposed through
     * getNeedSelect.
     */
    private boolean mSelect;

    public boolean getNeedSelect() {
        return mSelect;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("检查表");
        showSearchPopupWindow();
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        // Read again here because refreshTabs after loadData calls this method a second time.
        mSelect = getIntent().getBooleanExtra("select", false);
        return getPagerSlidingInfo(mSelect);
    }

    public List<PagerSlidingInfo> getPagerSlidingInfo(boolean select) {
        List<PagerSlidingInfo> pagerSlidingInfoList = new ArrayList<>();
        // optionLoaded is set only by a successful loadData. The first build is empty, and the
        // tabs arrive through refreshTabs.
        if (optionLoaded) {
            pagerSlidingInfoList.add(new PagerSlidingInfo("我的检查表", "Mine", DangerTemplateFragment.class, "type", "UserList"));
            pagerSlidingInfoList.add(new PagerSlidingInfo("公司检查表", "Company", DangerTemplateFragment.class, "type", "CompanyList"));
            pagerSlidingInfoList.add(new PagerSlidingInfo("公司合规检查表", "CompanyCMPLList", DangerTemplateFragment.class, "type", "CompanyCMPLList"));
            if (showSys) {
                pagerSlidingInfoList.add(new PagerSlidingInfo("公共检查表", "Public", DangerTemplateFragment.class, "type", "SysList"));
            }
            pagerSlidingInfoList.add(new PagerSlidingInfo("新冠肺炎防疫检查表", "SysXGFYList", DangerTemplateFragment.class, "type", "SysXGFYList"));
        }
        return pagerSlidingInfoList;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("key", "IsDangerSysShow");
        HttpUtils.getInstance().get(getActivity(), HttpContent.ParamOptionGetOptionKeyValue, params, new JsonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (refresh != null) {
                    refresh.setVisibility(View.GONE);
                }
                optionLoaded = true;
                // A response of 1 or True yields five tabs; any other value leaves four, without
                // the public tab.
                if (StringUtils.isEqual(s, "1") || StringUtils.isEqual(s, "True")) {
                    showSys = true;
                }
                // Rebuilds the pager now that the option is loaded; this is the call that first
                // makes the tabs appear.
                refreshTabs(getPagerInfoList());
            }

            @Override
            public void onError(Response<String> response) {
                if (refresh != null) {
                    int code = response.code();
                    // On error optionLoaded stays false, so the tab list stays empty.
                    initErrorView(code, response.getException(), refresh, no_networkview_view, TextError, no_networkview_view_image);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result from a started screen leaves this one open.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            finish();
        }
    }
}
