package ygfx.event;

import com.dalrerio.rmc.entity.DangerTemplateBean;

import java.util.List;

/**
 * Carries the danger templates picked in the template chooser and the chooser's "type" extra.
 */
public class DangerTemplateChooseEvent {
    private List<DangerTemplateBean> templates;
    private String type;

    public List<DangerTemplateBean> getTemplates() {
        return templates;
    }

    public void setTemplates(List<DangerTemplateBean> templates) {
        this.templates = templates;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
