package com.dalrerio.rmc.entity;

import java.io.Serializable;

/**
 * One law-gist check object, shown as a tab (CName). Serializable because lists of it are
 * passed between screens as an Intent extra. ID is text here.
 */
public class DangerCheckObjectBean implements Serializable {
    private String ID;
    private String CCode;
    private String CName;

    public String getID() { return ID; }
    public String getCCode() { return CCode; }
    public String getCName() { return CName; }
}
