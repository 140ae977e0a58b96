/*
 * Shows the details of one check plan and offers actions on it. The activity reads the plan id and
 * display flags from its intent. It then installs a PageListSupport that loads a
 * PageBean<DangerCheckPlanBean> from the plan-detail URL with that id, and binds the result into a
 * single MyViewHolder. Binding fills the labelled rows and sets each action button's visibility
 * from the bean's allow flags. Each button opens a confirm dialog that calls a plan endpoint and
 * then reloads the data or closes the screen. Editing opens another screen for a result;
 * onActivityResult reloads only when that screen answers with the expected codes.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckPlanBean;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckPlanAddActivity;
import com.dalrerio.rmc.widget.CustomCheckAreaItemListView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

import ygfx.commons.ListUtils;
import ygfx.content.HttpContent;
import ygfx.event.DangerCheckPlanEndEvent;

public class DangerCheckPlanDetailActivity extends BaseMasterActivity<DangerCheckPlanBean, DangerCheckPlanDetailActivity.MyViewHolder> {
    /**
     * Plan id taken from the "id" extra (0 when absent); it is sent as the "id" request parameter.
     */
    private int mId;
    /**
     * Value of the "origin" extra; "originPlan" hides both tool rows whatever the allow flags say.
     */
    private String mOriginType;
    /**
     * Set from the "showButton" extra, false by default; the tool rows can appear only when this
     * is true.
     */
    private boolean mShowButton;

    /**
     * Request code for the edit screen; onActivityResult checks it before reloading.
     */
    private static final int REQUEST_CODE = 6;
    /**
     * Result code the edit screen must return for this screen to reload.
     */
    private static final int RESULT_CODE = 200;

    /**
     * The extras are read before setSupport so that the support's callbacks already see mId and
     * the flags when they run.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("检查计划详情");
        mId = getIntent().getIntExtra("id", 0);
        mOriginType = getIntent().getStringExtra("origin");
        mShowButton = getIntent().getBooleanExtra("showButton", false);
        setSupport(new PageListSupport<DangerCheckPlanBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse
                // the response as a PageBean of DangerCheckPlanBean.
                return new TypeToken<PageBean<DangerCheckPlanBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerCheckPlanDetail;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_checkplandetail;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // The base parameters are kept and the plan id is added to them.
                super.addExtraParams(params);
                params.put("id", mId);
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final DangerCheckPlanBean bean, int position) {
                // Keeps the bound holder in the inherited master-holder field.
                mMasterHolder = holder;
                holder.leCheckPlanName.setTitle("计划名称").setValue(bean.getCheckPlanName());
                holder.leCheckPlanDesc.setHint("暂无检查要求").setTitle("检查要求").setValue(bean.getCheckRequirement());
                // The check-company row is shown only when the bean's CType is exactly "2".
                holder.leCheckCompany.setTitle("检查企业").setValue(bean.getEnterpriseNames()).setVisibility(StringUtils.isEqual(bean.getCType(), "2") ? View.VISIBLE : View.GONE);
                holder.leCheckType.setTitle("检查类型");
                // The check type is read from mMaster, not from bean. A type containing "Custom"
                // shows with the "Custom-" prefix removed, so "Custom-Fire" shows as "Fire". A
                // type containing "Custom" without the dash is shown unchanged.
                if (mMaster.getCheckType() != null && mMaster.getCheckType().contains("Custom")) {
                    holder.leCheckType.setValue(mMaster.getCheckType().replace("Custom-", ""));
                } else {
                    String strQYCheckTye = mMaster.getCheckTypeName();
                    String strItemName = ListUtils.getNameByID(bean.getItemTypes(), bean.getItemType());
                    // Only type "ZCLX0002" with a non-blank item name gets a suffix: a type name
                    // "A" and an item name "B" give "A(B)".
                    if (StringUtils.isEqual(mMaster.getCheckType(), "ZCLX0002") && !StringUtils.isNullOrWhiteSpace(strItemName)) {
                        strQYCheckTye = strQYCheckTye + String.format("(%s)", strItemName);
                    }
                    holder.leCheckType.setValue(strQYCheckTye);
                }
                holder.leHiddenangerArea.setHint("暂无检查区域").setTitle("检查区域").setValue(bean.getCheckArea());
                holder.leCreateUser.setTitle("计划发起人").setValue(bean.getCreateChnName());
                holder.leCheckUser.setTitle("检查人").setValue(bean.getCheckNames());
                holder.leTemplate.setHint("未设定检查表").setTitle("检查表").setValue(bean.getTNames());
                holder.leStartDate.setTitle("开始时间").setValue(TimeUtil.dateFormat(bean.getStartDate()));
                holder.leEndDate.setTitle("结束时间").setValue(TimeUtil.dateFormat(bean.getEndDate()));
                holder.leFrequency.setTitle("计划重复").setValue(bean.getCheckFrequencyName());
                // The unit for the advance count defaults to days (天). "H", "W" and "M" switch it
                // to hours, weeks and months. An advance of 3 with "W" therefore shows "3周".
                String advanceBase = "天";
                if (StringUtils.isEqual("H", bean.getAdvanceFrequency())) {
                    advanceBase = "小时";
                } else if (StringUtils.isEqual("W", bean.getAdvanceFrequency())) {
                    advanceBase = "周";
                } else if (StringUtils.isEqual("M", bean.getAdvanceFrequency())) {
                    advanceBase = "个月";
                }
                holder.leAdvance.setTitle("提前生成").setValue(String.format("%d%s", bean.getAdvance(), advanceBase));
                holder.leIncludingWeek.setTitle("包含周末");
                // Only the exact strings "1", "2", "1;2" and "0" set a value here. Any other
                // value, such as "2;1" or null, leaves the row's value unset.
                if (StringUtils.isEqual(bean.getIncludingWeekend(), "1")) {
                    holder.leIncludingWeek.setValue("包含周六");
                } else if (StringUtils.isEqual(bean.getIncludingWeekend(), "2")) {
                    holder.leIncludingWeek.setValue("包含周日");
                } else if (StringUtils.isEqual(bean.getIncludingWeekend(), "1;2")) {
                    holder.leIncludingWeek.setValue("包含周六日");
                } else if (StringUtils.isEqual(bean.getIncludingWeekend(), "0")) {
                    holder.leIncludingWeek.setValue("不包含");
                }
                // A text is chosen for the inspection mode, but the row is always hidden.
                holder.leJointInspection.setTitle("检查模式").setValue(StringUtils.isEqual("0", bean.getJointInspection()) ? "各自独立检查" : "联合一起检查").setVisibility(View.GONE);
                // The area list is made read-only by hiding its add, batch-set, checkbox and tool
                // controls, and is then filled with details3.
                holder.ccaListView.setTitle("检查区域").setAddCheckPointVisible(false).setAddPollingVisible(false).setBatchSetCheckVisible(false).setCheckBoxVisible(false).setLlToolVisible(false).setValue(bean.getDetails3());
                // Each button is visible only when its matching allow flag is true.
                holder.btnDelete.setVisibility(bean.isAllowDelete() ? View.VISIBLE : View.GONE);
                holder.btnPublish.setVisibility(bean.isAllowPublish() ? View.VISIBLE : View.GONE);
                holder.btnRevoke.setVisibility(bean.isAllowRevoke() ? View.VISIBLE : View.GONE);
                holder.btnEdit.setVisibility(bean.isAllowEdit() ? View.VISIBLE : View.GONE);
                holder.btnEnd.setVisibility(bean.isAllowEnd() ? View.VISIBLE : View.GONE);
                holder.btnTrack.setVisibility(bean.isAllowTrack() ? View.VISIBLE : View.GONE);
                // The area list is hidden when details3 is null or empty.
                holder.ccaListView.setVisibility(bean.getDetails3() != null && bean.getDetails3().size() > 0 ? View.VISIBLE : View.GONE);

                // The first row groups edit, delete and publish; the second groups revoke, end and
                // track. Each row is shown only when at least one of its buttons is allowed. Both
                // rows are shown only when the origin is not "originPlan" and showButton is true.
                if (!StringUtils.isEqual(mOriginType, "originPlan") && mShowButton) {
                    holder.llTools.setVisibility(bean.isAllowEdit() || bean.isAllowDelete() || bean.isAllowPublish() ? View.VISIBLE : View.GONE);
                    holder.llTools2.setVisibility(bean.isAllowRevoke() || bean.isAllowEnd() || bean.isAllowTrack() ? View.VISIBLE : View.GONE);
                } else {
                    holder.llTools.setVisibility(View.GONE);
                    holder.llTools2.setVisibility(View.GONE);
                }

                // The listeners capture this bind's bean, so each click acts on the plan data from
                // the latest load.
                holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deletePlan(bean);
                    }
                });

                holder.btnEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        endPlan(bean);
                    }
                });

                holder.btnPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        publishPlan(bean);
                    }
                });

                holder.btnRevoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        revokePlan(bean);
                    }
                });

                holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getID());
                        bundle.putBoolean("fromPlanDetail", true);
                        // A CType of "1" opens DangerCheckPlanAddActivity, and any other value
                        // opens SuperviseCheckPlanAddActivity. The result comes back through
                        // onActivityResult with REQUEST_CODE.
                        ActivityUtils.launchActivityForResult(getActivity(), StringUtils.isEqual(bean.getCType(), "1") ?
                                DangerCheckPlanAddActivity.class : SuperviseCheckPlanAddActivity.class, REQUEST_CODE, bundle);
                    }
                });

                holder.btnTrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The tracking list receives the plan's CPCode and the fixed type "Plan".
                        bundle.putString("cpCode", bean.getCPCode());
                        bundle.putString("type", "Plan");
                        startDangerCheckPlanDetailActivity(bundle);
                    }
                });
            }
        });
    }

    /**
     * Opens DangerCheckTrackListActivity with the given bundle.
     */
    public void startDangerCheckPlanDetailActivity(Bundle bundle) {
        ActivityUtils.launchActivity(getActivity(), DangerCheckTrackListActivity.class, bundle);
    }

    /**
     * Opens a confirm dialog with one cancel choice and two end choices.
     */
    private void endPlan(final DangerCheckPlanBean bean) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "提示", "您确定要结束该检查计划(及任务)吗？", "仅结束计划", "取消", "结束计划及任务", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(final int which) {
                // A choice of 0 sends nothing. Choices 1 and 2 both end the plan, and finishTask
                // is true only for 2, which also adds "及任务" to the toast.
                if (which > 0) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    params.put("finishTask", which == 2);
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerCheckPlanEnd, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String body) {
                            // The data is reloaded so the allow flags and buttons reflect the
                            // ended plan.
                            loadData();
                            // An event carrying the bean is posted on the default EventBus so that
                            // subscribers elsewhere can react to the ended plan.
                            EventBus.getDefault().post(new DangerCheckPlanEndEvent(bean));
                            MessageUtils.showCusToast(getActivity(), "结束检查计划" + bean.getCheckPlanName() + (which == 2 ? "及任务" : "") + "成功");
                        }
                    });
                }
                return true;
            }
        });
    }

    private void publishPlan(final DangerCheckPlanBean bean) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "您确定要发布该检查计划吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                // Only choice 1 sends the publish request; any other choice just closes the
                // dialog.
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerCheckPlanPublish, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String body) {
                            // The data is reloaded so the button visibility follows the plan's new
                            // state.
                            loadData();
                            MessageUtils.showCusToast(getActivity(), "发布检查计划" + bean.getCheckPlanName() + "成功");
                        }
                    });
                }
                return true;
            }
        });
    }

    private void revokePlan(final DangerCheckPlanBean bean) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "您确定要撤回该检查计划吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                // As with publishing, only choice 1 sends the request.
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerCheckPlanRevoke, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String body) {
                            loadData();
                            MessageUtils.showCusToast(getActivity(), "撤回检查计划" + bean.getCheckPlanName() + "成功");
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Unlike the other actions, a successful delete closes this screen instead of reloading it.
     */
    private void deletePlan(final DangerCheckPlanBean bean) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "您确定要删除该检查计划吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerCheckPlanDelete, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String body) {
                            finish();
                            MessageUtils.showCusToast(getActivity(), "删除检查计划" + bean.getCheckPlanName() + "成功");
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Matches by substring rather than exact value. "1;2" gives "包含周六日", "2" gives "包含周日", and a
     * null or blank value, or one without "1" or "2", gives "不包含周六日". Any string containing both
     * digits, such as "12", counts as both days.
     */
    private String getIncludingWeekend(String value) {
        if (!StringUtils.isNullOrWhiteSpace(value)) {
            if (value.contains("1") && value.contains("2")) return "包含周六日";
            if (value.contains("1")) return "包含周六";
            if (value.contains("2")) return "包含周日";
        }
        return "不包含周六日";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. A cancelled edit, or any other result code, leaves the shown data
        // as it is.
        if (RESULT_CODE == resultCode && REQUEST_CODE == requestCode) {
            loadData();
        }
    }

    /**
     * Holds the detail item's views; the fields are package-private so the binding class can
     * assign and clear them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.le_checkplanname)
        LabelEdit leCheckPlanName;
        @BindView(R.id.le_checktype)
        LabelEdit leCheckType;
        @BindView(R.id.le_hiddendangerarea)
        LabelEdit leHiddenangerArea;
        @BindView(R.id.le_checkplandesc)
        LabelEdit leCheckPlanDesc;
        @BindView(R.id.le_checkuser)
        LabelEdit leCheckUser;
        @BindView(R.id.le_createuser)
        LabelEdit leCreateUser;
        @BindView(R.id.le_template)
        LabelEdit leTemplate;
        @BindView(R.id.le_startdate)
        LabelEdit leStartDate;
        @BindView(R.id.le_enddate)
        LabelEdit leEndDate;
        @BindView(R.id.le_frequency)
        LabelEdit leFrequency;
        @BindView(R.id.le_advance)
        LabelEdit leAdvance;
        @BindView(R.id.le_checkcompany)
        LabelEdit leCheckCompany;
        @BindView(R.id.le_including_week)
        LabelEdit leIncludingWeek;
        @BindView(R.id.le_joint_inspection)
        LabelEdit leJointInspection;
        @BindView(R.id.cca_list)
        CustomCheckAreaItemListView ccaListView;
        @BindView(R.id.btn_delete)
        Button btnDelete;
        @BindView(R.id.btn_end)
        Button btnEnd;
        @BindView(R.id.btn_revoke)
        Button btnRevoke;
        @BindView(R.id.btn_edit)
        Button btnEdit;
        @BindView(R.id.btn_publish)
        Button btnPublish;
        @BindView(R.id.btn_track)
        Button btnTrack;
        @BindView(R.id.ll_tools)
        LinearLayout llTools;
        @BindView(R.id.ll_tools2)
        LinearLayout llTools2;

        /**
         * The constructor sets no fields itself; the binding class fills them from the item view.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
