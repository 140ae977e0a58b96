/*
 * Pages through supervising units from SuperviseDeptGetPageData. Rows are kept as raw Gson
 * JsonObject values, and every field is read by name through text(). Each row shows the unit name
 * above its number. A tap posts a CustomPopSingleEvent that carries the caller's "type" extra back
 * unchanged, then finishes.
 */
package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import android.view.View;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.events.CustomPopSingleEvent;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerRowHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/**
 * Chooses a supervising unit: a tap answers with CustomPopSingleEvent (the "type" extra, the unit's
 * number CompanyNo, its name, and its company code as the second value) and closes.
 */
public class SuperviseDeptChooseActivity extends BaseListActivity<JsonObject, DangerRowHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择监管单位");
        setSupport(new PageListSupport<JsonObject, DangerRowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<JsonObject>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.SuperviseDeptGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_simple_row;
            }

            @Override
            public void onBindViewHolder(DangerRowHolder holder, final JsonObject unit, int position) {
                holder.tvTitle.setText(text(unit, "CompanyName"));
                holder.tvInfo.setText(text(unit, "CompanyNo"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every value goes through text(), so a missing or null field is sent as
                        // an empty string instead of causing a failure.
                        EventBus.getDefault().post(new CustomPopSingleEvent(getIntent().getStringExtra("type"),
                                text(unit, "CompanyNo"), text(unit, "CompanyName"), text(unit, "CompanyCode")));
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Returns "" when the key is absent or holds JSON null, and the value's string otherwise. For
     * example, {} gives "", {"CompanyNo":null} gives "", and {"CompanyNo":12} gives "12".
     */
    private static String text(JsonObject unit, String field) {
        return unit.has(field) && !unit.get(field).isJsonNull() ? unit.get(field).getAsString() : "";
    }
}
