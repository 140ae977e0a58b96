/*
 * Form screen for creating a lower-level enterprise: initView labels the six TextEdit fields and
 * attaches the save handler. Saving checks only the company name, then posts all six values under
 * the server's field names to the add endpoint behind a 保存中... loading dialog. On success it shows
 * a toast, posts an EnterpriseEditEvent, which SubEnterpriseListFragment answers by reloading, and
 * finishes.
 */
package com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.EnterpriseEditEvent;

/**
 * A new lower-level enterprise: its name (required), people and address. Saved, it tells the
 * enterprise lists to reload (EnterpriseEditEvent) and closes.
 */
public class SubEnterpriseAddActivity extends BaseActivity {
    @BindView(R.id.te_company_name)
    TextEdit teCompanyName;
    @BindView(R.id.te_ehs_manager)
    TextEdit teEhsManager;
    @BindView(R.id.te_ehs_mobile)
    TextEdit teEhsMobile;
    @BindView(R.id.te_main_manager)
    TextEdit teMainManager;
    @BindView(R.id.te_main_manager_mobile)
    TextEdit teMainManagerMobile;
    @BindView(R.id.te_address)
    TextEdit teAddress;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_sub_enterprise_add;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("新增企业");
        // Only the name field is set up with mustInput, matching the single check the save handler
        // makes before sending.
        teCompanyName.setHint("请输入").setTitle("企业名称").mustInput();
        teEhsManager.setHint("请输入").setTitle("安全管理员");
        teEhsMobile.setHint("请输入").setTitle("管理员电话");
        teMainManager.setHint("请输入").setTitle("主要负责人");
        teMainManagerMobile.setHint("请输入").setTitle("负责人电话");
        teAddress.setHint("请输入").setTitle("企业地址");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only name stops here with a toast and no request; every
                // other field may be empty and is sent as it is.
                if (StringUtils.isNullOrWhiteSpace(teCompanyName.getValue())) {
                    MessageUtils.showCusToast(getActivity(), "请输入企业名称");
                    return;
                }
                HttpParams params = new HttpParams();
                // These keys match, case included, the names EnterpriseBean reads back (EhsManager
                // but EHSMobile), so a renamed key would no longer line up with the listed data.
                params.put("CompanyName", teCompanyName.getValue());
                params.put("EhsManager", teEhsManager.getValue());
                params.put("EHSMobile", teEhsMobile.getValue());
                params.put("MainManager", teMainManager.getValue());
                params.put("MainManagerMobile", teMainManagerMobile.getValue());
                params.put("Address", teAddress.getValue());
                new HttpUtils().withPostTitle("保存中...").postLoading(getActivity(), HttpContent.UserCompanyAdd, params, new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        MessageUtils.showCusToast(getActivity(), "保存成功");
                        // The event is posted before finish, so any subscribed enterprise list
                        // reloads and shows the new entry when this screen closes.
                        EventBus.getDefault().post(new EnterpriseEditEvent());
                        finish();
                    }
                });
            }
        });
    }
}
