package ygfx.event;

import com.dalrerio.rmc.home.projectmanage.myproject.entity.ProjectConsultationTempBean;

/**
 * Carries the consultation template picked in the template list. The receiver reads it as
 * getCustomerContactBean(); it is the same object that was passed in.
 */
public class ProjectConsultationTempSelectionEvent {
    private final ProjectConsultationTempBean bean;

    public ProjectConsultationTempSelectionEvent(ProjectConsultationTempBean bean) {
        this.bean = bean;
    }

    public ProjectConsultationTempBean getCustomerContactBean() {
        return bean;
    }
}
