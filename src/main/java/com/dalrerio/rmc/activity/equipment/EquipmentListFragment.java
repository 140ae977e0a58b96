/*
 * Gives AreaChooseListFragment the equipment kind: the Gson page type, the list URL, the code, the
 * row texts and how to fill the event. Each is a one-line hook that the base list calls when it
 * binds a row or answers a tap.
 */
package com.dalrerio.rmc.activity.equipment;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.entity.EquipmentBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;
import ygfx.event.ChooseHiddenAreaEvent;

/**
 * The "设备设施" tab of the area chooser: equipment with its operating department and number;
 * picked as type "equipment", keyed by EquipmentCode.
 */
public class EquipmentListFragment extends AreaChooseListFragment<EquipmentBean> {

    @Override
    protected Type getPageType() {
        return new TypeToken<PageBean<EquipmentBean>>() {
        }.getType();
    }

    @Override
    protected String getAreaUrl() {
        return HttpContent.EquipmentGetPageData;
    }

    @Override
    protected String codeOf(EquipmentBean bean) {
        // The base matches this code against the caller's choosed codes and keys new picks by it.
        return bean.getEquipmentCode();
    }

    @Override
    protected String titleOf(EquipmentBean bean) {
        return bean.getEquipmentName();
    }

    @Override
    protected String subtitleOf(EquipmentBean bean) {
        // Each part passes through StringUtils.isEmptyValue before joining, so the subtitle keeps
        // the department-number shape with one dash between.
        return String.format("%s-%s", StringUtils.isEmptyValue(bean.getOperateOrgName()),
                StringUtils.isEmptyValue(bean.getEquipmentNo()));
    }

    @Override
    protected void fillEvent(ChooseHiddenAreaEvent event, EquipmentBean bean) {
        event.setType("equipment");
        event.setEquipmentBean(bean);
    }
}
