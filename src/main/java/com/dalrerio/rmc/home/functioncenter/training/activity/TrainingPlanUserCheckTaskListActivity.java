package com.dalrerio.rmc.home.functioncenter.training.activity;

import com.dalrerio.rmc.activity.publics.RecordListActivity;

import ygfx.content.HttpContent;

/**
 * The practical checks of training plans waiting for the user.
 */
public class TrainingPlanUserCheckTaskListActivity extends RecordListActivity {

    public TrainingPlanUserCheckTaskListActivity() {
        super("实操考核", HttpContent.TrainPlanUserCheckTaskGetPageData, "PlanName",
                "ChnName", "考核人员", "CheckDate", "考核日期");
    }
}
