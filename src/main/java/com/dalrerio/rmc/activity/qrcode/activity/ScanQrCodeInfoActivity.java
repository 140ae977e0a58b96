/*
 * Shows the Chinese name and company name of the user returned by UserHelper in two text views,
 * read once when the view is built.
 */
package com.dalrerio.rmc.activity.qrcode.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.login.entity.UserBean;

import ygfx.commons.UserHelper;

/**
 * Where a temporary user lands after binding a company by QR code: the user and the company.
 */
public class ScanQrCodeInfoActivity extends BaseActivity {

    @BindView(R.id.tv_chn_name)
    TextView tvChnName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_scan_qr_code_info;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("扫码信息");
        UserBean user = UserHelper.getUser(getActivity());
        // With no user, both views keep the text the layout gives them, and nothing refreshes if
        // the user changes while this screen is open.
        if (user != null) {
            tvChnName.setText(user.getChnName());
            tvCompanyName.setText(user.getCompanyName());
        }
    }
}
