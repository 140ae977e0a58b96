/*
 * Gives AreaChooseListFragment the department and team kind: the Gson page type, the UserOrg list
 * URL, the OrgCode key, the row texts and how to fill the event. The base list calls these hooks
 * to request pages, bind rows, track picks and answer a single-mode tap.
 */
package com.dalrerio.rmc.activity.equipment;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.entity.EquipmentUserOrgListBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;
import ygfx.event.ChooseHiddenAreaEvent;

/**
 * The "部门/班组" tab of the area chooser: departments and teams with their full names; picked as
 * type "UserOrg", keyed by OrgCode.
 */
public class EquipmentUserOrgListFragment extends AreaChooseListFragment<EquipmentUserOrgListBean> {

    @Override
    protected Type getPageType() {
        return new TypeToken<PageBean<EquipmentUserOrgListBean>>() {
        }.getType();
    }

    @Override
    protected String getAreaUrl() {
        return HttpContent.UserOrgGetPageData;
    }

    @Override
    protected String codeOf(EquipmentUserOrgListBean bean) {
        // OrgCode serves both as the checked-state key and as the value matched against the
        // caller's choosed codes.
        return bean.getOrgCode();
    }

    @Override
    protected String titleOf(EquipmentUserOrgListBean bean) {
        return bean.getOrgName();
    }

    @Override
    protected String subtitleOf(EquipmentUserOrgListBean bean) {
        // The full name passes through isEmptyValue, as the parts of the other tabs' subtitles do.
        return StringUtils.isEmptyValue(bean.getOrgFullName());
    }

    @Override
    protected void fillEvent(ChooseHiddenAreaEvent event, EquipmentUserOrgListBean bean) {
        event.setType("UserOrg");
        event.setUserOrgBean(bean);
    }
}
