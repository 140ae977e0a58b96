/*
 * Site-survey screen that hosts the accident-site survey fragment and adds a title-bar action for
 * starting a new survey. The action fetches key risk points and shows them in a select dialog. It
 * then opens ListingDetailsActivity with a "krpcode": an existing point opens directly, while an
 * item whose ID starts with "Custom" is first posted as a new risk point and the server-returned
 * ID is passed instead.
 */
package com.dalrerio.rmc.emergencyplan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.SelectDialog;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.emergencyplan.fragment.PlanAccidentSiteSurveyFragment;
import com.dalrerio.rmc.hostinghome.entity.PlanKeyRiskPointBean;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import ygfx.content.HttpContent;

public class SiteInvestigationActivity extends BaseFragmentActivity {
    TextView mTvRight;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("现场调研");
        showSearchPopupWindow();

        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", "");
        // The fragment is given a blank company code through its bundle.
        addFragment(PlanAccidentSiteSurveyFragment.class, bundle);


        getTitleBar().setRightText("新增", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HttpParams params = new HttpParams();
                // The list request maps each returned DataBean to an IDNameBean of its KRPCode and
                // RiskPointName, which feeds the dialog.
                params.put("dataType", "List");
                HttpUtils.getInstance().getLoading(getActivity(), HttpContent.PlanKeyRiskPointGetApiPageData, params, new JsonCallback<PlanKeyRiskPointBean>() {
                    @Override
                    public void onSuccess(PlanKeyRiskPointBean singleResult) {
                        List<IDNameBean> list = new ArrayList<>();
                        list.clear();
                        for (PlanKeyRiskPointBean.DataBean item : singleResult.getData()) {
                            list.add(new IDNameBean(item.getKRPCode(), item.getRiskPointName()));
                        }
                        SelectDialog selectDialog = new SelectDialog();
                        selectDialog.setOnSelectItemListener(new SelectDialog.OnSelectItemListener() {
                            @Override
                            public boolean onSelect(IDNameBean item) {
                                // A blank ID shows a prompt and returns false; both other branches
                                // return true.
                                if (StringUtils.isNullOrWhiteSpace(item.getID())) {
                                    MessageUtils.showCusToast(getActivity(), "请选择风险点或输入自定义风险点");
                                    return false;
                                } else {

                                    // An item whose ID lacks the "Custom" prefix is an existing
                                    // point and opens by its code; a prefixed one is created on
                                    // the server by its name first.
                                    if (!item.getID().startsWith("Custom")) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("krpcode", item.getID());
                                        ActivityUtils.launchActivity(getActivity(), ListingDetailsActivity.class, bundle);
                                    } else {
                                        HttpParams params = new HttpParams();
                                        params.put("RiskPointName", item.getName());
                                        // The new point's ID comes back in the response and
                                        // becomes the krpcode, so the details screen opens only
                                        // after the post succeeds.
                                        new HttpUtils().withPostTitle("上传中…").postLoading(getActivity(), HttpContent.PlanKeyRiskPointAddKeyRiskPoint, params, new JsonCallback<IDNameBean>() {
                                            @Override
                                            public void onSuccess(IDNameBean singleResult) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("krpcode", singleResult.getID());
                                                ActivityUtils.launchActivity(getActivity(), ListingDetailsActivity.class, bundle);
                                            }
                                        });
                                    }

                                    // This is reached as soon as the post is started, before its
                                    // response arrives.
                                    return true;
                                }
                            }
                        });
                        selectDialog.show(getSupportFragmentManager(), "选择风险点", "", list, true);
                    }
                });
            }
        });

    }
}
