/*
 * Reuses the regulation list for management manuals. It swaps the title, list path and type, and
 * reads the handbook name and code of each GuidelineRegulationBean instead of the regulation ones.
 */
package com.dalrerio.rmc.activity.regulation;

import com.dalrerio.rmc.entity.GuidelineRegulationBean;

import ygfx.content.HttpContent;

/**
 * The management manuals: the list of RegulationFrameworkActivity for this kind of record.
 */
public class RegulationManualActivity extends RegulationFrameworkActivity {

    @Override
    protected String getListTitle() {
        return "管理手册";
    }

    @Override
    protected String getListUrl() {
        return HttpContent.GuidelineHandBookGetPageData;
    }

    @Override
    protected String getType() {
        return "manual";
    }

    @Override
    protected String getName(GuidelineRegulationBean bean) {
        return bean.getHandBookName();
    }

    @Override
    protected String getCode(GuidelineRegulationBean bean) {
        return bean.getHandBookCode();
    }
}
