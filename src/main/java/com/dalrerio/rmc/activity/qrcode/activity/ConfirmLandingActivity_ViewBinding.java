/*
 * Binds ConfirmLandingActivity's confirm and cancel buttons by resource id and points both at its
 * onViewClicked, which branches on the clicked view's id. The constructor needs the activity's
 * layout already inflated, since every lookup is required. unbind nulls the activity's fields,
 * removes both listeners and may be called only once.
 */
package com.dalrerio.rmc.activity.qrcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;

public class ConfirmLandingActivity_ViewBinding implements Unbinder {
    private ConfirmLandingActivity target;

    /**
     * Confirm-login button; the field below holds the cancel button, and both are kept so unbind
     * can detach their listeners.
     */
    private View view2131296724;
    private View view2131296712;

    @UiThread
    public ConfirmLandingActivity_ViewBinding(ConfirmLandingActivity target) {
        // Searches from the decor view, covering the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmLandingActivity_ViewBinding(final ConfirmLandingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm_login, "field 'btnConfirmLogin' and method 'onViewClicked'");
        target.btnConfirmLogin = Utils.castView(view, R.id.btn_confirm_login, "field 'btnConfirmLogin'", Button.class);
        view2131296724 = view;
        // Debouncing drops a repeat click landing together with the first, so one tap sends one
        // verify request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131296712 = view;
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
        ConfirmLandingActivity target = this.target;
        // Throws on a second call because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirmLogin = null;
        target.btnCancel = null;

        // Listeners are detached through the saved views, as the activity's button fields are
        // already null.
        view2131296724.setOnClickListener(null);
        view2131296724 = null;
        view2131296712.setOnClickListener(null);
        view2131296712 = null;

    }
}
