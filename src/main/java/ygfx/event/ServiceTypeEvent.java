package ygfx.event;

import com.dalrerio.rmc.entity.customer.ProjectServiceTypeBean;

import java.util.List;

/**
 * Carries the service types picked in the service type chooser: the list (receivers expect it
 * non-null) and its full names and codes joined with ",".
 */
public class ServiceTypeEvent {
    private String serviceTypeFullNames;
    private String serviceTypeCodes;
    private List<ProjectServiceTypeBean> projectServiceTypeBeanList;

    public String getServiceTypeFullNames() {
        return serviceTypeFullNames;
    }

    public void setServiceTypeFullNames(String serviceTypeFullNames) {
        this.serviceTypeFullNames = serviceTypeFullNames;
    }

    public String getServiceTypeCodes() {
        return serviceTypeCodes;
    }

    public void setServiceTypeCodes(String serviceTypeCodes) {
        this.serviceTypeCodes = serviceTypeCodes;
    }

    public List<ProjectServiceTypeBean> getProjectServiceTypeBeanList() {
        return projectServiceTypeBeanList;
    }

    public void setProjectServiceTypeBeanList(List<ProjectServiceTypeBean> projectServiceTypeBeanList) {
        this.projectServiceTypeBeanList = projectServiceTypeBeanList;
    }
}
