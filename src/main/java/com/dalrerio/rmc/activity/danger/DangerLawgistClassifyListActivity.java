/*
 * Builds a tabbed pager from the serialized "objects" list in the intent, one
 * DangerLawgistFragment tab per DangerCheckObjectBean titled by its CName. Each tab's arguments
 * combine that bean's ID and CCode with intent values shared by every tab. Switching tabs closes
 * the open picker dialog or restores a hidden one. Back navigation asks for confirmation when any
 * check in the checks list has a non-blank CheckResult, closes the picker if it is visible, and
 * otherwise finishes. getPagerInfoList is the only caller of getIntentData, so the fields it
 * fills, including the title used in initView, are set only after that method has run.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckObjectBean;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.fragment.danger.DangerLawgistFragment;
import com.dalrerio.rmc.widget.CustomGridPickerDialog;

import java.util.ArrayList;
import java.util.List;

public class DangerLawgistClassifyListActivity extends BasePagerActivity {
    /**
     * Created empty in initView; entries whose CheckResult is non-blank count as unsaved and
     * trigger the exit confirmation.
     */
    private List<DangerCheckTaskDetailBean> checks;
    private String mTitle;
    private List<DangerCheckObjectBean> dangerCheckObjectBeans;
    private String ctCode;
    private String mType;
    /**
     * Boxed, but always assigned from getBooleanExtra with a false default, so it is non-null once
     * getIntentData has run.
     */
    private Boolean mIsSelect;
    private String mEnterpriseCode;
    private String mApplyProfession;
    private String mApplyArea;
    private String mOwnType;

    @BindView(R.id.cp_dialog)
    CustomGridPickerDialog cpDialog;

    /**
     * Returns the "ctCode" intent value, or null if getIntentData has not run yet.
     */
    public String getCtCode() {
        return ctCode;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_lawgist_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        checks=new ArrayList<>();

        // mTitle is filled only by getIntentData, so this title depends on getPagerInfoList having
        // run before initView.
        setTitle(mTitle);
        showSearchPopupWindow();//初始化搜索弹框

        mPstsTabs.setAllowWidthFull(false);

        mPstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each tab switch either closes an open picker with dismiss(true) or calls
                // restoreDialog when the picker is not shown.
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

    private void getIntentData() {
        if (getIntent() != null){
            mTitle = getIntent().getStringExtra("title");
            ctCode = getIntent().getStringExtra("ctCode");
            mType = getIntent().getStringExtra("type");
            mIsSelect = getIntent().getBooleanExtra("IsSelect", false);
            mEnterpriseCode = getIntent().getStringExtra("enterpriseCode");
            mApplyProfession = getIntent().getStringExtra("applyProfession");
            mApplyArea = getIntent().getStringExtra("applyArea");
            mOwnType = getIntent().getStringExtra("ownType");
            // A missing extra leaves the list null, which produces no tabs. The unchecked cast
            // expects the extra to be a serialized List of DangerCheckObjectBean.
            dangerCheckObjectBeans = (List<DangerCheckObjectBean>) getIntent().getSerializableExtra("objects");
        }
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        // Intent values are read here because the tab bundles below need them.
        getIntentData();

        List<PagerSlidingInfo> list = new ArrayList<>();//tab导航信息

        // A null or empty objects list returns an empty tab list.
        if (dangerCheckObjectBeans != null && dangerCheckObjectBeans.size() > 0) {
            PagerSlidingInfo xtInfo =  null;
            Bundle xtBundle = null;
            for (DangerCheckObjectBean bean :
                    dangerCheckObjectBeans) {
                // Each tab gets a new Bundle, so per-tab id and cCode values don't overwrite each
                // other. For example, objects A and B give two tabs with their own ID and CCode
                // but the same type, ctCode and enterprise values.
                xtBundle = new Bundle();
                xtBundle.putString("id", bean.getID());
                xtBundle.putString("type", mType);
                xtBundle.putString("cCode", bean.getCCode());
                xtBundle.putString("ctCode", ctCode);
                xtBundle.putBoolean("IsSelect", mIsSelect);
                xtBundle.putString("enterpriseCode", mEnterpriseCode);
                xtBundle.putString("applyProfession", mApplyProfession);
                xtBundle.putString("applyArea", mApplyArea);
                xtBundle.putString("ownType", mOwnType);
                // The fragment class comes from getDangerLawgistFragment, so a subclass can swap
                // the fragment type for every tab.
                xtInfo = new PagerSlidingInfo(bean.getCName(), mType, getDangerLawgistFragment(), xtBundle);
                list.add(xtInfo);
            }
        }
        return list;
    }


    //根据LGCode获取检查任务detail
    public DangerCheckTaskDetailBean getCheckTaskDetail(String lgCode) {

        // Linear search that returns the first detail whose LGCode equals lgCode, or null when
        // none matches.
        for (DangerCheckTaskDetailBean bean:
                checks){
            if (StringUtils.isEqual(bean.getLGCode(),lgCode)){
                return bean;
            }
        }
        return null;
    }

    @Override
    protected void onBack(final IAction finishAction) {
        // Unsaved checks take priority. An open picker is closed only when there is nothing
        // unsaved, and a later back press then leaves the screen.
        if (getValidCheckTasks().size() > 0) {
            MessageUtils.showConfirm(getSupportFragmentManager(),
                    "当前还有未保存的检查信息，确定要退出吗？",
                    new MessageDialog.OnChooseMessageListener() {
                        @Override
                        public boolean onChoose(int which) {
                            // Only choice 1 runs finishAction; any other choice keeps the screen
                            // open.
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

        // Builds a new list on each call, holding only details whose CheckResult is not null or
        // whitespace.
        final ArrayList<DangerCheckTaskDetailBean> taskDetails = new ArrayList<>();
        for (DangerCheckTaskDetailBean bean :
                checks) {
            if (!StringUtils.isNullOrWhiteSpace(bean.getCheckResult())) {
                taskDetails.add(bean);
            }
        }
        return taskDetails;
    }

    //可继承Fragment
    public Class<?> getDangerLawgistFragment() {
        return DangerLawgistFragment.class;
    }
}
