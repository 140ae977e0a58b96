/*
 * Connects each field of ResponsibilityDepositPostDutyFragment.MyViewHolder to its view in the row
 * by resource id, and clears the fields again on unbind. The constructor looks up all seven views
 * from the source view. unbind clears the stored target first and then nulls each field, so a
 * second call fails.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.ImageButton;
import com.dalrerio.rmc.widget.LabelFileEdit;

public class ResponsibilityDepositPostDutyFragment$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private ResponsibilityDepositPostDutyFragment.MyViewHolder target;

  @UiThread
  public ResponsibilityDepositPostDutyFragment$MyViewHolder_ViewBinding(
      ResponsibilityDepositPostDutyFragment.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated class. The quoted string names the field that the
    // lookup fills.
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.ibOrderNo = Utils.findRequiredViewAsType(source, R.id.ib_order_no, "field 'ibOrderNo'", ImageButton.class);
    target.ibSaleName = Utils.findRequiredViewAsType(source, R.id.ib_sale_name, "field 'ibSaleName'", ImageButton.class);
    target.ibSignDate = Utils.findRequiredViewAsType(source, R.id.ib_SignDate, "field 'ibSignDate'", ImageButton.class);
    target.ibServerType = Utils.findRequiredViewAsType(source, R.id.ib_server_types, "field 'ibServerType'", ImageButton.class);
    target.ibFilingDate = Utils.findRequiredViewAsType(source, R.id.ib_filing_date, "field 'ibFilingDate'", ImageButton.class);
    target.lfeAttachs = Utils.findRequiredViewAsType(source, R.id.lfe_attachs, "field 'lfeAttachs'", LabelFileEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResponsibilityDepositPostDutyFragment.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // holder.
    this.target = null;

    target.tvCustomerName = null;
    target.ibOrderNo = null;
    target.ibSaleName = null;
    target.ibSignDate = null;
    target.ibServerType = null;
    target.ibFilingDate = null;
    target.lfeAttachs = null;
  }
}
