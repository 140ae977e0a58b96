/*
 * Hosts the node list for one project and adds a 新增节点 title-bar action; both read projectCode from
 * the launching intent. The action opens the editor with id 0. operateType, which defaults to 0
 * when absent, is forwarded to the list, where 0 leaves the nodes read-only.
 */
package com.dalrerio.rmc.home.projectmanage.myproject.acticity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.rmc.home.projectmanage.myproject.fragment.ProjectConsultationTempListFragment;

/**
 * The node arrangement of the project "projectCode": its nodes (ProjectConsultationTempListFragment,
 * editable with "operateType") and "新增节点" for a new one.
 */
public class ProjectConsultationTempArrangeActivity extends BaseFragmentActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("项目节点安排");
        final String projectCode = getIntent().getStringExtra("projectCode");
        getTitleBar().setRightText("新增节点", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A new node is opened with id 0, whereas a tapped row in the list passes that
                // node's own ID.
                bundle.putInt("id", 0);
                bundle.putString("projectCode", projectCode);
                ActivityUtils.launchActivity(getActivity(), ProjectConsultationTempEditActivity.class, bundle);
            }
        });
        Bundle args = new Bundle();
        args.putString("projectCode", projectCode);
        // Defaults to 0 when the extra is missing, which makes the list read-only.
        args.putInt("operateType", getIntent().getIntExtra("operateType", 0));
        addFragment(ProjectConsultationTempListFragment.class, args);
    }
}
