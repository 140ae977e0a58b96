/*
 * Narrows the inherited check record list to one risk location by sending the "ruCode" argument as
 * the key parameter.
 */
package com.dalrerio.rmc.activity.riskcontrol;

import com.dalrerio.rmc.fragment.danger.DangerUserCheckTaskDetailListFragment;
import com.lzy.okgo.model.HttpParams;

/** The check records of one risk location ("ruCode"). */
public class RiskUnitCheckTaskDetailListFragment extends DangerUserCheckTaskDetailListFragment {

    @Override
    protected void addKeyParams(HttpParams params) {
        params.put("ruCode", getArguments().getString("ruCode"));
    }
}
