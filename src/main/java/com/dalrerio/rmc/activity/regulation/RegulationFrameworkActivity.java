/*
 * Pages regulation records of one kind from the server and opens the detail screen for a tapped
 * row. The hooks getListTitle, getListUrl, getType, getName and getCode are the only parts
 * subclasses change. initView reads them while building the list support, so the same search,
 * paging and row layout serve every kind. Each request carries the search keywords, and each row
 * shows the name, the version number and the formatted edit date.
 */
package com.dalrerio.rmc.activity.regulation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.GuidelineRegulationBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/**
 * The program files (searchable). A row opens RegulationInfoActivity with its code and the type
 * of this list; RegulationOperationActivity and RegulationManualActivity are the same list for
 * their kind of record.
 */
public class RegulationFrameworkActivity extends BasePageListActivity<GuidelineRegulationBean, RegulationFrameworkActivity.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getListTitle());
        showSearchPopupWindow();
        setSupport(new PageListSupport<GuidelineRegulationBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<GuidelineRegulationBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return getListUrl();
            }

            @Override
            public int getListViewId() {
                return R.layout.item_plain_list_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // mKeywords is sent as it is on each page request, after the parameters the base
                // support adds.
                params.put("keywords", mKeywords);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, GuidelineRegulationBean bean, int position) {
                holder.tvName.setText(getName(bean));
                // Version and date are joined with two spaces: the version goes through
                // StringUtils.emptyOrDefault and the edit date through TimeUtil.dateFormat.
                holder.tvRemarks.setText(StringUtils.emptyOrDefault(bean.getVersionNo()) + "  " + TimeUtil.dateFormat(bean.getEditDate()));
                holder.itemView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // getCode and getType are called at tap time, so a subclass's overrides decide
                    // both the record code and the kind passed on.
                    bundle.putString("code", getCode(bean));
                    bundle.putString("type", getType());
                    ActivityUtils.launchActivity(getActivity(), RegulationInfoActivity.class, bundle);
                });
            }
        });
    }

    protected String getListTitle() {
        return "程序文件";
    }

    protected String getListUrl() {
        return HttpContent.GuidelineRegulationGetPageData;
    }

    /** The "type" that RegulationInfoActivity reads. */
    protected String getType() {
        return "framework";
    }

    /**
     * getName and getCode must match getListUrl, since each kind fills different name and code
     * fields of GuidelineRegulationBean.
     */
    protected String getName(GuidelineRegulationBean bean) {
        return bean.getRegulationName();
    }

    protected String getCode(GuidelineRegulationBean bean) {
        return bean.getRegulationCode();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_remarks)
        TextView tvRemarks;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
