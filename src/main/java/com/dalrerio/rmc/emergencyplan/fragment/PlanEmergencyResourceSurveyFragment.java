/*
 * Lists emergency resource survey records in pages, using BasePageListFragment for loading and a
 * PageListSupport for the type, URL, parameters, layout and row binding. Each row shows the name,
 * remarks, position, last edit date and last editor. Tapping a row sends the whole record,
 * serialized, to ListingDetailsActivity. The edit button opens the editor by ID, and the delete
 * button confirms, sends the ID to the delete endpoint and reloads. Unlike the accident survey
 * list, it reads no arguments, sends no company filter and always shows both buttons.
 */
package com.dalrerio.rmc.emergencyplan.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.emergencyplan.activity.ListingDetailsActivity;
import com.dalrerio.rmc.emergencyplan.activity.PlanEmergencyResourceSurveyEditorActivity;
import com.dalrerio.rmc.emergencyplan.bean.PlanEmergencyResourceSurveyBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * 应急资源调查Fragment
 */
public class PlanEmergencyResourceSurveyFragment extends BasePageListFragment<PlanEmergencyResourceSurveyBean, PlanEmergencyResourceSurveyFragment.MyViewHolder> {
    /**
     * Any posted RefeshEventBus reloads the list through the base class.
     */
    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        refreshLoadData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setSupport(new PageListSupport<PlanEmergencyResourceSurveyBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic page type for parsing.
                return new TypeToken<PageBean<PlanEmergencyResourceSurveyBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.PlanEmergencyResourceSurvey;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, PlanEmergencyResourceSurveyBean bean, int position) {
                holder.tvName.setText(StringUtils.emptyOrDefault(bean.getName(), ""));
                holder.ibDuty.setText(String.format("备注：%s", StringUtils.emptyOrDefault(bean.getRemarks(), "无")));
                // The icon is set on every bind, since this slot shows remarks here.
                holder.ibDuty.setIcon(R.drawable.icon_list_type);
                holder.ibVersion.setText(String.format("位置：%s", StringUtils.emptyOrDefault(bean.getPosition(), "无")));
                holder.ibExplainOrg.setText(String.format("最近修改日期：%s", StringUtils.emptyOrDefault(bean.getEditDate(), "无")));
                // This list has nothing for that slot of the shared row layout, so it is always
                // hidden.
                holder.ibMainFile.setVisibility(android.view.View.GONE);
                holder.ibApplyPost.setText(String.format("最近修改人：%s", StringUtils.emptyOrDefault(bean.getEditChnName(), "无")));
                holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Bundle bundle=new Bundle();
                        // The whole bean travels in the Bundle, so its Object-typed fields must
                        // hold serializable values at this point.
                        bundle.putSerializable("data",bean);
                        // The tag tells ListingDetailsActivity which kind of record the "data"
                        // extra holds.
                        bundle.putString("type","PlanEmergencyResourceSurvey");
                        ActivityUtils.launchActivity(getActivity(), ListingDetailsActivity.class,bundle);
                    }
                });


                holder.ibModifyUser.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        Bundle bundle = new Bundle();
                        // Only the ID is passed, so the editor works from the ID alone rather than
                        // from this row's values.
                        bundle.putInt("id", bean.getID());
                        ActivityUtils.launchActivity(getActivity(), PlanEmergencyResourceSurveyEditorActivity.class, bundle);
                    }
                });
                holder.ibModifyDate.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        MessageUtils.showConfirm(getFragmentManager(), "确认删除吗？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int choice) {
                                // 1: deletion confirmed
                                if (choice == 1) {
                                    HttpParams params = new HttpParams();
                                    // A record whose ID was missing sends 0 here.
                                    params.put("id", bean.getID());
                                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.PlanEmergencyResourceSurveyDeletePost, params, new JsonCallback<Object>() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            // Only success is handled, and it reloads the list.
                                            refreshLoadData();
                                        }
                                    });
                                }
                                return true;
                            }
                        });
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", "List", new boolean[0]);
                // No companyCode is added, so only the base parameters, dataType and the current
                // mScreens filter are sent.
                params.put("conditions", mScreens, new boolean[0]);
            }

            @Override
            public int getListViewId() {
                // The same row layout serves other lists, which is why some views are relabelled
                // or hidden in the binding above.
                return R.layout.item_plan_accident_site_survey;
            }
        });

    }

    /**
     * The view ids come from the shared layout, so field names differ from their content: ibDuty
     * shows remarks, ibVersion position, ibExplainOrg edit date and ibApplyPost editor name.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_checktaskname)
        public TextView tvName;
        @BindView(R.id.ib_enterprise)
        public ImageButton ibDuty;
        @BindView(R.id.ib_enterprise_address)
        public ImageButton ibVersion;
        @BindView(R.id.ib_checktype)
        public ImageButton ibExplainOrg;
        @BindView(R.id.ib_createchnname)
        public ImageButton ibMainFile;
        @BindView(R.id.ib_checkdate)
        public ImageButton ibApplyPost;
        /**
         * It acts as the edit button, and ibModifyDate below acts as the delete button.
         */
        @BindView(R.id.ib_verify_accredit)
        public ImageButton ibModifyUser;
        @BindView(R.id.ib_not_verify)
        public ImageButton ibModifyDate;

        public MyViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
