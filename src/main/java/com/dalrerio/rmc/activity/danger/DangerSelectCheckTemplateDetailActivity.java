/*
 * Shows one template read-only. loadData requests its detail by the id extra and fills three
 * labelled fields. The title bar's right text is wired to this activity's onClick, which returns
 * the result code and closes the screen. setResult is called without a data Intent, so only the
 * code goes back to the caller.
 */
package com.dalrerio.rmc.activity.danger;

import android.view.View;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.lzy.okgo.model.HttpParams;

import ygfx.content.HttpContent;

/**
 * Confirms the template picked in DangerTemplateActivity's select mode: shows the template named
 * by the "id" extra, and "选择" answers DangerTemplateActivity.RESULT_CODE, which closes the
 * template screen too.
 */
public class DangerSelectCheckTemplateDetailActivity extends BaseActivity {
    @BindView(R.id.le_title)
    LabelEdit leTitle;
    @BindView(R.id.le_profession)
    LabelEdit leProfession;
    @BindView(R.id.le_remarks)
    LabelEdit leRemarks;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_danger_select_template;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        setTitle("检查表");
        getTitleBar().setRightText("选择", this);
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        // A missing id extra is sent as 0.
        params.put("id", getIntent().getIntExtra("id", 0));
        HttpUtils.getInstance().get(this, HttpContent.DangerTemplateDetailBrowse, params, new JsonCallback<DangerTemplateBean>() {
            @Override
            public void onSuccess(DangerTemplateBean bean) {
                // A null bean leaves the three fields unset.
                if (bean == null) {
                    return;
                }
                // The name is TName, or Title when TName is empty, and each LabelEdit call chains
                // its title setter into its value setter.
                leTitle.setTitle("名称").setValue(StringUtils.emptyOrDefault(bean.getTName(), bean.getTitle()));
                leProfession.setTitle("适用行业").setValue(bean.getApplyProfessionName());
                leRemarks.setTitle("描述").setValue(bean.getRemarks());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for the base activity's own views, and only the right text
        // (tv_right_text) sends the result.
        if (v.getId() == R.id.tv_right_text) {
            setResult(DangerTemplateActivity.RESULT_CODE);
            finish();
        }
    }
}
