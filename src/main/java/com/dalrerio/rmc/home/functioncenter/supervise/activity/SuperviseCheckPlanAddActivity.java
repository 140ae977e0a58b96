package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import com.dalrerio.rmc.activity.danger.DangerCheckPlanAddActivity;

/**
 * The supervise (JG) twin of the plan editor: the same form and answers, saving a supervise plan
 * (CType "2").
 */
public class SuperviseCheckPlanAddActivity extends DangerCheckPlanAddActivity {

    @Override
    protected String getCType() {
        return "2";
    }
}
