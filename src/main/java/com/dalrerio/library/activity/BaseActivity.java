package com.dalrerio.library.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.dialog.CustomPopWindow;
import com.dalrerio.library.events.CloseEvent;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.library.util.manager.ActivityManager;
import com.dalrerio.library.widget.TitleBar;
import com.lzy.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Base of every screen: a title bar above the layout of {@link #getViewLayout()}. onCreate sets
 * the content, binds the ButterKnife fields, registers with EventBus and then calls
 * {@link #initTitle()}, {@link #initView(View)} and {@link #loadData()} in that order. It closes on
 * {@link CloseEvent}, turns image-picker results into {@link ImageChooseEvent} posts, routes back
 * through {@link #onBack(IAction)} and owns the search popup of the title bar.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** The title bar. */
    protected TitleBar mTbTitle;
    private View mCusView;
    private long mLastClickTime;
    private CustomPopWindow mPopWindow;
    private String mPopHint;
    private View.OnClickListener mOnPopOpen;
    private OnSearchPopWindowListener mOnPopSearch;

    /** Receives a confirmed search of the popup: the keyword and the conditions' JSON. */
    public interface OnSearchPopWindowListener {
        void onPopSearch(String key, String condition);
    }

    /** The screen's own layout, shown below the title bar. */
    protected abstract int getViewLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!isAllowScreenRoate()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ActivityManager.getAppManager().addActivity(this);
        setContentView(R.layout.library_activity_base);
        mTbTitle = findViewById(R.id.tb_title);
        FrameLayout frame = findViewById(R.id.fl_base_content);
        mCusView = getLayoutInflater().inflate(getViewLayout(), frame, false);
        frame.addView(mCusView);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setUpContent(mCusView);
        initTitle();
        initView(mCusView);
        loadData();
    }

    /** Finds the views a base itself works with; runs before initTitle. */
    void setUpContent(View content) {
    }

    /** Shows the back button; overrides that replace it and want one call {@link #setLeft()}. */
    protected void initTitle() {
        setLeft();
    }

    /** {@code contentView} is the inflated {@link #getViewLayout()}. */
    protected void initView(View contentView) {
    }

    /** Loads the screen's data; runs after initView. */
    protected void loadData() {
    }

    /** The back button (left of the title bar); it goes through {@link #onBack(IAction)}. */
    public void setLeft() {
        mTbTitle.setLeftText(getString(R.string.library_back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBack(new IAction() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    /** Back from the button or the key; the default runs {@code finishAction}, which finishes. */
    protected void onBack(IAction finishAction) {
        finishAction.onAction();
    }

    /** Shows the title in the title bar too (setTitle(int) arrives here as well). */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTbTitle != null) {
            mTbTitle.setTitle(title == null ? "" : title.toString());
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe
    public void onEvent(CloseEvent event) {
        finish();
    }

    public BaseActivity getActivity() {
        return this;
    }

    public TitleBar getTitleBar() {
        return mTbTitle;
    }

    /** The inflated {@link #getViewLayout()}. */
    public View getCusView() {
        return mCusView;
    }

    /** False (the default) keeps the screen in portrait. */
    protected boolean isAllowScreenRoate() {
        return false;
    }

    /** True when at least {@code millis} ms passed since the last accepted click, which it records. */
    public boolean isFastClick(int millis) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < millis) {
            return false;
        }
        mLastClickTime = now;
        return true;
    }

    /** Shows the search entry in the title bar; it opens the search popup. */
    public void showSearchPopupWindow() {
        showSearchPopupWindow(null, null);
    }

    /** As {@link #showSearchPopupWindow()}; {@code onOpen} runs each time the popup opens. */
    public void showSearchPopupWindow(View.OnClickListener onOpen) {
        showSearchPopupWindow(onOpen, null);
    }

    /**
     * As {@link #showSearchPopupWindow(View.OnClickListener)}; a confirmed search goes to
     * {@code onSearch}, or without it to the hosted lists (keyword and conditions, then a reload).
     */
    public void showSearchPopupWindow(View.OnClickListener onOpen, OnSearchPopWindowListener onSearch) {
        mOnPopOpen = onOpen;
        mOnPopSearch = onSearch;
        mTbTitle.setSearchBarVisible(true);
        mTbTitle.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchPopupWindow(v);
            }
        });
    }

    private void openSearchPopupWindow(View entry) {
        if (mPopWindow == null) {
            mPopWindow = addConditions(new CustomPopWindow.PopupWindowBuilder(this))
                    .setOnSearchListener(new CustomPopWindow.OnSearchListener() {
                        @Override
                        public void onSearch(String key, String condition) {
                            if (mOnPopSearch != null) {
                                mOnPopSearch.onPopSearch(key, condition);
                            } else {
                                applySearch(key, condition);
                            }
                        }
                    })
                    .build();
        }
        if (mOnPopOpen != null) {
            mOnPopOpen.onClick(entry);
        }
        mPopWindow.setSearchHint(mPopHint);
        mPopWindow.showAsDropDown(mTbTitle);
    }

    /** Hands a confirmed search to every hosted BaseFragment. */
    void applySearch(String key, String condition) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onSearch(key, condition);
            }
        }
    }

    /** The search items of the popup; the default adds none beyond the keyword. */
    protected CustomPopWindow.PopupWindowBuilder addConditions(CustomPopWindow.PopupWindowBuilder builder) {
        return builder;
    }

    public void setPopWindowSearchHint(String hint) {
        mPopHint = hint;
        if (mPopWindow != null) {
            mPopWindow.setSearchHint(hint);
        }
    }

    /** Closes the search popup if it is open. */
    public void onDestroyPopWindow() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /** Posts the pictures of a take or choose started by ImageUtils (9600, 9601) as ImageChooseEvent. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK
                && (requestCode == ImageUtils.REQUEST_TAKE_PICTURE || requestCode == ImageUtils.REQUEST_MULTI_CHOOSE)) {
            List<ImageItem> images = ImageUtils.readResult(this, requestCode, data);
            if (!images.isEmpty()) {
                EventBus.getDefault().post(new ImageChooseEvent(requestCode, images));
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mPopWindow != null) {
            mPopWindow.destroy();
        }
        EventBus.getDefault().unregister(this);
        ActivityManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
