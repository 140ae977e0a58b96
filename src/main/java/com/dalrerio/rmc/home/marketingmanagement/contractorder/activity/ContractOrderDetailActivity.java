/*
 * Shows one contract order, looked up by the order code passed in the intent, and offers actions
 * on it that depend on the TypCode mode and the user's roles. initView reads the intent extras and
 * installs a PageListSupport. Its loader sends orderCode to the contract lookup endpoint, and its
 * onBindViewHolder fills the single item layout and wires every button. Button visibility is
 * settled in several passes that override one another: first the bean state, then an asynchronous
 * option lookup, then role checks, then each payment-row bind inside the nested DetailEdit, and
 * last a final TypCode pass. Each action either opens another screen or calls an endpoint. On
 * success it reloads through loadData, posts a list refresh event and finishes, or hides a button.
 * onEvent reloads when a RefeshEventBus tag names this class.
 */
package com.dalrerio.rmc.home.marketingmanagement.contractorder.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.NumberUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MemoDialog;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.DetailEdit;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.customer.ContractOrderDetailBean;
import com.dalrerio.rmc.home.marketingmanagement.contractinvoice.activity.ContractInvoiceEditActivity;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.entity.ContractOrderBean;
import com.dalrerio.rmc.home.marketingmanagement.contractorder.fragment.ContractOrderListFragment;
import com.dalrerio.rmc.home.marketingmanagement.customermanager.activity.CustomerManagerFullDetailActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectConsultationViewActivity;
import com.dalrerio.rmc.widget.ImageButton;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * ContractOrderBean is the master record and MyViewHolder holds its single layout. The base class
 * is driven by the PageListSupport set in initView, which supplies the parse type, the URL, the
 * extra parameters and the binding.
 */
public class ContractOrderDetailActivity extends BaseMasterActivity<ContractOrderBean, ContractOrderDetailActivity.MyViewHolder> {

    /**
     * Order key sent as "orderCode" on each load. It is null when the intent lacks that extra.
     */
    private String mOrderCode;
    /**
     * Screen-mode code from the intent, compared against YSHK, FWHT, KPGL, KPLS, HKJL and XMGL.
     * When it is null, none of the TypCode branches run, and payment rows use the invoice apply
     * and delete behaviour instead.
     */
    private String TypCode;
    /**
     * Only ever tested for blank. When it is blank, the customer link passes isKeHu on to the
     * customer screen.
     */
    private String isKeHu;


