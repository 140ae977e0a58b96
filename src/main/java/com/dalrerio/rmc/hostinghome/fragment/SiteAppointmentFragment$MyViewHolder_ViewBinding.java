/*
 * Binds the eight view fields of a SiteAppointmentFragment.MyViewHolder to the views inside one
 * list row, and releases them again. The constructor looks up each view by id under the row's root
 * view and assigns it straight into the holder's fields. unbind clears the same fields and may be
 * called only once per binding.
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

public class SiteAppointmentFragment$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private SiteAppointmentFragment.MyViewHolder target;

  /**
   * Every lookup is required, so a missing id or a view of another type fails here with the quoted
   * field name rather than leaving a null field. AppointmentTypeName, EditChnName and EditDate
   * must be the app's ImageButton in the layout, even though the fragment only sets their text.
   */
  @UiThread
  public SiteAppointmentFragment$MyViewHolder_ViewBinding(SiteAppointmentFragment.MyViewHolder target,
      View source) {
    this.target = target;

    target.Name = Utils.findRequiredViewAsType(source, R.id.Name, "field 'Name'", TextView.class);
    target.AppointmentTypeName = Utils.findRequiredViewAsType(source, R.id.AppointmentTypeName, "field 'AppointmentTypeName'", ImageButton.class);
    target.EditChnName = Utils.findRequiredViewAsType(source, R.id.ib_EditChnName, "field 'EditChnName'", ImageButton.class);
    target.EditDate = Utils.findRequiredViewAsType(source, R.id.ib_EditDate, "field 'EditDate'", ImageButton.class);
    target.ib_edit = Utils.findRequiredViewAsType(source, R.id.ib_edit, "field 'ib_edit'", ImageButton.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_Delete, "field 'ibDelete'", ImageButton.class);
    target.lfeAttachs = Utils.findRequiredViewAsType(source, R.id.lfe_attachs, "field 'lfeAttachs'", LabelFileEdit.class);
    target.Disable = Utils.findRequiredViewAsType(source, R.id.ib_Disable, "field 'Disable'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteAppointmentFragment.MyViewHolder target = this.target;
    // The target is cleared before the view fields, so a repeated call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Name = null;
    target.AppointmentTypeName = null;
    target.EditChnName = null;
    target.EditDate = null;
    target.ib_edit = null;
    target.ibDelete = null;
    target.lfeAttachs = null;
    target.Disable = null;
  }
}
