package ygfx.event;

import com.dalrerio.rmc.entity.DangerCheckPlanBean;

/**
 * Carries a check plan that was ended; the ended-plan list puts it at its top.
 */
public class DangerCheckPlanEndEvent {
    private DangerCheckPlanBean bean;

    public DangerCheckPlanBean getBean() {
        return bean;
    }

    public void setBean(DangerCheckPlanBean bean) {
        this.bean = bean;
    }
}
