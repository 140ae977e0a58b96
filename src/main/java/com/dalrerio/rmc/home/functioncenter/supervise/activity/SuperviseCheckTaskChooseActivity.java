/*
 * Lists supervise check tasks page by page from DangerCheckTaskJGGetPageData and hands the choice
 * back through EventBus. BaseListActivity does the paging through the PageListSupport set in
 * initView, and the caller's "dataType" extra is added to each request. In single mode a row tap
 * answers at once. In multi mode taps edit mChoosed, chosen rows get a tick prefix, and the
 * title-bar button answers with the whole selection. answer is the only place that posts, and it
 * also finishes the screen.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.view.View;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.InfoRowHolder;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.DangerCheckTaskBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ygfx.content.HttpContent;
import ygfx.event.DangerCheckTaskChooseEvent;

/**
 * Chooser of supervise check tasks of the kind "dataType" names (e.g. "UnContact", not yet linked
 * to a project): a tap takes one; with "isMulti" taps toggle tasks and "确定" takes them. The
 * answer is a DangerCheckTaskChooseEvent with the chosen tasks; then it closes.
 */
public class SuperviseCheckTaskChooseActivity extends BaseListActivity<DangerCheckTaskBean, InfoRowHolder> {

    /**
     * The selection lives across page loads and rebinds. contains and remove go by
     * DangerCheckTaskBean equality, so a reloaded row shows as chosen only if its new bean equals
     * the stored one.
     */
    private final List<DangerCheckTaskBean> mChoosed = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择检查任务");
        // Read once and kept final so the row click listeners below can use it.
        final boolean multi = getIntent().getBooleanExtra("isMulti", false);
        if (multi) {
            getTitleBar().setRightText("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts mChoosed itself, which is an empty list if nothing was ticked.
                    answer(mChoosed);
                }
            });
        }
        setSupport(new PageListSupport<DangerCheckTaskBean, InfoRowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerCheckTaskBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerCheckTaskJGGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_info_list_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", getIntent().getStringExtra("dataType"));
            }

            @Override
            public void onBindViewHolder(InfoRowHolder holder, final DangerCheckTaskBean bean, int position) {
                // The "✓ " prefix is the only sign that a row is chosen; for example, a chosen
                // task named A shows as "✓ A".
                holder.tvTitle.setText((mChoosed.contains(bean) ? "✓ " : "") + StringUtils.emptyOrDefault(bean.getCheckTaskName(), ""));
                holder.tvDetail.setText(String.format("%s    %s    %s", StringUtils.emptyOrDefault(bean.getEnterpriseName(), ""),
                        TimeUtil.dateFormat(bean.getStartDate()), StringUtils.emptyOrDefault(bean.getStatusName(), "")));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!multi) {
                            List<DangerCheckTaskBean> one = new ArrayList<>();
                            one.add(bean);
                            answer(one);
                        } else if (!mChoosed.remove(bean)) {
                            mChoosed.add(bean);
                        }
                        // Rebinds the rows so the ticks follow the new selection. In single mode
                        // this runs after finish() has already been called.
                        notifyChanged();
                    }
                });
            }
        });
    }

    private void answer(List<DangerCheckTaskBean> tasks) {
        DangerCheckTaskChooseEvent event = new DangerCheckTaskChooseEvent();
        event.setTasks(tasks);
        // Posted before finish(), so any registered DangerCheckTaskChooseEvent subscriber gets the
        // list.
        EventBus.getDefault().post(event);
        finish();
    }
}
