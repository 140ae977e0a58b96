package ygfx.event;

import com.dalrerio.rmc.entity.UserChooseBean;

import java.util.List;

/**
 * Carries the departments picked in the department chooser (OrgName/OrgCode of each entry). tag is
 * the chooser's "tag" extra; receivers expect at least one entry.
 */
public class UserChooseOrgEvent {
    private String tag;
    private List<UserChooseBean> org;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<UserChooseBean> getOrg() {
        return org;
    }

    public void setOrg(List<UserChooseBean> org) {
        this.org = org;
    }
}
