/*
 * Binds each view field of the editor's row holder to the child view with the matching id inside
 * the source view, and clears those fields again on unbind. Lookup happens once, in the
 * constructor, and a missing view or one of the wrong class makes it fail at once. The holder
 * reference is nulled before its fields are cleared, so unbind works a single time per binding and
 * a second call throws.
 */
package com.dalrerio.rmc.emergencyplan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.edit.ImageChooseEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;

public class PlanEmergencyResourceSurveyEditorActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as already cleared.
   */
  private PlanEmergencyResourceSurveyEditorActivity.MyViewHolder target;

  @UiThread
  public PlanEmergencyResourceSurveyEditorActivity$MyViewHolder_ViewBinding(PlanEmergencyResourceSurveyEditorActivity.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists under source and that the view casts to the given
    // class; the quoted field name only labels the failure message.
    target.bm = Utils.findRequiredViewAsType(source, R.id.te_bm, "field 'bm'", TextEdit.class);
    target.fxdmc = Utils.findRequiredViewAsType(source, R.id.te_fxdmc, "field 'fxdmc'", TextEdit.class);
    target.wxy = Utils.findRequiredViewAsType(source, R.id.te_wxy, "field 'wxy'", TextEdit.class);
    target.qzhg = Utils.findRequiredViewAsType(source, R.id.te_qzhg, "field 'qzhg'", LabelEdit.class);
    target.sglx = Utils.findRequiredViewAsType(source, R.id.te_sglx, "field 'sglx'", LabelEdit.class);
    target.yshg = Utils.findRequiredViewAsType(source, R.id.te_yshg, "field 'yshg'", TextEdit.class);
    target.bz = Utils.findRequiredViewAsType(source, R.id.te_bz, "field 'bz'", TextEdit.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.iceAttachs = Utils.findRequiredViewAsType(source, R.id.ice_attachs, "field 'iceAttachs'", ImageChooseEdit.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanEmergencyResourceSurveyEditorActivity.MyViewHolder target = this.target;
    // Guard against a double unbind: the first call nulls target on the next line, so any later
    // call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bm = null;
    target.fxdmc = null;
    target.wxy = null;
    target.qzhg = null;
    target.sglx = null;
    target.yshg = null;
    target.bz = null;
    target.btnSave = null;
    target.iceAttachs = null;
  }
}
