/*
 * Shows a pager of check-basis lists with five fixed tabs, plus a sixth "已忽略" tab when not in
 * select mode. The first two tabs use the classify fragment and the rest use
 * DangerLawgistFragment. Each tab gets the same intent values and its own type string. The
 * title-bar "搜索" action opens the search screen with the current tab's type; in select mode it
 * uses request code 9800, and onActivityResult closes this screen when that request returns
 * RESULT_OK. Switching tabs resets the filter header's look and closes or restores the picker
 * dialog, and back navigation follows the same unsaved-check, then picker, then finish order as
 * the classify list screen.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingTabStrip;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckObjectBean;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.fragment.danger.DangerLawgistFragment;
import com.dalrerio.rmc.fragment.danger.DangerLawgistObjectClassifyFragment;
import com.dalrerio.rmc.widget.CustomGridPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DangerLawgistObjectListActivity extends BasePagerActivity {
    @BindView(R.id.cp_dialog)
    CustomGridPickerDialog cpDialog;

    protected RelativeLayout refresh;
    private List<DangerCheckTaskDetailBean> checks;
    private View mView;

    private String mCtCode;
    private boolean mIsSelect;

    /**
     * Static, so the map is created once by the first initView and then shared by every instance
     * of this activity for the life of the process.
     */
    private static HashMap<String, List<DangerCheckObjectBean>> mHashMapList;

    protected String mEnterpriseCode;
    private String mSelectDCode;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_lawgist_list;
    }

    @Override
    protected void initView(View view) {
        // getIntentData runs before super.initView so that mIsSelect, mCtCode and mEnterpriseCode
        // are already set when tabs and bundles are built; mPstsTabs is likewise looked up and set
        // to dark mode before the base setup.
        getIntentData();
        refresh = findViewById(R.id.rl_refresh);
        mPstsTabs = this.findViewById(R.id.psts_tabs);
        mPstsTabs.setDarkMode();
        super.initView(view);

        getTitleBar().setTitle(mIsSelect ? "选择检查依据" : "检查依据", false);

        checks = new ArrayList<>();
        if (mHashMapList == null) {
            mHashMapList = new HashMap<>();
        }
        //设置右边筛选
        setFilterView("筛选", getResources().getDrawable(R.drawable.icon_filter_9));
        getTitleBar().setRightText("搜索", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a fresh info list and takes the args at getCurrentPostion. For a given
                // mIsSelect the tab order is fixed, so this index matches the visible tab's type.
                List<PagerSlidingInfo> pagerInfoList = getPagerInfoList();
                if (pagerInfoList.size() > 0) {
                    Bundle bundle1 = pagerInfoList.get(getCurrentPostion()).args;

                    Bundle bundle = new Bundle();
                    bundle.putString("type", bundle1.getString("type"));
                    bundle.putBoolean("IsSelect", mIsSelect);
                    bundle.putString("ctCode", mCtCode);
                    bundle.putString("enterpriseCode", mEnterpriseCode);
                    // Select mode launches the search screen for result 9800, so a pick made there
                    // can close this screen through onActivityResult.
                    if (!mIsSelect) {
                        ActivityUtils.launchActivity(getActivity(), getSearchActivity(), bundle);
                    } else {
                        ActivityUtils.launchActivityForResult(getActivity(), getSearchActivity(), 9800, bundle);
                    }
                } else {
                    MessageUtils.showCusToast(getActivity(), "当前无网络");
                }

            }
        });
        showFilterView(false);

        mPstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A new tab starts with the plain filter header: normal weight, gray3 text and
                // icon_filter_9.
                updateFilter("");
                if (cpDialog.isShown()) {
                    cpDialog.dismiss(true);
                } else {
                    cpDialog.restoreDialog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    //可继承，搜索Activity
    protected Class<?> getSearchActivity() {
        return DangerLawgistSearchListActivity.class;
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mCtCode = getIntent().getStringExtra("ctCode");
            mIsSelect = getIntent().getBooleanExtra("IsSelect", false);
            mEnterpriseCode = getIntent().getStringExtra("enterpriseCode");
        }
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> list = new ArrayList<>();
        // The type strings are passed to each fragment in its bundle; the classify fragment serves
        // only "PublicUsed" and "Public".
        list.add(new PagerSlidingInfo("常用依据", "PublicUsed", getDangerLawgistObjectClassifyFragment(), getBundle("PublicUsed")));
        list.add(new PagerSlidingInfo("专业依据", "Public", getDangerLawgistObjectClassifyFragment(), getBundle("Public")));
        list.add(new PagerSlidingInfo("我的收藏", "MyCollect", getDangerLawgistFragment(), getBundle("MyCollect")));
        list.add(new PagerSlidingInfo("历史依据", "HistoryFrequency", getDangerLawgistFragment(), getBundle("HistoryFrequency")));
        list.add(new PagerSlidingInfo("手动依据", "Company", getDangerLawgistFragment(), getBundle("Company")));
        // The ignored tab appears only when browsing; select mode has five tabs and browse mode
        // has six.
        if (!mIsSelect) {
            list.add(new PagerSlidingInfo("已忽略", "UnInterested", getDangerLawgistFragment(), getBundle("UnInterested")));
        }
        return list;
    }


    /**
     * Builds the arguments shared by every tab; only "type" differs between them.
     */
    public Bundle getBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("IsSelect", mIsSelect);
        bundle.putString("ctCode", mCtCode);
        bundle.putString("enterpriseCode", mEnterpriseCode);

        return bundle;
    }

    //可继承Fragment
    public Class<?> getDangerLawgistObjectClassifyFragment() {
        return DangerLawgistObjectClassifyFragment.class;
    }

    //可继承Fragment
    public Class<?> getDangerLawgistFragment() {
        return DangerLawgistFragment.class;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_right_text || view.getId() == R.id.ll_rightImg) {

        } else if (view.getId() == R.id.ll_filter) {
            //关闭筛选弹框
            if (getCurrentFragment() instanceof DangerLawgistFragment
                    && !StringUtils.isEqual(((DangerLawgistFragment) getCurrentFragment()).getType(), "Company")) {
                // The picker is closed here only when the current tab is a DangerLawgistFragment
                // whose type is not "Company" and isFastClick(200) returns true; classify tabs and
                // the "Company" tab leave it alone.
                if (isFastClick(200)) {
                    if (cpDialog.getVisibility() != View.GONE) {
                        cpDialog.dismiss(false);
                    }
                }
            }
        }
    }

    /**
     * A non-blank header gives bold text, c_333333 and icon_filter_3; null or blank gives normal
     * weight, gray3 and icon_filter_9. For example, updateFilter("") resets the header to its
     * plain state.
     */
    private void updateFilter(String header) {
        if (!StringUtils.isNullOrWhiteSpace(header)) {
            tvFilter.getPaint().setFakeBoldText(true);
            tvFilter.setTextColor(getResources().getColor(R.color.c_333333));
            ivFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_filter_3));
        } else {
            tvFilter.getPaint().setFakeBoldText(false);
            tvFilter.setTextColor(getResources().getColor(R.color.gray3));
            ivFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_filter_9));
        }
    }

    @Override
    protected void onBack(final IAction finishAction) {
        // Unsaved checks first ask for confirmation; otherwise a visible picker is closed instead
        // of leaving, and only then does finishAction run.
        if (getValidCheckTasks().size() > 0) {
            MessageUtils.showConfirm(getSupportFragmentManager(),
                    "当前还有未保存的检查信息，确定要退出吗？",
                    new MessageDialog.OnChooseMessageListener() {
                        @Override
                        public boolean onChoose(int which) {
                            if (which == 1) {
                                finishAction.onAction();
                            }
                            return true;
                        }
                    });
        } else {
            if (cpDialog.getVisibility() == View.VISIBLE) {
                cpDialog.dismiss(false);
            } else {
                finishAction.onAction();
            }
        }
    }

    //获取有效的检查任务
    public ArrayList<DangerCheckTaskDetailBean> getValidCheckTasks() {

        // Returns a new list of the details whose CheckResult is non-blank; an empty result lets
        // back navigation skip the confirmation.
        final ArrayList<DangerCheckTaskDetailBean> taskDetails = new ArrayList<>();
        for (DangerCheckTaskDetailBean bean :
                checks) {
            if (!StringUtils.isNullOrWhiteSpace(bean.getCheckResult())) {
                taskDetails.add(bean);
            }
        }
        return taskDetails;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick in the search screen or a classify list (both opened for request
        // 9800) also closes this screen.
        if (requestCode == 9800 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
