/*
 * Lists the plans of one topic training with name, training time and audience. There is no editor,
 * so rows have no 修改 button and taps do nothing, since the base tap opens only an editor.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.library.commons.TimeUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 已制定培训计划: the plans made for one topic training (the "ID" argument) of a company.
 */
public class TrainEntrustedPlanFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.TrainEntrustedPlanGetPageData;
    }

    @Override
    protected void addParams(HttpParams params) {
        super.addParams(params);
        // getInt gives 0 when the arguments hold no int "ID". super runs first, so companyCode is
        // sent as well.
        params.put("planID", getArguments().getInt("ID"));
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "Name"), "培训时间：" + TimeUtil.dateFormat(text(row, "TrainDate")),
                "培训对象：" + text(row, "TrainObject")};
    }
}
