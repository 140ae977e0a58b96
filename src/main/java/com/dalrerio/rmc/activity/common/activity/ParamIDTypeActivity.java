package com.dalrerio.rmc.activity.common.activity;

import android.view.View;

import com.dalrerio.library.entities.IDNameBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import ygfx.content.HttpContent;

/**
 * Chooser of one value of the parameter dictionary "paramID" (the list the server gives for it),
 * titled by "title", for a search-popup row ("type" is the row's tag); answers a
 * CustomPopSingleEvent.
 */
public class ParamIDTypeActivity extends IDNameChooseListActivity {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected String getOptionsUrl() {
        return HttpContent.ParamsGetParamsList;
    }

    @Override
    protected Type getOptionsType() {
        return new TypeToken<List<IDNameBean>>() {
        }.getType();
    }

    @Override
    protected void addOptionParams(HttpParams params) {
        params.put("paramID", getIntent().getStringExtra("paramID"));
    }
}
