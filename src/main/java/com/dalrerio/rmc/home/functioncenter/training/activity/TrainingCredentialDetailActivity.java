/*
 * Shows one training certificate. RecordActivity is given a title, the TrainCertUserGetDetail
 * endpoint, null as the third argument, and six pairs of server field and label.
 */
package com.dalrerio.rmc.home.functioncenter.training.activity;

import com.dalrerio.rmc.activity.publics.RecordActivity;

import ygfx.content.HttpContent;

/**
 * One training certificate, by the "id" extra.
 */
public class TrainingCredentialDetailActivity extends RecordActivity {

    public TrainingCredentialDetailActivity() {
        super("证书详情", HttpContent.TrainCertUserGetDetail, null,
                "CertName", "证书名称", "CertNo", "证书编号", "ChnName", "持证人", "OrgName", "部门",
                "GetDate", "取证日期", "NextReviewDate", "下次复审日期");
    }
}
