package com.dalrerio.rmc.hostinghome.entity;

/**
 * The three signatures of a post-duty regulation (marked, audited, approved).
 */
public class GuidelineEntrustedRegPostDutyBean {
    private String MarkSignAttach;
    private String AuditSignAttach;
    private String ApproveSignAttach;

    public String getMarkSignAttach() { return MarkSignAttach; }
    public String getAuditSignAttach() { return AuditSignAttach; }
    public String getApproveSignAttach() { return ApproveSignAttach; }
}
