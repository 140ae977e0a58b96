package ygfx.event;

import com.dalrerio.rmc.entity.DangerCheckAreaBean;

import java.util.List;

/**
 * Carries the check areas picked in the area picker. eventTag is the caller's "eventTag" extra,
 * passed back so a subscriber can tell which request this answers.
 */
public class DangerCheckAreaEvent {
    private String eventTag;
    private List<DangerCheckAreaBean> checkAreaBeans;

    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public List<DangerCheckAreaBean> getCheckAreaBeans() {
        return checkAreaBeans;
    }

    public void setCheckAreaBeans(List<DangerCheckAreaBean> checkAreaBeans) {
        this.checkAreaBeans = checkAreaBeans;
    }
}
