/*
 * Binds the card form's views into a MyViewHolder and clears them again. The constructor looks up
 * each widget by resource id under the given root view, casts it to the expected widget type and
 * stores it on the holder. unbind drops the holder and every view reference, and it may be called
 * only once per binding.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.edit.ImageChooseEdit;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;

public class TrainEntrustedThreeCardAddAndModifyActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and its null value marks the binding as cleared.
   */
  private TrainEntrustedThreeCardAddAndModifyActivity.MyViewHolder target;

  @UiThread
  public TrainEntrustedThreeCardAddAndModifyActivity$MyViewHolder_ViewBinding(TrainEntrustedThreeCardAddAndModifyActivity.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is a required one: the call fails with an error naming the field if the id is
    // missing under source. Each lookup also fails if the view found is not of the given class.
    target.ChnName = Utils.findRequiredViewAsType(source, R.id.ChnName, "field 'ChnName'", TextEdit.class);
    target.OrgName = Utils.findRequiredViewAsType(source, R.id.OrgName, "field 'OrgName'", TextEdit.class);
    target.PostName = Utils.findRequiredViewAsType(source, R.id.PostName, "field 'PostName'", TextEdit.class);
    target.Score = Utils.findRequiredViewAsType(source, R.id.Score, "field 'Score'", TextEdit.class);
    target.CardAttachments = Utils.findRequiredViewAsType(source, R.id.CardAttachments, "field 'CardAttachments'", ImageChooseEdit.class);
    target.ExamAttachments = Utils.findRequiredViewAsType(source, R.id.ExamAttachments, "field 'ExamAttachments'", ImageChooseEdit.class);
    target.ice_CardAttachments = Utils.findRequiredViewAsType(source, R.id.ice_CardAttachments, "field 'ice_CardAttachments'", ImagePreviewEdit.class);
    target.ice_ExamAttachments = Utils.findRequiredViewAsType(source, R.id.ice_ExamAttachments, "field 'ice_ExamAttachments'", ImagePreviewEdit.class);
    // The view id is btn_sign while the holder field is btnSign.
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainEntrustedThreeCardAddAndModifyActivity.MyViewHolder target = this.target;
    // A second unbind call hits this check because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the item views be released even if the holder outlives them.
    target.ChnName = null;
    target.OrgName = null;
    target.PostName = null;
    target.Score = null;
    target.CardAttachments = null;
    target.ExamAttachments = null;
    target.ice_CardAttachments = null;
    target.ice_ExamAttachments = null;
    target.btnSign = null;
  }
}
