/*
 * Wires the views of one inflated item layout into the fields of a MyViewHolder and later releases
 * them. The constructor looks up each view by resource id and casts it to the field's widget type,
 * filling all nine fields. unbind clears them all and may be called only once per binding object.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;

public class SiteFireEquipmentAddAndModifyActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SiteFireEquipmentAddAndModifyActivity.MyViewHolder target;

  @UiThread
  public SiteFireEquipmentAddAndModifyActivity$MyViewHolder_ViewBinding(
      SiteFireEquipmentAddAndModifyActivity.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, with the quoted
    // field name in the message, instead of leaving a null field.
    target.No = Utils.findRequiredViewAsType(source, R.id.No, "field 'No'", TextEdit.class);
    target.Cnt = Utils.findRequiredViewAsType(source, R.id.Cnt, "field 'Cnt'", TextEdit.class);
    target.Name = Utils.findRequiredViewAsType(source, R.id.Name, "field 'Name'", TextEdit.class);
    target.Location = Utils.findRequiredViewAsType(source, R.id.Location, "field 'Location'", TextEdit.class);
    target.CheckDay = Utils.findRequiredViewAsType(source, R.id.CheckDay, "field 'CheckDay'", DateEdit.class);
    target.NextCheckDay = Utils.findRequiredViewAsType(source, R.id.NextCheckDay, "field 'NextCheckDay'", DateEdit.class);
    target.ll_CheckDay = Utils.findRequiredViewAsType(source, R.id.ll_CheckDay, "field 'll_CheckDay'", LabelEdit.class);
    target.ll_NextCheckDay = Utils.findRequiredViewAsType(source, R.id.ll_NextCheckDay, "field 'll_NextCheckDay'", LabelEdit.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteFireEquipmentAddAndModifyActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call reaches the exception above.
    this.target = null;

    target.No = null;
    target.Cnt = null;
    target.Name = null;
    target.Location = null;
    target.CheckDay = null;
    target.NextCheckDay = null;
    target.ll_CheckDay = null;
    target.ll_NextCheckDay = null;
    target.btnSign = null;
  }
}
