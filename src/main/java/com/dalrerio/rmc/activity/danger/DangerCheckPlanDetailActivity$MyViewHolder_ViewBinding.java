/*
 * Fills the view fields of a DangerCheckPlanDetailActivity.MyViewHolder from a source view and
 * clears them again later. The constructor looks up each required child by resource id and
 * expected type and stores it in the matching holder field. unbind() then nulls the same fields
 * and drops the target. The binder can be unbound once: a second unbind() call throws because the
 * target reference is already gone.
 */
package com.dalrerio.rmc.activity.danger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.CustomCheckAreaItemListView;

/**
 * Implements Unbinder so the owner can release the holder's view references when they are no
 * longer needed.
 */
public class DangerCheckPlanDetailActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binder fills; it becomes null after unbind(), and that null is what
   * marks the bindings as cleared.
   */
  private DangerCheckPlanDetailActivity.MyViewHolder target;

  /**
   * Must run on the UI thread; every lookup is required, so a missing view or a view of the wrong
   * class fails here instead of leaving a null field.
   */
  @UiThread
  public DangerCheckPlanDetailActivity$MyViewHolder_ViewBinding(DangerCheckPlanDetailActivity.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error message when the lookup for that id fails.
    target.leCheckPlanName = Utils.findRequiredViewAsType(source, R.id.le_checkplanname, "field 'leCheckPlanName'", LabelEdit.class);
    target.leCheckType = Utils.findRequiredViewAsType(source, R.id.le_checktype, "field 'leCheckType'", LabelEdit.class);
    target.leHiddenangerArea = Utils.findRequiredViewAsType(source, R.id.le_hiddendangerarea, "field 'leHiddenangerArea'", LabelEdit.class);
    target.leCheckPlanDesc = Utils.findRequiredViewAsType(source, R.id.le_checkplandesc, "field 'leCheckPlanDesc'", LabelEdit.class);
    target.leCheckUser = Utils.findRequiredViewAsType(source, R.id.le_checkuser, "field 'leCheckUser'", LabelEdit.class);
    target.leCreateUser = Utils.findRequiredViewAsType(source, R.id.le_createuser, "field 'leCreateUser'", LabelEdit.class);
    target.leTemplate = Utils.findRequiredViewAsType(source, R.id.le_template, "field 'leTemplate'", LabelEdit.class);
    target.leStartDate = Utils.findRequiredViewAsType(source, R.id.le_startdate, "field 'leStartDate'", LabelEdit.class);
    target.leEndDate = Utils.findRequiredViewAsType(source, R.id.le_enddate, "field 'leEndDate'", LabelEdit.class);
    target.leFrequency = Utils.findRequiredViewAsType(source, R.id.le_frequency, "field 'leFrequency'", LabelEdit.class);
    target.leAdvance = Utils.findRequiredViewAsType(source, R.id.le_advance, "field 'leAdvance'", LabelEdit.class);
    target.leCheckCompany = Utils.findRequiredViewAsType(source, R.id.le_checkcompany, "field 'leCheckCompany'", LabelEdit.class);
    target.leIncludingWeek = Utils.findRequiredViewAsType(source, R.id.le_including_week, "field 'leIncludingWeek'", LabelEdit.class);
    target.leJointInspection = Utils.findRequiredViewAsType(source, R.id.le_joint_inspection, "field 'leJointInspection'", LabelEdit.class);
    // The check-area list uses the app's own widget class as its expected type, unlike the
    // LabelEdit rows above.
    target.ccaListView = Utils.findRequiredViewAsType(source, R.id.cca_list, "field 'ccaListView'", CustomCheckAreaItemListView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", Button.class);
    target.btnRevoke = Utils.findRequiredViewAsType(source, R.id.btn_revoke, "field 'btnRevoke'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", Button.class);
    target.btnTrack = Utils.findRequiredViewAsType(source, R.id.btn_track, "field 'btnTrack'", Button.class);
    // The two LinearLayouts are the button rows that the activity shows or hides as whole groups.
    target.llTools = Utils.findRequiredViewAsType(source, R.id.ll_tools, "field 'llTools'", LinearLayout.class);
    target.llTools2 = Utils.findRequiredViewAsType(source, R.id.ll_tools2, "field 'llTools2'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so the base fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DangerCheckPlanDetailActivity.MyViewHolder target = this.target;
    // Copying to a local and checking it makes a repeated unbind() fail loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind() sees null and throws,
    // even though the local copy is still used below.
    this.target = null;

    // Each field is nulled so the holder keeps no references to the views after unbinding.
    target.leCheckPlanName = null;
    target.leCheckType = null;
    target.leHiddenangerArea = null;
    target.leCheckPlanDesc = null;
    target.leCheckUser = null;
    target.leCreateUser = null;
    target.leTemplate = null;
    target.leStartDate = null;
    target.leEndDate = null;
    target.leFrequency = null;
    target.leAdvance = null;
    target.leCheckCompany = null;
    target.leIncludingWeek = null;
    target.leJointInspection = null;
    target.ccaListView = null;
    target.btnDelete = null;
    target.btnEnd = null;
    target.btnRevoke = null;
    target.btnEdit = null;
    target.btnPublish = null;
    target.btnTrack = null;
    target.llTools = null;
    target.llTools2 = null;
  }
}
