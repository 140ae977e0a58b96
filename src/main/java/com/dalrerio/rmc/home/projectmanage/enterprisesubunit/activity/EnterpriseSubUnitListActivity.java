/*
 * Shows the list of lower-level enterprises in a hosted list fragment, with a search popup and a
 * filter panel. Search text and the filter condition go to every attached BaseFragment. The
 * condition JSON also sets the count-line prefix and decides whether the "enter unit" button is
 * shown. Filter rows open chooser screens, and their picks come back as CustomPopSingleEvent posts
 * on the event bus. Those posts store the chosen danger types and supervising company code. The
 * enter-unit button later uses that stored code.
 */
package com.dalrerio.rmc.home.projectmanage.enterprisesubunit.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.CustomPopWindow;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.SearchValueBean;
import com.dalrerio.library.events.CustomPopSingleEvent;
import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.common.activity.InfoApplyProfessionChooseActivity;
import com.dalrerio.rmc.activity.common.activity.InfoApplyProfessionTypeActivity;
import com.dalrerio.rmc.activity.common.activity.ParamIDTypeActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseDeptChooseActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.enterprise.EnterpriseDangerTypeChooseActivity;
import com.dalrerio.rmc.home.projectmanage.enterprisesubunit.fragment.SubEnterpriseListFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.TypeUtils;
import ygfx.commons.UserHelper;

