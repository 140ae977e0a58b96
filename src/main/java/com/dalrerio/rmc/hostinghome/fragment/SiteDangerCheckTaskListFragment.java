/*
 * Reuses the supervision danger check task list for one company. A data type argument chooses the
 * endpoint, and each row gets a status label. The company code and data type are read from the
 * arguments before the parent setup and are sent with every request.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import android.view.View;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.DangerCheckTaskBean;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.DangerCheckTaskFragment;
import com.dalrerio.rmc.home.projectmanage.projectarrange.fragment.SuperviseDangerCheckTaskFragment;
import com.lzy.okgo.model.HttpParams;

import ygfx.content.HttpContent;

public class SiteDangerCheckTaskListFragment extends SuperviseDangerCheckTaskFragment {
    private String mCompanyCode;
    private String mDataType;

    @Override
    protected void initView(View view) {
        // Read before super.initView, so the fields are already set if the parent's setup calls
        // getCheckTaskList or addExtraParams.
        mCompanyCode = getArguments().getString("companyCode");
        mDataType = getArguments().getString("dataType");
        super.initView(view);
    }


    @Override
    public String getCheckTaskList() {
        // Only "companyList" selects the company endpoint. Every other data type uses the window
        // endpoint.
        if (StringUtils.isEqual(mDataType, "companyList"))
            return HttpContent.DangerCheckTaskJGGetCompanyPageData;
        else
            return HttpContent.SiteDangerCheckPlanGetWindowDangePageData;
    }

    @Override
    protected void addExtraParams(HttpParams params) {
        super.addExtraParams(params);
        params.put("companyCode", mCompanyCode);
        params.put("dataType", mDataType);
    }

    @Override
    protected void onBindViewHolder(DangerCheckTaskFragment.MyHolder holder, DangerCheckTaskBean bean, int position) {
        super.onBindViewHolder(holder, bean, position);
        holder.tvTaskType.setVisibility(View.VISIBLE);
        holder.tvTaskType.setText(bean.getStatusName());
        // Statuses below 100 get the normal background, and 100 or above get the end background;
        // for example, 99 is normal and 100 is end.
        if (bean.getStatus() < 100) {
            holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_normal_bg));
        } else {
            holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_end_bg));
        }
    }
}
