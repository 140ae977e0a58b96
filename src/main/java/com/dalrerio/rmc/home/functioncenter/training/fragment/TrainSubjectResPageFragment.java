/*
 * Shows one training subject's learning resources for one user as a paged list, with class hours,
 * earned hours and a progress bar for each resource. subjectCode and userName arrive as fragment
 * arguments, are read in initView, and are sent with every page request. Tapping a row opens the
 * resource itself through ResCenterHelper. A separate button, shown only when the resource allows
 * detail, opens that resource's study record list. A TrainRecordEvent reloads the list.
 */
package com.dalrerio.rmc.home.functioncenter.training.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.training.ResCenterHelper;
import com.dalrerio.rmc.home.functioncenter.training.activity.TrainSubjectResStudyListActivity;
import com.dalrerio.rmc.home.functioncenter.training.event.TrainSubjectResPageBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.TrainRecordEvent;

public class TrainSubjectResPageFragment extends BasePageListFragment<TrainSubjectResPageBean, TrainSubjectResPageFragment.MyViewHolder> {

    private String subjectCode;
    private String userName;


    @Override
    protected void initView(View view) {
        super.initView(view);

        // These are read before setSupport, so addExtraParams already sees them on the first load.
        // A null argument bundle throws here.
        subjectCode = getArguments().getString("subjectCode");
        userName = getArguments().getString("userName");

        setSupport(new PageListSupport<TrainSubjectResPageBean, TrainSubjectResPageFragment.MyViewHolder>() {

            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<TrainSubjectResPageBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.TrainSubjectGetUserTrainSubjectResPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_train_subject_res_page_list;
            }

            @Override
            public void onBindViewHolder(TrainSubjectResPageFragment.MyViewHolder holder, final TrainSubjectResPageBean bean, int position) {
                holder.ResName.setText(StringUtils.isEmptyValue(bean.getResName()));
                // Standard study hours are labelled in minutes, while ClassHour and StudyClassHour
                // are shown as plain class-hour values.
                holder.StandardStudyHours.setText(String.format("课时(分钟)：%s", bean.getStandardStudyHours()));
                holder.ClassHour.setText(String.format("学时：%s", bean.getClassHour()));
                holder.StudyClassHour.setText(String.format("已得学时：%s", bean.getStudyClassHour()));
                // The label shows the value as returned, but the bar receives it cast to int,
                // which truncates. A fractional value such as 66.7 would read 66.7% while the bar
                // fills only to 66.
                holder.tv_CurrentProgress.setText(bean.getCurrentProgress() + "%");
                holder.pb_CurrentProgress.setProgress((int) bean.getCurrentProgress());

                // Visibility is set in both branches because rows are recycled. Setting only
                // VISIBLE would leave a stale button on rows that do not allow detail.
                if (bean.isAllowShowDetail()) {
                    holder.ib_new_contract.setVisibility(View.VISIBLE);
                } else {
                    holder.ib_new_contract.setVisibility(View.GONE);
                }


                {
                    // Tapping the whole row opens the resource content using its ID, type and
                    // cover.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ResCenterHelper.openKnowledge(getActivity(), bean.getID(), bean.getType(), bean.getCover());
                        }
                    });
                }


                {
                    // Setting a listener makes the button clickable, so it consumes its own taps.
                    // Opening the study list therefore does not also open the resource.
                    holder.ib_new_contract.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // These keys come from the bean, not from the fragment arguments.
                            // resCode is added so the study list narrows to this one resource.
                            bundle.putString("subjectCode", bean.getSubjectCode());
                            bundle.putString("userName", bean.getUserName());
                            bundle.putString("resCode", bean.getResCode());
                            ActivityUtils.launchActivity(getActivity(), TrainSubjectResStudyListActivity.class, bundle);
                        }
                    });
                }

            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // No conditions filter is sent here. Only subject and user scope the query.
                params.put("subjectCode", subjectCode);
                params.put("userName", userName);
            }
        });
    }

    /**
     * Reloads on each TrainRecordEvent delivered by EventBus. This is the same event the subject
     * list reacts to.
     */
    @Subscribe
    public void onEvent(TrainRecordEvent event) {
        loadData();
    }

    /**
     * Three hour fields use the app's ImageButton widget to display text. ib_new_contract is the
     * detail button that is toggled for each row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.ResName)
        public TextView ResName;
        @BindView(R.id.StandardStudyHours)
        public ImageButton StandardStudyHours;
        @BindView(R.id.ClassHour)
        public ImageButton ClassHour;
        @BindView(R.id.StudyClassHour)
        public ImageButton StudyClassHour;

        @BindView(R.id.tv_CurrentProgress)
        public TextView tv_CurrentProgress;
        @BindView(R.id.pb_CurrentProgress)
        public ProgressBar pb_CurrentProgress;
        @BindView(R.id.ib_new_contract)
        public ImageButton ib_new_contract;
    }
}
