/*
 * Looks up each widget of one list row inside a given root view and stores it in the matching
 * field of a DangerousOperationListFragment.MyViewHolder, then clears those fields again on
 * unbind. The constructor does every lookup at once, so a row layout that lacks one of these ids,
 * or holds one with another view type, fails when the row is bound rather than when the field is
 * first used. The holder stays in target until unbind releases it, and unbind may run only once
 * per binding.
 */
package com.dalrerio.rmc.fragment.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.ImageButton;

public class DangerousOperationListFragment$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it is null after unbind, which is how a second unbind call is detected.
     */
    private DangerousOperationListFragment.MyViewHolder target;

    /**
     * Must run on the main thread; source is the row's root view, and each lookup searches below
     * it by id.
     */
    @UiThread
    public DangerousOperationListFragment$MyViewHolder_ViewBinding(DangerousOperationListFragment.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // naming the field in its message; the fields set here match the @BindView fields of
        // MyViewHolder one for one.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ibApplyDate = Utils.findRequiredViewAsType(source, R.id.ib_apply_date, "field 'ibApplyDate'", ImageButton.class);
        target.ibApplyUser = Utils.findRequiredViewAsType(source, R.id.ib_apply_user, "field 'ibApplyUser'", ImageButton.class);
        target.ibApplyOrg = Utils.findRequiredViewAsType(source, R.id.ib_apply_org, "field 'ibApplyOrg'", ImageButton.class);
        target.ibPlaceOrg = Utils.findRequiredViewAsType(source, R.id.ib_place_org, "field 'ibPlaceOrg'", ImageButton.class);
        target.ibOperationAddress = Utils.findRequiredViewAsType(source, R.id.ib_operation_address, "field 'ibOperationAddress'", ImageButton.class);
        target.ibOperationLevel = Utils.findRequiredViewAsType(source, R.id.ib_operation_level, "field 'ibOperationLevel'", ImageButton.class);
        target.ibStartDate = Utils.findRequiredViewAsType(source, R.id.ib_start_date, "field 'ibStartDate'", ImageButton.class);
        target.ibEndDate = Utils.findRequiredViewAsType(source, R.id.ib_end_date, "field 'ibEndDate'", ImageButton.class);
        target.ibSign = Utils.findRequiredViewAsType(source, R.id.ib_sign, "field 'ibSign'", ImageButton.class);
        target.llTool = Utils.findRequiredViewAsType(source, R.id.ll_tool, "field 'llTool'", LinearLayout.class);
        target.ibSubmit = Utils.findRequiredViewAsType(source, R.id.ib_submit, "field 'ibSubmit'", ImageButton.class);
        target.ibEdit = Utils.findRequiredViewAsType(source, R.id.ib_edit, "field 'ibEdit'", ImageButton.class);
        target.ibJandu = Utils.findRequiredViewAsType(source, R.id.ib_jandu, "field 'ibJandu'", ImageButton.class);
        target.ibAnalysis = Utils.findRequiredViewAsType(source, R.id.ib_analysis, "field 'ibAnalysis'", ImageButton.class);
        target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageButton.class);
        target.ibEnd = Utils.findRequiredViewAsType(source, R.id.ib_end, "field 'ibEnd'", ImageButton.class);
        target.ibRevoke = Utils.findRequiredViewAsType(source, R.id.ib_revoke, "field 'ibRevoke'", ImageButton.class);
    }

    /**
     * Drops the view references so the holder no longer keeps these views alive; a subclass that
     * overrides this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        DangerousOperationListFragment.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call fails the check above.
        this.target = null;

        target.tvStatus = null;
        target.ibApplyDate = null;
        target.ibApplyUser = null;
        target.ibApplyOrg = null;
        target.ibPlaceOrg = null;
        target.ibOperationAddress = null;
        target.ibOperationLevel = null;
        target.ibStartDate = null;
        target.ibEndDate = null;
        target.ibSign = null;
        target.llTool = null;
        target.ibSubmit = null;
        target.ibEdit = null;
        target.ibJandu = null;
        target.ibAnalysis = null;
        target.ibDelete = null;
        target.ibEnd = null;
        target.ibRevoke = null;
    }
}
