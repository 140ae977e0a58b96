/*
 * initView sets the title from the "type" extra. loadData fetches the node by subProjectCode and
 * fills a plain LinearLayout with one inflated title/detail row per field, in a fixed order. There
 * is no adapter and no stored state: the rows are built from the reply.
 */
package com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.entity.ProjectNodeToBean;
import com.lzy.okgo.model.HttpParams;

import ygfx.content.HttpContent;

/**
 * One node report, read-only, by its "subProjectCode": its name, reporter, date and remarks.
 * Opened for review with "type" 2.
 */
public class ProjectDetailViewActivity extends BaseActivity {

    @Override
    protected int getViewLayout() {
        return R.layout.activity_info_rows;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Any other value, including a missing extra (read as 0), gives the detail title.
        setTitle(getIntent().getIntExtra("type", 0) == 2 ? "节点审核" : "节点详情");
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("subProjectCode", getIntent().getStringExtra("subProjectCode"));
        HttpUtils.getInstance().getLoading(getActivity(), HttpContent.ProjectConsultationDetailGetDetail, params, new JsonCallback<ProjectNodeToBean>() {
            @Override
            public void onSuccess(ProjectNodeToBean bean) {
                // Rows are appended, not replaced, so each successful reply adds four more rows to
                // ll_rows.
                LinearLayout rows = findViewById(R.id.ll_rows);
                // Label/value pairs in display order; a null or empty value is shown as "未填写" by
                // the loop below.
                String[][] fields = {{"节点名称", bean.getSubProjectName()}, {"提报人", bean.getChnName()},
                        {"提报时间", TimeUtil.dateFormat(bean.getFinishDate())}, {"说明", bean.getRemarks()}};
                for (String[] field : fields) {
                    // Inflated against the container for its layout params but not attached, which
                    // is why addView follows.
                    View row = getLayoutInflater().inflate(R.layout.item_info_list_row, rows, false);
                    ((TextView) row.findViewById(R.id.tv_info_row_title)).setText(field[0]);
                    ((TextView) row.findViewById(R.id.tv_info_row_detail)).setText(StringUtils.emptyOrDefault(field[1], "未填写"));
                    rows.addView(row);
                }
            }
        });
    }
}
