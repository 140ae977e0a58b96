package com.dalrerio.rmc.entity.common;

/**
 * An attachment record (also the reply of an upload). An AttCode starting with "OPC" or "SA"
 * names a regulation; a blank AttExt means the entry is a record, not a file.
 */
public class CommonAttachBean {
    private String AttCode;
    private String AttName;
    private String AttExt;

    public String getAttCode() { return AttCode; }
    public String getAttName() { return AttName; }
    public String getAttExt() { return AttExt; }
}
