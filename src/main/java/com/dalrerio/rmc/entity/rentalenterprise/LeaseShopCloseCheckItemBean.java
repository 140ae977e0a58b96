package com.dalrerio.rmc.entity.rentalenterprise;

import java.io.Serializable;

/**
 * A check item for closing a leased shop, identified by CheckItemCode. Serializable because
 * lists of it travel as an Intent extra.
 */
public class LeaseShopCloseCheckItemBean implements Serializable {
    private String CheckItemName;
    private String CheckItemCode;

    public String getCheckItemName() { return CheckItemName; }
    public String getCheckItemCode() { return CheckItemCode; }
}
