/*
 * Gives AreaChooseListFragment the risk-unit kind: the Gson page type, the list URL, the OrgCode
 * key, the row texts and how to fill the event. The base list calls these hooks to request pages,
 * bind rows, mark checked codes and answer a single-mode tap.
 */
package com.dalrerio.rmc.activity.equipment;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.entity.risk.RiskUnitBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;
import ygfx.event.ChooseHiddenAreaEvent;

/**
 * The "风险位置" tab of the area chooser: risk units, shown as unit name over department, team and
 * post; picked as type "RiskUnit", keyed by OrgCode.
 */
public class EquipmentRiskUnitListFragment extends AreaChooseListFragment<RiskUnitBean> {

    @Override
    protected Type getPageType() {
        return new TypeToken<PageBean<RiskUnitBean>>() {
        }.getType();
    }

    @Override
    protected String getAreaUrl() {
        return HttpContent.RiskUnitGetPageData;
    }

    @Override
    protected String codeOf(RiskUnitBean bean) {
        return bean.getOrgCode();
    }

    @Override
    protected String titleOf(RiskUnitBean bean) {
        // The title falls back to the org name when the unit has no name of its own.
        return StringUtils.emptyOrDefault(bean.getRiskUnitName(), bean.getOrgName());
    }

    @Override
    protected String subtitleOf(RiskUnitBean bean) {
        // Three parts joined by dashes, department-team-post, with each empty part replaced
        // through isEmptyValue.
        return String.format("%s-%s-%s", StringUtils.isEmptyValue(bean.getOrgName()),
                StringUtils.isEmptyValue(bean.getTeamName()), StringUtils.isEmptyValue(bean.getOrgPostName()));
    }

    @Override
    protected void fillEvent(ChooseHiddenAreaEvent event, RiskUnitBean bean) {
        event.setType("RiskUnit");
        event.setRiskUnitBean(bean);
    }
}
