package com.dalrerio.rmc.activity.training.exam;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One exam arranged for the user, by the "id" extra.
 */
public class ExamDetailActivity extends RecordActivity {

    public ExamDetailActivity() {
        super("考试详情", HttpContent.ExamGetDetail, null,
                "ExamName", "考试名称", "StartTime", "开始时间", "EndTime", "结束时间",
                "TotalScore", "总分", "PassScore", "及格分");
    }
}
