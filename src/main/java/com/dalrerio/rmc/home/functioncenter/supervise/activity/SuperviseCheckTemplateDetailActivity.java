package com.dalrerio.rmc.home.functioncenter.supervise.activity;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskTemplateListActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTemplateDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.event.RefeshEventBus;

/**
 * The supervise (JG) twin of checking against a sheet. Its save reloads the supervise sheet list,
 * which listens under its own class name.
 */
public class SuperviseCheckTemplateDetailActivity extends DangerCheckTemplateDetailActivity {

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        if (StringUtils.isEqual(event.getTag(), DangerCheckTaskTemplateListActivity.class.getSimpleName())) {
            EventBus.getDefault().post(new RefeshEventBus(SuperviseDangerCheckTaskTemplateListActivity.class.getSimpleName()));
        }
    }
}