    @Override
    protected void initView(View view) {
        super.initView(view);
        mOrderCode = getIntent().getStringExtra("orderCode");
        TypCode = getIntent().getStringExtra("TypCode");
        isKeHu = getIntent().getStringExtra("isKeHu");

        setTitle("合同订单详情");
        setSupport(new PageListSupport<ContractOrderBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // PageBean<ContractOrderBean>, which erasure would otherwise lose, so the response
                // can be parsed into a page of beans.
                return new TypeToken<PageBean<ContractOrderBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectContractFindEntityByCode;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Adds the order code on top of whatever parameters super adds; the endpoint
                // locates the single entity by this code.
                params.put("orderCode", mOrderCode);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_contract_order_detail;
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final ContractOrderBean bean, int position) {
                // Each bind overwrites the inherited mMaster and mMasterHolder with this bean and
                // this holder.
                mMaster = bean;
                mMasterHolder = holder;

                holder.leContractNo.setTitle("合同编号").setTitleWidth(90);
                holder.lePurposeNo.setTitle("意向订单").setTitleWidth(90).setValue(bean.getIntentionOrderNo());
                holder.leContractCompany.setTitle("合同单位").setTitleWidth(90);
                holder.leAreaCode.setTitle("合作区域").setTitleWidth(90);
                holder.leContractName.setTitle("合同名称").setTitleWidth(90).setValue(bean.getOrderName());
                holder.leFilingDate.setTitle("合同日期").setTitleWidth(90).setValue(TimeUtil.dateFormat(bean.getFilingDate()));
                holder.leServiceType.setTitle("服务类型").setTitleWidth(90);
                // In FWHT mode the customer name is plain text. In every other mode, null
                // included, it becomes a link that opens the customer's full detail screen keyed
                // by customerCode.
                if (StringUtils.isEqual("FWHT",TypCode)){
                    holder.leCustomerName.setValue(bean.getCustomerName()).setTitle("客户名称").setTitleWidth(90);
                }else {
                    holder.leCustomerName.setLinkValue(bean.getCustomerName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("customerCode", bean.getCustomerCode());
                            // The extra is added only when this screen itself received no isKeHu,
                            // so a screen reached with the flag set does not pass it on again.
                            if (StringUtils.isNullOrWhiteSpace(isKeHu)){
                                bundle.putString("isKeHu","进入客户");
                            }
                            ActivityUtils.launchActivity(getActivity(), CustomerManagerFullDetailActivity.class, bundle);
                        }
                    }).setTitle("客户名称").setTitleWidth(90);
                }
                holder.leSaleName.setTitle("销售人员").setTitleWidth(90);
                holder.leStartDate.setTitle("开始时间").setTitleWidth(90).setValue(TimeUtil.dateFormat(bean.getStartDate()));
                holder.leEndDate.setTitle("结束时间").setTitleWidth(90).setValue(TimeUtil.dateFormat(bean.getEndDate()));
                holder.leTotalPrice.setTitle("合同金额").setTitleWidth(90).setValue(bean.getTotalPrice());
                // The remarks line under the amount shows the amount's string form converted by
                // NumberUtils.digitUppercase.
                holder.leTotalPrice.showRemarks().setRemarks(NumberUtils.digitUppercase(String.valueOf(bean.getTotalPrice())));
                holder.leRenewTip.setTitle("是否续签提醒").setTitleWidth(90).setValue(bean.isRenewalWarn() ? "是" : "否");
                holder.lePayeeName.setTitle("开票抬头").setTitleWidth(90).setValue(bean.getPayeeName());
                holder.leTaxNumber.setTitle("开票税号").setTitleWidth(90).setValue(bean.getTaxNumber());
                holder.leInvoiceAdsTel.setTitle("开票地址、电话").setTitleWidth(90).setValue(bean.getInvoiceAdsTel());
                holder.leBankAccount.setTitle("开户行及账号").setTitleWidth(90).setValue(bean.getBankAccount());
                holder.leCategory.setTitle("开票类目").setTitleWidth(90);
                holder.leRevenue.setTitle("含税情况").setTitleWidth(90);
                holder.leReturnType.setTitle("回款方式").setTitleWidth(90);
                holder.ipeAttachs.setTitle("开票信息").setTitleWidth(90).setValue(bean.getInvoiceAttach());
                holder.lfeAttachs.setExamine(true).setTitle("合同文件").setTitleWidth(90).setValue(bean.getAttachs());
                holder.lfeAttachs2.setExamine(true).setTitle("项目方案").setTitleWidth(90).setValue(bean.getAttachs2());
                holder.lfePlanAttachs.setExamine(true).setTitle("项目计划书").setTitleWidth(90).setValue(bean.getPlanAttachs());
                holder.lfeOtherAttachs.setExamine(true).setTitle("其他附件").setTitleWidth(90).setValue(bean.getOtherAttachs());
                holder.leContractContact.setTitle("项目对接人").setTitleWidth(90).setValue(bean.getProjectContact());
                holder.leContractMobile.setTitle("项目对接人电话").setTitleWidth(90).setValue(bean.getProjectMobile());
                // The received amount goes through NumberUtils.formatNumber4, while the invoiced
                // amount is shown as the string the bean returns.
                holder.leReceivePrice.setTitle("已回款金额").setTitleWidth(90).setValue(NumberUtils.formatNumber4(bean.getReceivePrice()));
                holder.leInvoicePrice.setTitle("已开发票金额").setTitleWidth(90).setValue(bean.getInvoicePrice());
                holder.deInvoiceNote.setTitle("开票备注").setValue(bean.getInvoiceRemark());

