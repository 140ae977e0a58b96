package com.dalrerio.rmc.hostinghome.entity;

/**
 * A hidden-danger check plan of a hosted company; DangetCheckCnt (so spelled) counts its
 * checks done. A plan with ID 0 has no dates yet.
 */
public class SiteDangerCheckPlanBean {
    private String Name;
    private String StartDate;
    private String EndDate;
    private int ID;
    private int DangetCheckCnt;

    public String getName() { return Name; }
    public String getStartDate() { return StartDate; }
    public String getEndDate() { return EndDate; }
    public int getID() { return ID; }
    public int getDangetCheckCnt() { return DangetCheckCnt; }
}
