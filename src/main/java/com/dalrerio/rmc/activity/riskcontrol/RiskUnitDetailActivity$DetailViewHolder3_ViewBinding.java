/*
 * Binds the checker-name text, the three danger counters and the hellocharts PieChartView of
 * DetailViewHolder3, and nulls them on unbind. RiskUnitDetailActivity fills these views from the
 * bean's DangerCheck data.
 */
package com.dalrerio.rmc.activity.riskcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;

import lecho.lib.hellocharts.view.PieChartView;

public class RiskUnitDetailActivity$DetailViewHolder3_ViewBinding implements Unbinder {
  private RiskUnitDetailActivity.DetailViewHolder3 target;

  @UiThread
  public RiskUnitDetailActivity$DetailViewHolder3_ViewBinding(
      RiskUnitDetailActivity.DetailViewHolder3 target, View source) {
    this.target = target;

    target.tvCheckusers = Utils.findRequiredViewAsType(source, R.id.tv_checkusers, "field 'tvCheckusers'", TextView.class);
    target.tvMonthCnt = Utils.findRequiredViewAsType(source, R.id.tv_month_cnt, "field 'tvMonthCnt'", TextView.class);
    target.tvYearCnt = Utils.findRequiredViewAsType(source, R.id.tv_year_cnt, "field 'tvYearCnt'", TextView.class);
    target.tvTotalCnt = Utils.findRequiredViewAsType(source, R.id.tv_total_cnt, "field 'tvTotalCnt'", TextView.class);
    // The chart uses the generic id chart, so the block-3 layout must hold a PieChartView under
    // that id or binding throws with the field name.
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.chart, "field 'pieChartView'", PieChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskUnitDetailActivity.DetailViewHolder3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail fast with IllegalStateException.
    this.target = null;

    target.tvCheckusers = null;
    target.tvMonthCnt = null;
    target.tvYearCnt = null;
    target.tvTotalCnt = null;
    target.pieChartView = null;
  }
}
