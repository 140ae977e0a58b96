/*
 * Lists polling points page by page through BaseListActivity, using a PageListSupport that adds
 * the caller's "type" extra to each request as dataType. Each row shows the area over its type
 * name. A tap puts the row's bean into a DangerCheckAreaEvent, posts it on the default EventBus
 * and finishes. The choice goes back only by that event, because setResult is never called.
 */
package com.dalrerio.rmc.activity.danger;

import android.view.View;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckAreaBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.Collections;

import ygfx.content.HttpContent;
import ygfx.event.DangerCheckAreaEvent;

/**
 * Chooses one polling point ("type" is the list kind) for a plan's check areas: a tap answers with
 * a DangerCheckAreaEvent tagged with this class's simple name and closes.
 */
public class DangerPollingChooseListActivity extends BaseListActivity<DangerCheckAreaBean, DangerRowHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择巡检点");
        setSupport(new PageListSupport<DangerCheckAreaBean, DangerRowHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic PageBean<DangerCheckAreaBean>
                // type for Gson.
                return new TypeToken<PageBean<DangerCheckAreaBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerPollingGetPageData;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // The call to super keeps the parameters the base support adds, and dataType then
                // carries the list kind from the intent.
                super.addExtraParams(params);
                params.put("dataType", getIntent().getStringExtra("type"));
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_simple_row;
            }

            @Override
            public void onBindViewHolder(DangerRowHolder holder, final DangerCheckAreaBean bean, int position) {
                holder.tvTitle.setText(bean.getCheckArea());
                holder.tvInfo.setText(bean.getCheckAreaTypeName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DangerCheckAreaEvent event = new DangerCheckAreaEvent();
                        // The tag is this class's simple name, so subscribers can tell this answer
                        // apart from other DangerCheckAreaEvent posts.
                        event.setEventTag(DangerPollingChooseListActivity.class.getSimpleName());
                        // The event carries a list even for one choice, so the picked bean is
                        // wrapped in an immutable single-item list.
                        event.setCheckAreaBeans(Collections.singletonList(bean));
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
            }
        });
    }
}
