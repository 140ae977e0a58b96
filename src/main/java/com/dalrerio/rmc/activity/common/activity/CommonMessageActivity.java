/*
 * Lists messages through the same paged-list base as the other choosers: the PageListSupport set
 * in initView gives the response type, URL, row layout, the search keyword and conditions, and the
 * row binding. A tap hands the message to CommonMessageHelper.openRecord, which decides what to
 * open; this screen holds no state of its own.
 */
package com.dalrerio.rmc.activity.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.common.CommonMessageHelper;
import com.dalrerio.rmc.home.basicinformation.commonmessageearlywarning.entity.CommonMessageBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/**
 * The message centre: the user's messages, paged from the server and searchable by keyword.
 */
public class CommonMessageActivity extends BasePageListActivity<CommonMessageBean, CommonMessageActivity.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("消息中心");
        // Shown before setSupport, so its keyword and conditions fields exist for the first
        // request.
        showSearchPopupWindow();
        setSupport(new PageListSupport<CommonMessageBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // Keeps the generic type so the page parses into CommonMessageBean items.
                return new TypeToken<PageBean<CommonMessageBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.CommonMessageGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_common_message;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("keywords", mKeywords);
                // Inherited search fields, sent with every page so loading more stays within the
                // filter.
                params.put("conditions", mScreens);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final CommonMessageBean bean, int position) {
                holder.tvTitle.setText(bean.getTitle());
                holder.tvContent.setText(bean.getContent());
                // The creation date is shown to the minute.
                holder.tvDate.setText(TimeUtil.dateMinuteFormat(bean.getCreateDate()));
                // The bean is captured per binding, so a recycled row opens the message it
                // currently shows.
                holder.itemView.setOnClickListener(v -> CommonMessageHelper.openRecord(getActivity(), bean));
            }
        });
    }

    /**
     * Holder for a row of item_common_message; the layout must contain the three IDs below.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
