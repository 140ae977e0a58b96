/*
 * Lists one user's exam history for a training subject, page by page, with score, timing and a
 * status badge for each exam. initView reads the type, subjectCode and userName arguments before
 * installing the PageListSupport. The last two are then sent with every request, together with the
 * current screen filter. Tapping a row opens the exam result screen for that paper with scores
 * shown. Two EventBus handlers refresh the list: the arranged-exam handler only when type is
 * MyArrangedExam, and the exam-finished handler every time.
 */
package com.dalrerio.rmc.home.functioncenter.training.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.training.exam.ExamResultActivity;
import com.dalrerio.rmc.entity.ExExamBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.ExamArrangeEvent;
import ygfx.event.ExamFinishEvent;

public class TrainSubjectGetUserFragment extends BasePageListFragment<ExExamBean, TrainSubjectGetUserFragment.MyViewHolder> {

    /**
     * Read from the arguments. Its only use is deciding whether an arranged-exam event reloads the
     * list.
     */
    private String mType;//类型
    private String subjectCode;
    private String userName;

    @Override
    protected void initView(View view) {
        super.initView(view);

        // getArguments() must already be set when initView runs, or these calls throw
        // NullPointerException. A missing key just leaves its field null.
        mType = getArguments().getString("type");
        subjectCode = getArguments().getString("subjectCode");
        userName = getArguments().getString("userName");

        setSupport(new PageListSupport<ExExamBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<ExExamBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.TrainSubjectGetUserTrainSubjectExamHistoryPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_finished_exam_list2;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final ExExamBean model, int position) {
                // Values are joined by plain concatenation, so a null object returned by any
                // getter shows as the text null. For example, a score of 85 renders as 考试得分：85.
                holder.tvTitle.setText(model.getExamName());
                holder.TotalQuestions.setText("试题数：" + model.getTotalQuestions());
                holder.Score.setText("考试得分：" + model.getScore());
                holder.CostTime.setText("考试用时：" + model.getCostTime());
                holder.TotalScore.setText("总分：" + model.getTotalScore());
                holder.StartTime.setText(String.format("开始时间：%s", TimeUtil.dateMinuteFormat(model.getStartTime())));
                holder.EndTime.setText(String.format("交卷时间：%s", TimeUtil.dateMinuteFormat(model.getEndTime())));

                // Only status 30 leads to a pass or fail badge: an IsPass of 0 means not passed,
                // and any other value means passed. Every other status falls to the 批阅中 branch.
                if (model.getStatus() == 30) {
                    if (model.getIsPass() == 0) {
                        //未通过
                        holder.tvExpired.setText("未通过");
                        // Text and background are both set in every branch, so a recycled row
                        // never keeps the previous exam's label or colour.
                        holder.tvExpired.setBackground(getResources()
                                .getDrawable(R.drawable.view_holder_control_bg_danger));
                    } else {
                        //已通过
                        holder.tvExpired.setText("已通过");
                        holder.tvExpired.setBackground(getResources()
                                .getDrawable(R.drawable.view_holder_control_bg_success));
                    }
                } else {
                    //批阅中
                    holder.tvExpired.setText("批阅中");
                    holder.tvExpired.setBackground(getResources()
                            .getDrawable(R.drawable.view_holder_control_bg_info));
                }


                holder.btnError.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // The tap handler is attached to the list_item layout rather than to itemView, so
                // it responds to that layout's area.
                holder.listItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The result screen is chosen by ExamUserPaperID. The two boolean flags
                        // are fixed for this list, with scores shown and the mistake mode off.
                        bundle.putInt("id", model.getExamUserPaperID());
                        bundle.putBoolean("isMistake", false);
                        bundle.putBoolean("isShowSocre", true);
                        ActivityUtils.launchActivity(getActivity(), ExamResultActivity.class, bundle);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Both values come from the arguments read in initView, so every page stays scoped
                // to the subject and user the fragment was opened for.
                params.put("subjectCode", subjectCode);
                params.put("userName", userName);
                params.put("conditions", mScreens);
            }
        });
    }

    @Subscribe
    public void onEvent(ExamArrangeEvent event) {//监听安排考试
        // Fragments of any other type ignore arranged-exam events.
        if (StringUtils.isEqual(mType, "MyArrangedExam")) {
            loadData();
        }
    }

    @Subscribe
    public void onEvent(ExamFinishEvent event) {//监听考试完成事件
        // Unlike the arranged-exam handler, this one calls refresh on plmrv, the list view
        // inherited from the base fragment, rather than loadData.
        plmrv.refresh();
    }

    /**
     * The fields are package-private and bound by id from item_finished_exam_list2. Each declared
     * view type must match the layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.TotalQuestions)
        TextView TotalQuestions;
        @BindView(R.id.TotalScore)
        TextView TotalScore;
        @BindView(R.id.Score)
        TextView Score;

        @BindView(R.id.StartTime)
        TextView StartTime;
        @BindView(R.id.EndTime)
        TextView EndTime;
        @BindView(R.id.CostTime)
        TextView CostTime;
        @BindView(R.id.tv_expired)
        TextView tvExpired;
        @BindView(R.id.btn_error)
        Button btnError;
        @BindView(R.id.list_item)
        RelativeLayout listItem;


        public MyViewHolder(View view) {
            super(view);
        }
    }
}
