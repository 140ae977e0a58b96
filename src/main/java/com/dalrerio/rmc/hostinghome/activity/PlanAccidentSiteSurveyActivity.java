/*
 * Lists customer site surveys through PlanAccidentSiteSurveyFragment for the company code passed
 * in, and offers an add action unless Status is 100. Adding fetches the company's key risk points,
 * shows them in a SelectDialog, and opens ListingDetailsActivity for the chosen point. A custom
 * entry is first created on the server so that its new code can be passed on. The list reloads
 * when a refresh event tagged with this class's simple name arrives.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.SelectDialog;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.emergencyplan.activity.ListingDetailsActivity;
import com.dalrerio.rmc.emergencyplan.fragment.PlanAccidentSiteSurveyFragment;
import com.dalrerio.rmc.hostinghome.entity.PlanKeyRiskPointBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * 客户现场调研
 */
public class PlanAccidentSiteSurveyActivity extends BaseFragmentActivity {


    /**
     * Launch extras read in initView and forwarded unchanged to the fragment. Status defaults to
     * -1, which is not 100, so the add action shows when the extra is absent.
     */
    private String mCompanyCode;
    private boolean select;
    private int Status;

    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        if (StringUtils.isEqual(eventBus.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mCompanyCode = getIntent().getStringExtra("companyCode");
        select = getIntent().getBooleanExtra("Select", false);
        Status = getIntent().getIntExtra("Status", -1);
        showSearchPopupWindow(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setPopWindowSearchHint("请输入预案名称进行模糊查询");
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", mCompanyCode);
        bundle.putBoolean("Select", select);
        bundle.putInt("Status", Status);
        addFragment(PlanAccidentSiteSurveyFragment.class, bundle);
        // Status 100 hides the 新增 (add) action. Any other value, including the -1 default, shows
        // it.
        if (Status != 100) {
            getTitleBar().setRightText("新增", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add flow starts with a request for the company's key risk points, using
                    // dataType "List".
                    HttpParams params = new HttpParams();
                    params.put("dataType", "List");
                    params.put("companyCode", mCompanyCode);
                    HttpUtils.getInstance()
                            .getLoading(getActivity(), HttpContent.PlanKeyRiskPointGetApiPageData, params, new JsonCallback<PlanKeyRiskPointBean>() {
                                @Override
                                public void onSuccess(PlanKeyRiskPointBean entity) {
                                    List<IDNameBean> list = new ArrayList<>();
                                    list.clear();
                                    // Each risk point becomes an IDNameBean keyed by its KRP code,
                                    // so a selected ID is the code that ListingDetailsActivity
                                    // later receives as "krpcode".
                                    for (PlanKeyRiskPointBean.DataBean one : entity.getData()) {
                                        list.add(new IDNameBean(one.getKRPCode(), one.getRiskPointName()));
                                    }
                                    SelectDialog dialog = new SelectDialog();
                                    dialog.setOnSelectItemListener(new SelectDialog.OnSelectItemListener() {
                                        @Override
                                        public boolean onSelect(IDNameBean selected) {
                                            // A blank ID means nothing usable was chosen. A toast
                                            // asks the user to pick a risk point or enter a custom
                                            // one, and false is returned instead of true.
                                            if (StringUtils.isNullOrWhiteSpace(selected.getID())) {
                                                MessageUtils.showCusToast(getActivity(), "请选择风险点或输入自定义风险点");
                                                return false;
                                            } else {
                                                // An ID starting with "Custom" is treated as a
                                                // user-entered risk point that has no server code
                                                // yet. Any other ID is an existing code and is
                                                // opened directly.
                                                if (!selected.getID().startsWith("Custom")) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("CompanyCode", mCompanyCode);
                                                    bundle.putString("krpcode", selected.getID());
                                                    bundle.putBoolean("isType", true);
                                                    ActivityUtils.launchActivity(getActivity(), ListingDetailsActivity.class, bundle);
                                                } else {
                                                    // Creates the custom risk point from the entered
                                                    // name and the company code. ListingDetailsActivity
                                                    // opens only after the server responds, using the ID
                                                    // from that response.
                                                    final HttpParams params = new HttpParams();
                                                    params.put("RiskPointName", selected.getName());
                                                    params.put("companyCode", mCompanyCode);
                                                    new HttpUtils()
                                                            .withPostTitle("上传中…")
                                                            .postLoading(getActivity(), HttpContent.PlanKeyRiskPointAddKeyRiskPoint, params, new JsonCallback<IDNameBean>() {
                                                                @Override
                                                                public void onSuccess(IDNameBean idNameBean) {
                                                                    Bundle bundle = new Bundle();
                                                                    bundle.putString("CompanyCode", mCompanyCode);
                                                                    bundle.putString("krpcode", idNameBean.getID());
                                                                    bundle.putBoolean("isType", true);
                                                                    ActivityUtils.launchActivity(getActivity(), ListingDetailsActivity.class, bundle);
                                                                }
                                                            });
                                                }
                                            }
                                            // Returned as soon as either branch has started. For a
                                            // custom entry, true therefore comes back before the
                                            // add request has finished.
                                            return true;
                                        }
                                    });
                                    // This runs inside onSuccess, so the dialog appears only after
                                    // the risk point list has arrived.
                                    dialog.show(getSupportFragmentManager(), "选择风险点", "", list, true);
                                }
                            });
                }
            });
        }
        setTitle("客户现场调研");
    }


}
