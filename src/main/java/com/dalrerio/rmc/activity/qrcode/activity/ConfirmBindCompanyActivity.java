/*
 * Confirms binding the user to a company read from a scanned QR code. initView takes CodeType and
 * Data from the intent, and loadCompany posts them to fetch the company, storing its code and
 * showing its name. The confirm button then sends that stored code to bind the account. On success
 * it records the login channel, posts CloseActivityEvent, and opens either the scan-info screen
 * for temporary users or the main screen before closing. An error also closes it.
 */
package com.dalrerio.rmc.activity.qrcode.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.MainActivity;
import com.dalrerio.rmc.activity.login.entity.UserBean;
import com.dalrerio.rmc.entity.CompanyBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.CloseActivityEvent;

/**
 * 弹出确定绑定公司
 */
public class ConfirmBindCompanyActivity extends BaseActivity
{

    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm_bind)
    Button btnConfirmBind;
    private String codeType;
    private String data;
    /**
     * Stays null until loadCompany succeeds; the confirm request sends whatever value it holds at
     * tap time.
     */
    private String companyCode;

    @Override
    protected int getViewLayout()
    {
        return R.layout.activity_confirm_bind_company;
    }

    @Override
    protected void initView(View view)
    {
        super.initView(view);


        Intent intent = getIntent();
        codeType = intent.getStringExtra("CodeType");
        data = intent.getStringExtra("Data");
        // The lookup starts as soon as the two intent fields are read, so it must come after them.
        loadCompany();
    }

    @Override
    protected void initTitle()
    {
        setLeft();
        setTitle("绑定公司");
    }

    /**
     * 绑定公司和取消
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm_bind})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm_bind:
                HttpParams params = new HttpParams();
                params.put("companyCode", companyCode);
                // The bind request carries only companyCode from the earlier lookup, not the raw
                // QR data.
                new HttpUtils().withPostTitle("加载中…").getLoading(getActivity(), HttpContent.GetBindCompany, params, new JsonCallback<UserBean>()
                {
                    @Override
                    public void onSuccess(UserBean userBean)
                    {
                        //记录登录方式
                        UserHelper.recordChannel(getActivity(), userBean.getCompanySysType());

                        EventBus.getDefault().post(new CloseActivityEvent());//扫码绑定公司成功后，关闭已经扫码绑定登录界面
                        MessageUtils.showCusToast(getActivity(), "绑定成功");
                        //绑定公司成功后，如果是临时用户，跳转到扫码信息界面；如果不是临时用户，则跳转到主界面
                        if (userBean.isTempUser())
                        {
                            ActivityUtils.launchActivity(getActivity(), ScanQrCodeInfoActivity.class);
                        }
                        else
                        {
                            ActivityUtils.launchActivity(getActivity(), MainActivity.class);
                        }
                        // Finishing after either launch keeps this confirmation screen out of the
                        // back stack.
                        finish();

                    }

                    @Override
                    public void onError(Response<UserBean> response)
                    {
                        super.onError(response);
                        // The base callback's error handling runs first, then the screen closes
                        // without binding.
                        finish();
                    }

                });
                break;
        }
    }

    /**
     * 加载公司
     */
    private void loadCompany()
    {
        // Sends the scanned code's type and payload unchanged, as read from the intent.
        HttpParams params = new HttpParams();
        params.put("CodeType", codeType);
        params.put("Data", data);
        new HttpUtils().withPostTitle("加载中").postLoading(getActivity(), HttpContent.PostPublicQRCodeGetCompany, params, new JsonCallback<CompanyBean>()
        {

            @Override
            public void onSuccess(CompanyBean companyBean)
            {
                // Only a successful lookup sets the code the confirm button sends; a failed one
                // leaves tvCompany untouched and companyCode unset.
                companyCode = companyBean.getCompanyCode();
                tvCompany.setText(companyBean.getCompanyName());
            }
        });
    }
}
