/*
 * Shows one notice. RecordActivity is given a title, the CommonInfoGetDetail endpoint, null as the
 * third argument, and four pairs of server field and label.
 */
package com.dalrerio.rmc.home.basicinformation.commoninfo.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One notice, by the "id" extra.
 */
public class CommonInfoDetailActivity extends RecordActivity {

    public CommonInfoDetailActivity() {
        super("通知公告", HttpContent.CommonInfoGetDetail, null,
                "Title", "标题",
                "Content", "内容",
                "EditChnName", "发布人",
                "EditDate", "发布日期");
    }
}
