package ygfx.event;

import com.dalrerio.rmc.entity.DangerCheckPlanBean;

/**
 * Carries a check plan that was ended; the ended-plan list puts it at its top.
 */
public class DangerCheckPlanEndEvent {
    private final DangerCheckPlanBean bean;

    public DangerCheckPlanEndEvent(DangerCheckPlanBean bean) {
        this.bean = bean;
    }

    public DangerCheckPlanBean getBean() {
        return bean;
    }
}
