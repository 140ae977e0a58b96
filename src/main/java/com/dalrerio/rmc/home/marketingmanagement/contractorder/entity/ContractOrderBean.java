/*
 * Holds one contract order as the server returns it. The private fields are named exactly like the
 * response keys, capitals included, and the class has only getters. A name-based JSON mapper fills
 * a field only when its name matches a key. An absent key leaves the default: null for strings and
 * lists, 0 for numbers, and false for IsRenewalWarn.
 */
package com.dalrerio.rmc.home.marketingmanagement.contractorder.entity;

import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.rmc.entity.customer.ContractOrderDetailBean;

import java.util.List;

/**
 * A contract order with its payment instalments (Details). TotalPrice and InvoicePrice are the
 * server's text ("0" when nothing is invoiced); ReceivePrice is the amount received so far.
 * RenewStatus 100 or -10 ends the renewal reminder; MethodList holds the payment methods.
 */
public class ContractOrderBean {
    private String IntentionOrderNo;
    private String OrderName;
    private String FilingDate;
    private String CustomerName;
    private String CustomerCode;
    private String StartDate;
    private String EndDate;
    private String TotalPrice;
    private String PayeeName;
    private String TaxNumber;
    private String InvoiceAdsTel;
    private String BankAccount;
    private String InvoiceAttach;
    private String Attachs;
    private String Attachs2;
    private String PlanAttachs;
    private String OtherAttachs;
    private String ProjectContact;
    private String ProjectMobile;
    private String InvoicePrice;
    private String InvoiceRemark;
    private String OrderNo;
    private String PartnerName;
    private String AreaName;
    private String ServiceName;
    private String SaleChnName;
    private String CategoryName;
    private String TaxTypeName;
    private String MethodName;
    private String ProjectCode;
    private String OrderCode;
    /**
     * Method holds the payment method's code and MethodName its label.
     * ContractOrderDetailOkActivity sends the same pair when confirming a payment.
     */
    private String Method;
    private boolean IsRenewalWarn;
    /**
     * A double, unlike the TotalPrice and InvoicePrice text. For example, TotalPrice "1000" less
     * ReceivePrice 400.0 needs the text parsed first. Reads as 0.0 when absent.
     */
    private double ReceivePrice;
    /**
     * An absent key reads as 0, which is neither of the two values the class comment names.
     */
    private int RenewStatus;
    private int Status;
    private int ID;
    /**
     * The payment instalments. This is null rather than an empty list when the response has no
     * Details key, so check for null before looping.
     */
    private List<ContractOrderDetailBean> Details;
    /**
     * The same List<IDNameBean> type that ContractOrderDetailOkActivity reads back from its
     * "MethodList" extra.
     */
    private List<IDNameBean> MethodList;

    public String getIntentionOrderNo() { return IntentionOrderNo; }
    public String getOrderName() { return OrderName; }
    public String getFilingDate() { return FilingDate; }
    public String getCustomerName() { return CustomerName; }
    public String getCustomerCode() { return CustomerCode; }
    public String getStartDate() { return StartDate; }
    public String getEndDate() { return EndDate; }
    public String getTotalPrice() { return TotalPrice; }
    public String getPayeeName() { return PayeeName; }
    public String getTaxNumber() { return TaxNumber; }
    public String getInvoiceAdsTel() { return InvoiceAdsTel; }
    public String getBankAccount() { return BankAccount; }
    public String getInvoiceAttach() { return InvoiceAttach; }
    public String getAttachs() { return Attachs; }
    public String getAttachs2() { return Attachs2; }
    public String getPlanAttachs() { return PlanAttachs; }
    public String getOtherAttachs() { return OtherAttachs; }
    public String getProjectContact() { return ProjectContact; }
    public String getProjectMobile() { return ProjectMobile; }
    public String getInvoicePrice() { return InvoicePrice; }
    public String getInvoiceRemark() { return InvoiceRemark; }
    public String getOrderNo() { return OrderNo; }
    public String getPartnerName() { return PartnerName; }
    public String getAreaName() { return AreaName; }
    public String getServiceName() { return ServiceName; }
    public String getSaleChnName() { return SaleChnName; }
    public String getCategoryName() { return CategoryName; }
    public String getTaxTypeName() { return TaxTypeName; }
    public String getMethodName() { return MethodName; }
    public String getProjectCode() { return ProjectCode; }
    public String getOrderCode() { return OrderCode; }
    public String getMethod() { return Method; }
    /**
     * The getter is named without the "Is" of IsRenewalWarn.
     */
    public boolean isRenewalWarn() { return IsRenewalWarn; }
    public double getReceivePrice() { return ReceivePrice; }
    public int getRenewStatus() { return RenewStatus; }
    public int getStatus() { return Status; }
    public int getID() { return ID; }
    public List<ContractOrderDetailBean> getDetails() { return Details; }
    public List<IDNameBean> getMethodList() { return MethodList; }
}
