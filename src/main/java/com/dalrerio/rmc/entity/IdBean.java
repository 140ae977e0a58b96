package com.dalrerio.rmc.entity;

/**
 * The payload of a scanned code or a notice that names one record by its Code.
 */
public class IdBean {
    private String Code;

    public String getCode() { return Code; }
}
