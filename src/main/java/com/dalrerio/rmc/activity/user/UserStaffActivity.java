package com.dalrerio.rmc.activity.user;

import com.dalrerio.rmc.activity.publics.RecordDetailActivity;

import ygfx.content.HttpContent;

/**
 * One member of staff, by the "code" extra (the person's ID; "companyCode" may name the company).
 */
public class UserStaffActivity extends RecordDetailActivity {

    @Override
    protected String getDetailTitle() {
        return "人员信息";
    }

    @Override
    protected String getDetailUrl() {
        return HttpContent.UserStaffGetDetail;
    }

    @Override
    protected String[] getFields() {
        return new String[]{
                "ChnName", "姓名",
                "OrgName", "部门",
                "OrgPostName", "岗位",
                "Mobile", "电话"};
    }
}
