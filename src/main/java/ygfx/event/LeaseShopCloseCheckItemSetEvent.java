package ygfx.event;

import com.dalrerio.rmc.entity.rentalenterprise.LeaseShopCloseCheckItemBean;

import java.util.List;

/**
 * Carries the shop-closing check items as set on the check item screen.
 */
public class LeaseShopCloseCheckItemSetEvent {
    private List<LeaseShopCloseCheckItemBean> list;

    public List<LeaseShopCloseCheckItemBean> getList() {
        return list;
    }

    public void setList(List<LeaseShopCloseCheckItemBean> list) {
        this.list = list;
    }
}
