/*
 * Lists the topic trainings a company held, with name, training date and content per row. The
 * query goes to the TrainEntrustedPlanRecord page URL with the company code. A tap opens a record
 * read-only, and 修改 opens it for editing in its add/modify screen.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.TrainEntrustedPlanRecordAddAndModifyActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 专题培训记录: the topic trainings a company held.
 */
public class SiteTrainEntrustedPlanRecordFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.TrainEntrustedPlanRecordGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "Name"), "培训日期：" + TimeUtil.dateFormat(text(row, "TrainDate")),
                "培训内容：" + text(row, "Content")};
    }

    @Override
    protected Class<?> editor() {
        return TrainEntrustedPlanRecordAddAndModifyActivity.class;
    }
}
