package com.dalrerio.rmc.home.functioncenter.training.activity;

import com.dalrerio.rmc.activity.publics.RecordListActivity;

import ygfx.content.HttpContent;

/**
 * The study of each person in one training plan (the "id" extra, sent as planID).
 */
public class TrainingStudyPlanDetailListActivity extends RecordListActivity {

    public TrainingStudyPlanDetailListActivity() {
        super("培训计划", HttpContent.TrainStudyPlanDetailGetPageData, "ChnName",
                "StudyClassHour", "已得学时", "FinishState", "达成情况");
    }

    @Override
    protected String paramName(String extra) {
        return "id".equals(extra) ? "planID" : extra;
    }
}
