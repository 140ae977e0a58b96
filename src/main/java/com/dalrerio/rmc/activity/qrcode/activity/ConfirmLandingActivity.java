/*
 * Asks the user to confirm a login encoded in a scanned QR code. initView keeps the intent's
 * CodeType and Data, and the confirm button posts both unchanged to the login-verify endpoint,
 * showing a toast and closing on success. Cancel just closes. Nothing is returned to the caller.
 */
package com.dalrerio.rmc.activity.qrcode.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.lzy.okgo.model.HttpParams;

import ygfx.content.HttpContent;

/**
 * 弹出确定登录
 */
public class ConfirmLandingActivity extends BaseActivity
{

    @BindView(R.id.btn_confirm_login)
    Button btnConfirmLogin;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    private String codeType;
    private String data;

    @Override
    protected int getViewLayout()
    {
        return R.layout.activity_confirm_landing;
    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);

        Intent intent = getIntent();
        codeType = intent.getStringExtra("CodeType");
        // Both values are read once and sent as they are; a missing extra stays null.
        data = intent.getStringExtra("Data");
    }

    @Override
    protected void initTitle()
    {
        setLeft();
        setTitle(R.string.scanning_two_dimensional_code_login);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm_login})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm_login:
                HttpParams params = new HttpParams();
                params.put("CodeType", codeType);
                params.put("Data", data);
                // Only success is handled here, so the screen closes after confirm only when
                // verification succeeds; cancel closes it without a request.
                HttpUtils.getInstance().post(getActivity(), HttpContent.PublicQrCodeLoginVerify, params, new JsonCallback<Object>()
                {
                    @Override
                    public void onSuccess(Object o)
                    {
                        MessageUtils.showCusToast(getActivity(), "登录成功");
                        finish();
                    }
                });
                break;
        }
    }
}
