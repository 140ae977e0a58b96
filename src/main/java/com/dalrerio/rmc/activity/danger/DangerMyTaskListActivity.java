/*
 * Shows the paged list by giving BaseListActivity a PageListSupport that names the Gson page type,
 * the request URL, the row layout and how each message fills a row.
 */
package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.functioncenter.supervise.entity.DangerMessageBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/** 我的待办: all the hidden-danger task messages of the user (the module home previews five). */
public class DangerMyTaskListActivity extends BaseListActivity<DangerMessageBean, DangerRowHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("我的待办");
        setSupport(new PageListSupport<DangerMessageBean, DangerRowHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // PageBean<DangerMessageBean>, so each page is parsed with typed items.
                return new TypeToken<PageBean<DangerMessageBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetCommonMessageDangerTaskList;
            }

            @Override
            public int getListViewId() {
                // Rows use the shared two-line layout whose views DangerRowHolder binds.
                return R.layout.item_danger_simple_row;
            }

            @Override
            public void onBindViewHolder(DangerRowHolder holder, DangerMessageBean bean, int position) {
                // Each row shows the template name over the creation date, formatted to the minute
                // by TimeUtil.
                holder.tvTitle.setText(bean.getTemplateName());
                holder.tvInfo.setText(TimeUtil.dateMinuteFormat(bean.getCreateDate()));
            }
        });
    }
}
