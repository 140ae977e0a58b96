package com.dalrerio.rmc.activity.training.exam;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import java.util.Arrays;

import ygfx.content.HttpContent;

/**
 * The result of one exam paper, by the "id" extra (the paper's ExamUserPaperID). The score shows
 * when "isShowSocre" is set.
 */
public class ExamResultActivity extends RecordActivity {

    public ExamResultActivity() {
        super("考试结果", HttpContent.ExamUserPaperGetDetail, null,
                "ExamName", "考试名称", "TotalScore", "总分", "CostTime", "考试用时", "PassStateName", "考试结果",
                "Score", "考试得分");
    }

    @Override
    protected String[] getFields() {
        String[] fields = super.getFields();
        // The score is the last pair.
        return getIntent().getBooleanExtra("isShowSocre", true) ? fields : Arrays.copyOf(fields, fields.length - 2);
    }
}
