package com.dalrerio.rmc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.entity.DangerousOperationBean;

import java.util.List;

/**
 * Read-only list of the safety measures of a dangerous operation: each measure group with its
 * items, an item reading 是 when its MeasureResult is "Y" and 否 otherwise.
 */
public class CustomMeasureContentListView extends BaseInfoListView {

    public CustomMeasureContentListView(Context context, AttributeSet attrs) {
        super(context, attrs, "安全措施");
    }

    public CustomMeasureContentListView setValue(List<DangerousOperationBean.DetailsBean> measures) {
        clearRows();
        if (measures != null) {
            for (DangerousOperationBean.DetailsBean measure : measures) {
                StringBuilder detail = new StringBuilder();
                if (measure.getGrandsons() != null) {
                    for (DangerousOperationBean.DetailsBean.GrandsonsBean item : measure.getGrandsons()) {
                        detail.append(detail.length() > 0 ? "\n" : "").append(StringUtils.isEmptyValue(item.getItemName()))
                                .append("：").append("Y".equals(item.getMeasureResult()) ? "是" : "否");
                    }
                }
                addRow(StringUtils.isEmptyValue(measure.getDetailTitle()), detail.toString());
            }
        }
        return this;
    }

    /** The list only shows (the examine mode is its only mode), so the flag changes nothing. */
    public CustomMeasureContentListView setExamine(boolean examine) {
        return this;
    }
}
