/*
 * Connects each view field of the activity's MyViewHolder to its view under a given root, and
 * later releases them. The constructor looks up eleven views by resource id, checks each one's
 * type and stores it on the holder, so the holder's fields are usable only after construction.
 * unbind drops the holder reference and nulls the same eleven fields so the views can be let go.
 * Each instance allows exactly one unbind.
 */
package com.dalrerio.rmc.activity.danger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.ImageChooseView;
import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;

public class DangerHiddenDangerDetailEditActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private DangerHiddenDangerDetailEditActivity.MyViewHolder target;

  @UiThread
  public DangerHiddenDangerDetailEditActivity$MyViewHolder_ViewBinding(DangerHiddenDangerDetailEditActivity.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that message. A layout lacking any of these
    // ids therefore fails here rather than later with a null field.
    target.icvAttachs = Utils.findRequiredViewAsType(source, R.id.icv_attachs, "field 'icvAttachs'", ImageChooseView.class);
    target.meHiddenDangerDesc = Utils.findRequiredViewAsType(source, R.id.me_hiddendangerdesc, "field 'meHiddenDangerDesc'", MemoEdit.class);
    target.meCorrectiveAdvice = Utils.findRequiredViewAsType(source, R.id.me_correctiveadvice, "field 'meCorrectiveAdvice'", MemoEdit.class);
    target.teHiddenDangerArea = Utils.findRequiredViewAsType(source, R.id.te_hiddendangerarea, "field 'teHiddenDangerArea'", TextEdit.class);
    target.leCorrectiveUser = Utils.findRequiredViewAsType(source, R.id.le_correctiveuser, "field 'leCorrectiveUser'", LabelEdit.class);
    target.leLGDName = Utils.findRequiredViewAsType(source, R.id.le_lgdname, "field 'leLGDName'", LabelEdit.class);
    target.reHiddenDangerType = Utils.findRequiredViewAsType(source, R.id.re_hiddendangertype, "field 'reHiddenDangerType'", RadioEdit.class);
    // measureListView is bound to the lv_operate_log id, so the item layout must give the list
    // that id.
    target.measureListView = Utils.findRequiredViewAsType(source, R.id.lv_operate_log, "field 'measureListView'", MeasureListView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerHiddenDangerDetailEditActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a second call reaches the null check
    // above and throws.
    this.target = null;

    target.icvAttachs = null;
    target.meHiddenDangerDesc = null;
    target.meCorrectiveAdvice = null;
    target.teHiddenDangerArea = null;
    target.leCorrectiveUser = null;
    target.leLGDName = null;
    target.reHiddenDangerType = null;
    target.measureListView = null;
    target.btnSubmit = null;
    target.btnSave = null;
    target.btnBack = null;
  }
}
