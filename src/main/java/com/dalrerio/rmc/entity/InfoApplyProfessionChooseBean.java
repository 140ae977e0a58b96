package com.dalrerio.rmc.entity;

/**
 * A chosen applicable profession (industry): its id and name.
 */
public class InfoApplyProfessionChooseBean {
    private String ID;
    private String Name;

    public String getID() { return ID; }
    public String getName() { return Name; }
}
