/*
 * A form whose views ButterKnife binds from activity_supervise_tem_check_task_add and which
 * initView sets up; all the work happens in the save button's listener. A tap first checks the
 * three required values in order and stops at the first missing one. It then posts the form values
 * and the source extras to DangerCheckTaskJGTemAdd. Only onSuccess shows the toast, posts the
 * creation event and finishes, so this code never closes the form when the request does not
 * succeed.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.DangerCheckTaskCreateEvent;

/**
 * A temporary supervise check task for its source ("sourceID", "sourceType", e.g. a consultation
 * detail): its name and dates (required) and requirement. Saved, it tells the task lists
 * (DangerCheckTaskCreateEvent) and closes.
 */
public class SuperviseTemCheckTaskAddActivity extends BaseActivity {
    @BindView(R.id.te_checktaskname)
    TextEdit teCheckTaskName;
    @BindView(R.id.de_startdate)
    DateEdit deStartDate;
    @BindView(R.id.de_enddate)
    DateEdit deEndDate;
    @BindView(R.id.me_checkrequirement)
    MemoEdit meCheckRequirement;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_supervise_tem_check_task_add;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("新增临时检查");
        teCheckTaskName.setHint("请输入").setTitle("任务名称").mustInput();
        deStartDate.setHint("请选择").setTitle("开始日期").mustInput();
        deEndDate.setHint("请选择").setTitle("结束日期").mustInput();
        meCheckRequirement.setHint("请输入检查要求").setTopTitle("检查要求");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pairs of value and message in checking order. For example, a filled name with an
                // empty start date stops at 请选择开始日期. When showFirstMissing returns true, nothing
                // is sent.
                String[][] required = {{teCheckTaskName.getValue(), "请输入任务名称"}, {deStartDate.getValue(), "请选择开始日期"},
                        {deEndDate.getValue(), "请选择结束日期"}};
                if (MessageUtils.showFirstMissing(getActivity(), required)) {
                    return;
                }
                HttpParams params = new HttpParams();
                params.put("CheckTaskName", teCheckTaskName.getValue());
                params.put("StartDate", deStartDate.getValue());
                params.put("EndDate", deEndDate.getValue());
                // The check requirement is the one optional field and is sent even when it is
                // empty.
                params.put("CheckRequirement", meCheckRequirement.getValue());
                // getIntExtra falls back to 0 when the sourceID extra is absent.
                params.put("SourceID", getIntent().getIntExtra("sourceID", 0));
                params.put("SourceType", getIntent().getStringExtra("sourceType"));
                new HttpUtils().withPostTitle("保存中...").postLoading(getActivity(), HttpContent.DangerCheckTaskJGTemAdd, params, new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        MessageUtils.showCusToast(getActivity(), "保存成功");
                        // Posted before finish() so that any list subscribed to
                        // DangerCheckTaskCreateEvent can reload.
                        EventBus.getDefault().post(new DangerCheckTaskCreateEvent());
                        finish();
                    }
                });
            }
        });
    }
}
