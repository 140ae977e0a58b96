package com.dalrerio.rmc.entity.customer;

/**
 * One payment instalment of a contract order. Rate is the share of the contract in percent;
 * Status 100 is received; InvoiceStatus 5 means an invoice application is pending (ApplyID).
 */
public class ContractOrderDetailBean {
    private double Rate;
    private String TotalPrice;
    private String PayDate;
    private String Remarks;
    private String Code;
    private int InvoiceStatus;
    private int Status;
    private double ReceivePrice;
    private int ApplyID;

    public double getRate() { return Rate; }
    public String getTotalPrice() { return TotalPrice; }
    public String getPayDate() { return PayDate; }
    public String getRemarks() { return Remarks; }
    public String getCode() { return Code; }
    public int getInvoiceStatus() { return InvoiceStatus; }
    public int getStatus() { return Status; }
    public double getReceivePrice() { return ReceivePrice; }
    public int getApplyID() { return ApplyID; }
}
