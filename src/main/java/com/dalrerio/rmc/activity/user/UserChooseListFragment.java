package com.dalrerio.rmc.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.List;

import ygfx.content.HttpContent;
import ygfx.event.UserChooseEvent;

/**
 * One list of the people choosers: people (arg kind "user", HttpContent.UserGetPageData) or
 * departments (any other kind, HttpContent.UserOrgGetPageData), paged and searchable. The args are
 * the chooser's extras plus kind and, for a department tab, orgCode; the caller's filter extras
 * (accounted, userKind, showMyDept, showNotMyDept) and orgCode go to the server as they are. Each
 * row gets Type = kind; a tap goes to the hosting chooser ({@link Host}), which holds the picks.
 */
public class UserChooseListFragment extends BasePageListFragment<UserChooseBean, UserChooseListFragment.MyViewHolder> {
    private static final String[] FILTERS = {"accounted", "userKind", "showMyDept", "showNotMyDept", "orgCode"};

    /** The chooser that hosts the list. */
    public interface Host {
        /** Whether a row shows checked (multi-select only). */
        boolean isChoosed(UserChooseBean bean);

        void onPick(UserChooseBean bean);
    }

    /** The args of a list: the chooser's extras plus kind and (null for none) orgCode. */
    static Bundle args(Activity chooser, String kind, String orgCode) {
        Bundle args = chooser.getIntent().getExtras() == null ? new Bundle() : new Bundle(chooser.getIntent().getExtras());
        args.putString("kind", kind);
        args.putString("orgCode", orgCode);
        return args;
    }

    /** Posts the picks as a UserChooseEvent under the chooser's "tag" extra ("" without one) and closes it. */
    static void post(Activity chooser, List<UserChooseBean> users) {
        UserChooseEvent event = new UserChooseEvent();
        event.setTag(StringUtils.emptyOrDefault(chooser.getIntent().getStringExtra("tag")));
        event.setUsers(users);
        EventBus.getDefault().post(event);
        chooser.finish();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        final String kind = getArguments().getString("kind");
        final boolean isUser = StringUtils.isEqual(kind, "user");
        setSupport(new PageListSupport<UserChooseBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<UserChooseBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return isUser ? HttpContent.UserGetPageData : HttpContent.UserOrgGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_check_title_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
                for (String key : FILTERS) {
                    Object value = getArguments().get(key);
                    if (value != null) {
                        params.put(key, String.valueOf(value));
                    }
                }
            }

            @Override
            public void onDataLoaded(List<UserChooseBean> rows) {
                for (UserChooseBean bean : rows) {
                    bean.setType(kind);
                }
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final UserChooseBean bean, int position) {
                final Host host = (Host) getActivity();
                holder.tvTitle.setText(StringUtils.isEmptyValue(isUser ? bean.getChnName() : bean.getOrgName()));
                holder.tvSubtitle.setText(isUser ? StringUtils.isEmptyValue(bean.getOrgName()) : "");
                holder.cb.setVisibility(getArguments().getBoolean("isMulti") ? View.VISIBLE : View.GONE);
                holder.cb.setChecked(host.isChoosed(bean));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        host.onPick(bean);
                        notifyChanged();
                    }
                });
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subtitle)
        TextView tvSubtitle;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
