package ygfx.event;

import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;

/**
 * Carries a law-gist entry picked for a check detail, as a DangerCheckTaskDetailBean holding the
 * gist fields (source, classification, advice, description). Receivers ignore a null bean.
 */
public class DangerCheckTaskEvent {
    private DangerCheckTaskDetailBean dangerCheckTaskDetailBean;

    public DangerCheckTaskDetailBean getDangerCheckTaskDetailBean() {
        return dangerCheckTaskDetailBean;
    }

    public void setDangerCheckTaskDetailBean(DangerCheckTaskDetailBean dangerCheckTaskDetailBean) {
        this.dangerCheckTaskDetailBean = dangerCheckTaskDetailBean;
    }
}
