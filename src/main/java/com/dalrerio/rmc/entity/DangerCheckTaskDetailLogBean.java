package com.dalrerio.rmc.entity;

import java.io.Serializable;

/**
 * One operation-log line of a check record (OperateLog) with its ";"-separated images
 * (Attachs). Serializable because DangerCheckTaskDetailBean, which holds a list of it, is.
 */
public class DangerCheckTaskDetailLogBean implements Serializable {
    private String OperateLog;
    private String Attachs;

    public String getOperateLog() { return OperateLog; }
    public String getAttachs() { return Attachs; }
}
