/*
 * Supplies the risk point list of the area chooser. It names the page type and list path, and maps
 * each RiskPointBean to the code, title, subtitle and event contents the base fragment uses.
 */
package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.activity.equipment.AreaChooseListFragment;
import com.dalrerio.rmc.entity.risk.RiskPointBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;
import ygfx.event.ChooseHiddenAreaEvent;

/**
 * The "风险点" tab of the area chooser: risk points with their department; picked as type
 * "RiskPoint", keyed by RPCode.
 */
public class RiskPointListFragment extends AreaChooseListFragment<RiskPointBean> {

    @Override
    protected Type getPageType() {
        return new TypeToken<PageBean<RiskPointBean>>() {
        }.getType();
    }

    @Override
    protected String getAreaUrl() {
        return HttpContent.RiskPointGetPageData;
    }

    @Override
    protected String codeOf(RiskPointBean bean) {
        return bean.getRPCode();
    }

    @Override
    protected String titleOf(RiskPointBean bean) {
        return bean.getRiskPointName();
    }

    @Override
    protected String subtitleOf(RiskPointBean bean) {
        // The department name goes through StringUtils.isEmptyValue, so a missing name gives that
        // helper's result instead of null.
        return StringUtils.isEmptyValue(bean.getOrgName());
    }

    @Override
    protected void fillEvent(ChooseHiddenAreaEvent event, RiskPointBean bean) {
        // The type "RiskPoint" and the bean are set together, so the event names its kind and
        // carries the picked risk point.
        event.setType("RiskPoint");
        event.setRiskPointBean(bean);
    }
}
