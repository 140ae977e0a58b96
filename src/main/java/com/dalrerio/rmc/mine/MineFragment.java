/*
 * Shows the stored user's Chinese name and company name on the "mine" page, and asks for
 * confirmation before logging out. The logout button routes through the fragment's own onClick. A
 * confirmed choice clears the stored user, then posts CloseEvent on the default EventBus.
 */
package com.dalrerio.rmc.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.events.CloseEvent;
import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.login.entity.UserBean;

import org.greenrobot.eventbus.EventBus;

import ygfx.commons.UserHelper;

/**
 * The "mine" tab: the user's name and company, and logging out, which forgets the user and posts
 * CloseEvent (MainActivity then reopens the login screen).
 */
public class MineFragment extends BaseFragment {

    /**
     * Filled by ButterKnife from views in fragment_mine, so these ids must exist in that layout.
     */
    @BindView(R.id.tv_chn_name)
    TextView tvChnName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.btn_logout)
    Button btnLogout;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        UserBean user = UserHelper.getUser(getContext());
        // With no stored user, the two labels keep whatever text the layout gives them.
        if (user != null) {
            tvChnName.setText(user.getChnName());
            tvCompanyName.setText(user.getCompanyName());
        }
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_logout) {
            MessageUtils.showConfirm(getFragmentManager(), "确定退出登录？", new MessageDialog.OnChooseMessageListener() {
                @Override
                public boolean onChoose(int which) {
                    // Only choice 1 logs out; any other choice leaves the user stored.
                    if (which == 1) {
                        UserHelper.clear(getContext());
                        // The user is cleared before posting, so the stored user is already gone
                        // when CloseEvent goes out.
                        EventBus.getDefault().post(new CloseEvent());
                    }
                    return true;
                }
            });
        }
    }
}
