package ygfx.event;

import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;

/**
 * Posted by the check detail editor. After a delete, delete is true and type is the editor's
 * "type" extra; after a save, taskDetail is the saved record and submit tells a submit from a
 * temporary save.
 */
public class DangerCheckTaskDetailEditEvent {
    private boolean delete;
    private String type;
    private DangerCheckTaskDetailBean taskDetail;
    private boolean submit;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DangerCheckTaskDetailBean getTaskDetail() {
        return taskDetail;
    }

    public void setTaskDetail(DangerCheckTaskDetailBean taskDetail) {
        this.taskDetail = taskDetail;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }
}
