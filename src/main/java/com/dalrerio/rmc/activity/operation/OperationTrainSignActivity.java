/*
 * Gathers the three training signatures of one permit and submits them. loadData fills in any
 * signatures already saved on the permit. onClick stops at the first unsigned field, otherwise
 * sends the three values with the permit id and, on success, posts the event and closes.
 */
package com.dalrerio.rmc.activity.operation;

import android.view.View;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerousOperationBean;
import com.dalrerio.rmc.widget.MultiSignEdit;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.OperationTrainSignEvent;

/**
 * Signs the safety training of a dangerous operation (the "id" extra): the trainer, the operator
 * and the guardian each sign, all required. Submitting saves the signatures, posts
 * {@link OperationTrainSignEvent} and closes.
 */
public class OperationTrainSignActivity extends BaseActivity {

    @BindView(R.id.mse_train_sign)
    MultiSignEdit mseTrainSign;
    @BindView(R.id.mse_operation_sign)
    MultiSignEdit mseOperationSign;
    @BindView(R.id.mse_guardian_sign)
    MultiSignEdit mseGuardianSign;

    private int mId;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_operation_train_sign;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("培训签字");
        // 0 when the extra is missing; used as "id" for both the load and the submit.
        mId = getIntent().getIntExtra("id", 0);
        mseTrainSign.setTitle("培训人签名").setTitleWidth(100).mustInput();
        mseOperationSign.setTitle("作业人签名").setTitleWidth(100).mustInput();
        mseGuardianSign.setTitle("监护人签名").setTitleWidth(100).mustInput();
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    /** Loads the permit for the signatures already given. */
    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("id", mId);
        HttpUtils.getInstance().get(this, HttpContent.GetOperationDangerousGetViewDetail, params, new JsonCallback<DangerousOperationBean>() {
            @Override
            public void onSuccess(DangerousOperationBean bean) {
                // A null body leaves all three signature fields empty.
                if (bean != null) {
                    mseTrainSign.setValue(bean.getEduTrainSignAttach());
                    mseOperationSign.setValue(bean.getEduOperationSignAttach());
                    mseGuardianSign.setValue(bean.getEduGuardianSignAttach());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_submit) {
            return;
        }
        // Checked in form order: trainer, operator, guardian; with only the guardian unsigned the
        // message is "请监护人签名".
        String[][] required = {{mseTrainSign.getValue(), "请培训人签名"}, {mseOperationSign.getValue(), "请作业人签名"},
                {mseGuardianSign.getValue(), "请监护人签名"}};
        if (MessageUtils.showFirstMissing(this, required)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", mId);
        params.put("EduTrainSignAttach", mseTrainSign.getValue());
        params.put("EduOperationSignAttach", mseOperationSign.getValue());
        params.put("EduGuardianSignAttach", mseGuardianSign.getValue());
        // On failure nothing here runs, so the screen stays open with the signatures kept.
        HttpUtils.getInstance().postLoading(this, HttpContent.OperationDangerousSaveTrainSign, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                MessageUtils.showCusToast(getActivity(), "提交成功");
                EventBus.getDefault().post(new OperationTrainSignEvent());
                finish();
            }
        });
    }
}
