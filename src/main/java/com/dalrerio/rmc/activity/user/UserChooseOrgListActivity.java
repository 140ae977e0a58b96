/*
 * Lets the user pick one department of a company from a searchable, paged server list and hands
 * the pick back by event. initView gives the base list class a PageListSupport that supplies the
 * response type, URL, row layout and request parameters. Both a row tap and the optional title-bar
 * entry go through choose, which posts the event and then closes the screen.
 */
package com.dalrerio.rmc.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.UserChooseOrgEvent;

/**
 * Chooses one department of the "companyCode" extra's company (searchable). The pick is posted as
 * a UserChooseOrgEvent with the "tag" extra, and the screen closes; with "showAll" the title bar
 * also offers "所有部门", an entry with an empty OrgCode.
 */
public class UserChooseOrgListActivity extends BasePageListActivity<UserChooseBean, UserChooseOrgListActivity.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择部门");
        showSearchPopupWindow();
        if (getIntent().getBooleanExtra("showAll", false)) {
            // The "all" entry is built as JSON and turned into a UserChooseBean by Gson, so its
            // fields are filled by name, and OrgCode becomes an empty string rather than null.
            JsonObject all = new JsonObject();
            all.addProperty("OrgName", "所有部门");
            all.addProperty("OrgCode", "");
            getTitleBar().setRightText("所有部门", v -> choose(new Gson().fromJson(all, UserChooseBean.class)));
        }
        setSupport(new PageListSupport<UserChooseBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<UserChooseBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.UserOrgGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_plain_list_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Both values are re-read on every page request, so a new search text in mKeywords
                // applies to the next load.
                params.put("companyCode", getIntent().getStringExtra("companyCode"));
                params.put("keywords", mKeywords);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, UserChooseBean bean, int position) {
                holder.tvName.setText(bean.getOrgName());
                // The listener is set again on each bind because holders are reused; it captures
                // this row's bean.
                holder.itemView.setOnClickListener(v -> choose(bean));
            }
        });
    }

    /**
     * The event carries a list, so the single pick is wrapped in a one-element list, and the
     * caller's "tag" is copied so the event can be matched to the request.
     */
    private void choose(UserChooseBean org) {
        UserChooseOrgEvent event = new UserChooseOrgEvent();
        event.setTag(getIntent().getStringExtra("tag"));
        event.setOrg(Collections.singletonList(org));
        EventBus.getDefault().post(event);
        // The screen closes right after posting, so the user makes exactly one pick per opening.
        finish();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
