/*
 * Shows a paged list of training subjects, with each row summing up dates, class hours, study
 * progress, exam state and overall completion. initView gives the base page-list fragment a
 * PageListSupport that supplies the Gson response type, the request URL, the row layout, per-row
 * binding and extra request parameters. Tapping a row opens the plan detail activity for that
 * subject and user. A TrainRecordEvent received through EventBus reloads the list.
 */
package com.dalrerio.rmc.home.functioncenter.training.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.functioncenter.training.activity.TrainingComprjPlanDetailActivity;
import com.dalrerio.rmc.home.functioncenter.training.entity.TrainSubjectBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.TrainRecordEvent;

public class TrainSubjectFragment extends BasePageListFragment<TrainSubjectBean, TrainSubjectFragment.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Everything this list needs that is specific to training subjects is supplied through
        // this anonymous support object. It is created inside the fragment, so its callbacks can
        // use getActivity() and the inherited filter state.
        setSupport(new PageListSupport<TrainSubjectBean, TrainSubjectFragment.MyViewHolder>() {

            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // PageBean<TrainSubjectBean> at runtime, which a plain class literal would erase,
                // so Gson can build the page's items as TrainSubjectBean.
                return new TypeToken<PageBean<TrainSubjectBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.TrainSubjectGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_train_subject_list;
            }

            @Override
            public void onBindViewHolder(TrainSubjectFragment.MyViewHolder holder, final TrainSubjectBean bean, int position) {
                // Only the subject name goes through StringUtils.isEmptyValue. The other values
                // are passed straight to String.format, where a null object shows up as the text
                // null.
                holder.SubjectName.setText(StringUtils.isEmptyValue(bean.getSubjectName()));
                holder.StartDate.setText(String.format("开始日期：%s", TimeUtil.dateFormat(bean.getStartDate())));
                holder.EndDate.setText(String.format("截止日期：%s", TimeUtil.dateFormat(bean.getEndDate())));
                holder.TotalClassHour.setText(String.format("总学时：%s", bean.getTotalClassHour()));
                holder.CheckingStandard.setText(String.format("考核标准：%s", bean.getCheckingStandard()));
                holder.StudyTotalClassHour.setText(String.format("累计学习学时：%s", bean.getStudyTotalClassHour()));
                // A bare % inside a String.format pattern would have to be written as %%, so here
                // the percent sign is appended by concatenation instead. For example, a progress
                // of 75 renders as 学时达成进度：75%.
                holder.StudyClassClassProgress.setText("学时达成进度：" + bean.getStudyClassClassProgress() + "%");
                holder.StudyFinishState.setText(String.format("学时达成状态：%s", bean.getStudyFinishState()));
                // A subject with no exam object gets the fixed 无需考试 label, which avoids
                // dereferencing null.
                if (bean.getExam() != null) {
                    holder.ExamPassState.setText(String.format("考试状态：%s", bean.getExam().getExamPassState()));
                } else {
                    holder.ExamPassState.setText(String.format("考试状态：%s", "无需考试"));
                }

                holder.FinishState.setText(String.format("总体达成情况：%s", bean.getFinishState()));

                // The listener is replaced on every bind, so a recycled row view always opens the
                // subject that is currently bound to it, captured through the final bean.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        // The subject code and user name of the tapped row travel as bundle
                        // extras. They come from the bean, not from fragment state.
                        bundle.putString("subjectCode", bean.getSubjectCode());
                        bundle.putString("userName", bean.getUserName());
                        ActivityUtils.launchActivity(getActivity(), TrainingComprjPlanDetailActivity.class, bundle);

                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // dataType is always MySubjectStudy here. conditions forwards the inherited
                // mScreens filter, so each load reflects the current screen selection.
                params.put("dataType", "MySubjectStudy");
                params.put("conditions", mScreens);
            }
        });
    }

    /**
     * EventBus invokes this for each posted TrainRecordEvent while the fragment is registered, and
     * each call refetches the list from the start of loadData.
     */
    @Subscribe
    public void onEvent(TrainRecordEvent event) {
        loadData();
    }

    /**
     * An inner (non-static) holder. Its annotated fields are filled in by
     * TrainSubjectFragment$MyViewHolder_ViewBinding and set back to null by its unbind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each field's type must match the view declared under that id in item_train_subject_list,
         * or the required lookup throws when the row is bound.
         */
        @BindView(R.id.SubjectName)
        public TextView SubjectName;
        @BindView(R.id.StartDate)
        public ImageButton StartDate;
        @BindView(R.id.EndDate)
        public ImageButton EndDate;
        @BindView(R.id.TotalClassHour)
        public ImageButton TotalClassHour;
        @BindView(R.id.CheckingStandard)
        public ImageButton CheckingStandard;
        @BindView(R.id.StudyTotalClassHour)
        public ImageButton StudyTotalClassHour;
        @BindView(R.id.StudyClassClassProgress)
        public ImageButton StudyClassClassProgress;
        @BindView(R.id.StudyFinishState)
        public ImageButton StudyFinishState;
        @BindView(R.id.ExamPassState)
        public ImageButton ExamPassState;
        @BindView(R.id.FinishState)
        public ImageButton FinishState;
    }
}
