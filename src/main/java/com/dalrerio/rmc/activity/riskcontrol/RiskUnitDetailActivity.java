/*
 * Shows one risk unit as a header plus seven blocks in a vertical list kept in step with a tab
 * strip. initView resolves the code, builds blocks and tabs and wires the buttons. loadData
 * fetches the unit, then fills the header, reveals the content and installs a new DetailAdapter
 * and scroll listener. One index serves as tab position, adapter position and view type, so tab
 * clicks scroll to a block and scrolling reselects its tab. onEvent handles picked images: tag
 * riskUnit uploads them and opens a new check task, while other tags attach them to the unit and
 * reload.
 */
package com.dalrerio.rmc.activity.riskcontrol;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.entities.AttachmentBean;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PageSlidingFragmentAdapter;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingTabStrip;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.CommonQRCodeActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailEditActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTemplateDetailActivity;
import com.dalrerio.rmc.activity.danger.DangerUserCheckTaskListActivity;
import com.dalrerio.rmc.activity.equipment.EquipmentDetailActivity;
import com.dalrerio.rmc.activity.equipment.EquipmentInfoActivity;
import com.dalrerio.rmc.activity.regulation.RegulationInfoActivity;
import com.dalrerio.rmc.activity.user.UserStaffActivity;
import com.dalrerio.rmc.entity.IdBean;
import com.dalrerio.rmc.entity.common.CommonAttachBean;
import com.dalrerio.rmc.entity.risk.RiskUnitBean;
import com.dalrerio.rmc.home.accident.activity.AccidentReportEditActivity;
import com.dalrerio.rmc.home.basicinformation.chemical.activity.ChemicalDangerInfoActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTaskDetailEditActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCheckTemplateDetailActivity;
import com.dalrerio.rmc.hostinghome.activity.SiteAccidentReportAddAndModifyActivity;
import com.dalrerio.rmc.hostinghome.activity.SiteChemistryDetailActivity;
import com.dalrerio.rmc.hostinghome.activity.SiteEquipmentDetailActivity;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.AttachsUtils;
import ygfx.commons.TypeUtils;
import ygfx.content.HttpContent;

