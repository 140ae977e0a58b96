/*
 * Signature screen for a safety production regulation. It loads the stored compiler, reviewer and
 * approver signatures for the record id from the Intent, lets each one be replaced, and posts all
 * three back either as a save or as a final submit. After a successful post it broadcasts refresh
 * events and closes. A submit additionally closes GuidelineEntrustedRegDetailActivity.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.hostinghome.entity.GuidelineEntrustedRegPostDutyBean;
import com.dalrerio.rmc.hostinghome.fragment.GuidelineEntrustedRegFragment;
import com.dalrerio.rmc.widget.MultiSignEdit;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class GuidelineEntrustedRegPostDutyActivity extends BaseActivity {


    @BindView(R.id.MarkSignAttach)
    MultiSignEdit MarkSignAttach;
    @BindView(R.id.AuditSignAttach)
    MultiSignEdit AuditSignAttach;
    @BindView(R.id.ApproveSignAttach)
    MultiSignEdit ApproveSignAttach;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_save2)
    Button btn_save2;

    /**
     * Record id from the "id" extra. It is -1 when the extra is absent and is sent unchanged in
     * both the load request and the post.
     */
    int mId;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mId = getIntent().getIntExtra("id", -1);

        setTitle("安全生产规章制度[签名]");

        // Each signature field accepts at most one signature.
        MarkSignAttach.setMaxSignCnt(1).setTitle("编制人签名");
        AuditSignAttach.setMaxSignCnt(1).setTitle("审核人签名");
        ApproveSignAttach.setMaxSignCnt(1).setTitle("批准人签名");

        HttpParams params = new HttpParams();
        params.put("id", mId);
        // Prefills the three fields with the signatures already stored for this record.
        new HttpUtils()
                .get(getActivity(), HttpContent.GuidelineEntrustedRegGetSignInfo, params, new JsonCallback<GuidelineEntrustedRegPostDutyBean>() {
                    @Override
                    public void onSuccess(GuidelineEntrustedRegPostDutyBean entity) {
                        MarkSignAttach.setValue(entity.getMarkSignAttach());
                        AuditSignAttach.setValue(entity.getAuditSignAttach());
                        ApproveSignAttach.setValue(entity.getApproveSignAttach());
                    }
                });

        // btn_save stores the signatures with IsSubmit false, and btn_save2 sends the same data
        // with IsSubmit true.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postData(false);
            }
        });
        btn_save2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postData(true);
            }
        });
    }

    /**
     * Sends the id, the current value of all three signature fields and the submit flag. On
     * success, the GuidelineEntrustedRegFragment list is asked to refresh using its simple class
     * name as the tag. Only when isSubmit is true is the detail screen also closed, through the
     * literal tag its onEvent checks. This screen then finishes either way.
     */
    private void postData(final boolean isSubmit) {
        HttpParams params = new HttpParams();
        params.put("id", mId);
        params.put("MarkSignAttach", MarkSignAttach.getValue());
        params.put("AuditSignAttach", AuditSignAttach.getValue());
        params.put("ApproveSignAttach", ApproveSignAttach.getValue());
        params.put("IsSubmit", isSubmit);
        new HttpUtils()
                .withPostTitle("上传中…")
                .postLoading(getActivity(), HttpContent.GuidelineEntrustedRegSign, params, new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Object entity) {
                        EventBus.getDefault().post(new RefeshEventBus(GuidelineEntrustedRegFragment.class.getSimpleName()));
                        if (isSubmit) {
                            EventBus.getDefault().post(new RefeshEventBus("GuidelineEntrustedRegDetailActivity"));
                        }
                        finish();
                    }
                });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.item_guideline_entrusted_reg_post;
    }


}
