/*
 * Binds each view field of ProjectConsultationViewActivity.MyViewHolder to its view in a layout
 * tree, and later clears those fields again. The constructor looks up every listed id under the
 * given root view and casts it to the field's type. unbind releases the holder and nulls the same
 * fields, so the holder no longer refers to the views. A binding is meant to be unbound only once,
 * after which it no longer refers to its holder.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.LabelFileEdit;

public class ProjectConsultationViewActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, and that null is how a second unbind
   * is detected.
   */
  private ProjectConsultationViewActivity.MyViewHolder target;

  /**
   * Must run on the UI thread. source is the root of the inflated layout, and every id below must
   * exist under it with a matching type. findRequiredViewAsType fails rather than leaving a field
   * null, and the quoted field text names the field in that failure message.
   */
  @UiThread
  public ProjectConsultationViewActivity$MyViewHolder_ViewBinding(
      ProjectConsultationViewActivity.MyViewHolder target, View source) {
    this.target = target;

    // The first four views form the error and refresh area used when loading fails. The rest are
    // the project detail rows, the attachment rows and the action buttons.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'refresh'", RelativeLayout.class);
    target.TextError = Utils.findRequiredViewAsType(source, R.id.TextError, "field 'TextError'", TextView.class);
    target.no_networkview_view = Utils.findRequiredViewAsType(source, R.id.no_networkview_view, "field 'no_networkview_view'", TextView.class);
    target.no_networkview_view_image = Utils.findRequiredViewAsType(source, R.id.no_networkview_view_image, "field 'no_networkview_view_image'", ImageView.class);
    target.leProjectName = Utils.findRequiredViewAsType(source, R.id.le_project_name, "field 'leProjectName'", LabelEdit.class);
    target.leOrderNo = Utils.findRequiredViewAsType(source, R.id.le_order_no, "field 'leOrderNo'", LabelEdit.class);
    target.leParentProjectName = Utils.findRequiredViewAsType(source, R.id.le_parent_project_name, "field 'leParentProjectName'", LabelEdit.class);
    target.leCustomerName = Utils.findRequiredViewAsType(source, R.id.le_customer_name, "field 'leCustomerName'", LabelEdit.class);
    target.leServiceName = Utils.findRequiredViewAsType(source, R.id.le_service_name, "field 'leServiceName'", LabelEdit.class);
    target.leProjectContact = Utils.findRequiredViewAsType(source, R.id.le_project_contact, "field 'leProjectContact'", LabelEdit.class);
    target.leProjectMobile = Utils.findRequiredViewAsType(source, R.id.le_project_mobile, "field 'leProjectMobile'", LabelEdit.class);
    target.leMainChnName = Utils.findRequiredViewAsType(source, R.id.le_main_chnname, "field 'leMainChnName'", LabelEdit.class);
    target.leArea = Utils.findRequiredViewAsType(source, R.id.le_area, "field 'leArea'", LabelEdit.class);
    target.leReviewChnName = Utils.findRequiredViewAsType(source, R.id.le_review_chnname, "field 'leReviewChnName'", LabelEdit.class);
    target.lePartChnName = Utils.findRequiredViewAsType(source, R.id.le_part_chnname, "field 'lePartChnName'", LabelEdit.class);
    target.leDate = Utils.findRequiredViewAsType(source, R.id.le_date, "field 'leDate'", LabelEdit.class);
    target.leStatus = Utils.findRequiredViewAsType(source, R.id.le_status, "field 'leStatus'", LabelEdit.class);
    target.lfeAttachs = Utils.findRequiredViewAsType(source, R.id.lfe_attachs, "field 'lfeAttachs'", LabelFileEdit.class);
    target.lfeAttachs2 = Utils.findRequiredViewAsType(source, R.id.lfe_attachs2, "field 'lfeAttachs2'", LabelFileEdit.class);
    target.lfeCustomerAttachs = Utils.findRequiredViewAsType(source, R.id.lfe_customer_attachs, "field 'lfeCustomerAttachs'", LabelFileEdit.class);
    target.btnArrange = Utils.findRequiredViewAsType(source, R.id.btn_arrange, "field 'btnArrange'", Button.class);
    target.btn_jc = Utils.findRequiredViewAsType(source, R.id.btn_jc, "field 'btn_jc'", Button.class);
    target.btn_gl = Utils.findRequiredViewAsType(source, R.id.btn_gl, "field 'btn_gl'", Button.class);
    target.btn_tb = Utils.findRequiredViewAsType(source, R.id.btn_tb, "field 'btn_tb'", Button.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    // The field name letitle does not follow the id here; it binds to tv_edit_title.
    target.letitle = Utils.findRequiredViewAsType(source, R.id.tv_edit_title, "field 'letitle'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectConsultationViewActivity.MyViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    // Nulls exactly the fields set in the constructor, so after unbinding the holder keeps no
    // reference to these views.
    target.refresh = null;
    target.TextError = null;
    target.no_networkview_view = null;
    target.no_networkview_view_image = null;
    target.leProjectName = null;
    target.leOrderNo = null;
    target.leParentProjectName = null;
    target.leCustomerName = null;
    target.leServiceName = null;
    target.leProjectContact = null;
    target.leProjectMobile = null;
    target.leMainChnName = null;
    target.leArea = null;
    target.leReviewChnName = null;
    target.lePartChnName = null;
    target.leDate = null;
    target.leStatus = null;
    target.lfeAttachs = null;
    target.lfeAttachs2 = null;
    target.lfeCustomerAttachs = null;
    target.btnArrange = null;
    target.btn_jc = null;
    target.btn_gl = null;
    target.btn_tb = null;
    target.btnFinish = null;
    target.letitle = null;
    target.ll_type = null;
  }
}
