/*
 * Binds the four view fields of a chemical list row holder to views in the row layout, and clears
 * them again. The constructor fills each field from the row view by id and type. unbind nulls the
 * fields and drops the holder reference, so a second call finds no target.
 */
package com.dalrerio.rmc.home.basicinformation.chemical.fegament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.ImageButton;

public class ChemicalDangerListFragment$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null as its "already cleared"
   * marker.
   */
  private ChemicalDangerListFragment.MyViewHolder target;

  @UiThread
  public ChemicalDangerListFragment$MyViewHolder_ViewBinding(ChemicalDangerListFragment.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout without this id, or with a view of another type,
    // fails here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ibEquSupplier = Utils.findRequiredViewAsType(source, R.id.ib_equ_supplier, "field 'ibEquSupplier'", ImageButton.class);
    target.ibEquDanger = Utils.findRequiredViewAsType(source, R.id.ib_equ_danger, "field 'ibEquDanger'", ImageButton.class);
    target.ibEquProperty = Utils.findRequiredViewAsType(source, R.id.ib_equ_property, "field 'ibEquProperty'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChemicalDangerListFragment.MyViewHolder target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ibEquSupplier = null;
    target.ibEquDanger = null;
    target.ibEquProperty = null;
  }
}
