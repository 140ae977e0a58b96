package com.dalrerio.rmc.activity.equipment;

/**
 * One equipment, by the "code" extra: the fields of EquipmentDetailActivity.
 */
public class EquipmentInfoActivity extends EquipmentDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "设备信息";
    }
}
