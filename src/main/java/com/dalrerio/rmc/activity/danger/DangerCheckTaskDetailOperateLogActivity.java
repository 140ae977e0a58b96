/*
 * Shows one hidden danger's operation log as a list. The list support has no URL of its own:
 * loadData fetches the record by id from the detail endpoint and passes its log list to setData.
 * onBindViewHolder then fills one row per entry.
 */
package com.dalrerio.rmc.activity.danger;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailLogBean;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/**
 * The operation log of one hidden danger (the "id" extra): the log list of its record, numbered
 * from 1, each entry with its pictures.
 */
public class DangerCheckTaskDetailOperateLogActivity extends BaseListActivity<DangerCheckTaskDetailLogBean, DangerCheckTaskDetailOperateLogActivity.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("操作记录");
        setSupport(new PageListSupport<DangerCheckTaskDetailLogBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return DangerCheckTaskDetailLogBean.class;
            }

            /** The log comes with its record, which loadData fetches. */
            @Override
            public String getDataUrl() {
                return null;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_hiddendanger_operate_log;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, DangerCheckTaskDetailLogBean bean, int position) {
                // The number is the 0-based row position plus one, so the first entry shows "1".
                holder.tvNo.setText(String.valueOf(position + 1));
                holder.tvOperateLog.setText(bean.getOperateLog());
                // The picture strip is hidden when the entry's attachment string is null or blank.
                holder.ipeAttachs.setVisibility(StringUtils.isNullOrWhiteSpace(bean.getAttachs()) ? View.GONE : View.VISIBLE);
                holder.ipeAttachs.setValue(bean.getAttachs());
            }
        });
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        // A missing extra sends id 0.
        params.put("id", getIntent().getIntExtra("id", 0));
        HttpUtils.getInstance().get(this, HttpContent.DangerCheckTaskDetailDetail, params, new JsonCallback<DangerCheckTaskDetailBean>() {
            @Override
            public void onSuccess(DangerCheckTaskDetailBean bean) {
                // A null record gives setData null; otherwise the whole log list is set in one
                // call.
                setData(bean == null ? null : bean.getLogList());
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_operatelog)
        TextView tvOperateLog;
        @BindView(R.id.ipe_attachs)
        ImagePreviewEdit ipeAttachs;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
