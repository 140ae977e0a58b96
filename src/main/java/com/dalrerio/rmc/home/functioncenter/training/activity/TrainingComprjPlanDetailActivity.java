package com.dalrerio.rmc.home.functioncenter.training.activity;

import android.os.Bundle;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.home.functioncenter.training.fragment.TrainSubjectGetUserFragment;
import com.dalrerio.rmc.home.functioncenter.training.fragment.TrainSubjectResPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One training subject of one user ("subjectCode", "userName"): a tab of the exams taken and a tab
 * of the study resources, both given the two extras as arguments.
 */
public class TrainingComprjPlanDetailActivity extends BasePagerActivity {

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("培训详情");
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        Bundle args = new Bundle();
        args.putString("subjectCode", getIntent().getStringExtra("subjectCode"));
        args.putString("userName", getIntent().getStringExtra("userName"));
        List<PagerSlidingInfo> tabs = new ArrayList<>();
        tabs.add(new PagerSlidingInfo("考试记录", "exam", TrainSubjectGetUserFragment.class, args));
        tabs.add(new PagerSlidingInfo("学习资料", "res", TrainSubjectResPageFragment.class, args));
        return tabs;
    }
}
