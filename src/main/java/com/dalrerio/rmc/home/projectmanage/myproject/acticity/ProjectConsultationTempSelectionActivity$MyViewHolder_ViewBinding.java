/*
 * Binds a selection-list item's views into the fields of
 * ProjectConsultationTempSelectionActivity.MyViewHolder, then clears them again. The constructor
 * looks up each id in the item view, and fails if a view is missing or has the wrong type.
 * unbind() may run only once per binding; a second call throws.
 */
package com.dalrerio.rmc.home.projectmanage.myproject.acticity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.ImageButton;

public class ProjectConsultationTempSelectionActivity$MyViewHolder_ViewBinding implements Unbinder {
  private ProjectConsultationTempSelectionActivity.MyViewHolder target;

  @UiThread
  public ProjectConsultationTempSelectionActivity$MyViewHolder_ViewBinding(
      ProjectConsultationTempSelectionActivity.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field's name, so a missing or mistyped view reports which field
    // failed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibIsArrangeExpert = Utils.findRequiredViewAsType(source, R.id.ib_isarrangeexpert, "field 'ibIsArrangeExpert'", ImageButton.class);
    target.ibRemarks = Utils.findRequiredViewAsType(source, R.id.ib_remarks, "field 'ibRemarks'", ImageButton.class);
    target.ibStatus = Utils.findRequiredViewAsType(source, R.id.ib_status, "field 'ibStatus'", ImageButton.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectConsultationTempSelectionActivity.MyViewHolder target = this.target;
    // Nulling target before clearing the fields makes any later unbind() fail fast instead of
    // silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibIsArrangeExpert = null;
    target.ibRemarks = null;
    target.ibStatus = null;
    target.llTags = null;
  }
}
