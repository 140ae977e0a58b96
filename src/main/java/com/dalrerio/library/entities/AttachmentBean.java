package com.dalrerio.library.entities;

/**
 * One stored file as the upload answers it: its code, name, extension (".jpg") and the
 * server-relative path ("/Uploads/…") that attachment strings are made of.
 */
public class AttachmentBean {

    private String AttCode;
    private String AttName;
    private String AttExt;
    private String AttPath;

    public String getAttCode() {
        return AttCode;
    }

    public String getAttName() {
        return AttName;
    }

    public String getAttExt() {
        return AttExt;
    }

    public String getAttPath() {
        return AttPath;
    }
}
