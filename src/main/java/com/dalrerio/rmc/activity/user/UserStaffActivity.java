package com.dalrerio.rmc.activity.user;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One member of staff, by the "code" extra (the person's ID; "companyCode" may name the company).
 */
public class UserStaffActivity extends RecordActivity {

    public UserStaffActivity() {
        super("人员信息", HttpContent.UserStaffGetDetail, null,
                "ChnName", "姓名",
                "OrgName", "部门",
                "OrgPostName", "岗位",
                "Mobile", "电话");
    }
}
