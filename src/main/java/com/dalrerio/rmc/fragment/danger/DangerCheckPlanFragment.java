/*
 * Shows a paged list of danger check plans and lets the user act on each one from its row.
 * initView reads the fragment arguments, then installs a PageListSupport; the base list fragment
 * uses it to choose the endpoint, the request parameters, the result type, the row layout and the
 * row binding. Each row's buttons open a confirm dialog, send one HTTP request and update the list
 * on success. EventBus add and end events keep the list in step when plans change elsewhere, and
 * the ended-plan handler inserts the plan directly instead of reloading.
 */
package com.dalrerio.rmc.fragment.danger;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.dalrerio.rmc.activity.danger.DangerCheckPlanAddActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckPlanDetailActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTrackListActivity;
import com.dalrerio.rmc.entity.DangerCheckPlanBean;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckPlanAddActivity;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.DangerCheckPlanAddEvent;
import ygfx.event.DangerCheckPlanEndEvent;

public class DangerCheckPlanFragment extends BasePageListFragment<DangerCheckPlanBean, DangerCheckPlanFragment.MyViewHolder> {
    /**
     * The list mode sent as dataType; the event handlers compare it with "NotEnd", "List" and
     * "Ended".
     */
    private String mType;
    private String mCType;
    /**
     * Zero means the list is not tied to a source record; any other value switches both the
     * endpoint and the filter parameters.
     */
    private int mSourceID;
    private String mSourceType;

