/*
 * The base list activity loads and pages the data through the PageListSupport set in initView,
 * which supplies the response type, URL, row layout, extra request parameters and row binding. The
 * search popup fills the inherited mKeywords and mScreens, which go out with every page request.
 * mType is read once and copied into each event, so the screen that asked can tell the reply is
 * its own.
 */
package com.dalrerio.rmc.activity.common.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.training.ResCenterHelper;
import com.dalrerio.rmc.entity.common.CommonAttachBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;
import ygfx.event.CommonAttachEvent;

/**
 * Chooser of one of the company's attachments, paged from the server and searchable by keyword.
 * A tap posts a CommonAttachEvent carrying the attachment and the "type" extra the screen was
 * opened with (the tag of the LabelFileEdit that asked), then closes the screen.
 */
public class CommonAttachListActivity extends BasePageListActivity<CommonAttachBean, CommonAttachListActivity.MyViewHolder> {

    /**
     * The "type" extra, kept as given, null if absent.
     */
    private String mType;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择附件");
        showSearchPopupWindow();
        // Read before setSupport, since the row click handlers copy it into the event.
        mType = getIntent().getStringExtra("type");

        setSupport(new PageListSupport<CommonAttachBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic type, so the response parses
                // as a page of CommonAttachBean rather than raw maps.
                return new TypeToken<PageBean<CommonAttachBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.CommonAttachGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_common_attach_list;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Both fields are inherited and filled by the search popup; they are re-sent with
                // each page so paging keeps the current filter.
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final CommonAttachBean bean, int position) {
                // The icon is chosen from the attachment's file extension.
                holder.ivAttachExt.setImageResource(ResCenterHelper.getExtResource(bean.getAttExt()));
                // Name and extension are shown joined, with both helpers standing in for empty
                // values.
                holder.tvAttachName.setText(StringUtils.isEmptyValue(bean.getAttName()) + StringUtils.emptyOrDefault(bean.getAttExt()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAttachEvent event = new CommonAttachEvent();
                        event.setType(mType);
                        event.setBean(bean);
                        // The event is posted before finish so the subscriber receives it while
                        // this screen is still alive.
                        EventBus.getDefault().post(event);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Holder for a row of item_common_attach_list; the layout must contain both IDs below.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_attach_ext)
        ImageView ivAttachExt;
        @BindView(R.id.tv_attach_name)
        TextView tvAttachName;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
