package com.dalrerio.rmc.home.marketingmanagement.contractorder.activity;

import android.view.View;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * Changes a contract order (the "id" extra); with "type" = "renew" it renews the order instead,
 * from the same fields. The order detail reloads after saving.
 */
public class ContractOrderAddActivity extends RecordActivity {

    public ContractOrderAddActivity() {
        super("合同变更", HttpContent.ProjectContractGetDetail, HttpContent.ProjectContractSave,
                "OrderName", "合同名称", "TotalPrice", "合同金额", "StartDate", "开始时间", "EndDate", "结束时间");
        mRefreshTag = "ContractOrderDetailActivity";
    }

    private boolean isRenew() {
        return StringUtils.isEqual("renew", getIntent().getStringExtra("type"));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (isRenew()) {
            setTitle("合同续签");
        }
    }

    @Override
    protected String getSaveUrl() {
        return isRenew() ? HttpContent.ProjectContractRenew : super.getSaveUrl();
    }
}
