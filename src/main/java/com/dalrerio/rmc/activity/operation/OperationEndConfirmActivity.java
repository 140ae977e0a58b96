/*
 * Collects and submits the end-of-operation confirmation of one permit. initView titles the four
 * inputs and the date, marks them required and presets the end time to now. loadData then fetches
 * the permit, fills the check group's options and any values already saved. onClick checks the
 * five values in form order and posts them under the permit's field names; only a successful
 * response announces the change and closes the screen.
 */
package com.dalrerio.rmc.activity.operation;

import android.view.View;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.FlowCheckGroup;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerousOperationBean;
import com.dalrerio.rmc.widget.MultiSignEdit;
import com.lzy.okgo.model.HttpParams;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.OperationEndEvent;

/**
 * Ends a dangerous operation (the "id" extra): the end checks done (out of the permit's
 * EndConfirms), the signatures of the operator, the guardian and the acceptor, and the end time,
 * all required. Submitting saves them, posts {@link OperationEndEvent} and closes.
 */
public class OperationEndConfirmActivity extends BaseActivity {

    @BindView(R.id.fcg_end_confirm)
    FlowCheckGroup fcgEndConfirm;
    @BindView(R.id.mse_operation_sign)
    MultiSignEdit mseOperationSign;
    @BindView(R.id.mse_guardian_sign)
    MultiSignEdit mseGuardianSign;
    @BindView(R.id.mse_acceptor_sign)
    MultiSignEdit mseAcceptorSign;
    @BindView(R.id.de_end_confirm_date)
    DateEdit deEndConfirmDate;

    /**
     * Permit id from the intent, 0 when missing; sent as "id" both when loading and when
     * submitting.
     */
    private int mId;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_operation_end_confirm;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("作业结束确认");
        mId = getIntent().getIntExtra("id", 0);
        fcgEndConfirm.setTitle("结束确认").setTitleWidth(100);
        mseOperationSign.setTitle("作业人签名").setTitleWidth(100).mustInput();
        mseGuardianSign.setTitle("监护人签名").setTitleWidth(100).mustInput();
        mseAcceptorSign.setTitle("验收人签名").setTitleWidth(100).mustInput();
        deEndConfirmDate.setFormatType("yyyy-MM-dd HH:mm").setTitle("结束时间").setTitleWidth(100).mustInput();
        // Preset to now; loadData replaces it only with a non-blank saved time, so a permit
        // without one keeps the current time.
        deEndConfirmDate.setValue(new Date());
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    /** Loads the permit for its end checks and anything already filled in. */
    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("id", mId);
        HttpUtils.getInstance().get(this, HttpContent.GetOperationDangerousGetViewDetail, params, new JsonCallback<DangerousOperationBean>() {
            @Override
            public void onSuccess(DangerousOperationBean bean) {
                // A null body leaves the check group without options and the other inputs as
                // initView set them.
                if (bean == null) {
                    return;
                }
                if (bean.getEndConfirms() != null) {
                    // Options are added before setValue, so the saved selection is applied to
                    // existing items.
                    for (IDNameBean item : bean.getEndConfirms()) {
                        fcgEndConfirm.addItem(item.getID(), item.getName());
                    }
                }
                fcgEndConfirm.setValue(bean.getEndConfirm());
                mseOperationSign.setValue(bean.getEndConfirmOperationSignAttach());
                mseGuardianSign.setValue(bean.getEndConfirmGuardianSignAttach());
                mseAcceptorSign.setValue(bean.getEndConfirmAcceptorSignAttach());
                // A blank saved time would otherwise overwrite the preset current time.
                if (!StringUtils.isNullOrWhiteSpace(bean.getEndConfirmDate())) {
                    deEndConfirmDate.setValue(bean.getEndConfirmDate());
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
        // The first empty value, in form order, stops the submit with its message.
        String[][] required = {{fcgEndConfirm.getValue(), "请选择结束确认项"}, {mseOperationSign.getValue(), "请作业人签名"},
                {mseGuardianSign.getValue(), "请监护人签名"}, {mseAcceptorSign.getValue(), "请验收人签名"},
                {deEndConfirmDate.getValue(), "请选择结束时间"}};
        // Returns true once it has shown a message for a missing value; nothing is sent then.
        if (MessageUtils.showFirstMissing(this, required)) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", mId);
        params.put("EndConfirm", fcgEndConfirm.getValue());
        params.put("EndConfirmOperationSignAttach", mseOperationSign.getValue());
        params.put("EndConfirmGuardianSignAttach", mseGuardianSign.getValue());
        params.put("EndConfirmAcceptorSignAttach", mseAcceptorSign.getValue());
        params.put("EndConfirmDate", deEndConfirmDate.getValue());
        // postLoading shows progress while saving; on failure nothing here runs, so the screen
        // stays open with its values.
        HttpUtils.getInstance().postLoading(this, HttpContent.OperationDangerousSaveEndConfirm, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                MessageUtils.showCusToast(getActivity(), "提交成功");
                EventBus.getDefault().post(new OperationEndEvent());
                finish();
            }
        });
    }
}
