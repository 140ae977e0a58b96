package com.dalrerio.rmc.home.marketingmanagement.contractinvoice.activity;

import com.dalrerio.rmc.activity.publics.RecordListActivity;

import ygfx.content.HttpContent;

/**
 * The invoice applications of the contracts, of the kind the "dataType" extra names.
 */
public class ContractInvoiceListActivity extends RecordListActivity {

    public ContractInvoiceListActivity() {
        super("合同开票", HttpContent.ProjectInvoiceApplyGetPageData, "OrderName",
                "InvoicePrice", "开票金额", "ApplyChnName", "申请人", "ApplyDate", "申请日期");
    }
}
