/*
 * Checks the finish date, then posts the project code, the date and the remarks in one request.
 * Only a successful reply tells the project's view and closes the screen, so after any other
 * outcome the screen stays open with its input. The screen holds no state of its own beyond the
 * bound views.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.rmc.R;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * Finishes the project "projectCode" with a finish date (required, today by default) and
 * remarks. Once the server took it, the project's view reloads and leaves its operating mode
 * (RefeshEventBus tagged ProjectConsultationViewActivity with "Finish").
 */
public class ProjectFinishActivity extends BaseActivity {
    @BindView(R.id.de_finish_date)
    DateEdit deFinishDate;
    @BindView(R.id.me_remarks)
    MemoEdit meRemarks;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_project_finish;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("项目结案");
        // The title and mustInput are chained on the widget, but the click handler below still
        // enforces the required date itself.
        deFinishDate.setTitle("结案日期").mustInput();
        // Defaults to today, so the blank check at submit fails only if the value has been
        // cleared.
        deFinishDate.setValue(new Date());
        meRemarks.setHint("请输入结案说明").setTopTitle("结案说明");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only date stops here with a toast, and no request is
                // sent.
                if (StringUtils.isNullOrWhiteSpace(deFinishDate.getValue())) {
                    MessageUtils.showCusToast(getActivity(), "请选择结案日期");
                    return;
                }
                HttpParams params = new HttpParams();
                // The code is taken unchecked from the launching intent's "projectCode" extra.
                params.put("projectCode", getIntent().getStringExtra("projectCode"));
                params.put("FinishDate", deFinishDate.getValue());
                params.put("Remarks", meRemarks.getValue());
                // Posted with a loading text; the callback is typed JsonCallback<Object> because
                // the reply body is not read.
                new HttpUtils().withPostTitle("提交中...").postLoading(getActivity(), HttpContent.ProjectConsultationFinish, params, new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        MessageUtils.showCusToast(getActivity(), "项目已结案");
                        // Sent before finish(), and the tag must equal the receiver's simple class
                        // name, since the lists in this package compare tags to their own
                        // getSimpleName().
                        EventBus.getDefault().post(new RefeshEventBus(ProjectConsultationViewActivity.class.getSimpleName(), "Finish"));
                        finish();
                    }
                });
            }
        });
    }
}
