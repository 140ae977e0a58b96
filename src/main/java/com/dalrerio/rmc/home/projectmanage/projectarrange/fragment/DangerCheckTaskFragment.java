/*
 * Reads its arguments once in initView, then gives the base page list a PageListSupport whose
 * callbacks only forward to overridable methods of this fragment. A subclass therefore changes the
 * URL, the query or the row without touching the support. Each bound row wires two actions. Its
 * end button confirms, sends a GET and reloads the page. The row itself opens the task screen with
 * the task ID.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.DangerCheckTaskBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;

import butterknife.BindView;
import ygfx.content.HttpContent;
import ygfx.event.DangerCheckTaskEditEvent;

/**
 * A page of check tasks. The "type" argument picks the list (NotFinish, NotStart, Finished,
 * TaskTrack…; sent as dataType with the search); "showTool" (default true) shows the row tool that
 * ends a task which allows it. A row opens its task. Subclasses change the path
 * (getCheckTaskList), the parameters (addExtraParams), the row (onBindViewHolder) and the task
 * screen (startCheckTaskViewActivity). Saved checks (DangerCheckTaskEditEvent) reload it.
 */
public class DangerCheckTaskFragment extends BasePageListFragment<DangerCheckTaskBean, DangerCheckTaskFragment.MyHolder> {
    /**
     * Value of the "type" argument, sent as dataType on every page request; null when the argument
     * is absent.
     */
    protected String mType;
    /**
     * Defaults to true when "showTool" is absent, so the end tool is hidden only when it is
     * explicitly turned off.
     */
    protected boolean mShowTool;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Requires arguments: they are read without a null check, so the fragment must be created
        // with a Bundle.
        mType = getArguments().getString("type");
        mShowTool = getArguments().getBoolean("showTool", true);
        setSupport(new PageListSupport<DangerCheckTaskBean, MyHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // PageBean<DangerCheckTaskBean> for Gson, which a plain class literal would lose.
                return new TypeToken<PageBean<DangerCheckTaskBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // Delegates to getCheckTaskList so that subclasses such as the supervise list swap
                // the endpoint by overriding one method.
                return getCheckTaskList();
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // super runs first, so the fragment's keys are added after the support's own
                // parameters.
                super.addExtraParams(params);
                // The qualified this is required: an unqualified call would resolve to the
                // support's own addExtraParams and recurse without end.
                DangerCheckTaskFragment.this.addExtraParams(params);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_checktask;
            }

            @Override
            public void onBindViewHolder(MyHolder holder, DangerCheckTaskBean bean, int position) {
                // Qualified for the same reason as addExtraParams: without the prefix the call
                // would recurse into the support's own onBindViewHolder.
                DangerCheckTaskFragment.this.onBindViewHolder(holder, bean, position);
            }
        });
    }

    public String getCheckTaskList() {
        return HttpContent.DangerCheckTaskGetPageData;
    }

    /** The list's own parameters, after the paging keys. */
    protected void addExtraParams(HttpParams params) {
        // mKeywords and mScreens are inherited fields and are sent as they stand.
        params.put("dataType", mType);
        params.put("keywords", mKeywords);
        params.put("conditions", mScreens);
    }

    protected void onBindViewHolder(MyHolder holder, final DangerCheckTaskBean bean, int position) {
        holder.tvTitle.setText(bean.getCheckTaskName());
        // The badge marks an overdue task; subclasses may use it for the status.
        holder.tvTaskType.setText("已过期");
        holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_end_bg));
        // Text, background and visibility are all set on every bind because holders are reused. A
        // recycled row that showed the badge loses it for a task that has not expired.
        holder.tvTaskType.setVisibility(bean.isExpire() ? View.VISIBLE : View.GONE);
        // For example, a task with 5 checks and 2 hazards ends its second line with "已检查5项 隐患2项",
        // after the formatted start and end dates.
        holder.tvInfo.setText(String.format("检查人：%s\n%s 至 %s  已检查%d项 隐患%d项", StringUtils.isEmptyValue(bean.getCheckNames()),
                TimeUtil.dateFormat(bean.getStartDate()), TimeUtil.dateFormat(bean.getEndDate()), bean.getCheckCnt(), bean.getHiddenDangerCnt()));
        // Both conditions must hold: with showTool false, no row shows the end tool, whatever
        // isAllowEnd says.
        holder.llTools.setVisibility(mShowTool && bean.isAllowEnd() ? View.VISIBLE : View.GONE);
        // Listeners are replaced on each bind and capture the final bean, so a recycled holder
        // always acts on the task it currently shows.
        holder.btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTask(bean);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the task ID is passed, under "id"; the opened screen must load the rest
                // itself.
                bundle.putInt("id", bean.getID());
                startCheckTaskViewActivity(bundle);
            }
        });
    }

    public void startCheckTaskViewActivity(Bundle bundle) {
        ActivityUtils.launchActivity(getActivity(), DangerCheckTaskViewActivity.class, bundle);
    }

    private void endTask(final DangerCheckTaskBean bean) {
        MessageUtils.showConfirm(getFragmentManager(), "您确定要结束该检查任务吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                // Only choice 1 sends the end request; any other choice just closes the dialog.
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerCheckTaskEnd, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // The reload runs before the toast; the toast repeats the task's name
                            // from the captured bean.
                            refreshLoadData();
                            MessageUtils.showCusToast(getActivity(), "结束检查任务" + bean.getCheckTaskName() + "成功");
                        }
                    });
                }
                return true;
            }
        });
    }

    @Subscribe
    public void onEvent(DangerCheckTaskEditEvent event) {
        // Runs for every DangerCheckTaskEditEvent, whatever it carries; nothing is reloaded while
        // mNeedLoad is true.
        if (!mNeedLoad) {
            refreshLoadData();
        }
    }

    /**
     * Its fields are public so that subclasses' onBindViewHolder overrides can reach them. The
     * constructor does no view binding itself.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_tasktype)
        public TextView tvTaskType;
        @BindView(R.id.tv_info)
        public TextView tvInfo;
        @BindView(R.id.ll_tools)
        public LinearLayout llTools;
        @BindView(R.id.btn_end)
        public Button btnEnd;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
