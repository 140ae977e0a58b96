package ygfx.event;

import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.DangerCheckTaskBean;

import java.util.List;

/**
 * Carries the check tasks picked to be linked to a consultation project; may be null.
 */
public class DangerCheckTaskChooseEvent {
    private List<DangerCheckTaskBean> tasks;

    public List<DangerCheckTaskBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<DangerCheckTaskBean> tasks) {
        this.tasks = tasks;
    }
}
