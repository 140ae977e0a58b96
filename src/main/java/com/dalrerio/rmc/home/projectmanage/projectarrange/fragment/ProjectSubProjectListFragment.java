package com.dalrerio.rmc.home.projectmanage.projectarrange.fragment;

/**
 * The sub-projects of the project "projectCode": a project list whose rows open the sub-project
 * and which, with an operateType other than 0, offers a new sub-project. Reloads on its own tag.
 */
public class ProjectSubProjectListFragment extends ProjectListFragment {
}
