/*
 * Signs in the user. A click on the login button goes through the activity's onClick to login,
 * which checks both fields and posts them with a loading dialog. On a parsed user it stores that
 * user and moves to the main screen. The login screen finishes after launching MainActivity, so
 * Back does not return to it. Only success is handled here.
 */
package com.dalrerio.rmc.activity.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.MainActivity;
import com.dalrerio.rmc.activity.login.entity.UserBean;
import com.lzy.okgo.model.HttpParams;

import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;

/**
 * The launcher: logs in with a user name and password, keeps the returned user through UserHelper
 * and opens MainActivity. An empty field is refused before any request.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {
        setTitle(R.string.app_name);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_login) {
            login();
        }
    }

    private void login() {
        // The user name is trimmed, so surrounding spaces are dropped and a name of only spaces
        // counts as empty. The password is taken as typed, spaces included.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(userName)) {
            MessageUtils.showCusToast(getActivity(), "请输入用户名");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            MessageUtils.showCusToast(getActivity(), "请输入密码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("userName", userName);
        params.put("password", password);
        // A new HttpUtils, not the shared instance, carries the loading text 登录中... while the post
        // runs.
        new HttpUtils().withPostTitle("登录中...").postLoading(getActivity(), HttpContent.UserLogin, params, new JsonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                // The user is saved before MainActivity starts, so the next screen can read it
                // through UserHelper.
                UserHelper.saveUser(getActivity(), user);
                ActivityUtils.launchActivity(getActivity(), MainActivity.class);
                finish();
            }
        });
    }
}
