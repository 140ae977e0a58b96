/*
 * Holds one DangerCheckHiddenTypeBean in a mutable event. The sender sets the bean and receivers
 * read back the same reference, which stays null until the setter is called.
 */
package ygfx.event;

import com.dalrerio.rmc.entity.DangerCheckHiddenTypeBean;

/**
 * Carries the hidden-danger classification picked in the classification grid.
 */
public class DangerCheckDangerHiddenEvent {
    private DangerCheckHiddenTypeBean dangerCheckHiddenTypeBean;

    public DangerCheckHiddenTypeBean getDangerCheckHiddenTypeBean() {
        return dangerCheckHiddenTypeBean;
    }

    public void setDangerCheckHiddenTypeBean(DangerCheckHiddenTypeBean dangerCheckHiddenTypeBean) {
        this.dangerCheckHiddenTypeBean = dangerCheckHiddenTypeBean;
    }
}
