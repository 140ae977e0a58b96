/*
 * Connects each view field of the task-detail edit holder to its view in the inflated layout, and
 * clears those fields again when unbound. The constructor looks up every field by resource id
 * under `source` and casts it to the declared widget type. The quoted field name is used in the
 * error that `Utils.findRequiredViewAsType` raises when the id is absent or the type does not
 * match. `unbind` must run at most once after construction, because the first call drops the
 * holder reference.
 */
package com.dalrerio.rmc.activity.danger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.ImageChooseView;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;

public class DangerCheckTaskDetailEditActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until `unbind`; a null value means the bindings are already cleared.
   */
  private DangerCheckTaskDetailEditActivity.MyViewHolder target;

  @UiThread
  public DangerCheckTaskDetailEditActivity$MyViewHolder_ViewBinding(
      DangerCheckTaskDetailEditActivity.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id, so any view removed from the layout
    // must also be removed here.
    target.icvAttachs = Utils.findRequiredViewAsType(source, R.id.icv_attachs, "field 'icvAttachs'", ImageChooseView.class);
    target.leLGDName = Utils.findRequiredViewAsType(source, R.id.le_lgdname, "field 'leLGDName'", LabelEdit.class);
    target.meHiddenDangerDesc = Utils.findRequiredViewAsType(source, R.id.me_hiddendangerdesc, "field 'meHiddenDangerDesc'", MemoEdit.class);
    target.meCorrectiveAdvice = Utils.findRequiredViewAsType(source, R.id.me_correctiveadvice, "field 'meCorrectiveAdvice'", MemoEdit.class);
    target.leCorrectiveUser = Utils.findRequiredViewAsType(source, R.id.le_correctiveuser, "field 'leCorrectiveUser'", LabelEdit.class);
    target.reHiddenDangerType = Utils.findRequiredViewAsType(source, R.id.re_hiddendangertype, "field 'reHiddenDangerType'", RadioEdit.class);
    target.teHiddenDangerArea = Utils.findRequiredViewAsType(source, R.id.te_hiddendangerarea, "field 'teHiddenDangerArea'", TextEdit.class);
    target.leRemarks = Utils.findRequiredViewAsType(source, R.id.le_remarks, "field 'leRemarks'", LabelEdit.class);
    target.llButtonCt1 = Utils.findRequiredViewAsType(source, R.id.ll_buttonct1, "field 'llButtonCt1'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnSaveContinue = Utils.findRequiredViewAsType(source, R.id.btn_savecontinue, "field 'btnSaveContinue'", Button.class);
    target.llButtonCt2 = Utils.findRequiredViewAsType(source, R.id.ll_buttonct2, "field 'llButtonCt2'", LinearLayout.class);
    target.btnSubmitOrg = Utils.findRequiredViewAsType(source, R.id.btn_submit_org, "field 'btnSubmitOrg'", Button.class);
    target.btnSaveRecord = Utils.findRequiredViewAsType(source, R.id.btn_save_record, "field 'btnSaveRecord'", Button.class);
    target.llButtonCt3 = Utils.findRequiredViewAsType(source, R.id.ll_buttonct3, "field 'llButtonCt3'", LinearLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.llButtonCt4 = Utils.findRequiredViewAsType(source, R.id.ll_buttonct4, "field 'llButtonCt4'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying `target` to a local and nulling the field first makes a second call reach the
    // exception, not clear the fields twice.
    DangerCheckTaskDetailEditActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the holder from keeping the layout's views alive after
    // unbinding.
    target.icvAttachs = null;
    target.leLGDName = null;
    target.meHiddenDangerDesc = null;
    target.meCorrectiveAdvice = null;
    target.leCorrectiveUser = null;
    target.reHiddenDangerType = null;
    target.teHiddenDangerArea = null;
    target.leRemarks = null;
    target.llButtonCt1 = null;
    target.btnSave = null;
    target.btnSaveContinue = null;
    target.llButtonCt2 = null;
    target.btnSubmitOrg = null;
    target.btnSaveRecord = null;
    target.llButtonCt3 = null;
    target.btnSubmit = null;
    target.llButtonCt4 = null;
    target.btnDelete = null;
  }
}
