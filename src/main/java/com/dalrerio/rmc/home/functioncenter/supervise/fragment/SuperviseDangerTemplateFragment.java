package com.dalrerio.rmc.home.functioncenter.supervise.fragment;

import com.dalrerio.rmc.fragment.danger.DangerTemplateFragment;

/**
 * One tab of SuperviseDangerTemplateActivity. The supervise template lists are the danger ones
 * (the same lists, tools and detail screens), so nothing differs.
 */
public class SuperviseDangerTemplateFragment extends DangerTemplateFragment {
}
