/*
 * Shows the safety production responsibility system as two tabs, post responsibilities and
 * responsibility categories. Each tab is a fragment that receives the company code from the
 * Intent, and both share the search popup.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.hostinghome.fragment.ResponsibilityDepositPostDutyFragment;
import com.dalrerio.rmc.hostinghome.fragment.ResponsibilityDepositPostDutyFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全生产责任制
 */
public class ProductionSafetyActivity extends BasePagerActivity {


    private String companyCode;


    @Override
    protected void initView(View view) {
        super.initView(view);

        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopWindowSearchHint("请输入岗位，姓名进行模糊查询");
            }
        });
    }

    /**
     * Each tab gets its own Bundle holding the same "CompanyCode" value.
     */
    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> infos = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", companyCode);
        infos.add(new PagerSlidingInfo("岗位安全生产责任制", "ResponsibilityList", ResponsibilityDepositPostDutyFragment.class, bundle));
        Bundle bundle2 = new Bundle();
        bundle2.putString("CompanyCode", companyCode);
        infos.add(new PagerSlidingInfo("责任制类别", "IResponsibilityDepositList", ResponsibilityDepositPostDutyFragment2.class, bundle2));
        return infos;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // companyCode is assigned only here. The tabs built in getPagerInfoList therefore carry it
        // only if this method runs before that one; otherwise they get null.
        companyCode = getIntent().getStringExtra("CompanyCode");
        setTitle("安全生产责任制");

    }


}
