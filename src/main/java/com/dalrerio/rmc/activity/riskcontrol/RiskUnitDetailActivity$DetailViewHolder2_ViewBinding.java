/*
 * Binds the twelve views of DetailViewHolder2 from the block-2 item view and nulls them again on
 * unbind. The views form four sections (notify card, regulation, SD plan, accident), each with a
 * MeasureListView, an empty-state view and a photo button.
 */
package com.dalrerio.rmc.activity.riskcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.rmc.R;

public class RiskUnitDetailActivity$DetailViewHolder2_ViewBinding implements Unbinder {
  private RiskUnitDetailActivity.DetailViewHolder2 target;

  @UiThread
  public RiskUnitDetailActivity$DetailViewHolder2_ViewBinding(
      RiskUnitDetailActivity.DetailViewHolder2 target, View source) {
    this.target = target;

    // onBindViewHolder gives each of these lists an adapter only when its data list is non-empty.
    // Otherwise it shows the matching empty view bound below, so each list and its empty view must
    // come from the same layout.
    target.mlvNotifyCard = Utils.findRequiredViewAsType(source, R.id.mlv_notifycard, "field 'mlvNotifyCard'", MeasureListView.class);
    target.mlvRegulation = Utils.findRequiredViewAsType(source, R.id.mlv_regulation, "field 'mlvRegulation'", MeasureListView.class);
    target.mlvSDPlan = Utils.findRequiredViewAsType(source, R.id.mlv_sdplan, "field 'mlvSDPlan'", MeasureListView.class);
    target.mlvAccident = Utils.findRequiredViewAsType(source, R.id.mlv_accident, "field 'mlvAccident'", MeasureListView.class);
    // These use findRequiredView with no type cast, because the holder declares the empty views as
    // plain View and only changes their visibility.
    target.tvEmptyNotifyCard = Utils.findRequiredView(source, R.id.tv_empty_notifycard, "field 'tvEmptyNotifyCard'");
    target.tvEmptyAccident = Utils.findRequiredView(source, R.id.tv_empty_accident, "field 'tvEmptyAccident'");
    target.tvEmptyRegulation = Utils.findRequiredView(source, R.id.tv_empty_regulation, "field 'tvEmptyRegulation'");
    target.tvEmptySDPlan = Utils.findRequiredView(source, R.id.tv_empty_sdplan, "field 'tvEmptySDPlan'");
    // The photo buttons get tap and long-press listeners that start image capture under tags
    // NotifyCard, Regulation, SDPlan and Accident.
    target.tvPhotoNotifycard = Utils.findRequiredViewAsType(source, R.id.tv_photo_notifycard, "field 'tvPhotoNotifycard'", TextView.class);
    target.tvPhotoRegulation = Utils.findRequiredViewAsType(source, R.id.tv_photo_regulation, "field 'tvPhotoRegulation'", TextView.class);
    target.tvPhotoSDPlan = Utils.findRequiredViewAsType(source, R.id.tv_photo_sdplan, "field 'tvPhotoSDPlan'", TextView.class);
    target.tvPhotoAccident = Utils.findRequiredViewAsType(source, R.id.tv_photo_accident, "field 'tvPhotoAccident'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskUnitDetailActivity.DetailViewHolder2 target = this.target;
    // Clearing target before the fields means a repeated unbind throws rather than touching the
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlvNotifyCard = null;
    target.mlvRegulation = null;
    target.mlvSDPlan = null;
    target.mlvAccident = null;
    target.tvEmptyNotifyCard = null;
    target.tvEmptyAccident = null;
    target.tvEmptyRegulation = null;
    target.tvEmptySDPlan = null;
    target.tvPhotoNotifycard = null;
    target.tvPhotoRegulation = null;
    target.tvPhotoSDPlan = null;
    target.tvPhotoAccident = null;
  }
}
