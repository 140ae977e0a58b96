package com.dalrerio.rmc.home.functioncenter.training.activity;

import com.dalrerio.rmc.activity.publics.RecordListActivity;

import ygfx.content.HttpContent;

/**
 * The study records of one resource in a training subject for one user ("subjectCode",
 * "userName", "resCode").
 */
public class TrainSubjectResStudyListActivity extends RecordListActivity {

    public TrainSubjectResStudyListActivity() {
        super("学习记录", HttpContent.TrainSubjectResStudyGetPageData, "ResName",
                "StartTime", "开始时间", "StudyMinutes", "学习时长(分钟)", "StudyClassHour", "获得学时");
    }
}
