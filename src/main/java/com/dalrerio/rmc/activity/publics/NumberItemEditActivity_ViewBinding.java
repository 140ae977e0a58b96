/*
 * Binds NumberItemEditActivity's view fields by resource id and routes clicks on the delete icon
 * to its onViewClicked, implementing ButterKnife's Unbinder. The constructor needs the activity's
 * layout already in place, since required views are looked up in it. unbind reverses every
 * assignment and may run only once.
 */
package com.dalrerio.rmc.activity.publics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrerio.rmc.R;

public class NumberItemEditActivity_ViewBinding implements Unbinder {
    private NumberItemEditActivity target;

    /**
     * Keeps the delete icon view so unbind can detach its listener after the activity's own field
     * has been nulled.
     */
    private View view2131297575;

    @UiThread
    public NumberItemEditActivity_ViewBinding(NumberItemEditActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NumberItemEditActivity_ViewBinding(final NumberItemEditActivity target, View source) {
        this.target = target;

        View view;
        target.etItemValue = Utils.findRequiredViewAsType(source, R.id.et_item_value, "field 'etItemValue'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_content_delete, "field 'ivContentDelete' and method 'onViewClicked'");
        target.ivContentDelete = Utils.castView(view, R.id.iv_content_delete, "field 'ivContentDelete'", ImageView.class);
        view2131297575 = view;
        // The debouncing listener ignores a repeat click arriving together with the first, so one
        // double tap clears the field once.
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
        NumberItemEditActivity target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etItemValue = null;
        target.ivContentDelete = null;

        // The listener is removed through the saved view, since the activity's ivContentDelete
        // field was cleared just above.
        view2131297575.setOnClickListener(null);
        view2131297575 = null;

    }
}
