/*
 * Lists the people assigned to responsibility deposit posts for one company, in pages, filtered by
 * status. initView reads the company code. It adds a "Status" filter block that starts at "10" and
 * is sent as an int, and then installs a PageListSupport. Each row shows name, department, post,
 * two dates and the signed file. Tapping a row opens the detail screen. Every request sends the
 * fixed dataType "DepositManage", the company code as depositCompanyCode, and the filter
 * conditions. A RefeshEventBus event tagged with this class's simple name reloads the list.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.filterBar.FilterBarBlockItem;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.hostinghome.activity.ResponsibilityDepositPostDutyDetailActivity;
import com.dalrerio.rmc.hostinghome.entity.ResponsibilityDepositPostDutyBean;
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

/**
 * 责任寄存岗位人员名单列表
 */
public class ResponsibilityDepositPostDutyFragment extends BasePageListFragment<ResponsibilityDepositPostDutyBean,
        ResponsibilityDepositPostDutyFragment.MyViewHolder> {
    /**
     * From the "CompanyCode" argument. It is sent only as the depositCompanyCode request
     * parameter.
     */
    private String companyCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        companyCode = getArguments().getString("CompanyCode");

        // The options are an empty value, "10" and "-1". The empty value stands for the
        // unrestricted choice.
        List<IDNameBean> list = new ArrayList<>();
        list.add(new IDNameBean("", "不限"));
        list.add(new IDNameBean("10", "现行"));
        list.add(new IDNameBean("-1", "废止"));
        // The block is preselected to "10", so the first page is already filtered. The "int" data
        // type marks the selected value as an integer in the conditions.
        fbFilter.addFilterBlock(new FilterBarBlockItem("Status")
                .addItems(list)
                .withValue("10")
                .withDataType("int"));
        fbFilter.setVisibility(View.VISIBLE);

        super.initView(view);
        setSupport(new PageListSupport<ResponsibilityDepositPostDutyBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<ResponsibilityDepositPostDutyBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ResponsibilityOrgPostUserDepositManageyGetPageData;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final ResponsibilityDepositPostDutyBean bean, int position) {
                holder.tvCustomerName.setText("姓名：" + StringUtils.emptyOrDefault(bean.getChnName(), "无"));
                // The row layout's order-number line is hidden. The department and post lines get
                // their own icons in place of the layout's usual ones.
                holder.ibOrderNo.setVisibility(View.GONE);
                holder.ibServerType.setText("部门：" + StringUtils.emptyOrDefault(bean.getOrgName(), "无"));
                holder.ibServerType.setIcon(R.drawable.icon_list_group);
                holder.ibSaleName.setText("岗位：" + bean.getPostName());
                holder.ibSaleName.setIcon(R.drawable.icon_equ_supplier);
                holder.ibSignDate.setText("开始时间：" + TimeUtil.dateFormat(bean.getSignDate()));
                holder.ibFilingDate.setText("结束时间：" + TimeUtil.dateFormat(bean.getCreateDate()));

                // The file row shows the record's main attachment under the signed-file title.
                holder.lfeAttachs.setExamine(true)
                        .setTitle("签字文件：")
                        .setValue(bean.getMainAttach());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen gets the record ID, the deposit company code, the
                        // source code and the isCode flag set to true.
                        bundle.putInt("ID", bean.getID());
                        bundle.putString("depositCompanyCode", bean.getDepositCompanyCode());
                        bundle.putString("sourceCode", bean.getSourceCode());
                        bundle.putBoolean("isCode", true);
                        ActivityUtils.launchActivity(getActivity(), ResponsibilityDepositPostDutyDetailActivity.class, bundle);

                    }
                });

            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // The data type is fixed here rather than read from the arguments, so this list
                // always asks for deposit-managed records.
                params.put("dataType", "DepositManage");
                params.put("depositCompanyCode", companyCode);
                // updateConditions combines the Status selection with mScreens before the request
                // is sent.
                params.put("conditions", fbFilter.updateConditions(mScreens));
            }

            @Override
            public int getListViewId() {
                return R.layout.item_responsibility_post_list;
            }
        });
    }

    @Subscribe
    public void onEvent(RefeshEventBus bus) {
        // Only events whose tag equals "ResponsibilityDepositPostDutyFragment" reload this list.
        if (StringUtils.isEqual(bus.getTag(), this.getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.ib_order_no)
        ImageButton ibOrderNo;
        @BindView(R.id.ib_sale_name)
        ImageButton ibSaleName;
        @BindView(R.id.ib_SignDate)
        ImageButton ibSignDate;
        @BindView(R.id.ib_server_types)
        ImageButton ibServerType;
        @BindView(R.id.ib_filing_date)
        ImageButton ibFilingDate;
        @BindView(R.id.lfe_attachs)
        LabelFileEdit lfeAttachs;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
