/*
 * Binds the form row holder's fields to the views in a layout, and later releases them. The
 * constructor looks up each view under the given root by its resource id and stores it in the
 * matching holder field. unbind then nulls those fields and the stored target. Each binding can be
 * released once.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.activity;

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
import com.dalrerio.rmc.widget.LabelFileEdit;

/**
 * Unbinder for one MyViewHolder instance; the target reference is what lets unbind reach the same
 * holder later.
 */
public class ProjectArrangeEditActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs, so it doubles as the "already released" flag.
   */
  private ProjectArrangeEditActivity.MyViewHolder target;

  /**
   * Must run on the UI thread because it touches views.
   */
  @UiThread
  public ProjectArrangeEditActivity$MyViewHolder_ViewBinding(
      ProjectArrangeEditActivity.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has another type, so a layout edit that drops a view shows up here.
    target.teProjectName = Utils.findRequiredViewAsType(source, R.id.te_project_name, "field 'teProjectName'", TextEdit.class);
    target.leServiceName = Utils.findRequiredViewAsType(source, R.id.le_service_name, "field 'leServiceName'", LabelEdit.class);
    target.leCustomerName = Utils.findRequiredViewAsType(source, R.id.le_customer_name, "field 'leCustomerName'", LabelEdit.class);
    target.teProjectContact = Utils.findRequiredViewAsType(source, R.id.te_project_contact, "field 'teProjectContact'", TextEdit.class);
    target.teProjectMobile = Utils.findRequiredViewAsType(source, R.id.te_project_mobile, "field 'teProjectMobile'", TextEdit.class);
    target.leAreaCode = Utils.findRequiredViewAsType(source, R.id.le_area_code, "field 'leAreaCode'", LabelEdit.class);
    target.leMainChnName = Utils.findRequiredViewAsType(source, R.id.le_main_chnname, "field 'leMainChnName'", LabelEdit.class);
    target.leReviewChnName = Utils.findRequiredViewAsType(source, R.id.le_review_chnname, "field 'leReviewChnName'", LabelEdit.class);
    target.lePartChnName = Utils.findRequiredViewAsType(source, R.id.le_part_chnname, "field 'lePartChnName'", LabelEdit.class);
    target.deStartDate = Utils.findRequiredViewAsType(source, R.id.de_startdate, "field 'deStartDate'", DateEdit.class);
    target.deEndDate = Utils.findRequiredViewAsType(source, R.id.de_enddate, "field 'deEndDate'", DateEdit.class);
    target.lfeAttachs = Utils.findRequiredViewAsType(source, R.id.lfe_attachs, "field 'lfeAttachs'", LabelFileEdit.class);
    target.lfeAttachs2 = Utils.findRequiredViewAsType(source, R.id.lfe_attachs2, "field 'lfeAttachs2'", LabelFileEdit.class);
    target.lfeCustomerAttachs = Utils.findRequiredViewAsType(source, R.id.lfe_customer_attachs, "field 'lfeCustomerAttachs'", LabelFileEdit.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
  }

  /**
   * Subclasses that override this must call super so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProjectArrangeEditActivity.MyViewHolder target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Dropping every view reference stops the holder from keeping the view tree alive after
    // release.
    target.teProjectName = null;
    target.leServiceName = null;
    target.leCustomerName = null;
    target.teProjectContact = null;
    target.teProjectMobile = null;
    target.leAreaCode = null;
    target.leMainChnName = null;
    target.leReviewChnName = null;
    target.lePartChnName = null;
    target.deStartDate = null;
    target.deEndDate = null;
    target.lfeAttachs = null;
    target.lfeAttachs2 = null;
    target.lfeCustomerAttachs = null;
    target.btn_save = null;
  }
}
