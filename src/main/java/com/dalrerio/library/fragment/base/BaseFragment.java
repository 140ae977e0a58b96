package com.dalrerio.library.fragment.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates {@link #getViewLayout()}, binds the ButterKnife fields and
 * calls {@link #initView(View)}. A fragment with {@code @Subscribe} methods is registered with
 * EventBus from create to destroy. The hosting screen's search reaches it through
 * {@link #onSearch(String, String)} or {@link #screen(String)}.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected abstract int getViewLayout();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // The fragment has no @Subscribe method, so there is nothing to register.
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getViewLayout(), container, false);
        ButterKnife.bind(this, view);
        setUpView(view);
        initView(view);
        return view;
    }

    /** Finds the views a base itself works with; runs before initView. */
    void setUpView(View view) {
    }

    /** {@code view} is the inflated layout; may be called more than once by subclasses. */
    protected void initView(View view) {
    }

    @Override
    public void onClick(View v) {
    }

    /** A search's conditions (JSON array of SearchValueBean); lists store them and reload. */
    public void screen(String condition) {
    }

    /** A search's keyword and conditions; the default passes the conditions to screen. */
    public void onSearch(String keywords, String condition) {
        screen(condition);
    }

    /** Added, resumed, shown and visible to the user. */
    public boolean isActive() {
        return isAdded() && isResumed() && !isHidden() && getUserVisibleHint();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
