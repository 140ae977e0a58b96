/*
 * Fills the view fields of a MyProjectEmergencyPlanFragment.MyViewHolder from a row's item view,
 * and clears them again. The constructor looks up each required id under source, checks it has the
 * expected widget class, and stores it in the matching holder field. unbind then nulls those same
 * fields and drops the holder reference. Each binding can be unbound only once; a second unbind
 * call throws.
 */
package com.dalrerio.rmc.home.projectmanage.myproject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.ImageButton;

public class MyProjectEmergencyPlanFragment$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, and that null is how a repeated unbind
   * is detected.
   */
  private MyProjectEmergencyPlanFragment.MyViewHolder target;

  @UiThread
  public MyProjectEmergencyPlanFragment$MyViewHolder_ViewBinding(
      MyProjectEmergencyPlanFragment.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup raises an error naming the quoted field if the id is missing under source or the
    // view is not the given class, so the row layout must contain every id below.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibServiceName = Utils.findRequiredViewAsType(source, R.id.ib_service_name, "field 'ibServiceName'", ImageButton.class);
    target.ibCustomerName = Utils.findRequiredViewAsType(source, R.id.ib_customer_name, "field 'ibCustomerName'", ImageButton.class);
    target.ibChnName = Utils.findRequiredViewAsType(source, R.id.ib_chnname, "field 'ibChnName'", ImageButton.class);
    target.ibDate = Utils.findRequiredViewAsType(source, R.id.ib_date, "field 'ibDate'", ImageButton.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_tasktype, "field 'tvTaskType'", TextView.class);
    target.ibEdit = Utils.findRequiredViewAsType(source, R.id.ib_edit, "field 'ibEdit'", ImageButton.class);
    target.ibEditJd = Utils.findRequiredViewAsType(source, R.id.ib_edit_jd, "field 'ibEditJd'", ImageButton.class);
    target.ibSubProjects = Utils.findRequiredViewAsType(source, R.id.ib_subprojects, "field 'ibSubProjects'", ImageButton.class);
    target.ib_jc = Utils.findRequiredViewAsType(source, R.id.ib_jc, "field 'ib_jc'", ImageButton.class);
    target.ib_gl = Utils.findRequiredViewAsType(source, R.id.ib_gl, "field 'ib_gl'", ImageButton.class);
    target.ib_tb = Utils.findRequiredViewAsType(source, R.id.ib_tb, "field 'ib_tb'", ImageButton.class);
    // llTools is the only LinearLayout. The other fields are TextViews or the app's own
    // ImageButton widget.
    target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
    target.ib_manage = Utils.findRequiredViewAsType(source, R.id.ib_manage, "field 'ib_manage'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProjectEmergencyPlanFragment.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that any later unbind call fails the check above
    // instead of nulling an already cleared holder.
    this.target = null;

    // The fields cleared here match those set in the constructor one for one, so a field added to
    // or removed from one list must change in the other as well.
    target.tvTitle = null;
    target.ibServiceName = null;
    target.ibCustomerName = null;
    target.ibChnName = null;
    target.ibDate = null;
    target.tvTaskType = null;
    target.ibEdit = null;
    target.ibEditJd = null;
    target.ibSubProjects = null;
    target.ib_jc = null;
    target.ib_gl = null;
    target.ib_tb = null;
    target.llTools = null;
    target.ib_manage = null;
  }
}
