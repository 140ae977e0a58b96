/*
 * Shows a paged, server-loaded list of signed responsibility documents for one company, filtered
 * by status. initView reads the company code from the arguments, adds a Status filter that
 * defaults to "10", and installs a PageListSupport that supplies the response type, endpoint,
 * request parameters, row layout and row binding. Each request sends the company code and the
 * current filter conditions. Tapping a row or its edit button opens a PDF screen chosen by the
 * record's status. A RefeshEventBus event tagged with this class's simple name reloads the list.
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
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.filterBar.FilterBarBlockItem;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.publics.CommonPDFActivity;
import com.dalrerio.rmc.activity.publics.SiteCommonPDFActivity;
import com.dalrerio.rmc.hostinghome.entity.ResponsibilityDepositPostDutyBean2;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class ResponsibilityDepositPostDutyFragment2 extends BasePageListFragment<ResponsibilityDepositPostDutyBean2, ResponsibilityDepositPostDutyFragment2.MyViewHolder> {
    private String companyCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Reads the key "CompanyCode" with a capital C. The value is stored here because
        // addExtraParams runs later, on every page request.
        companyCode = getArguments().getString("CompanyCode");

        // Status choices: the empty id means no restriction (不限), "10" means in force (现行) and
        // "-1" means abolished (废止). The ids are strings that are sent as ints, because of
        // withDataType("int").
        List<IDNameBean> list = new ArrayList<>();
        list.add(new IDNameBean("", "不限"));
        list.add(new IDNameBean("10", "现行"));
        list.add(new IDNameBean("-1", "废止"));
        // withValue("10") preselects the in-force status, so the first load lists only records
        // whose status is 10.
        fbFilter.addFilterBlock(new FilterBarBlockItem("Status")
                .addItems(list)
                .withValue("10")
                .withDataType("int"));

        fbFilter.setVisibility(View.VISIBLE);


        super.initView(view);

        setSupport(new PageListSupport<ResponsibilityDepositPostDutyBean2, MyViewHolder>() {

            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic argument, so the body can be
                // parsed as a PageBean of ResponsibilityDepositPostDutyBean2 rather than a raw
                // PageBean.
                return new TypeToken<PageBean<ResponsibilityDepositPostDutyBean2>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectEntrustedOnlineDocGetPageData;
            }


            @Override
            public void onBindViewHolder(final MyViewHolder holder, final ResponsibilityDepositPostDutyBean2 bean, int position) {
                // This row layout is shared with other lists. The customer name and order number
                // views are hidden because these records don't fill them.
                holder.tvCustomerName.setVisibility(View.GONE);
                holder.ibOrderNo.setVisibility(View.GONE);
                holder.lfeAttachs.setTitle("签字文件：").setValue(bean.getTemplateName());
                holder.ibSaleName.setText("最近修改人：" + bean.getEditChnName());
                holder.ibSaleName.setIcon(R.drawable.icon_list_customer);
                // The label says last modified date, but the value shown is the record's create
                // date, formatted by TimeUtil.dateFormat.
                holder.ibFilingDate.setText("最近修改日期：" + TimeUtil.dateFormat(bean.getCreateDate()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 10 (in force) opens the site PDF screen with the duty code, type,
                        // deposit company, post name and PDF url. For any other status, the plain
                        // PDF viewer opens only when the PDF url has visible text. Otherwise a
                        // toast says the responsibility is abolished and can't be viewed.
                        if (bean.getStatus() == 10) {
                            Bundle bundle = new Bundle();
                            bundle.putString("DutyCode", bean.getCode());
                            bundle.putString("DutyType", bean.getType());
                            bundle.putString("DepositCompanyCode", bean.getDepositCompanyCode());
                            bundle.putString("PostName", bean.getPostName());
                            bundle.putString("url", bean.getPdfAttach());
                            ActivityUtils.launchActivity(getActivity(), SiteCommonPDFActivity.class, bundle);
                        } else {
                            if (!StringUtils.isNullOrWhiteSpace(bean.getPdfAttach())) {
                                ActivityUtils.launchActivity(getActivity(), CommonPDFActivity.class, "url", bean.getPdfAttach());
                            } else {
                                MessageUtils.showCusToast(getActivity(), "该责任制已废止，无法查看");
                            }
                        }
                    }

                });

                holder.lfeAttachs.setEditColor(R.color.blue);
                // Holders are recycled, so visibility is set in both branches. Otherwise a row
                // left visible by an in-force record could show the edit button for an abolished
                // one.
                if(bean.getStatus() ==10){
                    holder.ib_edit.setVisibility(View.VISIBLE);
                }else {
                    holder.ib_edit.setVisibility(View.GONE);
                }
                // The listener is attached on every bind, but the button can only be tapped when
                // it is visible, which happens only for status 10. It launches the same screen,
                // with the same bundle, as a row tap on an in-force record.
                holder.ib_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DutyCode", bean.getCode());
                        bundle.putString("DutyType", bean.getType());
                        bundle.putString("DepositCompanyCode", bean.getDepositCompanyCode());
                        bundle.putString("PostName", bean.getPostName());
                        bundle.putString("url", bean.getPdfAttach());
                        ActivityUtils.launchActivity(getActivity(), SiteCommonPDFActivity.class, bundle);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", "List");
                params.put("menuNo", "0202");
                params.put("companyCode", companyCode);
                // updateConditions turns the filter bar's current selections, including Status,
                // into the conditions parameter. Because it runs on every request, a changed
                // filter takes effect on the next reload.
                params.put("conditions", fbFilter.updateConditions(mScreens));
            }

            @Override
            public int getListViewId() {
                return R.layout.item_responsibility_post_list2;
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.ib_order_no)
        ImageButton ibOrderNo;
        @BindView(R.id.ib_sale_name)
        ImageButton ibSaleName;
        @BindView(R.id.ib_filing_date)
        ImageButton ibFilingDate;
        @BindView(R.id.lfe_attachs)
        LabelEdit lfeAttachs;
        @BindView(R.id.ib_edit)
        ImageButton ib_edit;


        public MyViewHolder(View view) {
            super(view);
        }
    }

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // Only events whose tag is exactly "ResponsibilityDepositPostDutyFragment2" trigger a
        // reload, so refresh events aimed at other lists are ignored.
        if (StringUtils.isEqual(event.getTag(), this.getClass().getSimpleName())) {
            refreshLoadData();
        }
    }
}
