package com.dalrerio.rmc.activity.common.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.events.CustomPopSingleEvent;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.InfoRowHolder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A chooser of ID/name options for a search-popup row (the "type" extra is the row's tag): a tap
 * takes one option; with "isMulti" taps toggle options (the "choosed" extra holds the codes taken
 * before, ","-joined) and "确定" takes them. The answer is a CustomPopSingleEvent of the type with
 * the ","-joined codes and names; then it closes. Subclasses give the options' page.
 */
public abstract class IDNameChooseListActivity extends BaseListActivity<IDNameBean, InfoRowHolder> {

    private final List<String> mChoosed = new ArrayList<>();

    /** The page of the options. */
    protected abstract String getOptionsUrl();

    /** Parameters of the options' request beyond the paging. */
    protected void addOptionParams(HttpParams params) {
    }

    /** The options' type: a page of IDNameBean by default. */
    protected Type getOptionsType() {
        return new TypeToken<PageBean<IDNameBean>>() {
        }.getType();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        final boolean multi = getIntent().getBooleanExtra("isMulti", false);
        if (multi) {
            mChoosed.addAll(StringUtils.stringToList(getIntent().getStringExtra("choosed")));
            getTitleBar().setRightText("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> names = new ArrayList<>();
                    for (String code : mChoosed) {
                        String name = "";
                        for (IDNameBean bean : getData()) {
                            if (TextUtils.equals(code, bean.getID())) {
                                name = bean.getName();
                                break;
                            }
                        }
                        names.add(name);
                    }
                    answer(TextUtils.join(",", mChoosed), TextUtils.join(",", names));
                }
            });
        }
        setSupport(new PageListSupport<IDNameBean, InfoRowHolder>() {
            @Override
            public Type getDataType() {
                return getOptionsType();
            }

            @Override
            public String getDataUrl() {
                return getOptionsUrl();
            }

            @Override
            public int getListViewId() {
                return R.layout.item_info_list_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                addOptionParams(params);
            }

            @Override
            public void onBindViewHolder(InfoRowHolder holder, final IDNameBean bean, int position) {
                holder.tvTitle.setText(bean.getName());
                holder.tvDetail.setText(mChoosed.contains(bean.getID()) ? "✓ 已选择" : "");
                holder.tvDetail.setVisibility(mChoosed.contains(bean.getID()) ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!multi) {
                            answer(bean.getID(), bean.getName());
                        } else if (!mChoosed.remove(bean.getID())) {
                            mChoosed.add(bean.getID());
                        }
                        notifyChanged();
                    }
                });
            }
        });
    }

    private void answer(String codes, String names) {
        EventBus.getDefault().post(new CustomPopSingleEvent(getIntent().getStringExtra("type"), codes, names));
        finish();
    }
}
