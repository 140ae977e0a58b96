/*
 * Lists a company's work-injury records: each row is titled with the person's name, then shows the
 * injury date and what happened. Since an editor is named, the base class shows 修改 and opens a
 * tapped row read-only in that same screen.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.SiteInjuryRecordAddAndModifyActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 工伤保险台账: a company's work-injury records.
 */
public class SiteInjuryRecordFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.SiteInjuryRecordGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "ChnName"), "受伤日期：" + TimeUtil.dateFormat(text(row, "InjuryDate")),
                "受伤情况：" + text(row, "Content")};
    }

    @Override
    protected Class<?> editor() {
        return SiteInjuryRecordAddAndModifyActivity.class;
    }
}
