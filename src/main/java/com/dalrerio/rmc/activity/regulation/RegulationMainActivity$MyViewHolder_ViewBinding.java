/*
 * Binds the three entry-row fields of RegulationMainActivity.MyViewHolder and clears them again:
 * the constructor looks up each required view by id in source and assigns it with a type check,
 * and unbind sets them back to null. unbind works once; a second call throws because target is
 * cleared first.
 */
package com.dalrerio.rmc.activity.regulation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;

public class RegulationMainActivity$MyViewHolder_ViewBinding implements Unbinder {
  private RegulationMainActivity.MyViewHolder target;

  @UiThread
  public RegulationMainActivity$MyViewHolder_ViewBinding(RegulationMainActivity.MyViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails when the id is missing or the view is not a LinearLayout, and the quoted
    // field name is used in that error.
    target.llSystemManager = Utils.findRequiredViewAsType(source, R.id.ll_system_manager, "field 'llSystemManager'", LinearLayout.class);
    target.llOperationManager = Utils.findRequiredViewAsType(source, R.id.ll_operation_manager, "field 'llOperationManager'", LinearLayout.class);
    target.llManualManager = Utils.findRequiredViewAsType(source, R.id.ll_manual_manager, "field 'llManualManager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegulationMainActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSystemManager = null;
    target.llOperationManager = null;
    target.llManualManager = null;
  }
}
