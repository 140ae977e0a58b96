/*
 * Shows one record list for a user, a risk unit or a piece of equipment, chosen by the type extra.
 * The dataType extra decides whether it lists check records or rectification records. initView
 * sets the title from both extras and adds a single fragment, which receives dataType and the code
 * extra under a key that matches the subject. addConditions supplies equipment search filters only
 * when type is Equ.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.CustomPopWindow;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.rmc.activity.equipment.EquipmentCheckTaskDetailListFragment;
import com.dalrerio.rmc.activity.riskcontrol.RiskUnitCheckTaskDetailListFragment;
import com.dalrerio.rmc.fragment.danger.DangerUserCheckTaskDetailListFragment;

import java.util.ArrayList;
import java.util.List;

public class DangerUserCheckTaskListActivity extends BaseFragmentActivity {

    private String type;
    private String dataType;
    private String code;
    private String companyCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        showSearchPopupWindow();
        frameMarginMinus();
        type = getIntent().getStringExtra("type");
        dataType = getIntent().getStringExtra("dataType");
        code = getIntent().getStringExtra("code");
        companyCode = getIntent().getStringExtra("companyCode");
        // RiskUnit takes precedence and its title ignores dataType. For other types, CheckRecord
        // picks the check-record titles and any other dataType picks the rectification titles.
        if (StringUtils.isEqual(type, "RiskUnit")) {
            setTitle("风险位置检查记录");
        } else {
            if (StringUtils.isEqual(dataType, "CheckRecord")) {
                if (StringUtils.isEqual(type, "User")) {
                    setTitle("员工检查记录");
                } else {
                    setTitle("设备检查记录");
                }
            } else {
                if (StringUtils.isEqual(type, "User")) {
                    setTitle("员工整改记录");
                } else {
                    setTitle("设备整改记录");
                }
            }
        }

        // Any type other than User or RiskUnit falls through to the equipment list, where code is
        // passed as the equipment code.
        if (StringUtils.isEqual(type, "User")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", dataType);
            bundle.putString("userName", code);
            // companyCode is forwarded only to the user list.
            bundle.putString("companyCode", companyCode);
            addFragment(DangerUserCheckTaskDetailListFragment.class, bundle);

        } else if (StringUtils.isEqual(type, "RiskUnit")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", dataType);
            bundle.putString("ruCode", code);
            addFragment(RiskUnitCheckTaskDetailListFragment.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", dataType);
            bundle.putString("equipmentCode", code);
            addFragment(EquipmentCheckTaskDetailListFragment.class, bundle);
        }
    }

    @Override
    protected CustomPopWindow.PopupWindowBuilder addConditions(CustomPopWindow.PopupWindowBuilder builder) {
        // Filters are added only for the exact type Equ; every other type, including other values
        // that reach the equipment list, gets the base conditions.
        if (StringUtils.isEqual("Equ", type)) {
            List<IDNameBean> modelBeanList;
            modelBeanList = new ArrayList<>();
            // Rectification status options: 0 means not rectified and 1 means rectified, searched
            // on CorrectiveStatus.
            modelBeanList.add(new IDNameBean("0", "未整改"));
            modelBeanList.add(new IDNameBean("1", "已整改"));
            builder.newDataBuilder()
                    .setType("RadioEdit")
                    .setTitle("整改状态")
                    .setSearchField("CorrectiveStatus")
                    .setIdNameBeans(modelBeanList)
                    .setTag("CorrectiveStatus").addDataItem();

            // The two date items bound CreateDate on both sides, from beginDate to endDate, both
            // inclusive.
            builder.addItem("DateEdit", "开始时间", "CreateDate", "String", ">=", "beginDate")
                    .addItem("DateEdit", "结束时间", "CreateDate", "String", "<=", "endDate");
        } else {
            return super.addConditions(builder);
        }
        return builder;
    }
}