                // Both renew buttons are hidden when the renewal reminder is off or the renew
                // status is 100 or -10. Otherwise they keep their layout visibility.
                if (!bean.isRenewalWarn() || bean.getRenewStatus() == 100 || bean.getRenewStatus() == -10) {
                    holder.btnReNew.setVisibility(View.GONE);
                    holder.btnReNew2.setVisibility(View.GONE);
                }
                // The void button is hidden once any money is received or the invoiced string is
                // anything but exactly "0"; for example "0.00" is not equal to "0", so it hides.
                // The payment-row binding below decides this button again.
                if (bean.getReceivePrice() != 0 || !bean.getInvoicePrice().equals("0")) {
                    holder.btnFinish.setVisibility(View.GONE);
                }

                holder.leContractNo.setValue(bean.getOrderNo());
                holder.leContractCompany.setValue(bean.getPartnerName());
                holder.leAreaCode.setValue(bean.getAreaName());
                holder.leServiceType.setValue(bean.getServiceName());
                holder.leSaleName.setValue(bean.getSaleChnName());
                holder.leCategory.setValue(bean.getCategoryName());
                holder.leRevenue.setValue(bean.getTaxTypeName());
                holder.leReturnType.setValue(bean.getMethodName());
                holder.leCategory.setValue(bean.getCategoryName());

                //合同金额 等于 已开发票金额 隐藏【编辑标题】按钮
                if (StringUtils.isEqual(bean.getTotalPrice(), bean.getInvoicePrice())){
                    holder.tvEditTitle.setVisibility(View.GONE);
                }

