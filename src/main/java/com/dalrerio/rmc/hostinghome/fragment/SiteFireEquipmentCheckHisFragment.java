package com.dalrerio.rmc.hostinghome.fragment;

import android.os.Bundle;

import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.hostinghome.activity.SiteFireEquipmentCheckHisAddAndModifyActivity;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import ygfx.content.HttpContent;

/**
 * The checks of one piece of fire equipment (the "Code" argument), newest as the server orders
 * them; a row opens the check read-only, 修改 to edit.
 */
public class SiteFireEquipmentCheckHisFragment extends SiteRecordListFragment {

    @Override
    protected String dataUrl() {
        return HttpContent.SiteFireEquipmentCheckHisGetPageData;
    }

    @Override
    protected void addParams(HttpParams params) {
        params.put("equipmentCode", getArguments().getString("Code"));
    }

    @Override
    protected String[] describe(Map<String, Object> row) {
        return new String[]{"点检日期：" + TimeUtil.dateFormat(text(row, "CheckDay")), "点检人：" + text(row, "CreateChnName"),
                "点检情况：" + text(row, "Remarks")};
    }

    @Override
    protected Class<?> editor() {
        return SiteFireEquipmentCheckHisAddAndModifyActivity.class;
    }

    @Override
    protected Bundle extras(Map<String, Object> row) {
        Bundle bundle = super.extras(row);
        bundle.putString("Code", getArguments().getString("Code"));
        return bundle;
    }
}
