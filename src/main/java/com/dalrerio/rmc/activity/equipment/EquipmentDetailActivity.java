/*
 * Shows one equipment as label-value rows through RecordActivity, which loads the detail from
 * EquipmentGetDetail and pairs each server field name with its Chinese label. The title bar's
 * right text opens DangerUserCheckTaskListActivity on this equipment's check records.
 */
package com.dalrerio.rmc.activity.equipment;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.activity.danger.DangerUserCheckTaskListActivity;
import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One equipment, by the "equipmentCode" extra; "检查记录" opens its check records.
 */
public class EquipmentDetailActivity extends RecordActivity {

    public EquipmentDetailActivity() {
        this("设备详情");
    }

    /**
     * The protected constructor lets a subclass such as EquipmentInfoActivity change only the
     * title, while passing on the same URL and field-label pairs.
     */
    protected EquipmentDetailActivity(String title) {
        super(title, HttpContent.EquipmentGetDetail, null,
                "EquipmentName", "设备名称",
                "EquipmentNo", "设备编号",
                "EquipmentTypeName", "设备类型",
                "Location", "使用地点",
                "OperateOrgName", "维护部门",
                "EquStatusName", "设备状态",
                "NextCheckDay", "下次检修");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        getTitleBar().setRightText("检查记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "Equ");
                bundle.putString("dataType", "CheckRecord");
                // The code is equipmentCode, or the code extra when that is empty, so this screen
                // and EquipmentInfoActivity both resolve to their records.
                bundle.putString("code", StringUtils.emptyOrDefault(getIntent().getStringExtra("equipmentCode"), getIntent().getStringExtra("code")));
                ActivityUtils.launchActivity(getActivity(), DangerUserCheckTaskListActivity.class, bundle);
            }
        });
    }
}
