package com.dalrerio.rmc.home.projectmanage.projectarrange.fragment;

import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.fragment.ProjectDetailListFragment;

import ygfx.content.HttpContent;

/**
 * The weekly reports of the project "projectCode": a report list like the report history, from
 * the weekly page; unOperate() leaves its operating mode.
 */
public class ProjectWeeklyListFragment extends ProjectDetailListFragment {

    @Override
    protected String getDataUrl() {
        return HttpContent.ProjectConsultationDetailGetWeeklyPageData;
    }
}
