/*
 * Binds the list-row views of CompanyChoosePageFragment.MyViewHolder to the views of an inflated
 * row and clears them again on unbind. The constructor looks up each resource id in the source
 * view and writes the result straight into the holder's package-visible fields. unbind() nulls
 * those same fields. The constructor must run before unbind, and unbind may run only once per
 * instance.
 */
package com.dalrerio.rmc.activity.company.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.FlowLayout;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.ImageButton;

public class CompanyChoosePageFragment$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind so that a second unbind call can be detected.
   */
  private CompanyChoosePageFragment.MyViewHolder target;

  @UiThread
  public CompanyChoosePageFragment$MyViewHolder_ViewBinding(CompanyChoosePageFragment.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type; the quoted field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibManager = Utils.findRequiredViewAsType(source, R.id.ib_manager, "field 'ibManager'", ImageButton.class);
    target.ibPrincipal = Utils.findRequiredViewAsType(source, R.id.ib_principal, "field 'ibPrincipal'", ImageButton.class);
    target.ibIndustry = Utils.findRequiredViewAsType(source, R.id.ib_industry, "field 'ibIndustry'", ImageButton.class);
    target.ibAddress = Utils.findRequiredViewAsType(source, R.id.ib_address, "field 'ibAddress'", ImageButton.class);
    target.ibRiskPoint = Utils.findRequiredViewAsType(source, R.id.ib_riskpoint, "field 'ibRiskPoint'", ImageButton.class);
    target.ibEnterpriseNo = Utils.findRequiredViewAsType(source, R.id.ib_enterprise_no, "field 'ibEnterpriseNo'", ImageButton.class);
    // The divider is kept as a plain View, so no type check is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", FlowLayout.class);
    target.ibEnter = Utils.findRequiredViewAsType(source, R.id.ib_enter, "field 'ibEnter'", ImageButton.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageButton.class);
    target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
    target.FlCheck = Utils.findRequiredViewAsType(source, R.id.fl_check, "field 'FlCheck'", FrameLayout.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field before nulling views, so a second unbind
    // hits the null check and throws instead of running twice.
    CompanyChoosePageFragment.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibManager = null;
    target.ibPrincipal = null;
    target.ibIndustry = null;
    target.ibAddress = null;
    target.ibRiskPoint = null;
    target.ibEnterpriseNo = null;
    target.vLine = null;
    target.flowLayout = null;
    target.ibEnter = null;
    target.ibDelete = null;
    target.llTools = null;
    target.FlCheck = null;
    target.cb = null;
  }
}