                // 获取销售项目自动录入
                HttpParams params = new HttpParams();
                params.put("key","AutoProjectOpportunity");
                // The asynchronous answer arrives after the rest of this bind has run. It is the
                // only place here that makes the start-project button visible, and only when the
                // option value is "B", the bean has no project code, nothing has been received and
                // the status is below 100.
                HttpUtils.getInstance().get(getActivity(), HttpContent.ParamOptionGetOptionKeyValue, params, new JsonCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        if (StringUtils.isEqual(s,"B")&&StringUtils.isNullOrWhiteSpace(bean.getProjectCode())
                                &&bean.getReceivePrice()==0&&bean.getStatus()<100){
                            holder.btnStartProject.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The project link text appears only when a project code exists; the final TypCode
                // pass hides it again for several modes.
                if (StringUtils.isNullOrWhiteSpace(bean.getProjectCode())){
                    holder.tvTitle.setVisibility(View.GONE);
                }else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }

                holder.btnStartProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final HttpParams params = new HttpParams();
                        params.put("orderCode", bean.getOrderCode());

                        // Sends the order code to the start-project endpoint. On success it shows
                        // a toast and hides the button without reloading, so the bean still has no
                        // project code and the project link stays hidden until the next load.
                        new HttpUtils().get(getActivity(), HttpContent.PostProjectContractStartProject, params, new JsonCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                MessageUtils.showCusToast(getActivity(), "开始项目");
                                holder.btnStartProject.setVisibility(View.GONE);
                            }
                        });
                    }
                });

                holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        bundle.putString("projectCode", bean.getProjectCode());
                        bundle.putString("Type", "合同订单详情");
                        bundle.putBoolean("isType", false);
                        // Opens the project consultation view for this project code, with a fixed
                        // Type label and isType set to false.
                        ActivityUtils.launchActivity(getActivity(), ProjectConsultationViewActivity.class, bundle);
                    }
                });

                // Computed once and reused inside the role condition below.
                boolean isFinancialManager = UserHelper.isFinancialManager(getActivity());

                //合同归档
                if (!StringUtils.isEqual("YSHK", TypCode) && !StringUtils.isEqual("FWHT", TypCode) &&
                        !StringUtils.isEqual(TypCode, "KPGL") && !StringUtils.isEqual(TypCode, "KPLS") && (
                        UserHelper.isUnitManagerManager(getActivity())
                                || UserHelper.isPrincipalResponsiblePersonManager(getActivity())
                                || isFinancialManager)) {

                    // Reached when the mode is none of YSHK, FWHT, KPGL or KPLS (null included)
                    // and the user is a unit manager, principal responsible person or financial
                    // manager. The filing-date row then gets a "合同归档" select item, and the control
                    // line is hidden before the role check below may show it again.
                    holder.leFilingDate.addSelectItem("合同归档");
                    holder.LineControlContract.setVisibility(View.GONE);

                    // The outer condition already holds for unit managers and principal
                    // responsible persons, so this line stays visible for them. It is hidden only
                    // for a user who qualifies just through isFinancialManager and is neither a
                    // marketing manager nor a sales manager.
                    if (UserHelper.isMarketingManager(getActivity())
                            || UserHelper.isPrincipalResponsiblePersonManager(getActivity())
                            || UserHelper.isUnitManagerManager(getActivity())
                            || UserHelper.isSalesManager(getActivity())) {
                        holder.LineControlContract.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Users without those roles, or any user in the four excluded modes, see the
                    // control line, though the final TypCode pass may hide it.
                    holder.LineControlContract.setVisibility(View.VISIBLE);
                }

                // Tapping the filing-date row opens the filing screen with the order's id and its
                // current filing date.
                holder.leFilingDate.setOnClickedListener(new BaseEdit.OnClickedListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getID());
                        bundle.putString("FilingDate", bean.getFilingDate());
                        ActivityUtils.launchActivity(getActivity(), ContractOrderFilingActivity.class, bundle);
                    }
                });

                // Lists bean.getDetails() as payment rows using item_contract_order_dts2. Each row
                // bind also changes buttons on the outer holder, so when the list is empty those
                // outer changes never run.
                holder.deDetails.setSupport(new DetailEdit.DetailSupport<ContractOrderDetailBean, ContractOrderDetailViewHolder>() {
                    @Override
                    public int getListViewId() {
                        return R.layout.item_contract_order_dts2;
                    }

                    @Override
                    public List<ContractOrderDetailBean> getDetails() {
                        return bean.getDetails();
                    }

                    @Override
                    public void onBindViewHolder(ContractOrderDetailViewHolder itemHolder, final ContractOrderDetailBean detail, int position) {

                        // The doubled percent sign prints a literal "%" after the rate formatted
                        // by NumberUtils.formatNumber2.
                        itemHolder.ibRate.setText(String.format("回款比例：%s%%", NumberUtils.formatNumber2(detail.getRate())));
                        itemHolder.ibTotalPrice.setText(String.format("回款金额：%s", detail.getTotalPrice()));
                        itemHolder.ibPayDate.setText(String.format("回款日期：%s", TimeUtil.dateFormat(detail.getPayDate())));
                        // Invoice status goes through getInvoiceStatusText, while the payment
                        // status shown on the next row goes through getInvoiceStatusTexts.
                        itemHolder.ibInvoiceStatus.setText(String.format("开票状态：%s", getInvoiceStatusText(detail.getInvoiceStatus())));
                        itemHolder.ibInvoiceStatusName.setText(String.format("回款状态：%s", getInvoiceStatusTexts(detail.getStatus())));

                        // The change button becomes visible as soon as at least one payment row
                        // binds; FWHT mode hides it again further down.
                        holder.btnChange.setVisibility(View.VISIBLE);
                        // Overrides the earlier check on the void button. It shows only while the
                        // status is strictly between 0 and 100, nothing is received and the
                        // invoiced string equals "0". Every row reads only the master bean, so
                        // every row reaches the same result.
                        if (bean.getStatus() < 100
                                && bean.getStatus() > 0
                                && bean.getReceivePrice() == 0
                                && bean.getInvoicePrice().equals("0")) {

                            holder.btnFinish.setVisibility(View.VISIBLE);
                        } else {
                            holder.btnFinish.setVisibility(View.GONE);
                        }
                        // Falls back to "暂无" when the row has no remarks.
                        itemHolder.tvRemarks.setText("备注：" + StringUtils.emptyOrDefault(detail.getRemarks(), "暂无"));
                        if (TypCode != null) {
                            // In YSHK mode a row whose status is not 100 (已回款) gets a "确认回款"
                            // button, and the edit-title link is hidden. A YSHK row with status
                            // 100 falls through every inner test to the last else, which hides the
                            // button.
                            if (TypCode.equals("YSHK") & detail.getStatus() != 100) {
                                itemHolder.btnApply.setText("确认回款");
                                holder.tvEditTitle.setVisibility(View.GONE);
                            } else {
                                // In KPGL mode a row with invoice status 0 (待开票) or 5 (已申请开票) gets
                                // an "开票" button. The filing-date row also gets an empty select
                                // item.
                                if (TypCode.equals("KPGL") && (detail.getInvoiceStatus() == 0 || detail.getInvoiceStatus() == 5)) {
                                    holder.leFilingDate.addSelectItem("");
                                    itemHolder.btnApply.setText("开票");
                                    holder.tvEditTitle.setVisibility(View.GONE);
                                } else {
                                    if (TypCode.equals("KPGL")) {
                                        // For the remaining KPGL rows, invoice status 100 (开票完成)
                                        // hides the button. The edit-title link is hidden for all
                                        // of them.
                                        if (detail.getInvoiceStatus() == 100 || detail.getInvoiceStatus() == 5) {
                                            holder.leFilingDate.addSelectItem("");
                                            itemHolder.btnApply.setVisibility(View.GONE);
                                        }
                                        holder.tvEditTitle.setVisibility(View.GONE);
                                    } else if (TypCode.equals("KPLS")) {
                                        itemHolder.btnApply.setVisibility(View.GONE);
                                        holder.tvEditTitle.setVisibility(View.GONE);
                                    } else {
                                        // Any other non-null mode, such as HKJL or XMGL, hides the
                                        // row button.
                                        itemHolder.btnApply.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // With no mode, a row whose invoice application exists (status 5)
                            // offers deletion. Otherwise the apply button shows only for status 0;
                            // for example status 100 hides it.
                            if (detail.getInvoiceStatus() == 5) {
                                itemHolder.btnApply.setText("删除开票");
                            } else {
                                itemHolder.btnApply.setText("申请开票");
                                itemHolder.btnApply.setVisibility(detail.getInvoiceStatus() == 0 ? View.VISIBLE : View.GONE);
                            }
                        }

                        // Runs last in each row bind, so in FWHT mode it hides the row button and
                        // the outer edit, void, change and project controls, whatever was set for
                        // them earlier.
                        if (StringUtils.isEqual("FWHT",TypCode)){
                            itemHolder.btnApply.setVisibility(View.GONE);
                            holder.tvEditTitle.setVisibility(View.GONE);
                            holder.btnFinish.setVisibility(View.GONE);
                            holder.btnChange.setVisibility(View.GONE);
                            holder.tvTitle.setVisibility(View.GONE);
                        }
                        // The click handler re-tests the same mode and status conditions as the
                        // binding, so the action matches the label shown.
                        itemHolder.btnApply.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (TypCode != null) {
                                    // Passes the amount, the method list, the row code, the method
                                    // name and code, and the row's received amount to the confirm
                                    // screen. The cast throws ClassCastException if the list
                                    // object is not Serializable.
                                    if (TypCode.equals("YSHK") & detail.getStatus() != 100) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("totalMoney", detail.getTotalPrice());
                                        bundle.putSerializable("MethodList", (Serializable) bean.getMethodList());
                                        bundle.putString("BackCode", detail.getCode());
                                        bundle.putString("MethodName", bean.getMethodName());
                                        bundle.putString("Method", bean.getMethod());
                                        bundle.putDouble("ReceivePrice", detail.getReceivePrice());
                                        ActivityUtils.launchActivity(getActivity(), ContractOrderDetailOkActivity.class, bundle);
                                        return;
                                    } else if (TypCode.equals("KPGL")) {
                                        // KPGL mode opens the invoice edit screen for this row's
                                        // code. Other non-null modes do not return here and
                                        // continue to the invoice-info check below.
                                        ActivityUtils.launchActivity(getActivity(), ContractInvoiceEditActivity.class, "code", detail.getCode());
                                        return;
                                    }
                                } else if (detail.getInvoiceStatus() == 5) {
                                    // Confirming, where which is 1, deletes the application by the
                                    // row's apply ID and reloads on success. Both choices return
                                    // true.
                                    MessageUtils.showConfirm(getSupportFragmentManager(), "您确定要删除开票申请吗？", new MessageDialog.OnChooseMessageListener() {
                                        @Override
                                        public boolean onChoose(int which) {
                                            //1为确定
                                            if (which == 1) {

                                                HttpParams params = new HttpParams();
                                                params.put("id", detail.getApplyID());
                                                new HttpUtils()
                                                        .withPostTitle("删除中")
                                                        .getLoading(getActivity(), HttpContent.PROJECTINVOICEAPPLYDELETE, params, new JsonCallback<Object>() {

                                                            @Override
                                                            public void onSuccess(Object o) {
                                                                MessageUtils.showCusToast(getActivity(), "删除成功");
                                                                ContractOrderDetailActivity.this.loadData();
                                                            }
                                                        });
                                            }
                                            return true;
                                        }
                                    });
                                    return;
                                }

                                // Blocks the application unless there is an invoice attachment or
                                // all four invoice text fields are filled. For example, no
                                // attachment and a blank tax number show a hint and send nothing,
                                // while an attachment alone lets the request proceed with every
                                // text field blank.
                                if (StringUtils.isNullOrWhiteSpace(bean.getInvoiceAttach()) && (StringUtils.isNullOrWhiteSpace(bean.getPayeeName()) ||
                                        StringUtils.isNullOrWhiteSpace(bean.getTaxNumber()) ||
                                        StringUtils.isNullOrWhiteSpace(bean.getInvoiceAdsTel()) ||
                                        StringUtils.isNullOrWhiteSpace(bean.getBankAccount()))) {

                                    MessageUtils.showConfirm(getSupportFragmentManager(), "温馨提示", "开票信息或者开票图片请至少维护一项", "知道了", "取消", new MessageDialog.OnChooseMessageListener() {
                                        @Override
                                        public boolean onChoose(int which) {
                                            return true;
                                        }
                                    });
                                } else {
                                    // After confirmation, applies for an invoice using the row
                                    // code, then reloads so the row shows its new status.
                                    MessageUtils.showConfirm(getSupportFragmentManager(), "您确定要针对此回款申请开票吗？", new MessageDialog.OnChooseMessageListener() {
                                        @Override
                                        public boolean onChoose(int which) {
                                            //1为确定
                                            if (which == 1) {

                                                HttpParams params = new HttpParams();
                                                params.put("code", detail.getCode());
                                                new HttpUtils()
                                                        .withPostTitle("申请中")
                                                        .getLoading(getActivity(), HttpContent.ProjectInvoiceApplyApplyAdd, params, new JsonCallback<Object>() {

                                                            @Override
                                                            public void onSuccess(Object o) {
                                                                MessageUtils.showCusToast(getActivity(), "申请成功");
                                                                ContractOrderDetailActivity.this.loadData();
                                                            }
                                                        });
                                            }
                                            return true;
                                        }
                                    });
                                }
                            }
                        });
                    }
                }).setTitle("回款详情");

                holder.tvEditTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the title edit screen for this order's id.
                        ActivityUtils.launchActivity(getActivity(), ContractOrderEditTitleActivity.class, "id", bean.getID());
                    }
                });

                holder.btnChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the add screen with the order id only, without the "renew" type
                        // that the first renew button passes.
                        ActivityUtils.launchActivity(getActivity(), ContractOrderAddActivity.class, "id", bean.getID());
                    }
                });

                holder.btnReNew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The first renew button reuses the add screen and marks it with type
                        // "renew".
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getID());
                        bundle.putString("type", "renew");
                        ActivityUtils.launchActivity(getActivity(), ContractOrderAddActivity.class, bundle);
                    }
                });
                holder.btnReNew2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getID());
                        bundle.putString("OrderCode",bean.getOrderCode());
                        // The second renew button opens a separate renew screen with both the id
                        // and the order code.
                        ActivityUtils.launchActivity(getActivity(), ContractOrderRenewOpActivity.class, bundle);
                    }
                });

                holder.btnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Voiding needs a non-blank reason. A blank entry shows a toast and
                        // returns false instead of sending anything.
                        MessageUtils.showMemoDialog(getSupportFragmentManager(), "合同作废", "", "请输入作废说明", new MemoDialog.OnEditListener() {
                            @Override
                            public boolean onEdit(String remarks) {
                                if (!StringUtils.isNullOrWhiteSpace(remarks)) {
                                    HttpParams params = new HttpParams();
                                    params.put("OrderCode", bean.getOrderCode());
                                    params.put("DisableRemarks", remarks);
                                    new HttpUtils()
                                            .withPostTitle("作废中")
                                            .postLoading(getActivity(), HttpContent.PostProjectContractOrderFinish, params, new JsonCallback<Object>() {

                                                @Override
                                                public void onSuccess(Object o) {
                                                    MessageUtils.showCusToast(getActivity(), "作废成功");
                                                    // Posts a refresh event tagged with the list
                                                    // fragment's simple name so the list can reload,
                                                    // then closes this screen, because the voided order
                                                    // is not reloaded here.
                                                    EventBus.getDefault().post(new RefeshEventBus(ContractOrderListFragment.class.getSimpleName()));
                                                    ContractOrderDetailActivity.this.finish();
                                                }
                                            });
                                } else {
                                    Toast.makeText(getActivity(), "请输入作废原因", Toast.LENGTH_LONG).show();
                                    return false;
                                }
                                return true;
                            }
                        });
                    }
                });

                // Runs at the end of the bind and overrides earlier settings made in it for the
                // control line, the project link and the edit-title link. With a null mode this
                // pass is skipped, and the role-based result stands.
                if (TypCode != null) {
                    //合同回款详情
                    if (TypCode.equals("YSHK") || TypCode.equals("KPGL") || TypCode.equals("HKJL") || TypCode.equals("KPLS") || StringUtils.isEqual("FWHT",TypCode)) {
                        holder.LineControlContract.setVisibility(View.GONE);
                        holder.leFilingDate.addSelectItem("");
                        holder.tvTitle.setVisibility(View.GONE);
                        //项目管理端
                    } else if (TypCode.equals("XMGL")) {
                        holder.LineControlContract.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.VISIBLE);
                        holder.tvEditTitle.setVisibility(View.GONE);
                    } else {
                        // Non-null modes not listed above show the control line, undoing the
                        // role-based hide.
                        holder.LineControlContract.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    //收到本页面的刷新事件时重新加载
    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // Only events whose tag equals this class's simple name trigger a reload; events meant for
        // other screens are ignored.
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            loadData();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.le_contract_no)
        LabelEdit leContractNo;
        @BindView(R.id.le_purpose_no)
        LabelEdit lePurposeNo;
        @BindView(R.id.le_service_type)
        LabelEdit leServiceType;
        @BindView(R.id.le_contract_company)
        LabelEdit leContractCompany;
        @BindView(R.id.le_area_code)
        LabelEdit leAreaCode;
        @BindView(R.id.le_customer_name)
        LabelEdit leCustomerName;
        @BindView(R.id.le_sale_name)
        LabelEdit leSaleName;
        @BindView(R.id.le_startdate)
        LabelEdit leStartDate;
        @BindView(R.id.le_enddate)
        LabelEdit leEndDate;
        @BindView(R.id.le_contract_name)
        LabelEdit leContractName;
        @BindView(R.id.le_total_price)
        LabelEdit leTotalPrice;
        @BindView(R.id.le_filing_date)
        LabelEdit leFilingDate;
        @BindView(R.id.le_renew_tip)
        LabelEdit leRenewTip;
        @BindView(R.id.ipe_attachs)
        ImagePreviewEdit ipeAttachs;
        @BindView(R.id.lfe_attachs)
        LabelFileEdit lfeAttachs;
        @BindView(R.id.lfe_attachs2)
        LabelFileEdit lfeAttachs2;
        @BindView(R.id.lfe_plan_attachs)
        LabelFileEdit lfePlanAttachs;
        @BindView(R.id.lfe_other_attachs)
        LabelFileEdit lfeOtherAttachs;
        @BindView(R.id.le_area_contact)
        LabelEdit leContractContact;
        @BindView(R.id.le_area_mobile)
        LabelEdit leContractMobile;
        @BindView(R.id.le_receive_price)
        LabelEdit leReceivePrice;
        @BindView(R.id.le_payee_name)
        LabelEdit lePayeeName;
        @BindView(R.id.le_taxnumber)
        LabelEdit leTaxNumber;
        @BindView(R.id.le_invoice_ads_tel)
        LabelEdit leInvoiceAdsTel;
        @BindView(R.id.le_bank_account)
        LabelEdit leBankAccount;
        @BindView(R.id.le_invoice_price)
        LabelEdit leInvoicePrice;
        @BindView(R.id.le_invoice_note)
        LabelEdit deInvoiceNote;
        @BindView(R.id.le_category)
        LabelEdit leCategory;
        @BindView(R.id.le_revenue)
        LabelEdit leRevenue;
        @BindView(R.id.le_return_type)
        LabelEdit leReturnType;
        /**
         * Container for the payment rows that the nested DetailSupport fills.
         */
        @BindView(R.id.de_details)
        DetailEdit deDetails;
        @BindView(R.id.btn_start_project)
        Button btnStartProject;
        @BindView(R.id.btn_renew)
        Button btnReNew;
        @BindView(R.id.btn_renew2)
        Button btnReNew2;
        @BindView(R.id.btn_finish)
        Button btnFinish;
        @BindView(R.id.btn_change)
        Button btnChange;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_edit_title)
        TextView tvEditTitle;
        /**
         * Control line whose visibility the role checks and the final mode pass decide.
         */
        @BindView(R.id.line_control_contract)
        LinearLayout LineControlContract;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for one payment row inside deDetails. Like the outer holder, its constructor performs
     * no binding itself.
     */
    public class ContractOrderDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ib_rate)
        ImageButton ibRate;
        @BindView(R.id.ib_total_price)
        ImageButton ibTotalPrice;
        @BindView(R.id.ib_pay_date)
        ImageButton ibPayDate;
        @BindView(R.id.ib_invoice_status)
        ImageButton ibInvoiceStatus;
        @BindView(R.id.ib_invoice_status_Name)
        ImageButton ibInvoiceStatusName;
        @BindView(R.id.btn_apply)
        Button btnApply;
        @BindView(R.id.tv_remarks)
        TextView tvRemarks;
        @BindView(R.id.ll_button)
        LinearLayout llButton;

        public ContractOrderDetailViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Maps invoice status 0, 5 and 100 to labels. Any other value falls back to "待开票", the same as
     * 0.
     */
    private String getInvoiceStatusText(int invoiceStatus) {
        switch (invoiceStatus) {
            case 0:
                return "待开票";
            case 5:
                return "已申请开票";
            case 100:
                return "开票完成";
        }
        return "待开票";
    }

    /**
     * Maps payment status 10, 50 and 100 to labels. Any other value, for example 0, falls back to
     * "待回款".
     */
    private String getInvoiceStatusTexts(int Status) {
        switch (Status) {
            case 10:
                return "待回款";
            case 50:
                return "部分回款";
            case 100:
                return "已回款";
        }
        return "待回款";
    }

}
