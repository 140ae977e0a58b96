package com.dalrerio.rmc.home.marketingmanagement.contractinvoice.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * Records the invoice of one payment instalment (the "code" extra). The order detail reloads after
 * saving.
 */
public class ContractInvoiceEditActivity extends RecordActivity {

    public ContractInvoiceEditActivity() {
        super("开票", null, HttpContent.ProjectInvoiceSave,
                "InvoiceNo", "发票号码", "InvoicePrice", "开票金额", "InvoiceDate", "开票日期");
        mRefreshTag = "ContractOrderDetailActivity";
    }
}
