package com.dalrerio.rmc.home.projectmanage.projectarrange.fragment;

/**
 * The projects to arrange (type "ArrangeList", operateType 1): a project list whose rows open the
 * project, reloading on its own tag.
 */
public class ProjectArrangeListFragment extends ProjectListFragment {
}