public class RiskUnitDetailActivity extends BaseActivity {
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.iv_snapshot)
    ImageView ivSnapshot;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.RiskUnitName)
    TextView RiskUnitName;
    @BindView(R.id.OrgPostName)
    TextView OrgPostName;
    @BindView(R.id.TeamName)
    TextView TeamName;
    @BindView(R.id.EditDate)
    TextView EditDate;
    @BindView(R.id.EditChnName)
    TextView EditChnName;
    @BindView(R.id.tv_org)
    TextView tvOrg;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Last bean returned by the detail request. The QR button, check-user spans, counter and chart
     * clicks and onEvent all read it, so they depend on a completed loadData.
     */
    private RiskUnitBean mData;
    private float totaldy;
    /**
     * Kept so setAdapter can remove the previous listener. loadData runs again after every
     * attachment upload, and without removal each reload would stack one more listener onto the
     * same RecyclerView.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    @BindView(R.id.psts_tabs)
    protected PagerSlidingTabStrip mPstsTabs;
    private PageSlidingFragmentAdapter mPstsAdapter;
    /**
     * Seven blocks whose list index is at once the tab position, the adapter position and the view
     * type. DetailAdapter and the scroll sync rely on this order, so inserting or reordering an
     * entry shifts every position check in onBindViewHolder.
     */
    private List<IDNameBean> blockList;
            /**
             * When true, template clicks and snapshot uploads go to the supervise screens with
             * sourceType EntrustedCheck, sourceID 0 and the company code, instead of the
             * danger-check screens.
             */
            private boolean mIsEntrusted;//是否是委托运维
    /**
     * If non-null at initView it replaces the default page title.
     */
    private String type;
    /**
     * Risk unit code sent as the code parameter of both the detail request and the QR-code
     * request.
     */
    private String mCode;
    private String isKeHu;

    @Override
    protected void initView(View mainView) {
        super.initView(mainView);
        // Gives onEvent's 500 ms throttle a baseline. The field is static, so every new page
        // resets it, and a riskUnit image event arriving within 500 ms of opening is dropped.
        mLastSnapshotDate = TimeUtil.getNowDate();
        // The code comes from a JSON Data extra parsed as IdBean when that extra is non-blank;
        // otherwise it falls back to a plain code extra.
        String json = getIntent().getStringExtra("Data");
        if (!StringUtils.isNullOrWhiteSpace(json)) {
            mCode = new Gson().fromJson(json, IdBean.class).getCode();
        } else {
            mCode = getIntent().getStringExtra("code");
        }
        // Content stays hidden until the detail request succeeds; loadData's callback makes it
        // visible again.
        getCusView().setVisibility(View.GONE);

        // Block IDs "1" to "7" map to adapter positions 0 to 6; for example block "5" sits at
        // position 4, which is where the template list is bound.
        blockList = new ArrayList<>();
        blockList.add(new IDNameBean("1", "人员信息"));
        blockList.add(new IDNameBean("2", "风险点信息"));
        blockList.add(new IDNameBean("3", "风险告知信息"));
        blockList.add(new IDNameBean("4", "隐患信息"));
        blockList.add(new IDNameBean("5", "检查表"));
        blockList.add(new IDNameBean("6", "设备信息"));
        blockList.add(new IDNameBean("7", "危险化学品信息"));


        // Title falls back to the fixed default when type is null.
        if (type != null) {
            getTitleBar().setTitle(type);
        } else {
            getTitleBar().setTitle("风险位置详情");
        }

        mPstsAdapter = new PageSlidingFragmentAdapter(getSupportFragmentManager(), mPstsTabs, null);
        mPstsTabs.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
            @Override
            public void onClickTab(View v, int position) {
                //RecyclerView中点击滚动到对应位置
                TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getActivity());
                // Tab position equals adapter position, so scrolling to it lands on the matching
                // block. TopSmoothScroller pins that block's top to the list top instead of
                // stopping as soon as it is visible.
                topSmoothScroller.setTargetPosition(position);
                recyclerView.getLayoutManager().startSmoothScroll(topSmoothScroller);
            }
        });

        // A tap takes one picture and a long press picks up to 3 images. Both use tag riskUnit,
        // which routes the result to the upload-and-create-task branch of onEvent.
        ivSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.imageTakePicture(getActivity(), "riskUnit", true);
            }
        });
        ivSnapshot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ImageUtils.imageMultiChoose(getActivity(), 3, "riskUnit");
                return true;
            }
        });

        ivQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server for this unit's QR path, expands it with UrlUtils.combineUrl and
                // opens the common QR screen. The unit name from mData is passed as remarks.
                HttpParams params = new HttpParams();
                params.put("code", mCode);
                HttpUtils.getInstance().get(getActivity(), HttpContent.RiskUnitGetQRCodeUrl, params, new JsonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        String url = UrlUtils.combineUrl(s);
                        Bundle bundle = new Bundle();
                        bundle.putString("qrCodeUrl", url);
                        bundle.putString("title", "风险位置二维码");
                        bundle.putString("remarks", mData.getRiskUnitName());
                        ActivityUtils.launchActivity(getActivity(), CommonQRCodeActivity.class,bundle);
                    }
                });
            }
        });

        refreshTabs();
    }

    /**
     * Adds one tab per block in blockList order, then notifies once. Tab index must match adapter
     * position for both click scrolling and scroll sync.
     */
    private void refreshTabs() {
        for (IDNameBean pt : blockList) {
            PagerSlidingInfo pageInfo = new PagerSlidingInfo(pt.getName(), pt.getID());
            mPstsAdapter.addTab(pageInfo);
        }
        mPstsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // getLoading shows a loading state while the request runs. Besides the base load, this
        // method is also called from onEvent after an attachment upload to refresh every block.
        HttpParams params = new HttpParams();
        params.put("code", mCode);
        HttpUtils.getInstance().getLoading(getActivity(), HttpContent.RiskUnitGetDetailByCode, params, new JsonCallback<RiskUnitBean>() {
            @Override
            public void onSuccess(RiskUnitBean entity) {
                // mData is stored before intentView and setAdapter, because the click handlers
                // created there read it later.
                mData = entity;
                intentView(entity);
                getCusView().setVisibility(View.VISIBLE);
                setAdapter(entity, blockList);
            }
        });
    }

    /**
     * Builds a fresh layout manager and adapter on each call, so a reload rebinds all seven blocks
     * from the new bean rather than patching the old adapter.
     */
    private void setAdapter(RiskUnitBean entity, List<IDNameBean> blockList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DetailAdapter adapter = new DetailAdapter(entity, blockList);
        recyclerView.setAdapter(adapter);
        // Removing the old listener before adding the new one keeps exactly one scroll listener
        // after any number of reloads.
        if (mScrollListener != null) {
            recyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The listener picks which tab to highlight from the laid-out children only;
                // findViewByPosition returns null for positions not currently attached, and those
                // are skipped.
                LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());

                int itemCount = manager.getItemCount();
                boolean isExecute = false;
                // Top-down pass that selects the first attached block whose bottom edge lies
                // inside the list. Example with height 1000: block 0 bottom at -40 is skipped,
                // block 1 bottom at 620 is selected, so tab 1 lights up.
                for (int i = 0; i < itemCount; i++) {
                    View childAt = manager.findViewByPosition(i);
                    if (childAt == null) {
                        continue;
                    }
                    int bottom = childAt.getBottom();
                    if (bottom >= 0 && bottom <= RiskUnitDetailActivity.this.recyclerView.getHeight()) {
                        mPstsTabs.selectedTab(i);
                        isExecute = true;
                        break;
                    }
                }
                //如果上面没找到 从下往上遍历
                if (!isExecute) {
                    // Runs only when no bottom edge is visible, which means one block is taller
                    // than the viewport. It searches bottom-up for a block spanning both edges.
                    // Example: height 1000, block 2 with top -200 and bottom 1400 gives top <= 0
                    // and bottom > 1000, so tab 2 is selected.
                    for (int i = itemCount - 1; i >= 0; i--) {
                        View childAt = manager.findViewByPosition(i);
                        if (childAt == null) {
                            continue;
                        }
                        int bottom = childAt.getBottom();
                        int top = childAt.getTop();
                        if (bottom > RiskUnitDetailActivity.this.recyclerView.getHeight() && top <= 0) {
                            mPstsTabs.selectedTab(i);
                            break;
                        }
                    }
                }
            }

        };
        recyclerView.addOnScrollListener(mScrollListener);
    }


    /**
     * Header fields use emptyOrDefault with an empty default, so a missing value shows blank text
     * rather than the word null. The edit date goes through TimeUtil.dateFormat.
     */
    private void intentView(RiskUnitBean entity) {
        tvOrg.setText(StringUtils.emptyOrDefault(entity.getOrgName(),""));
        RiskUnitName.setText(StringUtils.emptyOrDefault(entity.getRiskUnitName(),""));
        TeamName.setText(StringUtils.emptyOrDefault(entity.getTeamName(),""));
        OrgPostName.setText(StringUtils.emptyOrDefault(entity.getOrgPostName(),""));
        EditChnName.setText(StringUtils.emptyOrDefault(entity.getEditChnName(),""));
        EditDate.setText(TimeUtil.dateFormat(entity.getEditDate()));
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_risk_unit_detail2;
    }


    /**
     * One item per block. Each position has its own view type, so every block keeps a distinct
     * layout and holder and RecyclerView never reuses one block's holder for another.
     */
    private class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RiskUnitBean data;
        private List<IDNameBean> blockData;

        public DetailAdapter(RiskUnitBean entity, List<IDNameBean> blockList) {
            this.data = entity;
            this.blockData = blockList;
        }

        /**
         * The view type is the position, so 0 builds the people block, 2 the attachment block, 3
         * the danger-check block, and 1, 4, 5 and 6 share the generic list layout. Every one of
         * these layouts must contain tv_name, which gets the block's title.
         */
        @Override
        public @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;

            // Safe to index by viewType because getItemViewType returns the position, which is
            // always below blockData.size().
            IDNameBean pt = blockData.get(viewType);
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == 0) {
                view = getLayoutInflater().inflate(R.layout.item_details1, parent, false);
                viewHolder = new DetailViewHolder1(view);

            } else if (viewType == 2) {
                view = getLayoutInflater().inflate(R.layout.item_details2, parent, false);
                viewHolder = new DetailViewHolder2(view);

            } else if (viewType == 3) {
                view = getLayoutInflater().inflate(R.layout.item_details3, parent, false);
                viewHolder = new DetailViewHolder3(view);
            } else {
                view = getLayoutInflater().inflate(R.layout.item_details_list, parent, false);
                viewHolder = new DetailViewHolderList(view);
            }
            // Fills the holder's BindView fields from the inflated view; for holders 1 to 3 this
            // goes through the generated _ViewBinding classes. Without it every holder field would
            // stay null in onBindViewHolder.
            ButterKnife.bind(viewHolder, view);
            ((TextView) view.findViewById(R.id.tv_name)).setText(pt.getName());
            return viewHolder;

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DetailViewHolder1) {
                DetailViewHolder1 detailViewHolder1 = (DetailViewHolder1) holder;
                //操作者
                detailViewHolder1.llOperator.removeAllViews();
                // Each operator becomes a row with a 10 dp bottom margin whose link opens
                // UserStaffActivity with the user ID as code. A null or empty list shows one
                // placeholder row. The removeAllViews before this keeps a rebind from duplicating
                // rows.
                if (data.getListOperator() != null && data.getListOperator().size() > 0) {
                    for (IDNameBean user : data.getListOperator()) {
                        View view = getLayoutInflater().inflate(R.layout.item_risk_unit_detail_user_item, null);
                        ((TextView) view.findViewById(R.id.tv_name)).setText(user.getName());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(getActivity(), 10));
                        view.findViewById(R.id.tv_link).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.launchActivity(getActivity(), UserStaffActivity.class, "code", user.getID());
                            }
                        });
                        detailViewHolder1.llOperator.addView(view, layoutParams);
                    }
                } else {
                    View view = getLayoutInflater().inflate(R.layout.item_risk_unit_detail_empty_item, null);
                    detailViewHolder1.llOperator.addView(view);
                }
                //监督人员
                detailViewHolder1.llSuperintendent.removeAllViews();
                // Same row-or-placeholder pattern as the operators, applied to the supervisors
                // list.
                if (data.getListSuperintendent() != null && data.getListSuperintendent().size() > 0) {
                    for (IDNameBean user : data.getListSuperintendent()) {
                        View view = getLayoutInflater().inflate(R.layout.item_risk_unit_detail_user_item, null);
                        ((TextView) view.findViewById(R.id.tv_name)).setText(user.getName());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(getActivity(), 10));
                        view.findViewById(R.id.tv_link).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.launchActivity(getActivity(), UserStaffActivity.class, "code", user.getID());
                            }
                        });
                        detailViewHolder1.llSuperintendent.addView(view, layoutParams);
                    }
                } else {
                    View view = getLayoutInflater().inflate(R.layout.item_risk_unit_detail_empty_item, null);
                    detailViewHolder1.llSuperintendent.addView(view);
                }

                //领导
                detailViewHolder1.llLeader.removeAllViews();
                // Same pattern again for the leaders list; each of the three containers is cleared
                // before refilling.
                if (data.getListLeader() != null && data.getListLeader().size() > 0) {
                    for (IDNameBean user : data.getListLeader()) {
                        View view = getLayoutInflater().inflate(R.layout.item_risk_unit_detail_user_item, null);
                        ((TextView) view.findViewById(R.id.tv_name)).setText(user.getName());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(getActivity(), 10));
                        view.findViewById(R.id.tv_link).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.launchActivity(getActivity(), UserStaffActivity.class, "code", user.getID());
                            }
                        });
                        detailViewHolder1.llLeader.addView(view, layoutParams);
                    }
                } else {
                    View view = getLayoutInflater().inflate(R.layout.item_risk_unit_detail_empty_item, null);
                    detailViewHolder1.llLeader.addView(view);
                }
            } else if (holder instanceof DetailViewHolder2) {
                DetailViewHolder2 holder2 = (DetailViewHolder2) holder;

                // The adapter is set only for a non-empty list; an empty or null list instead
                // reveals the section's empty view.
                if (data.getListNotifyCard() != null && data.getListNotifyCard().size() > 0) {
                    holder2.mlvNotifyCard.setAdapter(new CommonAttachAdapter(data.getListNotifyCard()) {
                        @Override
                        public void onItemClick(int position, View view, CommonAttachBean item) {
                            // A blank extension marks a record, which opens the notify-card detail
                            // by its code. A non-blank extension marks a file, which falls through
                            // to CommonAttachAdapter to open the attachment.
                            if(StringUtils.isNullOrWhiteSpace(item.getAttExt())) {
                                ActivityUtils.launchActivity(getActivity(), RiskNotifyCardDetailActivity.class, "code", item.getAttCode());
                            }else {
                                super.onItemClick(position, view, item);
                            }
                        }
                    });
                    holder2.tvEmptyNotifyCard.setVisibility(View.GONE);
                } else {
                    holder2.tvEmptyNotifyCard.setVisibility(View.VISIBLE);
                }
                // Tags other than riskUnit send the chosen images to onEvent's second branch. That
                // branch uploads them as attachments of this unit under type NotifyCard and then
                // reloads the page.
                holder2.tvPhotoNotifycard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.imageTakePicture(getActivity(), "NotifyCard", false);
                    }
                });
                holder2.tvPhotoNotifycard.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ImageUtils.imageMultiChoose(getActivity(), 3, "NotifyCard");
                        return true;
                    }
                });


                // Regulation rows follow the same record-or-file split as notify cards; photos use
                // tag Regulation.
                if (data.getListOpRegulation() != null && data.getListOpRegulation().size() > 0) {
                    holder2.mlvRegulation.setAdapter(new CommonAttachAdapter(data.getListOpRegulation()) {
                        @Override
                        public void onItemClick(int position, View view, CommonAttachBean item) {
                            if(StringUtils.isNullOrWhiteSpace(item.getAttExt())){
                                // Codes starting with OPC open the operation-regulation detail;
                                // any other record code opens RegulationInfoActivity with type
                                // operation.
                                if (item.getAttCode().startsWith("OPC")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("code", item.getAttCode());
                                    ActivityUtils.launchActivity(getActivity(), RiskOpRegulationDetailActivity.class, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("code", item.getAttCode());
                                    bundle.putString("type", "operation");
                                    ActivityUtils.launchActivity(getActivity(), RegulationInfoActivity.class, bundle);
                                }
                            }else {
                                super.onItemClick(position, view, item);
                            }
                        }
                    });

                    holder2.tvEmptyRegulation.setVisibility(View.GONE);
                } else {
                    holder2.tvEmptyRegulation.setVisibility(View.VISIBLE);
                }
                holder2.tvPhotoRegulation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.imageTakePicture(getActivity(), "Regulation", false);
                    }
                });
                holder2.tvPhotoRegulation.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ImageUtils.imageMultiChoose(getActivity(), 3, "Regulation");
                        return true;
                    }
                });


                // Site disposal plan rows: records open the plan screen by code, files open the
                // attachment, and photos use tag SDPlan.
                if (data.getListSDPlan() != null && data.getListSDPlan().size() > 0) {
                    holder2.mlvSDPlan.setAdapter(new CommonAttachAdapter(data.getListSDPlan()) {
                        @Override
                        public void onItemClick(int position, View view, CommonAttachBean item) {
                            if(StringUtils.isNullOrWhiteSpace(item.getAttExt())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("code", item.getAttCode());
                                ActivityUtils.launchActivity(getActivity(), RiskUnitPlanSiteDisposalPlanActivity.class, bundle);
                            }else{
                                super.onItemClick(position, view, item);
                            }
                        }
                    });
                    holder2.tvEmptySDPlan.setVisibility(View.GONE);
                } else {
                    holder2.tvEmptySDPlan.setVisibility(View.VISIBLE);
                }
                holder2.tvPhotoSDPlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.imageTakePicture(getActivity(), "SDPlan", false);
                    }
                });
                holder2.tvPhotoSDPlan.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ImageUtils.imageMultiChoose(getActivity(), 3, "SDPlan");
                        return true;
                    }
                });

                // Accident rows follow the same pattern, and photos use tag Accident.
                if (data.getListAccident() != null && data.getListAccident().size() > 0) {
                    holder2.mlvAccident.setAdapter(new CommonAttachAdapter(data.getListAccident()) {
                        @Override
                        public void onItemClick(int position, View view, CommonAttachBean item) {
                            if(StringUtils.isNullOrWhiteSpace(item.getAttExt())) {
                                // Codes starting with SA open the site accident report with isData
                                // true; other record codes open AccidentReportEditActivity with
                                // type 2.
                                if (item.getAttCode().startsWith("SA")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("code", item.getAttCode());
                                    bundle.putBoolean("isData", true);
                                    ActivityUtils.launchActivity(getActivity(), SiteAccidentReportAddAndModifyActivity.class, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("code", item.getAttCode());
                                    bundle.putInt("type", 2);
                                    ActivityUtils.launchActivity(getActivity(), AccidentReportEditActivity.class, bundle);
                                }
                            }else{
                                super.onItemClick(position, view, item);
                            }
                        }
                    });
                    holder2.tvEmptyAccident.setVisibility(View.GONE);
                } else {
                    holder2.tvEmptyAccident.setVisibility(View.VISIBLE);
                }
                holder2.tvPhotoAccident.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.imageTakePicture(getActivity(), "Accident", false);
                    }
                });
                holder2.tvPhotoAccident.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ImageUtils.imageMultiChoose(getActivity(), 3, "Accident");
                        return true;
                    }
                });
            } else if (holder instanceof DetailViewHolder3) {
                // Every read below calls getDangerCheck() without a null check, so this block
                // needs the bean's danger-check part to be present.
                DetailViewHolder3 detailViewHolder3 = (DetailViewHolder3) holder;

                List<String> checkUserNames = new ArrayList<>();
                if (this.data.getDangerCheck().getListCheckUser() != null) {
                    for (IDNameBean user : this.data.getDangerCheck().getListCheckUser()) {
                        checkUserNames.add(user.getName());
                    }
                }
                // With no checkers a fixed message is shown as plain text, and no spans or
                // movement method are set.
                if (checkUserNames.size() == 0) {
                    detailViewHolder3.tvCheckusers.setText("没有任何检查人员信息");
                } else {
                    // Names are joined with a one-character comma, so each span starts at the
                    // previous start plus that name's length plus 1. Example: Li and Wang give
                    // "Li,Wang". The first span covers 0 to 2, begin moves to 3, and the second
                    // covers 3 to 7.
                    String text = StringUtils.join(",", checkUserNames);
                    SpannableString spannableString = new SpannableString(text);
                    int begin = 0;
                    for (int i = 0; i < checkUserNames.size(); i++) {
                        // The span index matches the index in getListCheckUser, because
                        // checkUserNames was built from that list in the same order.
                        final int finalI = i;
                        // Tapping a name opens the staff screen with the user ID and the company
                        // code taken from mData.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                //跳转检查人员详情
                                IDNameBean user = data.getDangerCheck().getListCheckUser().get(finalI);
                                Bundle bundle = new Bundle();
                                bundle.putString("code", user.getID());
                                bundle.putString("companyCode", mData.getCompanyCode());
                                ActivityUtils.launchActivity(getActivity(), UserStaffActivity.class, bundle);
                            }

                            // Drops the default link underline and tints names blue so they read
                            // as links without looking like web links.
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(getResources().getColor(R.color.blue));
                            }
                        }, begin, begin + checkUserNames.get(i).length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                        begin += checkUserNames.get(i).length() + 1;
                    }

                    detailViewHolder3.tvCheckusers.setText(spannableString);
                    // LinkMovementMethod is what delivers taps to the ClickableSpans; without it
                    // the names would render but not respond.
                    detailViewHolder3.tvCheckusers.setMovementMethod(LinkMovementMethod.getInstance());
                }

                // Each counter shows its count with a unit suffix. Tapping opens the unit's
                // check-task list, filtered by dataType MonthRecord, YearRecord or TotalRecord.
                detailViewHolder3.tvMonthCnt.setText(String.format("%d个", this.data.getDangerCheck().getMonthDangerCnt()));
                detailViewHolder3.tvYearCnt.setText(String.format("%d个", this.data.getDangerCheck().getYearDangerCnt()));
                detailViewHolder3.tvTotalCnt.setText(String.format("%d个", this.data.getDangerCheck().getTotalDangerCnt()));

                detailViewHolder3.tvMonthCnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", mData.getRUCode());
                        bundle.putString("type", "RiskUnit");
                        bundle.putString("dataType", "MonthRecord");
                        ActivityUtils.launchActivity(getActivity(), DangerUserCheckTaskListActivity.class, bundle);
                    }
                });
                detailViewHolder3.tvYearCnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", mData.getRUCode());
                        bundle.putString("type", "RiskUnit");
                        bundle.putString("dataType", "YearRecord");
                        ActivityUtils.launchActivity(getActivity(), DangerUserCheckTaskListActivity.class, bundle);
                    }
                });
                detailViewHolder3.tvTotalCnt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", mData.getRUCode());
                        bundle.putString("type", "RiskUnit");
                        bundle.putString("dataType", "TotalRecord");
                        ActivityUtils.launchActivity(getActivity(), DangerUserCheckTaskListActivity.class, bundle);
                    }
                });


                // A slice is added only for a positive count, so zero counts leave no slice and
                // their local stays null. Example: 3 not overdue, 0 overdue, 5 corrected give two
                // slices, green 3 and blue 5, with labels using the value cast back to int.
                List<SliceValue> pieData = new ArrayList<>();
                SliceValue sliceValue1 = null, sliceValue2 = null, sliceValue3 = null;;
                if (this.data.getDangerCheck().getNotCorrectiveCnt1() > 0) {
                    sliceValue1 = new SliceValue(this.data.getDangerCheck().getNotCorrectiveCnt1(), getResources().getColor(R.color.riskunit_danger_bg_green));
                    sliceValue1.setLabel("未逾期未整改:" + (int)sliceValue1.getValue() + "个");
                    pieData.add(sliceValue1);
                }
                if (this.data.getDangerCheck().getNotCorrectiveCnt2() > 0) {
                    sliceValue2 = new SliceValue(this.data.getDangerCheck().getNotCorrectiveCnt2(), getResources().getColor(R.color.riskunit_danger_bg_red));
                    sliceValue2.setLabel("已逾期未整改:" + (int)sliceValue2.getValue() + "个");
                    pieData.add(sliceValue2);
                }
                if (this.data.getDangerCheck().getCorrectivedCnt() > 0) {
                    sliceValue3 = new SliceValue(this.data.getDangerCheck().getCorrectivedCnt(), getResources().getColor(R.color.riskunit_danger_bg_blue));
                    sliceValue3.setLabel("已整改:" + (int)sliceValue3.getValue() + "个");
                    pieData.add(sliceValue3);
                }

                // When all three counts are zero the list is empty and the chart is hidden instead
                // of drawn blank.
                if (pieData.size() > 0) {
                    PieChartData chartData = new PieChartData(pieData);
                    chartData.setHasCenterCircle(false);
                    chartData.setHasLabelsOutside(true);
                    chartData.setHasLabels(true);
                    chartData.setValueLabelBackgroundEnabled(false);
                    chartData.setValueLabelsTextColor(getResources().getColor(R.color.gray4));
                    chartData.setValueLabelTextSize(12);
                    chartData.setHasLabelsOnlyForSelected(false);
                    detailViewHolder3.pieChartView.setViewportCalculationEnabled(true);
                    detailViewHolder3.pieChartView.setValueSelectionEnabled(false);
                    detailViewHolder3.pieChartView.setPieChartData(chartData);
                    detailViewHolder3.pieChartView.setChartRotation(-90, false);
                    detailViewHolder3.pieChartView.setCircleFillRatio(0.7f);
                    detailViewHolder3.pieChartView.setVisibility(View.VISIBLE);

                    // Final copies let the touch listener identify the touched slice by reference.
                    // A slice that was never created stays null, so it can never match a real
                    // touch.
                    SliceValue finalSliceValue1 = sliceValue1;
                    SliceValue finalSliceValue2 = sliceValue2;
                    SliceValue finalSliceValue3 = sliceValue3;
                    detailViewHolder3.pieChartView.setOnValueTouchListener(new PieChartOnValueSelectListener() {
                        @Override
                        public void onValueSelected(int i, SliceValue sliceValue) {
                            Bundle bundle = new Bundle();
                            bundle.putString("code", mData.getRUCode());
                            bundle.putString("type", "RiskUnit");
                            // Each slice maps to its own dataType for the task list: not overdue,
                            // overdue or corrected.
                            if(sliceValue ==  finalSliceValue1){
                                bundle.putString("dataType", "NotCorrective1Record");
                            }else if(sliceValue ==  finalSliceValue2){
                                bundle.putString("dataType", "NotCorrective2Record");
                            }else if(sliceValue ==  finalSliceValue3){
                                bundle.putString("dataType", "CorrectivedRecord");
                            }
                            ActivityUtils.launchActivity(getActivity(), DangerUserCheckTaskListActivity.class, bundle);
                        }

                        @Override
                        public void onValueDeselected() {

                        }
                    });

                } else {
                    detailViewHolder3.pieChartView.setVisibility(View.GONE);
                }

            } else if (holder instanceof DetailViewHolderList) {
                // This holder serves positions 1, 4, 5 and 6. Each branch checks both its list and
                // its position, so a position whose list is null or empty falls to the final else
                // and shows the empty view; for example, position 5 with no equipment.
                DetailViewHolderList holderList = (DetailViewHolderList) holder;

                if (data.getListTemplate() != null && data.getListTemplate().size() > 0 && position == 4) {
                    holderList.mlvList.setAdapter(new IDNameAdapter(data.getListTemplate()) {
                        @Override
                        protected int getIcon() {
                            return R.drawable.icon_detail_riskunit_template;
                        }

                        @Override
                        public void onItemClick(int position, View view, IDNameBean item) {
                            super.onItemClick(position, view, item);
                            //检查表模板
                            Bundle bundle = new Bundle();
                            bundle.putString("tCode", item.getID());
                            bundle.putString("checkArea", data.getRiskUnitName());
                            bundle.putString("checkAreaCode", data.getRUCode());
                            bundle.putString("checkAreaType", "RiskUnit");
                            bundle.putBoolean("isAssignedArea", true);
                            if(mIsEntrusted){   //委托运维项目的跳转到委托运维页面
                                bundle.putString("sourceType", "EntrustedCheck");
                                bundle.putInt("sourceID", 0);
                                bundle.putString("enterpriseCode", data.getCompanyCode());
                                ActivityUtils.launchActivity(getActivity(), SuperviseCheckTemplateDetailActivity.class, bundle);
                            }else {
                                ActivityUtils.launchActivity(getActivity(), DangerCheckTemplateDetailActivity.class, bundle);
                            }
                        }
                    });
                    holderList.tvEmpty.setVisibility(View.GONE);
                } else if (data.getListChem() != null && data.getListChem().size() > 0 && position == 6) {
                    holderList.mlvList.setAdapter(new IDNameAdapter(data.getListChem()) {
                        @Override
                        protected int getIcon() {
                            return R.drawable.icon_detail_riskunit_chem;
                        }

                        @Override
                        public void onItemClick(int position, View view, IDNameBean item) {
                            super.onItemClick(position, view, item);
                            if (item.getID().startsWith("SC")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("code", item.getID());
                                ActivityUtils.launchActivity(getActivity(), SiteChemistryDetailActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("code", item.getID());
                                ActivityUtils.launchActivity(getActivity(), ChemicalDangerInfoActivity.class, bundle);
                            }
                        }
                    });
                    holderList.tvEmpty.setVisibility(View.GONE);
                } else if (data.getListRelationRP() != null && data.getListRelationRP().size() > 0 && position == 1) {
                    holderList.mlvList.setAdapter(new RiskIdentifyAdapter(data.getListRelationRP()));
                    holderList.tvEmpty.setVisibility(View.GONE);
                } else if (data.getListEquipment() != null && data.getListEquipment().size() > 0 && position == 5) {
                    holderList.mlvList.setAdapter(new EquipmentAdapter(data.getListEquipment()));
                    holderList.tvEmpty.setVisibility(View.GONE);
                } else {
                    // Reached both for an empty list and for a position whose branch did not
                    // match.
                    holderList.tvEmpty.setVisibility(View.VISIBLE);
                }
            } else if (holder instanceof DetailViewHolderEquipment) {
                DetailViewHolderEquipment holderEquipment = (DetailViewHolderEquipment) holder;
                holderEquipment.ibName.setText(data.getEquipmentName());
                holderEquipment.ibName.setIcon(R.drawable.icon_detail_riskunit_equipment);
                holderEquipment.ibName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(getActivity(), EquipmentInfoActivity.class, "code", data.getEquipmentCode());
                    }
                });
                if (data.getListEquipmentTemplate() != null && data.getListEquipmentTemplate().size() > 0) {
                    holderEquipment.mlvList.setAdapter(new IDNameAdapter(data.getListEquipmentTemplate()) {
                        @Override
                        protected int getIcon() {
                            return R.drawable.icon_detail_riskunit_template;
                        }

                        @Override
                        public void onItemClick(int position, View view, IDNameBean item) {
                            super.onItemClick(position, view, item);
                            //检查表模板
                            Bundle bundle = new Bundle();
                            bundle.putString("tCode", item.getID());
                            bundle.putString("checkArea", data.getEquipmentName());
                            bundle.putString("checkAreaCode", data.getEquipmentCode());
                            bundle.putString("checkAreaType", "Equipment");
                            bundle.putBoolean("isAssignedArea", true);
                            ActivityUtils.launchActivity(getActivity(), DangerCheckTemplateDetailActivity.class, bundle);
                        }
                    });
                    holderEquipment.tvEmpty.setVisibility(View.GONE);
                } else {
                    holderEquipment.tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Returns the block count, seven as built in initView, or 0 when the list is null or
         * empty.
         */
        @Override
        public int getItemCount() {
            if (blockData == null || blockData.size() <= 0) {
                return 0;
            }
            return blockData.size();
        }

        /**
         * Returning the position makes every block its own view type, which onCreateViewHolder
         * uses directly as an index into blockData.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Base adapter for the MeasureListView rows: subclasses fill the shared link-row layout in
     * renderView and may override onItemClick. The default click does nothing.
     */
    private abstract class LinkAdapter<T> extends BaseAdapter {
        public List<T> mList;

        public LinkAdapter(List<T> list) {
            this.mList = list;
        }

        /**
         * A null list counts as empty, so a subclass can be built from a missing bean list without
         * failing in getCount.
         */
        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a new row on every call and captures the row's index and item for its click
         * listener, so clicks always report the item that row shows.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view1 = getLayoutInflater().inflate(R.layout.item_risk_unit_detail_link_item, null);
            T data = mList.get(i);
            renderView(i, view1, data);

            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(i, v, data);
                }
            });
            return view1;
        }

        public abstract void renderView(int position, View view, T item);

        public void onItemClick(int position, View view, T item) {

        }
    }

    /**
     * Rows showing an IDNameBean's name with an optional icon chosen by getIcon; the anonymous
     * subclasses in onBindViewHolder override it.
     */
    private class IDNameAdapter extends LinkAdapter<IDNameBean> {

        public IDNameAdapter(List<IDNameBean> list) {
            super(list);
        }

        @Override
        public void renderView(int position, View view, IDNameBean item) {
            TextView textView = view.findViewById(R.id.tv_name);
            textView.setText(item.getName());

            int iconResId = getIcon();
            ImageView ivImage = view.findViewById(R.id.iv_image);
            // A non-positive id means no icon. INVISIBLE rather than GONE keeps the icon's space,
            // so the text stays aligned with rows that have one.
            if (iconResId > 0) {
                ivImage.setImageResource(iconResId);
                ivImage.setVisibility(View.VISIBLE);
            } else {
                ivImage.setVisibility(View.INVISIBLE);
            }
        }

        protected int getIcon() {
            return 0;
        }
    }

    /**
     * Attachment rows. The label is the name with the extension appended, so file rows visibly
     * differ from records, which have no extension.
     */
    private class CommonAttachAdapter extends LinkAdapter<CommonAttachBean> {
        public CommonAttachAdapter(List<CommonAttachBean> list) {
            super(list);
        }

        @Override
        public void renderView(int position, View view, CommonAttachBean item) {
            TextView textView = view.findViewById(R.id.tv_name);
            textView.setText(item.getAttName() + StringUtils.emptyOrDefault(item.getAttExt()));
        }

        /**
         * Opens the attachment only for rows with a non-blank extension. Anonymous subclasses
         * handle extension-less records themselves and call this for files.
         */
        @Override
        public void onItemClick(int position, View view, CommonAttachBean item) {
            super.onItemClick(position, view, item);
            if(!StringUtils.isNullOrWhiteSpace(item.getAttExt())){
                AttachsUtils.openAttach(getActivity(), item.getAttCode());
            }
        }
    }

    /**
     * Risk point rows. The click is set on the name text, not the row, so it works without
     * overriding onItemClick.
     */
    private class RiskIdentifyAdapter extends LinkAdapter<RiskUnitBean.RiskIdentifyBean> {
        public RiskIdentifyAdapter(List<RiskUnitBean.RiskIdentifyBean> list) {
            super(list);
        }

        @Override
        public void renderView(int position, View view, RiskUnitBean.RiskIdentifyBean item) {
            TextView textView = view.findViewById(R.id.tv_name);
            textView.setText(item.getRiskPointName());


            ImageView ivImage = view.findViewById(R.id.iv_image);

            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(R.drawable.icon_detail_riskunit_indentify);

            TextView tvRemarks = view.findViewById(R.id.tv_remarks);
            // The status is completed only when at least one item is finished and none are
            // unfinished, followed by finished/total. Example: 2 finished and 1 unfinished gives
            // unfinished (2/3); 0 and 0 gives unfinished (0/0).
            tvRemarks.setText(String.format("%s(%d/%d)", item.getFinishCnt() > 0 && item.getUnFinishCnt() == 0 ? "已完成" : "未完成", item.getFinishCnt(), item.getFinishCnt() + item.getUnFinishCnt()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.launchActivity(getActivity(), RiskPointInfoActivity.class, "code", item.getRPCode());
                }
            });
        }
    }

    /**
     * Equipment rows with a fixed icon. The click on the name picks the target screen by channel.
     */
    private class EquipmentAdapter extends LinkAdapter<RiskUnitBean.EquipmentBean> {
        public EquipmentAdapter(List<RiskUnitBean.EquipmentBean> list) {
            super(list);
        }

        @Override
        public void renderView(int position, View view, RiskUnitBean.EquipmentBean item) {
            TextView textView = view.findViewById(R.id.tv_name);
            textView.setText(item.getName());

            ImageView ivImage = view.findViewById(R.id.iv_image);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(R.drawable.icon_detail_riskunit_equipment);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the Jgb or FW channel the site equipment detail opens with key code;
                    // otherwise EquipmentDetailActivity opens with key equipmentCode.
                    if (TypeUtils.isJgbChannel(getActivity()) || TypeUtils.isFWChannel(getActivity())) {
                        ActivityUtils.launchActivity(getActivity(), SiteEquipmentDetailActivity.class, "code", item.getID());
                    } else {
                        ActivityUtils.launchActivity(getActivity(), EquipmentDetailActivity.class, "equipmentCode", item.getID());
                    }
                }
            });
        }
    }


    /**
     * Generic block holder for positions 1, 4, 5 and 6. Its fields are filled by ButterKnife.bind
     * in onCreateViewHolder.
     */
    public class DetailViewHolderList extends RecyclerView.ViewHolder {
        @BindView(R.id.mlv_list)
        MeasureListView mlvList;
        @BindView(R.id.tv_empty)
        View tvEmpty;

        public DetailViewHolderList(View itemView) {
            super(itemView);
        }
    }


    public class DetailViewHolderEquipment extends RecyclerView.ViewHolder {
        @BindView(R.id.ib_name)
        ImageButton ibName;
        @BindView(R.id.mlv_list)
        MeasureListView mlvList;
        @BindView(R.id.tv_empty)
        View tvEmpty;

        public DetailViewHolderEquipment(View itemView) {
            super(itemView);
        }
    }

    /**
     * People block holder (position 0). The three containers are emptied and refilled with user
     * rows on every bind.
     */
    public class DetailViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_operator)
        LinearLayout llOperator;
        @BindView(R.id.ll_superintendent)
        LinearLayout llSuperintendent;
        @BindView(R.id.ll_leader)
        LinearLayout llLeader;

        public DetailViewHolder1(View itemView) {
            super(itemView);
        }
    }

    /**
     * Attachment block holder (position 2): four sections, each with a list, an empty view and a
     * photo button.
     */
    public class DetailViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.mlv_notifycard)
        MeasureListView mlvNotifyCard;
        @BindView(R.id.mlv_regulation)
        MeasureListView mlvRegulation;
        @BindView(R.id.mlv_sdplan)
        MeasureListView mlvSDPlan;
        @BindView(R.id.mlv_accident)
        MeasureListView mlvAccident;

        @BindView(R.id.tv_photo_notifycard)
        TextView tvPhotoNotifycard;
        @BindView(R.id.tv_photo_regulation)
        TextView tvPhotoRegulation;
        @BindView(R.id.tv_photo_sdplan)
        TextView tvPhotoSDPlan;
        @BindView(R.id.tv_photo_accident)
        TextView tvPhotoAccident;
        @BindView(R.id.tv_empty_notifycard)
        View tvEmptyNotifyCard;
        @BindView(R.id.tv_empty_regulation)
        View tvEmptyRegulation;
        @BindView(R.id.tv_empty_sdplan)
        View tvEmptySDPlan;
        @BindView(R.id.tv_empty_accident)
        View tvEmptyAccident;


        public DetailViewHolder2(View itemView) {
            super(itemView);
        }
    }

    /**
     * Danger-check block holder (position 3): clickable checker names, three tappable counters and
     * a pie chart.
     */
    public class DetailViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_checkusers)
        TextView tvCheckusers;
        @BindView(R.id.tv_month_cnt)
        TextView tvMonthCnt;
        @BindView(R.id.tv_year_cnt)
        TextView tvYearCnt;
        @BindView(R.id.tv_total_cnt)
        TextView tvTotalCnt;
        @BindView(R.id.chart)
        PieChartView pieChartView;

        public DetailViewHolder3(View itemView) {
            super(itemView);
        }
    }



    /**
     * Time of the last handled riskUnit image event. Being static, it is shared by every instance
     * of this activity.
     */
    private static Date mLastSnapshotDate;

    /**
     * The tag is read from ImageChooseEvent statically, not from this event. It matches the
     * strings passed to ImageUtils in this class and decides between creating a check task and
     * attaching images to the unit.
     */
    @Subscribe
    public void onEvent(ImageChooseEvent imageEvent) {
        if (StringUtils.isEqual(ImageChooseEvent.getTag(), "riskUnit")) {
            Date date = TimeUtil.getNowDate();
            // Drops riskUnit events arriving within 500 ms of the last handled one. Example: last
            // at 0 ms, an event at 300 ms is ignored; one at 600 ms is handled and becomes the new
            // baseline.
            if (date.getTime() - mLastSnapshotDate.getTime() > 500) {
                mLastSnapshotDate = date;
                // Images are uploaded as files first; the returned attachments are then joined
                // into the attachs string for the new task.
                List<File> images = ImageUtils.transImageToFile(getActivity(), imageEvent.getImages());
                HttpUtils.getInstance().postLoading(getActivity(), HttpContent.UploadFiles, null, images, new JsonCallback<List<AttachmentBean>>() {
                    @Override
                    public void onSuccess(List<AttachmentBean> entity) {
                        // An empty upload result opens nothing. Otherwise the new check task is
                        // pre-filled with this unit as its assigned check area and originType 3.
                        if (entity.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAdd", true);
                            bundle.putInt("originType", 3);
                            bundle.putString("CheckAreaCode", mData.getRUCode());
                            bundle.putString("CheckAreaType", "RiskUnit");
                            bundle.putString("CheckArea", mData.getRiskUnitName());
                            bundle.putBoolean("IsAssegndArea", true);
                            bundle.putString("attachs", ImageUtils.joinAttachments(entity));
                            if (mIsEntrusted) {//委托运维项目跳转到委托运维页面
                                bundle.putString("sourceType", "EntrustedCheck");
                                bundle.putInt("sourceID", 0);
                                bundle.putString("enterpriseCode", mData.getCompanyCode());
                                ActivityUtils.launchActivity(getActivity(), SuperviseCheckTaskDetailEditActivity.class, bundle);
                            } else {
                                ActivityUtils.launchActivity(getActivity(), DangerCheckTaskDetailEditActivity.class, bundle);
                            }
                        }
                    }
                });
            }
        } else {
            // Any other tag (NotifyCard, Regulation, SDPlan or Accident) uploads the images
            // against this unit's RUCode with the tag as type.
            HttpParams params = new HttpParams();
            params.put("ruCode", mData.getRUCode());
            params.put("type", ImageChooseEvent.getTag());

            List<File> images = ImageUtils.transImageToFile(getActivity(), imageEvent.getImages());
            HttpUtils.getInstance().postLoading(getActivity(), HttpContent.RiskUnitAddImageAttachs, params, images, new JsonCallback<List<AttachmentBean>>() {
                @Override
                public void onSuccess(List<AttachmentBean> entity) {
                    // A reload is needed to show the new attachments; it also rebuilds the adapter
                    // and replaces the scroll listener.
                    loadData();
                }
            });
        }
    }

    //recycler滚动到指定位置并置顶
    public static class TopSmoothScroller extends LinearSmoothScroller {
        /**
         * By default LinearSmoothScroller stops as soon as the target is visible; returning
         * SNAP_TO_START on both axes instead brings the target's leading edge to the start of the
         * list.
         */
        TopSmoothScroller(Context context) {
            super(context);
        }

        // 目标项对齐到顶部
        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
