package com.dalrerio.rmc.activity.training.exam;

import com.dalrerio.rmc.activity.publics.RecordListActivity;

import ygfx.content.HttpContent;

/**
 * The papers of one exam (the "id" extra, sent as examID) waiting to be marked.
 */
public class ExamMarkingTaskListActivity extends RecordListActivity {

    public ExamMarkingTaskListActivity() {
        super("考试阅卷", HttpContent.ExamMarkingTaskGetPageData, "ChnName",
                "ExamName", "考试名称", "MarkingState", "阅卷状态");
    }

    @Override
    protected String paramName(String extra) {
        return "id".equals(extra) ? "examID" : extra;
    }
}
