package com.dalrerio.rmc.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One law-gist check object, shown as a tab (CName). Serializable because lists of it are
 * passed between screens as an Intent extra. ID is text here. Children are its classes, the tabs
 * that a row of the basis object list opens.
 */
public class DangerCheckObjectBean implements Serializable {
    private String ID;
    private String CCode;
    private String CName;
    private List<DangerCheckObjectBean> Children;

    public String getID() { return ID; }
    public String getCCode() { return CCode; }
    public String getCName() { return CName; }
    public List<DangerCheckObjectBean> getChildren() { return Children; }
}
