package com.dalrerio.rmc.home.marketingmanagement.contractorder.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * Edits the invoice title of a contract order (the "id" extra). The order detail reloads after
 * saving.
 */
public class ContractOrderEditTitleActivity extends RecordActivity {

    public ContractOrderEditTitleActivity() {
        super("编辑开票抬头", HttpContent.ProjectContractGetDetail, HttpContent.ProjectContractEditTitle,
                "PayeeName", "开票抬头", "TaxNumber", "开票税号", "InvoiceAdsTel", "开票地址、电话", "BankAccount", "开户行及账号");
        mRefreshTag = "ContractOrderDetailActivity";
    }
}
