package com.dalrerio.rmc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.rmc.entity.DangerousOperationBean;

import java.util.List;

/**
 * Read-only list of the people of a dangerous operation: each person's role (the name of their
 * UserType among the user types given), name, phone and certificate.
 */
public class CustomOperationUserListView extends BaseInfoListView {

    private List<DangerousOperationBean.Details2Bean> mUsers;
    private List<IDNameBean> mUserTypes;

    public CustomOperationUserListView(Context context, AttributeSet attrs) {
        super(context, attrs, "作业人员");
    }

    public CustomOperationUserListView setValue(List<DangerousOperationBean.Details2Bean> users) {
        mUsers = users;
        render();
        return this;
    }

    /** The list only shows (the examine mode is its only mode), so the flag changes nothing. */
    public CustomOperationUserListView setExamine(boolean examine) {
        return this;
    }

    /** The user types (code as ID, role as name) that name each person's UserType. */
    public CustomOperationUserListView setUserType(List<IDNameBean> userTypes) {
        mUserTypes = userTypes;
        render();
        return this;
    }

    private void render() {
        clearRows();
        if (mUsers == null) {
            return;
        }
        for (DangerousOperationBean.Details2Bean user : mUsers) {
            String detail = String.format("电话：%s\n证书：%s %s", StringUtils.isEmptyValue(user.getMobile()), StringUtils.isEmptyValue(user.getCertificate()), StringUtils.isEmptyValue(user.getCertificateNumber()));
            addRow(String.format("%s：%s", typeName(user.getUserType()), StringUtils.isEmptyValue(user.getChnName())), detail);
        }
    }

    private String typeName(String userType) {
        if (mUserTypes != null) {
            for (IDNameBean type : mUserTypes) {
                if (type.getID() != null && type.getID().equals(userType)) {
                    return type.getName();
                }
            }
        }
        return StringUtils.isEmptyValue(userType);
    }
}
