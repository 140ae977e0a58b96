/*
 * Binds the three people containers of DetailViewHolder1 from its item view and clears them again.
 * ButterKnife.bind, called in RiskUnitDetailActivity.onCreateViewHolder, finds this class by the
 * holder's class name plus the _ViewBinding suffix.
 */
package com.dalrerio.rmc.activity.riskcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;

public class RiskUnitDetailActivity$DetailViewHolder1_ViewBinding implements Unbinder {
  private RiskUnitDetailActivity.DetailViewHolder1 target;

  @UiThread
  public RiskUnitDetailActivity$DetailViewHolder1_ViewBinding(
      RiskUnitDetailActivity.DetailViewHolder1 target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is not in the inflated layout or the
    // view is not a LinearLayout.
    target.llOperator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'llOperator'", LinearLayout.class);
    target.llSuperintendent = Utils.findRequiredViewAsType(source, R.id.ll_superintendent, "field 'llSuperintendent'", LinearLayout.class);
    target.llLeader = Utils.findRequiredViewAsType(source, R.id.ll_leader, "field 'llLeader'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskUnitDetailActivity.DetailViewHolder1 target = this.target;
    // target is read and cleared before the fields are nulled, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOperator = null;
    target.llSuperintendent = null;
    target.llLeader = null;
  }
}
