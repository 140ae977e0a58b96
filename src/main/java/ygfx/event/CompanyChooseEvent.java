package ygfx.event;

import com.dalrerio.rmc.entity.CompanyBean;

import java.util.List;

/**
 * Carries the companies picked in the company chooser; may be null or empty.
 */
public class CompanyChooseEvent {
    private List<CompanyBean> companyBeans;

    public List<CompanyBean> getCompanyBeans() {
        return companyBeans;
    }

    public void setCompanyBeans(List<CompanyBean> companyBeans) {
        this.companyBeans = companyBeans;
    }
}
