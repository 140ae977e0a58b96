/*
 * Shows a page-loaded list of dangerous-operation records of one type and lets the user act on
 * each row. initView reads the type from the fragment's arguments and installs a PageListSupport
 * that tells the base class which URL to fetch, how to parse each page, which row layout to use
 * and how to fill each row. Row buttons either open another activity for the record or, for
 * delete, submit and revoke, ask for confirmation, send a request and reload the list. The same
 * reload runs when edit, end, training-sign or audit events arrive over EventBus.
 */
package com.dalrerio.rmc.fragment.operation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.operation.DangerousOperationDetailActivity;
import com.dalrerio.rmc.activity.operation.DangerousOperationEditActivity;
import com.dalrerio.rmc.activity.operation.DangerousOperationSuperviseLogActivity;
import com.dalrerio.rmc.activity.operation.DangerousOperationTableActivity;
import com.dalrerio.rmc.activity.operation.OperationEndConfirmActivity;
import com.dalrerio.rmc.activity.operation.OperationTrainSignActivity;
import com.dalrerio.rmc.entity.OperationFireListBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.TypeUtils;
import ygfx.content.HttpContent;
import ygfx.event.OperationAuditEvent;
import ygfx.event.OperationDangerousEditEvent;
import ygfx.event.OperationEndEvent;
import ygfx.event.OperationTrainSignEvent;

/**
 * Row data is OperationFireListBean for every type; the type changes only the dataType request
 * parameter and whether rows show an operation level.
 */
public class DangerousOperationListFragment extends BasePageListFragment<OperationFireListBean, DangerousOperationListFragment.MyViewHolder> {

