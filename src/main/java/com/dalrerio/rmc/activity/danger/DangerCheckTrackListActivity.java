/*
 * Pages the tasks of one check plan from the tracking endpoint, sending the "cpCode" and "type"
 * extras as request parameters. Each task is shown as a title and one info line.
 */
package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.DangerCheckTaskBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/** 检查跟踪: the tasks of the plan "cpCode" ("type" "Plan") with their checkers, status and dates. */
public class DangerCheckTrackListActivity extends BaseListActivity<DangerCheckTaskBean, DangerRowHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("检查跟踪");
        setSupport(new PageListSupport<DangerCheckTaskBean, DangerRowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerCheckTaskBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerCheckTrackGetPageData;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // The plan code and the list kind are passed exactly as the opening screen gave
                // them.
                params.put("cpCode", getIntent().getStringExtra("cpCode"));
                params.put("type", getIntent().getStringExtra("type"));
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_simple_row;
            }

            @Override
            public void onBindViewHolder(DangerRowHolder holder, DangerCheckTaskBean bean, int position) {
                holder.tvTitle.setText(bean.getCheckTaskName());
                // The info line joins checkers, status and formatted start date with two spaces
                // between each, and isEmptyValue is applied only to checkers and status. For
                // example, checkers "A,B" and status "进行中" give "A,B  进行中  " followed by the start
                // date.
                holder.tvInfo.setText(String.format("%s  %s  %s", StringUtils.isEmptyValue(bean.getCheckNames()),
                        StringUtils.isEmptyValue(bean.getStatusName()), TimeUtil.dateFormat(bean.getStartDate())));
            }
        });
    }
}
