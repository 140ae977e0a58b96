/*
 * Lists a company's three-level safety training cards: each row is titled by the person's name,
 * with department and post on one line and the score below. Taps and 修改 open the card in its
 * add/modify screen.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import com.dalrerio.rmc.hostinghome.activity.TrainEntrustedThreeCardAddAndModifyActivity;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * 三级安全培训卡: a company's three-level safety training cards.
 */
public class SiteTrainEntrustedThreeCardFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.TrainEntrustedThreeCardGetPageData;
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{text(row, "ChnName"), "部门：" + text(row, "OrgName") + "    岗位：" + text(row, "PostName"),
                "成绩：" + text(row, "Score")};
    }

    @Override
    protected Class<?> editor() {
        return TrainEntrustedThreeCardAddAndModifyActivity.class;
    }
}
