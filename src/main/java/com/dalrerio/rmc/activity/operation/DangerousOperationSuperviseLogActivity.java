/*
 * Pages through the log entries of one dangerous operation and shows each as a row. initView reads
 * the "code" extra once and hands a PageListSupport to the base list screen, which asks it for the
 * page type, the URL, the row layout and the extra request parameters, and has it fill each row.
 * The title and URL come from two overridable methods, so a subclass changes source and heading
 * while keeping the paging, the ODCode filter and the row layout.
 */
package com.dalrerio.rmc.activity.operation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/**
 * The supervision log of one dangerous operation (the "code" extra, its ODCode): each entry's
 * content, who recorded it and when. {@link DangerousOperationHiddenDangerLogActivity} shows the
 * operation's hidden dangers the same way.
 */
public class DangerousOperationSuperviseLogActivity extends BasePageListActivity<DangerousOperationSuperviseLogActivity.LogBean, DangerousOperationSuperviseLogActivity.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getLogTitle());
        // Read once and captured by the support, so every page request filters by the same
        // operation; a missing extra leaves it null.
        final String code = getIntent().getStringExtra("code");
        setSupport(new PageListSupport<LogBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic argument, so each page is
                // parsed into LogBean items rather than plain maps.
                return new TypeToken<PageBean<LogBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // Goes through the overridable hook, which is how the hidden-danger screen swaps
                // in its own endpoint.
                return getLogUrl();
            }

            @Override
            public int getListViewId() {
                return R.layout.item_dangerous_operation_log;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("ODCode", code);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, LogBean bean, int position) {
                // The title view gets the entry's content and the content view the recorder's
                // name; the date is cut to minutes.
                holder.tvTitle.setText(bean.Content);
                holder.tvContent.setText(bean.ChnName);
                holder.tvDate.setText(TimeUtil.dateMinuteFormat(bean.CreateDate));
            }
        });
    }

    protected String getLogTitle() {
        return "监督过程";
    }

    protected String getLogUrl() {
        return HttpContent.OperationDangerousSuperviseGetPageData;
    }

    /** One log entry. */
    public static class LogBean {
        String Content;
        String ChnName;
        String CreateDate;
    }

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
