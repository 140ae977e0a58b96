/*
 * Binds the twelve widget fields of SiteFireEquipmentDetailActivity.MyViewHolder to views in an
 * inflated row, and later clears them. The constructor looks up each field by resource id under
 * the source view. unbind nulls every field so the holder no longer references the views. The
 * binding must be created before any holder field is read, and unbind may be called only once per
 * binding.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.ImageButton;

public class SiteFireEquipmentDetailActivity$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second call to unbind is
   * detected.
   */
  private SiteFireEquipmentDetailActivity.MyViewHolder target;

  @UiThread
  public SiteFireEquipmentDetailActivity$MyViewHolder_ViewBinding(
      SiteFireEquipmentDetailActivity.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is not found
    // under source or the view is not of the requested class. A layout missing any of these ids
    // therefore fails here instead of leaving a null field to fail later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.leFireEquipmentNo = Utils.findRequiredViewAsType(source, R.id.le_fire_equipment_no, "field 'leFireEquipmentNo'", LabelEdit.class);
    target.leLocation = Utils.findRequiredViewAsType(source, R.id.le_location, "field 'leLocation'", LabelEdit.class);
    target.leCnt = Utils.findRequiredViewAsType(source, R.id.le_cnt, "field 'leCnt'", LabelEdit.class);
    target.leCheckDay = Utils.findRequiredViewAsType(source, R.id.le_check_day, "field 'leCheckDay'", LabelEdit.class);
    target.leNextCheckDay = Utils.findRequiredViewAsType(source, R.id.le_next_checkday, "field 'leNextCheckDay'", LabelEdit.class);
    target.ibCreateChnName = Utils.findRequiredViewAsType(source, R.id.ib_createchnname, "field 'ibCreateChnName'", ImageButton.class);
    target.ibCreateDate = Utils.findRequiredViewAsType(source, R.id.ib_createdate, "field 'ibCreateDate'", ImageButton.class);
    target.tvEmptyTemplate = Utils.findRequiredViewAsType(source, R.id.tv_empty_template, "field 'tvEmptyTemplate'", TextView.class);
    target.mlvTemplates = Utils.findRequiredViewAsType(source, R.id.mlv_templates, "field 'mlvTemplates'", MeasureListView.class);
    target.tvEmptyCheckHis = Utils.findRequiredViewAsType(source, R.id.tv_empty_checkhis, "field 'tvEmptyCheckHis'", TextView.class);
    target.mlvCheckHis = Utils.findRequiredViewAsType(source, R.id.mlv_checkhis, "field 'mlvCheckHis'", MeasureListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so the field resets below can
    // still reach it after this.target is set to null.
    SiteFireEquipmentDetailActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.leFireEquipmentNo = null;
    target.leLocation = null;
    target.leCnt = null;
    target.leCheckDay = null;
    target.leNextCheckDay = null;
    target.ibCreateChnName = null;
    target.ibCreateDate = null;
    target.tvEmptyTemplate = null;
    target.mlvTemplates = null;
    target.tvEmptyCheckHis = null;
    target.mlvCheckHis = null;
  }
}
