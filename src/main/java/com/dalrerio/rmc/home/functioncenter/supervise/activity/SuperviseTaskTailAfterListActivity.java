/*
 * Shows supervision task tracking by hosting DangerCheckTaskFragment with type TaskTrack and
 * showTool false, plus a search popup. addConditions declares the filters: supervising unit by
 * CompanyNo, and a CreateDate range from two date fields using >= and <=. The unit field is given
 * this activity as its listener, so taps on it reach onPopItemClick, which opens
 * SuperviseDeptChooseActivity with type companyNo.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.CustomPopWindow;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.DangerCheckTaskFragment;

public class SuperviseTaskTailAfterListActivity extends BaseFragmentActivity implements CustomPopWindow.OnPopItemClickListener {


    @Override
    protected void initView(View mainView) {
        super.initView(mainView);
        setTitle("监查任务跟踪");
        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint is set inside the listener passed to showSearchPopupWindow and names
                // what the free text searches.
                setPopWindowSearchHint("请输入任务名称、检查企业、监管单位");
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("type", "TaskTrack");
        bundle.putBoolean("showTool", false);
        addFragment(DangerCheckTaskFragment.class, bundle);
    }

    @Override
    protected CustomPopWindow.PopupWindowBuilder addConditions(CustomPopWindow.PopupWindowBuilder popupWindowBuilder) {
        return popupWindowBuilder
                .addItem("LabelEdit", "监管单位", "CompanyNo", "String", "=", "companyNo", this)
                .addItem("DateEdit", "开始时间", "CreateDate", "String", ">=", "beginDate")
                .addItem("DateEdit", "结束时间", "CreateDate", "String", "<=", "endDate")

                ;
    }

    @Override
    public void onPopItemClick(View view) {
        // Only a tapped view whose tag reads companyNo opens the unit picker; other items are
        // ignored.
        if (StringUtils.isEqual(view.getTag().toString(), "companyNo")) {
            ActivityUtils.launchActivity(getActivity(), SuperviseDeptChooseActivity.class, "type", "companyNo");
        }
    }
}
