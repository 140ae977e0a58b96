package com.dalrerio.rmc.home.basicinformation.commoninfo.activity;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One notice, by the "id" extra.
 */
public class CommonInfoDetailActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "通知公告";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.CommonInfoGetDetail;
    }

    @Override
    protected String[] getFields() {
        return new String[]{
                "Title", "标题",
                "Content", "内容",
                "EditChnName", "发布人",
                "EditDate", "发布日期"};
    }
}