    public DangerCheckPlanFragment() {
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments() must be non-null here, or this throws. Missing cType falls back to "1",
        // and missing sourceID falls back to 0, the unfiltered case.
        mType = getArguments().getString("type");
        mCType = getArguments().getString("cType", "1");
        mSourceID = getArguments().getInt("sourceID", 0);
        mSourceType = getArguments().getString("sourceType");
        // The base fragment calls back into this support object for loading and binding, so it
        // must be set before the first load.
        setSupport(new PageListSupport<DangerCheckPlanBean, DangerCheckPlanFragment.MyViewHolder>() {
            @Override
            public Type getDataType() {
                // Tells the JSON parser to read the response as a page of DangerCheckPlanBean
                // rather than a raw map.
                return new TypeToken<PageBean<DangerCheckPlanBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // Must agree with addExtraParams: a non-zero source id uses the source endpoint
                // together with the sourceID and sourceType parameters.
                if (mSourceID != 0) {
                    return HttpContent.DangerCheckPlanGetSourcePageData;
                } else {
                    return HttpContent.DangerCheckPlanList;
                }
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final DangerCheckPlanBean bean, int position) {
                holder.tvTitle.setText(bean.getCheckPlanName());
                holder.ibCheckType.setText(bean.getCheckTypeName());
                holder.ibCreateChnName.setText(bean.getCreateChnName());
                holder.ibStatus.setText(bean.getStatusName());
                holder.ibCheckFrequency.setText(bean.getCheckFrequencyName());
                // Shows the range as formatted start date, then "至", then formatted end date.
                holder.ibDate.setText(TimeUtil.dateFormat(bean.getStartDate()) + " 至 " + TimeUtil.dateFormat(bean.getEndDate()));

                // The tool row appears when the plan allows at least one action shown as a button.
                // Otherwise it is hidden so rows without buttons collapse.
                if (bean.isAllowDelete() || bean.isAllowEnd() || bean.isAllowPublish() || bean.isAllowRevoke() || bean.isAllowTrack()) {
                    holder.llTools.setVisibility(View.VISIBLE);
                } else {
                    holder.llTools.setVisibility(View.GONE);
                }

                // Each button follows its own permission flag; GONE rather than INVISIBLE also
                // frees the space the button takes.
                holder.btnDelete.setVisibility(bean.isAllowDelete() ? View.VISIBLE : View.GONE);
                holder.btnPublish.setVisibility(bean.isAllowPublish() ? View.VISIBLE : View.GONE);
                holder.btnRevoke.setVisibility(bean.isAllowRevoke() ? View.VISIBLE : View.GONE);
                holder.btnEdit.setVisibility(bean.isAllowEdit() ? View.VISIBLE : View.GONE);
                holder.btnEnd.setVisibility(bean.isAllowEnd() ? View.VISIBLE : View.GONE);
                holder.btnTrack.setVisibility(bean.isAllowTrack() ? View.VISIBLE : View.GONE);
                // This overrides the edit flag set a few lines above, so the edit button stays
                // hidden in every row; editable plans are opened by tapping the row instead.
                holder.btnEdit.setVisibility(View.GONE);

                // Listeners are set again on every bind because recycled holders are reused for
                // other beans, and each one captures the current bean.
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

                holder.btnTrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("cpCode", bean.getCPCode());
                        // The track list is told it was opened from a plan and is keyed by the
                        // plan code, not the numeric id.
                        bundle.putString("type", "Plan");
                        startDangerCheckTrackListActivity(bundle);
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getID());
                        // Both target screens get the plan id, and showButton is always true.
                        bundle.putBoolean("showButton", true);
                        // Editable plans open an edit screen chosen by cType: "1" opens
                        // DangerCheckPlanAddActivity and any other value, including null, opens
                        // SuperviseCheckPlanAddActivity. Plans that cannot be edited open the
                        // read-only detail screen.
                        if (bean.isAllowEdit()) {
                            ActivityUtils.launchActivity(getActivity(), StringUtils.isEqual(bean.getCType(), "1") ? DangerCheckPlanAddActivity.class : SuperviseCheckPlanAddActivity.class, bundle);
                        } else {
                            startDangerCheckPlanDetailActivity(bundle);
                        }
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // Keeps the paging parameters added by the base class. mKeywords and mScreens are
                // the base fragment's search text and filter conditions.
                super.addExtraParams(params);
                // Example: sourceID 12 sends sourceID=12 and sourceType, with no dataType.
                // sourceID 0 sends dataType=mType instead.
                if (mSourceID != 0) {
                    params.put("sourceID", mSourceID);
                    params.put("sourceType", mSourceType);
                } else {
                    params.put("dataType", mType);
                }
                params.put("cType", mCType);
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_checkplan;
            }
        });
    }


    @Subscribe
    public void onEvent(DangerCheckPlanAddEvent event) {
        // A new plan can only appear in the not-ended or full list, so other modes skip the
        // reload.
        if ("NotEnd".equals(mType) || "List".equals(mType)) {
            refreshLoadData();
        }
    }

    @Subscribe
    public void onEvent(DangerCheckPlanEndEvent event) {
        // The ended list adds the plan at the top from the event's bean without a server round
        // trip; other modes ignore the event.
        if ("Ended".equals(mType)) {
            getData().add(0, event.getBean());
            notifyChanged();
        } else if ("List".equals(mType)) {
            // The full list shows the plan's new status.
            refreshLoadData();
        }
    }

    /**
     * Asks whether to end only the plan or the plan and its tasks, then sends the end request.
     */
    private void endPlan(final DangerCheckPlanBean bean) {
        MessageUtils.showConfirm(getFragmentManager(), "提示", "您确定要结束该检查计划(及任务)吗？", "仅结束计划", "取消", "结束计划及任务", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(final int which) {
                // Any positive choice ends the plan; choice 2 also sets finishTask and adds "及任务"
                // to the success toast. Other choices do nothing.
                if (which > 0) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    params.put("finishTask", which == 2);
                    new HttpUtils().withTimeOut(100).getLoading(getActivity(), HttpContent.DangerCheckPlanEnd, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // This list reloads itself, and the posted event reaches any
                            // registered subscriber, such as the ended-plan handler above.
                            loadData();
                            EventBus.getDefault().post(new DangerCheckPlanEndEvent(bean));
                            MessageUtils.showCusToast(getActivity(), "结束检查计划" + bean.getCheckPlanName() + (which == 2 ? "及任务" : "") + "成功");
                        }
                    });
                }
                // Returns true for every choice, including the one that sends nothing.
                return true;
            }
        });
    }

    private void publishPlan(final DangerCheckPlanBean bean) {
        MessageUtils.showConfirm(getFragmentManager(), "您确定要发布该检查计划吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                // Only choice 1 sends the publish request; on success the page reloads so the row
                // shows its new status and buttons.
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerCheckPlanPublish, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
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
        MessageUtils.showConfirm(getFragmentManager(), "您确定要撤回该检查计划吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                // Same flow as publish, against the revoke endpoint.
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerCheckPlanRevoke, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            loadData();
                            MessageUtils.showCusToast(getActivity(), "撤回检查计划" + bean.getCheckPlanName() + "成功");
                        }
                    });
                }
                return true;
            }
        });
    }

    private void deletePlan(final DangerCheckPlanBean bean) {
        MessageUtils.showConfirm(getFragmentManager(), "您确定要删除该检查计划吗？", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                if (which == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerCheckPlanDelete, params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // Removes the row locally instead of reloading. List.remove matches by
                            // equals, so the captured bean must equal the element still held in
                            // the list.
                            getData().remove(bean);
                            notifyChanged();
                            MessageUtils.showCusToast(getActivity(), "删除检查计划" + bean.getCheckPlanName() + "成功");
                        }
                    });
                }
                return true;
            }
        });
    }

    /**
     * Public so the track button's listener can open the track list with the bundle it builds.
     */
    public void startDangerCheckTrackListActivity(Bundle bundle) {
        ActivityUtils.launchActivity(getActivity(), DangerCheckTrackListActivity.class, bundle);
    }

    public void startDangerCheckPlanDetailActivity(Bundle bundle) {
        ActivityUtils.launchActivity(getActivity(), DangerCheckPlanDetailActivity.class, bundle);
    }

    /**
     * Inner (non-static) holder whose fields are filled by
     * DangerCheckPlanFragment$MyViewHolder_ViewBinding from R.layout.item_danger_checkplan; the
     * constructor itself binds nothing.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ib_checktype)
        ImageButton ibCheckType;
        @BindView(R.id.ib_createchnname)
        ImageButton ibCreateChnName;
        @BindView(R.id.ib_status)
        ImageButton ibStatus;
        @BindView(R.id.ib_checkfrequency)
        ImageButton ibCheckFrequency;
        @BindView(R.id.ib_date)
        ImageButton ibDate;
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

        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
