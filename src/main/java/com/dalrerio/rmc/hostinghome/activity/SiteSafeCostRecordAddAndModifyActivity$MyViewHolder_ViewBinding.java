/*
 * Connects the cost-record editor's holder to its layout. The constructor looks up each widget by
 * id in source and assigns it to the matching holder field. unbind clears those fields so the
 * views can be released. A binding can be unbound only once, because target is nulled to mark it
 * as spent.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.LabelFileEdit;

public class SiteSafeCostRecordAddAndModifyActivity$MyViewHolder_ViewBinding implements Unbinder {
  private SiteSafeCostRecordAddAndModifyActivity.MyViewHolder target;

  @UiThread
  public SiteSafeCostRecordAddAndModifyActivity$MyViewHolder_ViewBinding(SiteSafeCostRecordAddAndModifyActivity.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so the holder never receives a null widget here.
    target.Price = Utils.findRequiredViewAsType(source, R.id.Price, "field 'Price'", TextEdit.class);
    target.CreateDate = Utils.findRequiredViewAsType(source, R.id.CreateDate, "field 'CreateDate'", DateEdit.class);
    target.ll_CreateDate = Utils.findRequiredViewAsType(source, R.id.ll_CreateDate, "field 'll_CreateDate'", LabelEdit.class);
    target.Content = Utils.findRequiredViewAsType(source, R.id.Content, "field 'Content'", MemoEdit.class);
    target.Attachs = Utils.findRequiredViewAsType(source, R.id.Attachs, "field 'Attachs'", LabelFileEdit.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSafeCostRecordAddAndModifyActivity.MyViewHolder target = this.target;
    // A second unbind call throws rather than clearing an already cleared holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Price = null;
    target.CreateDate = null;
    target.ll_CreateDate = null;
    target.Content = null;
    target.Attachs = null;
    target.btnSign = null;
  }
}
