/*
 * Wires the views of one risk-unit list row into the fields of RiskUnitFragment.MyViewHolder. The
 * constructor looks up each of the seven views by id and stores it in the matching field. unbind()
 * clears those fields.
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

public class RiskUnitFragment$MyViewHolder_ViewBinding implements Unbinder {
  private RiskUnitFragment.MyViewHolder target;

  @UiThread
  public RiskUnitFragment$MyViewHolder_ViewBinding(RiskUnitFragment.MyViewHolder target,
      View source) {
    // The target is kept so that unbind() can later null the same holder's fields.
    this.target = target;

    // findRequiredViewAsType fails if a view id is missing from the row layout or has the wrong
    // type. The text argument names the field in that failure message.
    target.RiskUnitName = Utils.findRequiredViewAsType(source, R.id.RiskUnitName, "field 'RiskUnitName'", TextView.class);
    target.OrgName = Utils.findRequiredViewAsType(source, R.id.OrgName, "field 'OrgName'", ImageButton.class);
    target.TeamName = Utils.findRequiredViewAsType(source, R.id.TeamName, "field 'TeamName'", ImageButton.class);
    target.OrgPostName = Utils.findRequiredViewAsType(source, R.id.OrgPostName, "field 'OrgPostName'", ImageButton.class);
    target.RiskPointName = Utils.findRequiredViewAsType(source, R.id.RiskPointName, "field 'RiskPointName'", ImageButton.class);
    target.EquipmentName = Utils.findRequiredViewAsType(source, R.id.EquipmentName, "field 'EquipmentName'", ImageButton.class);
    target.ibChemName = Utils.findRequiredViewAsType(source, R.id.ib_chem_name, "field 'ibChemName'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskUnitFragment.MyViewHolder target = this.target;
    // A second call to unbind() throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder once
    // unbind() returns.
    this.target = null;

    target.RiskUnitName = null;
    target.OrgName = null;
    target.TeamName = null;
    target.OrgPostName = null;
    target.RiskPointName = null;
    target.EquipmentName = null;
    target.ibChemName = null;
  }
}
