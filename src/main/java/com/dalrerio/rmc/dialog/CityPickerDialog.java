package com.dalrerio.rmc.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.entity.PickerBean;
import com.dalrerio.rmc.widget.PickerDialog2;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import ygfx.content.HttpContent;

/**
 * Region picker (province, city, district…) on PickerDialog2. Each level is loaded from the server's
 * region records whose ParentCode is the DCode of the region picked above ("0" for provinces); the
 * picked regions come back as PickerBeans, whose DName is the region name.
 */
public class CityPickerDialog extends PickerDialog2 {

    /** The ParentCode of the first level (provinces). */
    private static final String ROOT_CODE = "0";

    /**
     * Opens the picker over the given (child) fragment manager, with currentValue ("A/B", region
     * names joined with "/") picked again and the given title.
     */
    public void show(FragmentActivity activity, FragmentManager manager, String currentValue, String title, OnPickerResultListener listener) {
        open(manager, currentValue, title, listener);
    }

    @Override
    protected void loadLevel(String parentKey, final OnLevelLoaded callback) {
        HttpParams params = new HttpParams();
        params.put("ParentCode", parentKey.isEmpty() ? ROOT_CODE : parentKey);
        params.put("page", 1);
        params.put("limit", 1000);
        HttpUtils.getInstance().get(getActivity(), HttpContent.CommonAreaGetPageData, params, new JsonCallback<PageBean<JsonObject>>() {
            @Override
            public void onSuccess(PageBean<JsonObject> page) {
                // The code is read from the raw record, the rest goes into the PickerBean.
                Gson gson = new Gson();
                List<PickerItem> items = new ArrayList<>();
                if (page != null) {
                    for (JsonObject row : page.getRows()) {
                        JsonElement code = row.get("DCode");
                        String key = code == null || code.isJsonNull() ? "" : code.getAsString();
                        items.add(new PickerItem(key, gson.fromJson(row, PickerBean.class)));
                    }
                }
                callback.onLoaded(items);
            }
        });
    }
}
