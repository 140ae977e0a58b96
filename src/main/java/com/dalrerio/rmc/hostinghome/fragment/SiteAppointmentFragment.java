/*
 * Shows one company's site appointment records as a paged list with a filter bar, and lets the
 * user view, edit, disable or delete each record. initView requests the appointment type options
 * first. Only after they arrive does it request the status options, so the type filter block is
 * added before the status block. It then configures the paging support that fetches pages, builds
 * request parameters from the filter bar and binds each row. Disable and Delete each send one
 * request and reload the list on success.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.filterBar.FilterBarBlockItem;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.hostinghome.activity.SiteAppointmentAddAndModifyActivity;
import com.dalrerio.rmc.hostinghome.entity.SiteAppointmentBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class SiteAppointmentFragment extends BasePageListFragment<SiteAppointmentBean, SiteAppointmentFragment.MyViewHolder> {

    private String mCompanyCode;

    /**
     * Option list for the filter bar. Each options callback below replaces it, so after both
     * requests succeed it holds the status options, not the type options.
     */
    List<IDNameBean> listtype = new ArrayList<>();

    @Override
    protected void initView(View view) {

        // This request is sent before super.initView. The filter blocks are added in its callback
        // when the response comes, not at a fixed point in the setup below.
        HttpParams params  = new HttpParams();
        params.put("paramID","AppointmentType");
        HttpUtils.getInstance().get(getActivity(), HttpContent.ParamsGetParamsList, params, new JsonCallback<List<IDNameBean>>()
        {
            @Override
            public void onSuccess(List<IDNameBean> listtype)
            {
                SiteAppointmentFragment.this.listtype=listtype;

                // Prepends an entry with an empty ID labelled "不限" (no limit). The block's
                // withValue("") matches that entry, so the block starts on this choice.
                listtype.add(0,new IDNameBean("","不限"));

                if(listtype.size()>0) {
                    fbFilter.addFilterBlock(new FilterBarBlockItem("AppointmentType").addItems(listtype).withValue("").withDataType("String"));
                    fbFilter.setVisibility(View.VISIBLE);

                    // Status options are requested only after the type options succeed. If the
                    // first request fails, no status filter block is added.
                    HttpParams statusParams = new HttpParams();
                    statusParams.put("paramID", "AppointmentStatus");
                    HttpUtils.getInstance().get(getActivity(), HttpContent.ParamsGetParamsList, statusParams, new JsonCallback<List<IDNameBean>>() {
                        @Override
                        public void onSuccess(List<IDNameBean> listtype) {
                            SiteAppointmentFragment.this.listtype = listtype;
                            listtype.add(0, new IDNameBean("", "不限"));
                            if (listtype.size() > 0) {
                                fbFilter.addFilterBlock(new FilterBarBlockItem("Status").addItems(listtype).withValue("").withDataType("int"));
                            }
                        }
                    });
                }
            }
        });

        super.initView(view);
        // The fragment must be created with an arguments bundle holding "CompanyCode". Without the
        // bundle, getArguments() returns null and this line throws.
        mCompanyCode = getArguments().getString("CompanyCode");
        setSupport(new PageListSupport<SiteAppointmentBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic PageBean<SiteAppointmentBean>
                // type at runtime, so Gson can parse each page into typed beans.
                return new TypeToken<PageBean<SiteAppointmentBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.SiteAppointmentGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_site_appointment_list;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", "List");
                params.put("companyCode", mCompanyCode);
                // The filter bar builds the conditions from mScreens on every page request, so
                // each request carries the filters selected at that moment.
                params.put("conditions", fbFilter.updateConditions(mScreens));
            }

            @Override
            public void onBindViewHolder(SiteAppointmentFragment.MyViewHolder holder, SiteAppointmentBean bean, int position) {
                // Empty names and labels fall back to "无" (none). The edit date has no fallback.
                holder.Name.setText(StringUtils.emptyOrDefault(bean.getName(), "无"));
                holder.AppointmentTypeName.setText("任命书类别：" + StringUtils.emptyOrDefault(bean.getAppointmentTypeName(), "无"));
                holder.EditChnName.setText("录入人：" + StringUtils.emptyOrDefault(bean.getEditChnName(), "无"));
                holder.EditDate.setText("录入时间：" + TimeUtil.dateFormat(bean.getEditDate()));
                // The attachment field is hidden when the attachment string is null or blank. Its
                // value is still set below in both cases.
                if (StringUtils.isNullOrWhiteSpace(bean.getAttachs()))
                    holder.lfeAttachs.setVisibility(View.GONE);
                else
                    holder.lfeAttachs.setVisibility(View.VISIBLE);
                holder.lfeAttachs.setExamine(true).setTitle("正式文件：").setValue(bean.getAttachs());

                // Listeners are set again on every bind because rows are recycled. Each closure
                // captures this bean, so a click acts on the record currently shown.
                holder.ib_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("CompanyCode", mCompanyCode);
                        bundle.putInt("ID", bean.getID());
                        ActivityUtils.launchActivity(getActivity(), SiteAppointmentAddAndModifyActivity.class, bundle);
                    }
                });
                // Status -10 hides the edit and disable buttons; delete stays visible. The else
                // branch brings both buttons back on a recycled row.
                if(bean.getStatus() == -10){
                    holder.Disable.setVisibility(View.GONE);
                    holder.ib_edit.setVisibility(View.GONE);
                } else {
                    holder.ib_edit.setVisibility(View.VISIBLE);
                    holder.Disable.setVisibility(View.VISIBLE);
                }
                holder.Disable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disables only when the dialog reports position 1. Any other position
                        // does nothing.
                        MessageUtils.showConfirm(getFragmentManager(),"您确定失效本条信息吗？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int position) {
                                if (position == 1) {
                                    Disable(bean.getID());
                                }
                                return true;
                            }
                        });
                    }
                });

                holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       MessageUtils.showConfirm(getFragmentManager(), "您确定删除本条信息吗？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int position) {
                                if (position == 1) {
                                    Delete(bean.getID());
                                }
                                return true;
                            }
                        });
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("CompanyCode", mCompanyCode);
                        bundle.putInt("ID", bean.getID());
                        // isData is the only difference from the edit button, which opens the same
                        // screen with the same company code and ID.
                        bundle.putBoolean("isData", true);

                        ActivityUtils.launchActivity(getActivity(), SiteAppointmentAddAndModifyActivity.class, bundle);
                    }
                });
            }
        });

    }

    //失效
    private void Disable(int id){
        // Sends the record ID to the disable endpoint. The list reloads only on success, so a
        // failed request leaves it unchanged.
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtils.getInstance().get(getActivity(), HttpContent.SiteAppointmentDisableAppointment, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
               loadData();
            }
        });
    }

    @Subscribe
    public void onEvent(RefeshEventBus eventBus) {
        // Refreshes only when the event tag equals this class's simple name, so events tagged for
        // other lists are ignored.
        if (StringUtils.isEqual(eventBus.getTag(), getClass().getSimpleName()))
            refreshLoadData();
    }

    /**
     * Only delegates to the base loadData. Disable and Delete call it after a successful change.
     */
    @Override
    protected void loadData() {
        super.loadData();
    }

    /**
     * Same flow as Disable but against the delete endpoint: one request with the record ID, then a
     * reload on success.
     */
    public void Delete(int id) {

        HttpParams params = new HttpParams();
        params.put("id",id);
        HttpUtils.getInstance().get(getActivity(), HttpContent.SiteAppointmentDelete, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                loadData();
            }
        });
    }

    /**
     * Holds one row's views. The fields are package-private and are assigned by
     * SiteAppointmentFragment$MyViewHolder_ViewBinding, not by this constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Name)
        TextView Name;
        @BindView(R.id.AppointmentTypeName)
        ImageButton AppointmentTypeName;
        @BindView(R.id.ib_EditChnName)
        ImageButton EditChnName;
        @BindView(R.id.ib_EditDate)
        ImageButton EditDate;
        @BindView(R.id.ib_edit)
        ImageButton ib_edit;
        @BindView(R.id.ib_Delete)
        ImageButton ibDelete;
        @BindView(R.id.lfe_attachs)
        LabelFileEdit lfeAttachs;
        @BindView(R.id.ib_Disable)
        ImageButton Disable;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }


}
