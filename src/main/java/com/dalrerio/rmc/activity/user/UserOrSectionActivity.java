package com.dalrerio.rmc.activity.user;

import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.entity.UserChooseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chooser of a person or a department: tabs 人员 and 部门, or only 部门 when the extra type is
 * "ORG". A tap posts a UserChooseEvent with that entry (Type "user" for a person, "org" for a
 * department) under the "tag" extra and closes. showMyDept / showNotMyDept go to the server with
 * the lists, which decides which departments and people they cover.
 */
public class UserOrSectionActivity extends BasePagerActivity implements UserChooseListFragment.Host {

    @Override
    protected void initView(View view) {
        setTitle(isOrgOnly() ? "选择部门" : "选择人员或部门");
        showSearchPopupWindow();
        super.initView(view);
    }

    private boolean isOrgOnly() {
        return StringUtils.isEqual(getIntent().getStringExtra("type"), "ORG");
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> tabs = new ArrayList<>();
        if (!isOrgOnly()) {
            tabs.add(new PagerSlidingInfo("人员", "user", UserChooseListFragment.class, UserChooseListFragment.args(this, "user", null)));
        }
        tabs.add(new PagerSlidingInfo("部门", "org", UserChooseListFragment.class, UserChooseListFragment.args(this, "org", null)));
        return tabs;
    }

    @Override
    public boolean isChoosed(UserChooseBean bean) {
        return false;
    }

    @Override
    public void onPick(UserChooseBean bean) {
        UserChooseListFragment.post(this, Collections.singletonList(bean));
    }
}