public class EnterpriseSubUnitListActivity extends BaseFragmentActivity implements CustomPopWindow.OnPopItemClickListener {
    @BindView(R.id.tv_enter_unit)
    TextView tvEnterUnit;
    /**
     * Prefix for the count line built in setEnterpriseCnt. filterCondition replaces it with the
     * chosen supervising unit's display name or resets it to this default.
     */
    private String mTitle = "当前下级";
    @BindView(R.id.tv_title_cnt)
    TextView tvTitleCnt;
    /**
     * Last danger-type selection received from the chooser. It is sent back as "choosed" when that
     * chooser opens again.
     */
    private String choosed;
    /**
     * Company code taken from the "companyNo" event's second value. It stays null until a
     * supervising unit has been picked, and enterInLower receives whatever it holds.
     */
    private String mCompanyCode;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_fragment_title;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The first listener only sets the search hint when the search popup is opened. The second
        // listener receives the submitted keyword and condition.
        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopWindowSearchHint("请输入企业名称、安全管理员、主要负责人");
            }
        }, new BaseActivity.OnSearchPopWindowListener() {
            @Override
            public void onPopSearch(String key, String condition) {
                // On the Jtb channel the condition is not parsed, so the title prefix and the
                // enter-unit button stay as they are.
                if (!TypeUtils.isJtbChannel(getActivity())) {
                    filterCondition(condition);
                }
                // Every attached BaseFragment gets the keyword and condition, not only the list
                // fragment added below.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof BaseFragment) {
                        BaseFragment baseFragment = (BaseFragment) fragment;
                        baseFragment.onSearch(key, condition);
                    }
                }
            }
        });

        // An empty or missing "title" extra falls back to the default title.
        setTitle(StringUtils.emptyOrDefault(getIntent().getStringExtra("title"), "下级企业"));
        // Passing this activity as the listener routes taps on the right-hand text to onClick
        // below, which opens the add screen.
        getTitleBar().setRightText("新增企业", this);

        String riskPoint = getIntent().getStringExtra("riskPoint");
        Bundle bundle = new Bundle();
        bundle.putString("riskPoint", riskPoint);
        // The "riskPoint" extra is forwarded unchanged to the list fragment in its arguments.
        addFragment(SubEnterpriseListFragment.class, bundle);
        tvEnterUnit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MessageUtils.showConfirm(getSupportFragmentManager(), "确认以顾问的角色进入该单位？", new MessageDialog.OnChooseMessageListener() {
                    @Override
                    public boolean onChoose(int i) {
                        // Only choice 1 from the confirm dialog enters the unit; any other choice
                        // just closes it.
                        if (i == 1)
                            UserHelper.enterInLower(getActivity(), mCompanyCode);
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Parses the condition as a JSON list of SearchValueBean. An entry named "CompanyNo" makes its
     * display name the count prefix and shows the enter-unit button. A non-blank condition without
     * that entry leaves both unchanged. A null or whitespace-only condition restores the default
     * prefix and hides the button.
     */
    private void filterCondition(String condition) {
        if (!StringUtils.isNullOrWhiteSpace(condition)) {
            Gson gson = new Gson();
            List<SearchValueBean> searchValueBeanList = gson.fromJson(condition, new TypeToken<List<SearchValueBean>>() {
            }.getType());
            for (SearchValueBean item : searchValueBeanList) {
                if (StringUtils.isEqual("CompanyNo", item.getName())) {
                    mTitle = item.getDisplayName();
                    tvEnterUnit.setVisibility(View.VISIBLE);
                }
            }
        } else {
            mTitle = "当前下级";
            tvEnterUnit.setVisibility(View.GONE);
        }
    }

    /**
     * The null check skips the update when the count view is not bound. With the default prefix
     * and cnt 5, the text is "当前下级企业总数5个".
     */
    public void setEnterpriseCnt(int cnt) {
        if (tvTitleCnt != null)
            tvTitleCnt.setText(String.format("%s企业总数%d个", mTitle, cnt));
    }

    /**
     * Adds an "OnlyMy" True/False radio row, three label rows and a "Scale" check row. Each label
     * row lists its search field, value type, operator ("like" for RiskPoint, "=" otherwise) and a
     * tag. Tapping a label row calls onPopItemClick with the row's view; the row's tag picks the
     * chooser screen.
     */
    @Override
    protected CustomPopWindow.PopupWindowBuilder addConditions(CustomPopWindow.PopupWindowBuilder builder) {
        List<IDNameBean> list = new ArrayList<IDNameBean>();
        list.add(new IDNameBean("True", "是"));
        list.add(new IDNameBean("False", "否"));
        List<IDNameBean> scaleList = new ArrayList<IDNameBean>();
        scaleList.add(new IDNameBean("规上", "规上"));
        scaleList.add(new IDNameBean("规下", "规下"));
        builder.newDataBuilder()
                .setType("RadioEdit")
                .setTitle("只显示本级")
                .setTitleWidth(100)
                .setSearchField("OnlyMy")
                .setIdNameBeans(list)
                .setTag("onlyMy")
                .addDataItem()
                .addItem("LabelEdit", "风险点类型", "RiskPoint", "String", "like", "dangerTypeCode", this)
                .addItem("LabelEdit", "行业", "ApplyProfession", "String", "=", "applyProfession", this)
                .addItem("LabelEdit", "监管单位", "CompanyNo", "String", "=", "companyNo", this)
                .newDataBuilder()
                .setType("CheckEdit")
                .setTitle("规模")
                .setTitleWidth(98)
                .setSearchField("Scale")
                .setIdNameBeans(scaleList)
                .setTag("scale")
                .addDataItem();
        return builder;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        ActivityUtils.launchActivity(getActivity(), SubEnterpriseAddActivity.class);
    }

    /**
     * Dispatches on the tapped view's tag string, and each tag opens its own chooser with "type"
     * set to that tag. Only the danger-type chooser opens in multi-select mode and gets the
     * previous selection.
     */
    @Override
    public void onPopItemClick(View view) {
        if (StringUtils.isEqual(view.getTag().toString(), "dangerTypeCode")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "dangerTypeCode");
            bundle.putBoolean("isMulti", true);
            bundle.putString("choosed", choosed);
            ActivityUtils.launchActivity(getActivity(), EnterpriseDangerTypeChooseActivity.class, bundle);
        } else if (StringUtils.isEqual(view.getTag().toString(), "applyProfession")) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "applyProfession");
            ActivityUtils.launchActivity(getActivity(), InfoApplyProfessionChooseActivity.class, bundle);
        } else if (StringUtils.isEqual(view.getTag().toString(), "companyNo")) {
            ActivityUtils.launchActivity(getActivity(), SuperviseDeptChooseActivity.class, "type", "companyNo");
        } else if (StringUtils.isEqual(view.getTag().toString(), "applyProfessionType")) {
            ActivityUtils.launchActivity(getActivity(), InfoApplyProfessionTypeActivity.class, "type", "applyProfessionType");
        } else if (StringUtils.isEqual(view.getTag().toString(), "possession")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "选择属地");
            bundle.putString("type", "possession");
            bundle.putString("paramID", "FGSD");
            ActivityUtils.launchActivity(getActivity(), ParamIDTypeActivity.class, bundle);
        }
    }

    /**
     * Only the two event types stored by this screen are acted on, and any other type is ignored.
     */
    @Subscribe
    public void onEvent(CustomPopSingleEvent event) {
        if (StringUtils.isEqual("dangerTypeCode", event.getType())) {
            choosed = event.getValue();
        } else if (StringUtils.isEqual("companyNo", event.getType())) {
            mCompanyCode = event.getValue2();
        }
    }
}
