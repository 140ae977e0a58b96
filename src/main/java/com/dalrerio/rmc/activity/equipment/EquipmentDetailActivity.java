package com.dalrerio.rmc.activity.equipment;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One equipment, by the "equipmentCode" extra.
 */
public class EquipmentDetailActivity extends RecordActivity {

    public EquipmentDetailActivity() {
        this("设备详情");
    }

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
}
