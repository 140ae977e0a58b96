package com.dalrerio.rmc.activity.equipment;

import com.dalrerio.rmc.fragment.danger.DangerUserCheckTaskDetailListFragment;
import com.lzy.okgo.model.HttpParams;

/** The check records of one piece of equipment ("equipmentCode"). */
public class EquipmentCheckTaskDetailListFragment extends DangerUserCheckTaskDetailListFragment {

    @Override
    protected void addKeyParams(HttpParams params) {
        params.put("equipmentCode", getArguments().getString("equipmentCode"));
    }
}
