/*
 * Configures RecordActivity for one hosted site's equipment: a title, the detail address, a null
 * save address, then five record keys, each followed by its caption.
 */
package com.dalrerio.rmc.hostinghome.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One equipment of a hosted site, by the "code" extra.
 */
public class SiteEquipmentDetailActivity extends RecordActivity {

    public SiteEquipmentDetailActivity() {
        super("设备详情", HttpContent.SiteEquipmentGetDetail, null,
                "EquipmentName", "设备名称",
                "EquipmentNo", "设备编号",
                "EquipmentTypeName", "设备类型",
                "Location", "使用地点",
                "EquStatusName", "设备状态");
    }
}
