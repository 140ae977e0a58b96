package ygfx.event;

import com.dalrerio.rmc.entity.common.CommonAttachBean;

/**
 * Carries an attachment picked from the common attachment list. type is the "type" extra the list
 * was opened with (a LabelFileEdit's tag), so only the field that asked takes the attachment.
 */
public class CommonAttachEvent {
    private String type;
    private CommonAttachBean bean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CommonAttachBean getBean() {
        return bean;
    }

    public void setBean(CommonAttachBean bean) {
        this.bean = bean;
    }
}
