package ygfx.event;

import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;

/**
 * Carries a hidden-danger record after it was saved or sent back.
 */
public class DangerHiddenDangerEditEvent {
    private DangerCheckTaskDetailBean taskDetail;

    public DangerCheckTaskDetailBean getTaskDetail() {
        return taskDetail;
    }

    public void setTaskDetail(DangerCheckTaskDetailBean taskDetail) {
        this.taskDetail = taskDetail;
    }
}
