package com.dalrerio.rmc.activity.equipment;

/**
 * One equipment, by the "code" extra: the fields and the check records of EquipmentDetailActivity.
 */
public class EquipmentInfoActivity extends EquipmentDetailActivity {

    public EquipmentInfoActivity() {
        super("设备信息");
    }
}
