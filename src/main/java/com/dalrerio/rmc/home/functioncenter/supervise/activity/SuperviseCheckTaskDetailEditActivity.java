package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailEditActivity;

/**
 * The check-record editor as the supervision (JG) channel opens it, e.g. for a snapshot from the
 * main screen. It takes the same extras and saves the same way as
 * {@link DangerCheckTaskDetailEditActivity}, which has no channel hooks, so nothing differs.
 */
public class SuperviseCheckTaskDetailEditActivity extends DangerCheckTaskDetailEditActivity {
}
