package com.dalrerio.rmc.home.marketingmanagement.contractorder.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * Archives a contract order (the "id" extra) on a filing date, starting at "FilingDate". The order
 * detail reloads after saving.
 */
public class ContractOrderFilingActivity extends RecordActivity {

    public ContractOrderFilingActivity() {
        super("合同归档", null, HttpContent.ProjectContractSaveFiling, "FilingDate", "归档日期");
        mRefreshTag = "ContractOrderDetailActivity";
    }
}
