/*
 * Reuses the regulation list for operation rules. It swaps the title, list path and type, and
 * takes each row's name and code from the operate-rule fields, and a tap passes on that code.
 */
package com.dalrerio.rmc.activity.regulation;

import com.dalrerio.rmc.entity.GuidelineRegulationBean;

import ygfx.content.HttpContent;

/**
 * The operation rules: the list of RegulationFrameworkActivity for this kind of record.
 */
public class RegulationOperationActivity extends RegulationFrameworkActivity {

    @Override
    protected String getListTitle() {
        return "操作规程";
    }

    @Override
    protected String getListUrl() {
        return HttpContent.GuidelineOperateRuleGetPageData;
    }

    @Override
    protected String getType() {
        return "operation";
    }

    @Override
    protected String getName(GuidelineRegulationBean bean) {
        return bean.getOperateRuleName();
    }

    @Override
    protected String getCode(GuidelineRegulationBean bean) {
        return bean.getOperateRuleCode();
    }
}
