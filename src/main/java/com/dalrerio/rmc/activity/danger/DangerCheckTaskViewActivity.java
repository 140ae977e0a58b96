/*
 * Shows one check task as a detail card through the master-list support. The support requests
 * getDetailUrl with the "id" extra and binds each DangerCheckTaskBean to the holder's label rows.
 * The card's button opens getTemplateListActivity with the task's ctCode and enterpriseCode. Both
 * hooks are public methods, so a subclass can point the same screen at another endpoint or another
 * sheet list. A DangerCheckTaskEditEvent makes it call loadData again, so the counts pick up saved
 * checks.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.DangerCheckTaskBean;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;

import butterknife.BindView;
import ygfx.content.HttpContent;
import ygfx.event.DangerCheckTaskEditEvent;

/**
 * One check task ("id"): its plan, type, checkers, dates, status, area and counts; "检查表" opens
 * its check sheets (ctCode, enterpriseCode). Saved checks (DangerCheckTaskEditEvent) reload it.
 */
public class DangerCheckTaskViewActivity extends BaseMasterActivity<DangerCheckTaskBean, DangerCheckTaskViewActivity.MyHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("检查任务");
        setSupport(new PageListSupport<DangerCheckTaskBean, MyHolder>() {
            @Override
            public Type getDataType() {
                return DangerCheckTaskBean.class;
            }

            @Override
            public String getDataUrl() {
                return getDetailUrl();
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // A missing "id" extra sends 0.
                params.put("id", getIntent().getIntExtra("id", 0));
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_checktask_view;
            }

            @Override
            public void onBindViewHolder(MyHolder holder, final DangerCheckTaskBean bean, int position) {
                holder.leTaskName.setTitle("任务名称").setValue(bean.getCheckTaskName());
                holder.lePlanName.setTitle("检查计划").setValue(bean.getCheckPlanName());
                holder.leCheckType.setTitle("检查类型").setValue(bean.getCheckTypeName());
                holder.leCheckUser.setTitle("检查人").setValue(bean.getCheckNames());
                // Shows the range as two formatted dates joined by " 至 ".
                holder.leDate.setTitle("检查时间").setValue(TimeUtil.dateFormat(bean.getStartDate()) + " 至 " + TimeUtil.dateFormat(bean.getEndDate()));
                holder.leStatus.setTitle("状态").setValue(bean.getStatusName());
                // The area and the requirement show hint text when the task has none.
                holder.leCheckArea.setHint("暂无检查区域").setTitle("检查区域").setValue(bean.getCheckArea());
                holder.leRequirement.setHint("暂无检查要求").setTitle("检查要求").setValue(bean.getCheckRequirement());
                // For example, 5 checked items and 2 hidden dangers show "已检查5项，隐患2项".
                holder.leCounts.setTitle("检查结果").setValue(String.format("已检查%d项，隐患%d项", bean.getCheckCnt(), bean.getHiddenDangerCnt()));
                // A new listener is set on each bind and captures that row's bean, so the button
                // opens the sheets of the task shown in that row.
                holder.btnTemplates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ctCode", bean.getCTCode());
                        bundle.putString("enterpriseCode", bean.getEnterpriseCode());
                        // Goes through getTemplateListActivity rather than a fixed class, so a
                        // subclass decides which sheet screen opens.
                        ActivityUtils.launchActivity(getActivity(), getTemplateListActivity(), bundle);
                    }
                });
            }
        });
    }

    public String getDetailUrl() {
        return HttpContent.DangerCheckTaskGetDetail;
    }

    public Class<?> getTemplateListActivity() {
        return DangerCheckTaskTemplateListActivity.class;
    }

    @Subscribe
    public void onEvent(DangerCheckTaskEditEvent event) {
        // Any saved check triggers a full reload; the event's contents are not read.
        loadData();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.le_taskname)
        LabelEdit leTaskName;
        @BindView(R.id.le_planname)
        LabelEdit lePlanName;
        @BindView(R.id.le_checktype)
        LabelEdit leCheckType;
        @BindView(R.id.le_checkuser)
        LabelEdit leCheckUser;
        @BindView(R.id.le_date)
        LabelEdit leDate;
        @BindView(R.id.le_status)
        LabelEdit leStatus;
        @BindView(R.id.le_checkarea)
        LabelEdit leCheckArea;
        @BindView(R.id.le_requirement)
        LabelEdit leRequirement;
        @BindView(R.id.le_counts)
        LabelEdit leCounts;
        @BindView(R.id.btn_templates)
        Button btnTemplates;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
