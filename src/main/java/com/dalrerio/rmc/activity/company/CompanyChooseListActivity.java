package com.dalrerio.rmc.activity.company;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.company.fragment.CompanyChoosePageFragment;
import com.dalrerio.rmc.entity.CompanyBean;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.entity.EnterpriseBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ygfx.event.CompanyChooseEvent;

/**
 * Chooser of enterprises: hosts CompanyChoosePageFragment on the choice list it keeps, which the
 * fragment changes on each tap and posts. Without the "isMulti" extra the first tap answers;
 * with it "完成" answers the whole choice. The answer is a CompanyChooseEvent (name and code of
 * each enterprise).
 */
public class CompanyChooseListActivity extends BaseFragmentActivity {

    private final ArrayList<EnterpriseBean> mChoosed = new ArrayList<>();
    private boolean mIsMulti;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择企业");
        showSearchPopupWindow();
        mIsMulti = getIntent().getBooleanExtra("isMulti", false);
        if (mIsMulti) {
            getTitleBar().setRightText("完成", this);
        }
        Bundle args = new Bundle();
        args.putSerializable("data", mChoosed);
        addFragment(CompanyChoosePageFragment.class, args);
    }

    /** The fragment's choice after a tap. */
    @Subscribe
    public void onEvent(List<EnterpriseBean> choosed) {
        if (!mIsMulti && !choosed.isEmpty()) {
            answer(choosed);
        }
    }

    private void answer(List<EnterpriseBean> choosed) {
        Gson gson = new Gson();
        List<CompanyBean> companies = new ArrayList<>();
        for (EnterpriseBean bean : choosed) {
            companies.add(gson.fromJson(gson.toJson(bean), CompanyBean.class));
        }
        CompanyChooseEvent event = new CompanyChooseEvent();
        event.setCompanyBeans(companies);
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right_text) {
            answer(mChoosed);
        }
    }
}
