/*
 * Renders the day's schedule entries as a grouped list. Group keys come from the ordered map
 * passed to setData, and each row shows one task's project name, person, date range, position
 * number and completion status. Tapping a row opens a detail screen for finished tasks (status
 * 100) or a node screen for the rest, passing the task's codes in a Bundle. A bean titled "#" acts
 * as a placeholder whose row body is hidden.
 */
package com.dalrerio.rmc.home.projectmanage.myschedule.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.myschedule.entity.MyScheduleBean;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectDetailViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectNodeToActivity;
import com.dalrerio.rmc.widget.group.GroupRecyclerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ArticleAdapter2 extends GroupRecyclerAdapter<String, MyScheduleBean> {

    Activity context;
    private RequestManager mLoader;

    public ArticleAdapter2(Activity context) {
        super(context);
        this.context = context;
        mLoader = Glide.with(context.getApplicationContext());
    }

    /**
     * Group order follows the map's insertion order, and the same map is handed to resetGroups
     * together with its key list.
     */
    public void setData(LinkedHashMap<String, List<MyScheduleBean>> result) {
        List<String> groupTitles = new ArrayList<>();
        for (String key : result.keySet()) {
            groupTitles.add(key);
        }
        resetGroups(result, groupTitles);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_my_calendar_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, final MyScheduleBean model, int position) {
        ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
        // The "#" title marks the placeholder added for an empty day. Only linearLayout1 is
        // hidden; the text fields below are still assigned.
        if ("#".equals(model.getTitle())) {
            articleHolder.linearLayout1.setVisibility(View.GONE);
        } else {
            articleHolder.linearLayout1.setVisibility(View.VISIBLE);
        }
        articleHolder.tvTitle.setText(model.getSubProjectName());
        articleHolder.tvContent.setText("项目人员：" + model.getChnName());
        articleHolder.tvDate.setText("计划日期：" + TimeUtil.dateRangeFormat2(model.getStartDate(),model.getEndDate(),"至"));
        // Numbers rows from 1 with two digits, so position 0 shows 01 and position 11 shows 12.
        articleHolder.tvNo.setText(String.format("%02d", (position + 1)));
        articleHolder.tvStatus.setText("计划状态：" + (model.getStatus() == 100 ? "已完成" : "未完成"));
        articleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finished tasks open the detail screen, keyed by the detail sub-project code.
                // Others open the node screen with the project code, sub-project name and
                // sub-project code.
                if (model.getStatus() == 100) {
                    Bundle bundle = new Bundle();
                    bundle.putString("subProjectCode", model.getDetailSubProjectCode());
                    ActivityUtils.launchActivity(context, ProjectDetailViewActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("projectCode", model.getProjectCode());
                    bundle.putString("subProjectName", model.getSubProjectName());
                    bundle.putString("PlanSubProjectCode", model.getSubProjectCode());
                    ActivityUtils.launchActivity(context, ProjectNodeToActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Caches the row's views once per inflated item, so binding does not search the layout again.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvContent, tvDate, tvNo, tvStatus;
        public LinearLayout linearLayout1;

        private ArticleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvNo = itemView.findViewById(R.id.tv_no);
            tvStatus = itemView.findViewById(R.id.tv_status);
            linearLayout1 = itemView.findViewById(R.id.linearLayout1);
        }
    }
}
