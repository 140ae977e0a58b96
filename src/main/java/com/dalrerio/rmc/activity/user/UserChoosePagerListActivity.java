package com.dalrerio.rmc.activity.user;

import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ygfx.content.HttpContent;

/**
 * Chooser of people in tabs: 全部, then one tab per department (loaded from the server) listing
 * its people; searchable. Without isMulti a tap posts a UserChooseEvent with that person under the
 * "tag" extra and closes; with isMulti taps toggle picks, kept across the tabs, and 确定 posts
 * them all. accounted and userKind go to the server with the lists.
 */
public class UserChoosePagerListActivity extends BasePagerActivity implements UserChooseListFragment.Host {
    /** The picks of a multi choice by user name, in the order picked. */
    private final Map<String, UserChooseBean> mChoosed = new LinkedHashMap<>();

    @Override
    protected void initView(View view) {
        setTitle("选择人员");
        showSearchPopupWindow();
        if (getIntent().getBooleanExtra("isMulti", false)) {
            getTitleBar().setRightText("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mChoosed.isEmpty()) {
                        MessageUtils.showCusToast(getActivity(), "请至少选择一人");
                    } else {
                        UserChooseListFragment.post(getActivity(), new ArrayList<>(mChoosed.values()));
                    }
                }
            });
        }
        super.initView(view);
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> tabs = new ArrayList<>();
        tabs.add(new PagerSlidingInfo("全部", "all", UserChooseListFragment.class, UserChooseListFragment.args(this, "user", null)));
        return tabs;
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("limit", 100);
        HttpUtils.getInstance().get(getActivity(), HttpContent.UserOrgGetPageData, params, new JsonCallback<PageBean<UserChooseBean>>() {
            @Override
            protected Type getDataType() {
                return new TypeToken<PageBean<UserChooseBean>>() {
                }.getType();
            }

            @Override
            public void onSuccess(PageBean<UserChooseBean> page) {
                if (page.getRows().isEmpty()) {
                    return;
                }
                List<PagerSlidingInfo> tabs = getPagerInfoList();
                for (UserChooseBean org : page.getRows()) {
                    tabs.add(new PagerSlidingInfo(StringUtils.isEmptyValue(org.getOrgName()), org.getOrgCode(), UserChooseListFragment.class,
                            UserChooseListFragment.args(getActivity(), "user", org.getOrgCode())));
                }
                refreshTabs(tabs);
            }
        });
    }

    @Override
    public boolean isChoosed(UserChooseBean bean) {
        return mChoosed.containsKey(bean.getUserName());
    }

    @Override
    public void onPick(UserChooseBean bean) {
        if (!getIntent().getBooleanExtra("isMulti", false)) {
            UserChooseListFragment.post(this, Collections.singletonList(bean));
        } else if (mChoosed.remove(bean.getUserName()) == null) {
            mChoosed.put(bean.getUserName(), bean);
        }
    }
}
