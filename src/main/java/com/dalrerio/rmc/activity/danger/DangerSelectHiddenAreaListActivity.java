/*
 * Lets the user pick hazard areas from two to four tabs (risk units, risk points,
 * departments/teams, equipment) and reports the picks back through EventBus. getPagerInfoList
 * reads the isMulti and choosed extras and builds the tabs. Each fragment gets the same argument
 * bundle from getBundle. The risk-point tab is skipped for the FW channel, and the equipment tab
 * needs the equipment model. In multi-select mode, initView adds a done button that gathers each
 * attached fragment's selection, converts it to DangerCheckAreaBean and posts a
 * DangerCheckAreaEvent carrying the caller's eventTag.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.rmc.activity.equipment.EquipmentListFragment;
import com.dalrerio.rmc.activity.equipment.EquipmentRiskUnitListFragment;
import com.dalrerio.rmc.activity.equipment.EquipmentUserOrgListFragment;
import com.dalrerio.rmc.activity.riskcontrol.RiskPointListFragment;
import com.dalrerio.rmc.entity.DangerCheckAreaBean;
import com.dalrerio.rmc.entity.EquipmentBean;
import com.dalrerio.rmc.entity.EquipmentUserOrgListBean;
import com.dalrerio.rmc.entity.risk.RiskPointBean;
import com.dalrerio.rmc.entity.risk.RiskUnitBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ygfx.commons.TypeUtils;
import ygfx.event.DangerCheckAreaEvent;

public class DangerSelectHiddenAreaListActivity extends BasePagerActivity {

    /**
     * Holds the selections gathered on the last press of the done button; each press replaces it
     * with a new list instead of appending to it.
     */
    private List<DangerCheckAreaBean> mChoosed;
    /**
     * Set from the isMulti extra in getPagerInfoList, not in initView; initView adds the done
     * button only when this is already true.
     */
    private boolean mIsMulti;
    private String mType;
    private View mRightButton;
    /**
     * Caller-supplied tag, copied into every tab's bundle and into the posted
     * DangerCheckAreaEvent.
     */
    private String mEventTag;
    /**
     * The raw choosed extra, passed on to each tab fragment without being parsed here.
     */
    private String checkAreaChoosed;

    @Override
    protected void initView(View view) {
        super.initView(view);
        showSearchPopupWindow();
        mType = getIntent().getStringExtra("type");
        mEventTag = getIntent().getStringExtra("eventTag");

        mChoosed = new ArrayList<>();
        // Only the exact type checkArea gives the select-check-area title; any other value gives
        // the select-hidden-area title.
        setTitle(StringUtils.isEqual(mType, "checkArea") ? "选择检查区域" : " 选择隐患区域");

        mPstsTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs on every tab switch, so onDestroyPopWindow is called whenever the user
                // moves to another page.
                onDestroyPopWindow();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (mIsMulti) {
            getTitleBar().setRightText("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChoosed = new ArrayList<>();
                    // Only fragments the fragment manager currently holds are read, so a tab whose
                    // fragment was never created adds nothing.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof EquipmentListFragment) {
                            List<EquipmentBean> equipmentBeanList = ((EquipmentListFragment) fragment).getChoosed();
                            mChoosed.addAll(DangerCheckAreaBean.parseEquData(equipmentBeanList));
                        } else if (fragment instanceof RiskPointListFragment) {
                            List<RiskPointBean> riskPointBeanList = ((RiskPointListFragment) fragment).getChoosed();
                            mChoosed.addAll(DangerCheckAreaBean.parseRiskData(riskPointBeanList));
                        } else if (fragment instanceof EquipmentUserOrgListFragment) {
                            List<EquipmentUserOrgListBean> equipmentUserOrgListBeanList = ((EquipmentUserOrgListFragment) fragment).getChoosed();
                            mChoosed.addAll(DangerCheckAreaBean.UserOrgData(equipmentUserOrgListBeanList));
                        } else if (fragment instanceof EquipmentRiskUnitListFragment) {
                            List<RiskUnitBean> riskUnitBeanList = ((EquipmentRiskUnitListFragment) fragment).getChoosed();
                            mChoosed.addAll(DangerCheckAreaBean.RiskUnitData(riskUnitBeanList));
                        }
                    }
                    // An empty combined list keeps the screen open and shows a toast asking for at
                    // least one item; otherwise the event is posted and the activity finishes.
                    if (mChoosed.size() == 0) {
                        MessageUtils.showCusToast(getActivity(), "请至少选择一项");
                    } else {
                        DangerCheckAreaEvent event = new DangerCheckAreaEvent();
                        event.setEventTag(mEventTag);
                        event.setCheckAreaBeans(mChoosed);
                        EventBus.getDefault().post(event);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> pagerSlidingInfoList = new ArrayList<>();
        mIsMulti = getIntent().getBooleanExtra("isMulti", false);
        checkAreaChoosed = getIntent().getStringExtra("choosed");
        pagerSlidingInfoList.add(new PagerSlidingInfo("风险位置", "DangerHiddenArea", EquipmentRiskUnitListFragment.class, getBundle("DangerHiddenArea")));
        // tabIndex counts the tabs added, starting at 1 for the risk-unit tab. The department/team
        // tab is always added too, so an FW-channel build without the equipment model ends at 2,
        // and a build with every tab ends at 4.
        int tabIndex = 1;
        if (!TypeUtils.isFWChannel(getActivity())) {
            pagerSlidingInfoList.add(new PagerSlidingInfo("风险点", "DangerHiddenArea", RiskPointListFragment.class, getBundle("DangerHiddenArea")));
            tabIndex++;
        }
        pagerSlidingInfoList.add(new PagerSlidingInfo("部门/班组", "DangerHiddenArea", EquipmentUserOrgListFragment.class, getBundle("DangerHiddenArea")));
        tabIndex++;

        if (TypeUtils.isHasEquModel(getActivity())) {
            pagerSlidingInfoList.add(new PagerSlidingInfo("设备设施", "DangerHiddenArea", EquipmentListFragment.class, getBundle("DangerHiddenArea")));
            tabIndex++;
        }
        if (tabIndex <= 1) {
            mPstsTabs.setVisibility(View.GONE);
            frameMarginMinus();
        }
        return pagerSlidingInfoList;
    }

    /**
     * Every tab gets the same contents: type is always DangerHiddenArea here, and isMulti,
     * eventTag and choosed hold the activity's values at the moment the list is built.
     */
    private Bundle getBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putBoolean("isMulti", mIsMulti);
        bundle.putString("eventTag", mEventTag);
        bundle.putString("choosed", checkAreaChoosed);

        return bundle;
    }
}
