package com.dalrerio.rmc.home.marketingmanagement.contractorder.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * Declines the renewal of a contract order ("id", "OrderCode") with a remark. The order detail
 * reloads after saving.
 */
public class ContractOrderRenewOpActivity extends RecordActivity {

    public ContractOrderRenewOpActivity() {
        super("不续签", null, HttpContent.ProjectContractRenewOp, "RenewRemarks", "不续签说明");
        mRefreshTag = "ContractOrderDetailActivity";
    }
}
