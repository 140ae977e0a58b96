package com.dalrerio.rmc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.lzy.okgo.model.HttpParams;

import ygfx.content.HttpContent;

/**
 * The audit (approval) records of one record, which the view loads itself: setID and setController
 * name the record (its ID and the server controller that owns it), builder() fetches and shows
 * them, oldest first as the server sends them.
 */
public class CustomOperationAuditListView extends BaseInfoListView {

    private int mID;
    private String mController;

    public CustomOperationAuditListView(Context context, AttributeSet attrs) {
        super(context, attrs, "审核记录");
    }

    public CustomOperationAuditListView setID(int id) {
        mID = id;
        return this;
    }

    public CustomOperationAuditListView setController(String controller) {
        mController = controller;
        return this;
    }

    /** Loads the audit records of the record named by setID and setController and shows them. */
    public void builder() {
        HttpParams params = new HttpParams();
        params.put("RecordID", mID);
        params.put("Controller", mController);
        params.put("page", 1);
        params.put("limit", 100);
        HttpUtils.getInstance().get(getContext(), HttpContent.CommonAuditLogGetPageData, params, new JsonCallback<PageBean<AuditLogBean>>() {
            @Override
            public void onSuccess(PageBean<AuditLogBean> page) {
                clearRows();
                if (page == null || page.getRows().isEmpty()) {
                    addRow("暂无审核记录", null);
                    return;
                }
                for (AuditLogBean log : page.getRows()) {
                    String detail = TimeUtil.dateMinuteFormat(log.getOperateDate());
                    if (log.getRemarks() != null && !log.getRemarks().trim().isEmpty()) {
                        detail += "\n意见：" + log.getRemarks();
                    }
                    addRow(String.format("%s  %s", StringUtils.isEmptyValue(log.getOperateName()), StringUtils.isEmptyValue(log.getChnName())), detail);
                }
            }
        });
    }

    /** One audit record: what was done (OperateName), by whom, when, and the remarks given. */
    public static class AuditLogBean {
        private String OperateName;
        private String ChnName;
        private String OperateDate;
        private String Remarks;

        public String getOperateName() {
            return OperateName;
        }

        public String getChnName() {
            return ChnName;
        }

        public String getOperateDate() {
            return OperateDate;
        }

        public String getRemarks() {
            return Remarks;
        }
    }
}
