/*
 * Connects each view field of a TrainSubjectFragment.MyViewHolder to its child view in an item
 * layout, and clears those fields again on unbind. The constructor looks up every id under the
 * given source view through Butter Knife's Utils, which fails if a view is missing or has the
 * wrong type. unbind drops the holder reference first, so it can succeed only once per binding
 * object.
 */
package com.dalrerio.rmc.home.functioncenter.training.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.ImageButton;

public class TrainSubjectFragment$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private TrainSubjectFragment.MyViewHolder target;

  @UiThread
  public TrainSubjectFragment$MyViewHolder_ViewBinding(TrainSubjectFragment.MyViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view that cannot be cast to the given class,
    // throws, and the message names the field. Nine of these fields are typed as the app's
    // ImageButton widget, matching the holder's declarations.
    target.SubjectName = Utils.findRequiredViewAsType(source, R.id.SubjectName, "field 'SubjectName'", TextView.class);
    target.StartDate = Utils.findRequiredViewAsType(source, R.id.StartDate, "field 'StartDate'", ImageButton.class);
    target.EndDate = Utils.findRequiredViewAsType(source, R.id.EndDate, "field 'EndDate'", ImageButton.class);
    target.TotalClassHour = Utils.findRequiredViewAsType(source, R.id.TotalClassHour, "field 'TotalClassHour'", ImageButton.class);
    target.CheckingStandard = Utils.findRequiredViewAsType(source, R.id.CheckingStandard, "field 'CheckingStandard'", ImageButton.class);
    target.StudyTotalClassHour = Utils.findRequiredViewAsType(source, R.id.StudyTotalClassHour, "field 'StudyTotalClassHour'", ImageButton.class);
    target.StudyClassClassProgress = Utils.findRequiredViewAsType(source, R.id.StudyClassClassProgress, "field 'StudyClassClassProgress'", ImageButton.class);
    target.StudyFinishState = Utils.findRequiredViewAsType(source, R.id.StudyFinishState, "field 'StudyFinishState'", ImageButton.class);
    target.ExamPassState = Utils.findRequiredViewAsType(source, R.id.ExamPassState, "field 'ExamPassState'", ImageButton.class);
    target.FinishState = Utils.findRequiredViewAsType(source, R.id.FinishState, "field 'FinishState'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainSubjectFragment.MyViewHolder target = this.target;
    // A second call finds target already null and throws, so the field clearing below runs at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the item views be released even if the holder object
    // itself is kept.
    target.SubjectName = null;
    target.StartDate = null;
    target.EndDate = null;
    target.TotalClassHour = null;
    target.CheckingStandard = null;
    target.StudyTotalClassHour = null;
    target.StudyClassClassProgress = null;
    target.StudyFinishState = null;
    target.ExamPassState = null;
    target.FinishState = null;
  }
}
