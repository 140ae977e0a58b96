/*
 * Connects ConfirmBindCompanyActivity's three view fields to their layout ids and sends clicks
 * from both buttons to its single onViewClicked, which tells them apart by id. Each button view is
 * kept in its own field so unbind can remove its listener. unbind also clears the activity's
 * fields and works only once.
 */
package com.dalrerio.rmc.activity.qrcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;

public class ConfirmBindCompanyActivity_ViewBinding implements Unbinder {
    private ConfirmBindCompanyActivity target;

    /**
     * Holds the confirm-bind button, and the next field the cancel button, matching the
     * assignments in the constructor.
     */
    private View view2131296723;
    private View view2131296712;

    @UiThread
    public ConfirmBindCompanyActivity_ViewBinding(ConfirmBindCompanyActivity target) {
        // Searches from the decor view, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmBindCompanyActivity_ViewBinding(final ConfirmBindCompanyActivity target, View source) {
        this.target = target;

        View view;
        // tvCompany has no click handler, so only its type is checked and no view reference is
        // kept here.
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131296712 = view;
        // The debouncing listener ignores a repeat click arriving together with the first, so one
        // tap closes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_bind, "field 'btnConfirmBind' and method 'onViewClicked'");
        target.btnConfirmBind = Utils.castView(view, R.id.btn_confirm_bind, "field 'btnConfirmBind'", Button.class);
        view2131296723 = view;
        // The same debouncing keeps one tap on confirm from sending the bind request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmBindCompanyActivity target = this.target;
        // A second call throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCompany = null;
        target.btnCancel = null;
        target.btnConfirmBind = null;

        // Listeners are removed through the saved views, since the activity's button fields were
        // just set to null.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;

    }
}
