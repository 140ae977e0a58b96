/*
 * Binds the six form views of a node-edit row into the matching fields of a
 * ProjectNodeToActivity.MyViewHolder by resource id, and nulls them again on unbind.
 */
package com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity;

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

public class ProjectNodeToActivity$MyViewHolder_ViewBinding implements Unbinder {
    private ProjectNodeToActivity.MyViewHolder target;

    @UiThread
    public ProjectNodeToActivity$MyViewHolder_ViewBinding(ProjectNodeToActivity.MyViewHolder target, View source) {
        // Kept so that unbind() can clear the same holder's fields later, and so that a second
        // unbind can be detected.
        this.target = target;

        // Butter Knife's required lookup throws if the id is missing from the source view or the
        // view is not of the given class, and its message names the field.
        target.teSubProjectName = Utils.findRequiredViewAsType(source, R.id.te_subproject_name, "field 'teSubProjectName'", TextEdit.class);
        target.leChnName = Utils.findRequiredViewAsType(source, R.id.le_chnname, "field 'leChnName'", LabelEdit.class);
        target.deStartDate = Utils.findRequiredViewAsType(source, R.id.de_startdate, "field 'deStartDate'", DateEdit.class);
        target.lfe_attachs = Utils.findRequiredViewAsType(source, R.id.lfe_attachs, "field 'lfe_attachs'", LabelFileEdit.class);
        target.me_remarks = Utils.findRequiredViewAsType(source, R.id.me_remarks, "field 'me_remarks'", MemoEdit.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectNodeToActivity.MyViewHolder target = this.target;
        // The first call nulls target, so any later call fails here instead of silently clearing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.teSubProjectName = null;
        target.leChnName = null;
        target.deStartDate = null;
        target.lfe_attachs = null;
        target.me_remarks = null;
        target.btn_save = null;
    }
}
