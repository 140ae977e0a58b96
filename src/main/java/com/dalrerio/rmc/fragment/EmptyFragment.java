package com.dalrerio.rmc.fragment;

import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.rmc.R;

/**
 * The placeholder behind the snapshot tab; the snapshot itself is MainActivity's floating button.
 */
public class EmptyFragment extends BaseFragment {

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_empty;
    }
}