    /**
     * Operation type from the arguments; it is sent with every page request and passed on to the
     * detail and edit screens.
     */
    private String mType;

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);

        // The fragment must be created with an arguments Bundle holding "type". It is read once
        // here, before the support below is installed, because that support's callbacks use mType.
        mType = getArguments().getString("type");

        setSupport(new PageListSupport<OperationFireListBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // An anonymous TypeToken subclass keeps the generic argument, so the parser gets
                // PageBean<OperationFireListBean> rather than a raw PageBean.
                return new TypeToken<PageBean<OperationFireListBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetOperationDangerousGetPageData;
            }

            // Every view state is set in both branches because RecyclerView reuses holders; a
            // setting skipped in one case would keep the value from the row this holder showed
            // before.
            @Override
            public void onBindViewHolder(MyViewHolder holder, final OperationFireListBean bean, int position) {
                holder.ibApplyUser.setText(String.format("申请人：%s", bean.getApplyChnName()));
                holder.ibApplyDate.setText(String.format("申请日期：%s", TimeUtil.dateFormat(bean.getApplyDate())));
                holder.ibApplyOrg.setText(String.format("申请部门：%s", bean.getApplyOrgName()));
                holder.ibPlaceOrg.setText(String.format("作业所在部门：%s", bean.getPlaceOrgName()));
                holder.ibOperationAddress.setText(String.format("作业地点：%s", bean.getPlace()));
                //作业开始、结束时间
                holder.ibStartDate.setText(String.format("开始时间：%s", TimeUtil.dateMinuteFormat(bean.getConstructionStartTime())));
                // Only expired records get the suffix, which is appended after the formatted end
                // time.
                String endDate = String.format("结束时间：%s%s", TimeUtil.dateMinuteFormat(bean.getConstructionEndTime()), bean.isExpiry() ? "(已过期)" : "");
                if (bean.isExpiry()) {
                    SpannableString spannableStr = new SpannableString(endDate);
                    // The label before the time is five characters long, so a span from index 5 to
                    // the end colours the time and the suffix red and leaves the label in its
                    // usual colour.
                    spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 5, endDate.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.ibEndDate.setText(spannableStr);
                } else {
                    // Plain text also replaces any red span left by an earlier bind of this
                    // holder.
                    holder.ibEndDate.setText(endDate);
                }
                // The numeric status is mapped to display text by TypeUtils.
                holder.tvStatus.setText(TypeUtils.getOperationStatus(bean.getStatus()));

                //动火、高处、吊装作业显示作业等级
                if (StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "HighPlace") || StringUtils.isEqual(mType, "Lifting")) {
                    holder.ibOperationLevel.setText(String.format("作业等级：%s", bean.getOperationLevelName()));
                    holder.ibOperationLevel.setVisibility(View.VISIBLE);
                } else {
                    // GONE rather than INVISIBLE, so for other types the level row takes no space.
                    holder.ibOperationLevel.setVisibility(View.GONE);
                }

                //异常
                holder.ibJandu.setVisibility(bean.isAllowAbnormal() ? View.VISIBLE : View.GONE);
                //修改
                holder.ibEdit.setVisibility(bean.isAllowEdit() ? View.VISIBLE : View.GONE);
                //删除
                holder.ibDelete.setVisibility(bean.isAllowDelete() ? View.VISIBLE : View.GONE);
                //提交
                holder.ibSubmit.setVisibility(bean.isAllowPublish() ? View.VISIBLE : View.GONE);
                //结束
                holder.ibEnd.setVisibility(bean.isAllowEnd() ? View.VISIBLE : View.GONE);
                //撤回
                holder.ibRevoke.setVisibility(bean.isAllowRevoke() ? View.VISIBLE : View.GONE);
                //培训签字
                holder.ibSign.setVisibility(bean.isAllowTrainSign() ? View.VISIBLE : View.GONE);
                //分析
                holder.ibAnalysis.setVisibility(bean.isAllowAnalysis() ? View.VISIBLE : View.GONE);
                //状态为20时不显示操作栏
                holder.llTool.setVisibility(bean.getStatus() == 20 ? View.GONE : View.VISIBLE);

                // Listeners are set again on every bind and capture the final bean, so a reused
                // holder always acts on the record it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The detail and edit screens both receive the record id and this list's
                        // type, under "id" and "type".
                        bundle.putInt("id", bean.getID());
                        bundle.putString("type", mType);
                        ActivityUtils.launchActivity(getActivity(), DangerousOperationDetailActivity.class, bundle);
                    }
                });

                holder.ibEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getID());
                        bundle.putString("type", mType);
                        ActivityUtils.launchActivity(getActivity(), DangerousOperationEditActivity.class, bundle);
                    }
                });

                //异常
                holder.ibJandu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Unlike the other screens, this one gets the fixed type "List", the row's
                        // abnormal flag under "status" and the record's ODCode instead of its
                        // numeric id.
                        bundle.putString("type", "List");
                        bundle.putBoolean("status", bean.isAllowAbnormal());
                        bundle.putString("code", bean.getODCode());
                        ActivityUtils.launchActivity(getActivity(), DangerousOperationSuperviseLogActivity.class, bundle);
                    }
                });

                holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Delete, submit and revoke only ask for confirmation here; the request
                        // goes out from the dialog callback.
                        delete(bean.getID());
                    }
                });

                holder.ibSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        publish(bean.getID());
                    }
                });

                holder.ibRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        revoke(bean.getID());
                    }
                });

                holder.ibEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // End confirm and training sign get only the id, passed through the
                        // key/value form of launchActivity.
                        ActivityUtils.launchActivity(getActivity(), OperationEndConfirmActivity.class, "id", bean.getID());
                    }
                });

                holder.ibSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtils.launchActivity(getActivity(), OperationTrainSignActivity.class, "id", bean.getID());
                    }
                });

                holder.ibAnalysis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The table screen opens in its "addAnalyze" mode with the record's
                        // operation type and id.
                        bundle.putString("type", "addAnalyze");
                        bundle.putString("operationType", bean.getOperationType());
                        bundle.putInt("id", bean.getID());
                        ActivityUtils.launchActivity(getActivity(), DangerousOperationTableActivity.class, bundle);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", mType);
                params.put("conditions", mScreens);
            }

            @Override
            public int getListViewId() {
                // Row layout inflated for each MyViewHolder; it must contain every id bound in
                // MyViewHolder, or binding fails.
                return R.layout.item_dangerous_operations_list;
            }
        });
    }

    /**
     * Exposes the list type read in initView; it is null before initView has run.
     */
    public String getType() {
        return mType;
    }

    /**
     * Asks for confirmation, then requests deletion of the record by id and reloads the list on
     * success.
     */
    private void delete(final int id) {
        MessageUtils.showConfirm(getFragmentManager(), "确定要删除吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                // Only choice 1 sends the request; any other choice sends nothing.
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", id);
                    // Only onSuccess is overridden here, so on failure nothing in this fragment
                    // changes and the list is not reloaded.
                    HttpUtils.getInstance().getLoading(getContext(), HttpContent.GetOperationDangerousDelete, params, new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            MessageUtils.showCusToast(getActivity(), "删除成功");
                            // Reloads the list so the removed row drops out.
                            refreshLoadData();
                        }
                    });
                }
                // Returns true for every choice, whether or not a request was sent.
                return true;
            }
        });
    }

    /**
     * Same confirm, request and reload flow as delete, sent to the publish endpoint with the
     * record id.
     */
    private void publish(final int id) {
        MessageUtils.showConfirm(getFragmentManager(), "确定要提交申请吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", id);
                    HttpUtils.getInstance().getLoading(getContext(), HttpContent.GetOperationDangerousPublish, params, new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            MessageUtils.showCusToast(getActivity(), "提交成功");
                            refreshLoadData();
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Same flow again, sent to the revoke endpoint.
     */
    private void revoke(final int id) {
        MessageUtils.showConfirm(getFragmentManager(), "确定要撤回吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", id);
                    HttpUtils.getInstance().getLoading(getContext(), HttpContent.GetOperationDangerousRevoke, params, new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            MessageUtils.showCusToast(getActivity(), "撤回成功");
                            refreshLoadData();
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * EventBus picks a handler by parameter type, so these overloads each reload the list for
     * their own event. Edits, ends, training signatures and audits done elsewhere show up here.
     */
    @Subscribe
    public void onEvent(OperationDangerousEditEvent event) {
        refreshLoadData();
    }

    @Subscribe
    public void onEvent(OperationEndEvent event) {
        refreshLoadData();
    }

    @Subscribe
    public void onEvent(OperationTrainSignEvent event) {
        refreshLoadData();
    }

    @Subscribe
    public void onEvent(OperationAuditEvent event) {
        refreshLoadData();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.ib_apply_date)
        ImageButton ibApplyDate;
        @BindView(R.id.ib_apply_user)
        ImageButton ibApplyUser;
        @BindView(R.id.ib_apply_org)
        ImageButton ibApplyOrg;
        @BindView(R.id.ib_place_org)
        ImageButton ibPlaceOrg;
        @BindView(R.id.ib_operation_address)
        ImageButton ibOperationAddress;
        @BindView(R.id.ib_operation_level)
        ImageButton ibOperationLevel;
        @BindView(R.id.ib_start_date)
        ImageButton ibStartDate;
        @BindView(R.id.ib_end_date)
        ImageButton ibEndDate;
        @BindView(R.id.ib_sign)
        ImageButton ibSign;
        @BindView(R.id.ll_tool)
        LinearLayout llTool;
        @BindView(R.id.ib_submit)
        ImageButton ibSubmit;
        @BindView(R.id.ib_edit)
        ImageButton ibEdit;
        @BindView(R.id.ib_jandu)
        ImageButton ibJandu;
        @BindView(R.id.ib_analysis)
        ImageButton ibAnalysis;
        @BindView(R.id.ib_delete)
        ImageButton ibDelete;
        @BindView(R.id.ib_end)
        ImageButton ibEnd;
        @BindView(R.id.ib_revoke)
        ImageButton ibRevoke;


        /**
         * The constructor does no binding itself; the fields stay null until the binding class
         * runs on itemView.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
