package com.dalrerio.rmc.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.rmc.entity.DangerousOperationBean;

import java.util.List;

/**
 * Read-only list of the analyses (gas/hazard) of a dangerous operation: who analysed and when,
 * the result, and each analysed point with its standard and description.
 */
public class CustomOperationAnalyzeListView extends BaseInfoListView {

    public CustomOperationAnalyzeListView(Context context, AttributeSet attrs) {
        super(context, attrs, "作业分析");
    }

    public CustomOperationAnalyzeListView setValue(List<DangerousOperationBean.Details3Bean> analyses) {
        clearRows();
        if (analyses != null) {
            for (DangerousOperationBean.Details3Bean analysis : analyses) {
                StringBuilder detail = new StringBuilder("分析结果：").append(StringUtils.isEmptyValue(analysis.getAnalysisResult()));
                if (analysis.getGrandsons() != null) {
                    for (DangerousOperationBean.Details3Bean.GrandsonsBean point : analysis.getGrandsons()) {
                        detail.append(String.format("\n%s %s：%s（标准：%s）", StringUtils.isEmptyValue(point.getAnalysisPointName()), StringUtils.isEmptyValue(point.getAnalysisName()),
                                StringUtils.isEmptyValue(point.getAnalysisDescription()), StringUtils.isEmptyValue(point.getAnalysisStandard())));
                    }
                }
                addRow(String.format("%s  %s", StringUtils.isEmptyValue(analysis.getAnalysisChnName()), TimeUtil.dateMinuteFormat(analysis.getAnalysisDate())), detail.toString());
            }
        }
        return this;
    }

    /** The list only shows (the examine mode is its only mode), so the flag changes nothing. */
    public CustomOperationAnalyzeListView setExamine(boolean examine) {
        return this;
    }
}
