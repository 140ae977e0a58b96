package com.dalrerio.rmc.home.functioncenter.supervise.fragment;

import com.dalrerio.rmc.fragment.danger.DangerTemplateChooseFragment;

/**
 * One tab of SuperviseDangerTemplateChooseActivity. It chooses from the same lists as the danger
 * chooser, through the host it shares with it, so nothing differs.
 */
public class SuperviseDangerTemplateChooseFragment extends DangerTemplateChooseFragment {
}
