/*
 * Pages check records from DangerCheckTaskDetailGetPageData into the shared DangerRowHolder, with
 * a title and one info line per row. The request hook sends type, keywords and conditions and then
 * calls addKeyParams. A subclass overrides only that one hook to say whose records are loaded.
 * Rows get no click action here.
 */
package com.dalrerio.rmc.fragment.danger;

import android.view.View;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerRowHolder;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/**
 * The check records of one person ("userName", "companyCode"): "type" (sent as dataType) picks
 * check or corrective records; the host's search is sent along. The risk-unit and equipment record
 * lists are the same with their own key (addKeyParams).
 */
public class DangerUserCheckTaskDetailListFragment extends BasePageListFragment<DangerCheckTaskDetailBean, DangerRowHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setSupport(new PageListSupport<DangerCheckTaskDetailBean, DangerRowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerCheckTaskDetailBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerCheckTaskDetailGetPageData;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", getArguments().getString("type"));
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
                // Runs after the common parameters, so an override adds only its own key and can
                // rely on the rest being present.
                addKeyParams(params);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_simple_row;
            }

            @Override
            public void onBindViewHolder(DangerRowHolder holder, DangerCheckTaskDetailBean bean, int position) {
                // The check item's name stands in when the record has no description.
                holder.tvTitle.setText(StringUtils.emptyOrDefault(bean.getHiddenDangerDesc(), bean.getDetailItemName()));
                // Area, creator and creation date, joined by two spaces each.
                holder.tvInfo.setText(String.format("%s  %s  %s", StringUtils.isEmptyValue(bean.getHiddenDangerArea()),
                        StringUtils.isEmptyValue(bean.getCreateChnName()), TimeUtil.dateFormat(bean.getCreateDate())));
            }
        });
    }

    /** The key of whose records these are. */
    protected void addKeyParams(HttpParams params) {
        // An override replaces both keys, so a subclass that also needs companyCode must put it
        // itself.
        params.put("userName", getArguments().getString("userName"));
        params.put("companyCode", getArguments().getString("companyCode"));
    }
}
