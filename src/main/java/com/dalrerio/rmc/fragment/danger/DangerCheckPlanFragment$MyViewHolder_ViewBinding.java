/*
 * Binds the row views of DangerCheckPlanFragment.MyViewHolder to the views of an inflated item
 * layout, and clears them again when unbound. The constructor looks up each view by its R.id under
 * the given source view and assigns it to the matching holder field. unbind() then nulls those
 * same fields and drops the holder reference, so a second call is rejected.
 */
package com.dalrerio.rmc.fragment.danger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.ImageButton;

public class DangerCheckPlanFragment$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; it is set to null by unbind(), which is how a repeated unbind is
   * detected.
   */
  private DangerCheckPlanFragment.MyViewHolder target;

  /**
   * Must run on the UI thread; source is the row's root view, and every id below has to exist
   * under it.
   */
  @UiThread
  public DangerCheckPlanFragment$MyViewHolder_ViewBinding(DangerCheckPlanFragment.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type, so a layout change shows up at bind time rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ibCheckType = Utils.findRequiredViewAsType(source, R.id.ib_checktype, "field 'ibCheckType'", ImageButton.class);
    target.ibCreateChnName = Utils.findRequiredViewAsType(source, R.id.ib_createchnname, "field 'ibCreateChnName'", ImageButton.class);
    target.ibStatus = Utils.findRequiredViewAsType(source, R.id.ib_status, "field 'ibStatus'", ImageButton.class);
    target.ibCheckFrequency = Utils.findRequiredViewAsType(source, R.id.ib_checkfrequency, "field 'ibCheckFrequency'", ImageButton.class);
    target.ibDate = Utils.findRequiredViewAsType(source, R.id.ib_date, "field 'ibDate'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", Button.class);
    target.btnRevoke = Utils.findRequiredViewAsType(source, R.id.btn_revoke, "field 'btnRevoke'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
    target.btnTrack = Utils.findRequiredViewAsType(source, R.id.btn_track, "field 'btnTrack'", Button.class);
    target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
  }

  /**
   * Nulls every field the constructor set so the holder no longer keeps the row views alive; a
   * second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DangerCheckPlanFragment.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ibCheckType = null;
    target.ibCreateChnName = null;
    target.ibStatus = null;
    target.ibCheckFrequency = null;
    target.ibDate = null;
    target.btnDelete = null;
    target.btnEnd = null;
    target.btnRevoke = null;
    target.btnEdit = null;
    target.btnPublish = null;
    target.btnTrack = null;
    target.llTools = null;
  }
}
