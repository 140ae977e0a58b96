/*
 * Shows a paged list of danger check templates whose data source, request parameters and row
 * buttons all depend on the "type" argument held in mType. Profession and area choices made
 * through the filter bar are posted as EventBus events. The @Subscribe handlers here store them in
 * fields, and addExtraParams sends those fields with each system-list request. Tapping a row opens
 * a selection or detail screen, and the edit, delete and add-to-mine buttons call the server and
 * then reload or redraw the list. The "Download" type never requests pages from the server;
 * loadData only redraws whatever rows the list already holds.
 */
package com.dalrerio.rmc.fragment.danger;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.EditDialog;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.filterBar.FilterBar;
import com.dalrerio.library.widget.filterBar.FilterBarBlockItem;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.common.activity.InfoApplyProfessionChooseActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTemplateDetailActivity;
import com.dalrerio.rmc.activity.danger.DangerSelectCheckTemplateDetailActivity;
import com.dalrerio.rmc.activity.danger.DangerTemplateActivity;
import com.dalrerio.rmc.dialog.CityPickerDialog;
import com.dalrerio.rmc.entity.DangerLawgistCurrentApplyInfoBean;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.dalrerio.rmc.entity.InfoApplyProfessionChooseBean;
import com.dalrerio.rmc.entity.PickerBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.dalrerio.rmc.widget.PickerDialog2;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.DangerLawgistOwnTypeChooseEvent;
import ygfx.event.DangerTemplateDownloadDeleteEvent;
import ygfx.event.DangerTemplateDownloadEvent;
import ygfx.event.DangerTemplateEvent;
import ygfx.event.InfoApplyAreaChooseEvent;
import ygfx.event.InfoApplyProfessionChooseEvent;

public class DangerTemplateFragment extends BasePageListFragment<DangerTemplateBean, DangerTemplateFragment.DangerTemplateHolder> {
    /**
     * Set from the "type" argument in initView. Every mode check compares it against fixed strings
     * such as "UserList", "Download", "SysList", "CompanyList" or "EquipmentTemplate".
     */
    private String mType;
    /**
     * Comma-joined IDs of the chosen professions; for example, choosing IDs 3 and 7 gives "3,7".
     * It starts empty and is sent as "profession" only for the system list types.
     */
    private String applyProfession = "";
    /**
     * Slash-joined names from the city picker, or the area returned by getCurrentApplyInfo. It is
     * sent as "applyArea" only for the system list types.
     */
    private String ApplyArea = "";
    @Subscribe
    public void onEvent(InfoApplyAreaChooseEvent event) {
        // The field is updated before loadData, so the reload already carries the new area. The
        // filter block shows the same string as both its name and its value.
        ApplyArea = event.getArea();
        fbFilter.setFieldNameValue("ApplyArea", event.getArea(), event.getArea());
        loadData();
    }
    @Subscribe
    public void onEvent(InfoApplyProfessionChooseEvent event) {
        // Two parallel lists: names become the block's display text and IDs become its value and
        // the request parameter. An empty choice yields empty strings for both, which clears the
        // filter.
        List<Object> ids = new ArrayList<>();
        List<Object> names = new ArrayList<>();
        for (InfoApplyProfessionChooseBean p : event.getChoosed()) {
            ids.add(p.getID());
            names.add(p.getName());
        }
        applyProfession = TextUtils.join(",", ids.toArray());
        fbFilter.setFieldNameValue("ApplyProfession", TextUtils.join(",", names.toArray()), TextUtils.join(",", ids.toArray()));
        loadData();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Listeners are attached after super.initView; setSupport is installed before
        // getCurrentApplyInfo may run at the end of the method.
        fbFilter.setOnOpenFilterListener(new FilterBar.OnOpenFilterListener() {
            @Override
            public boolean onOpen(FilterBarBlockItem item) {
                // Returns true for the two fields this fragment opens itself and false for every
                // other field.
                if (StringUtils.isEqual(item.getFieldName(), "ApplyProfession")) {
                    Bundle dataBundle = new Bundle();
                    // Multi-select is requested. The choice is then handled by the
                    // InfoApplyProfessionChooseEvent subscriber above, not through this listener.
                    dataBundle.putBoolean("IsMulti", true);
                    ActivityUtils.launchActivity(getActivity(), InfoApplyProfessionChooseActivity.class, dataBundle);
                    return true;
                } else if (StringUtils.isEqual(item.getFieldName(), "ApplyArea")) {
                    CityPickerDialog cityPickerDialog = new CityPickerDialog();
                    // Picking is capped at two levels, and the block's current value is passed to
                    // the picker.
                    cityPickerDialog.setMaxLevel(2);
                    cityPickerDialog.show(getActivity(), getChildFragmentManager(), item.getValue(), "选择地区", new PickerDialog2.OnPickerResultListener() {
                        @Override
                        public void onResult(String key, PickerBean lastPick, List<PickerBean> chooseData) {
                            List<String> dNames = new ArrayList<>();
                            // A null chooseData is treated like an empty selection.
                            if (chooseData != null) {
                                for (PickerBean bean : chooseData) {
                                    dNames.add(bean.getDName());
                                }
                            }
                            String ApplyArea = StringUtils.join("/", dNames);
                            // The area is posted as an event instead of being set here, so it goes
                            // through the same subscriber that updates the block and reloads.
                            EventBus.getDefault().post(new InfoApplyAreaChooseEvent(ApplyArea));
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        fbFilter.setOnValueChangedFilterListener(new FilterBar.OnValueChangedListener() {
            @Override
            public void onChanged(String fieldName, String key, String value) {
                if (StringUtils.isEqual(fieldName, "ApplyProfession") || StringUtils.isEqual(fieldName, "ApplyArea")) {
                    loadData();
                }
                // An OwnType change is only forwarded as an event; this fragment does not reload
                // for it.
                if (StringUtils.isEqual(fieldName, "OwnType")) {
                    EventBus.getDefault().post(new DangerLawgistOwnTypeChooseEvent(key, value));
                }
            }
        });

        // Read before setSupport, so the support callbacks below see the mode.
        mType = getArguments().getString("type");
        setSupport(new PageListSupport<DangerTemplateBean, DangerTemplateHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerTemplateBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // EquipmentTemplate uses its own endpoint and also gets an equipmentCode parameter
                // in addExtraParams. All other types share one endpoint and are told apart by the
                // dataType parameter.
                if (StringUtils.isEqual("EquipmentTemplate", mType)) {
                    return HttpContent.EquDangerTempGetPageData;
                } else {
                    return HttpContent.DangerTemplateList;
                }
            }

            @Override
            public void onBindViewHolder(final DangerTemplateHolder holder, final DangerTemplateBean bean, int position) {
                holder.tvTitle.setText(StringUtils.emptyOrDefault(bean.getTName(), bean.getTitle()));
                holder.ibApplyProfessionName.setText("适用行业:" + bean.getApplyProfessionName());
                // The profession label text is set but the label is hidden on every row.
                holder.ibApplyProfessionName.setVisibility(View.GONE);
                holder.tvRemarks.setText(StringUtils.emptyOrDefault(bean.getRemarks(), "暂无描述"));
                if (StringUtils.isEqual("SysCMPLList", mType) || StringUtils.isEqual("CompanyCMPLList", mType)) {
                    holder.llNormalOperation.setVisibility(View.GONE);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() { // 进入检查点列表
                    @Override
                    public void onClick(View v) {
                        // The instanceof check comes before getTemplateActivity casts the host.
                        // The selection path opens for a result and passes the mode as tabType.
                        // The detail path passes type 1 for Download and 0 for any other mode.
                        if (getActivity() instanceof DangerTemplateActivity && getTemplateActivity().getNeedSelect()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", bean.getID());
                            bundle.putString("tCode", bean.getTCode());
                            bundle.putString("tabType", mType);
                            startDangerSelectCheckTemplateDetailActivity(DangerTemplateActivity.REQUEST_CODE, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", bean.getID());
                            bundle.putString("tCode", bean.getTCode());
                            bundle.putInt("type", StringUtils.isEqual(mType, "Download") ? 1 : 0);
                            startDangerCheckTemplateDetailActivity(bundle);
                        }
                    }
                });
                holder.ibEditTitle.setOnClickListener(new View.OnClickListener() { // 修改表名称
                    @Override
                    public void onClick(View v) {
                        MessageUtils.showEditDialog(getFragmentManager(), "修改检查表名称", bean.getTitle(), "请输入检查表名称", new EditDialog.OnEditListener() {
                            @Override
                            public boolean onEdit(String text) {
                                HttpParams httpParams = new HttpParams();
                                httpParams.put("ID", bean.getID());
                                httpParams.put("Title", text);
                                // The list's own extra parameters (dataType, keywords, conditions,
                                // and for system types profession and area) are added to the
                                // rename request too. The list reloads on success so the new name
                                // appears.
                                mSupport.addExtraParams(httpParams);
                                HttpUtils.getInstance().post(getActivity(), HttpContent.DangerTemplateEditName, httpParams, new JsonCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object str) {
                                        MessageUtils.showCusToast(getActivity(), "名称修改成功");
                                        loadData();
                                    }
                                });
                                return true;
                            }
                        });
                    }
                });
                holder.ibDelete.setOnClickListener(new View.OnClickListener() { // 删除检查表
                    @Override
                    public void onClick(View v) {
                        MessageUtils.showConfirm(getFragmentManager(), "您确定要删除此检查表吗？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int button) {
                                // Button 1 is the confirming choice. In Download mode no request
                                // is sent here.
                                if (button == 1 && !StringUtils.isEqual(mType, "Download")) {
                                    HttpParams params = new HttpParams();
                                    params.put("id", bean.getID());
                                    HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerTemplateDelete, params, new JsonCallback<String>() {
                                        @Override
                                        public void onSuccess(String strResponse) {
                                            // The deleted bean is removed locally and the rows
                                            // redrawn without a reload, so already loaded pages
                                            // stay in place.
                                            getData().remove(bean);
                                            notifyChanged();
                                            MessageUtils.showCusToast(getActivity(), "删除检查表");
                                        }
                                    });
                                }
                                return true;
                            }
                        });
                    }
                });
                holder.ibAddToMine.setOnClickListener(new View.OnClickListener() { // 添加到我的检查表
                    @Override
                    public void onClick(View v) {
                        MessageUtils.showConfirm(getFragmentManager(), "您确定要添加此检查表到我的检查表吗？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int button) {
                                if (button == 1) {
                                    String url = HttpContent.DangerTemplateAddToMyTemplateFromCompany;
                                    // Only SysList and SysCMPLList use the system endpoint; every
                                    // other mode adds from the company endpoint.
                                    if (StringUtils.isEqual(mType, "SysList") || StringUtils.isEqual(mType, "SysCMPLList")) {
                                        url = HttpContent.DangerTemplateAddToMyTemplateFromSys;
                                    }
                                    // The body is a JSON array holding one ID; for example,
                                    // template 42 is sent as [42].
                                    List<Integer> ids = new ArrayList<>();
                                    ids.add(bean.getID());
                                    new HttpUtils().withPostTitle("添加中..").postJsonLoading(getActivity(), url, ids, new JsonCallback<String>() {
                                        @Override
                                        public void onSuccess(String str) {
                                            MessageUtils.showCusToast(getActivity(), "成功添加到我的检查表");
                                            // This event makes a fragment in UserList mode reload,
                                            // through the DangerTemplateEvent handler below.
                                            EventBus.getDefault().post(new DangerTemplateEvent());
                                        }
                                    });
                                }
                                return true;
                            }
                        });
                    }
                });

                // Each branch sets all four buttons explicitly because holders are reused across
                // rows. UserList rows can be edited and deleted. Download rows only offer local
                // deletion. Company and system lists only offer adding to mine. Any other mode
                // hides the whole operation row.
                if (StringUtils.isEqual(mType, "UserList")) {
                    holder.ibAddToMine.setVisibility(View.GONE);
                    holder.ibDelete.setVisibility(View.VISIBLE);
                    holder.ibEditTitle.setVisibility(View.VISIBLE);
                    holder.ibDownload.setVisibility(View.VISIBLE);
                    holder.ibDelete.setGravity(Gravity.RIGHT);
                } else if (StringUtils.isEqual(mType, "Download")) {
                    holder.ibAddToMine.setVisibility(View.GONE);//下载
                    holder.ibDelete.setVisibility(View.VISIBLE);
                    holder.ibEditTitle.setVisibility(View.GONE);
                    holder.ibDownload.setVisibility(View.GONE);
                    holder.ibDelete.setGravity(Gravity.RIGHT);
                    holder.ibDelete.setText("删除本地检查表");
                } else if (StringUtils.isEqual(mType, "CompanyList") || StringUtils.isEqual(mType, "SysList") || StringUtils.isEqual(mType, "CompanyCMPLList")) {
                    holder.ibAddToMine.setVisibility(View.VISIBLE);
                    holder.ibDelete.setVisibility(View.GONE);
                    holder.ibEditTitle.setVisibility(View.GONE);
                    holder.ibDownload.setVisibility(View.VISIBLE);
                } else {
                    holder.ibAddToMine.setVisibility(View.GONE);
                    holder.ibDelete.setVisibility(View.GONE);
                    holder.ibEditTitle.setVisibility(View.GONE);
                    holder.ibDownload.setVisibility(View.GONE);
                    holder.llNormalOperation.setVisibility(View.GONE);
                }
                // Runs after the branches, so the download button stays hidden on every row
                // whatever a branch set.
                holder.ibDownload.setVisibility(View.GONE);
                if (StringUtils.isEqual(mType, "Download")) {//下载
                }
            }

            @Override
            public void addExtraParams(HttpParams httpParams) {
                super.addExtraParams(httpParams);
                // SysCMPLList, SysXGFYList and SysList also send the profession and area filters;
                // other types send only dataType, keywords and conditions. mKeywords and mScreens
                // come from the base class.
                if (getArguments().getString("type").equals("SysCMPLList") || getArguments().getString("type").equals("SysXGFYList") || getArguments().getString("type").equals("SysList")) {
                    httpParams.put("dataType", mType);
                    httpParams.put("keywords", mKeywords);
                    httpParams.put("conditions", mScreens);
                    httpParams.put("profession", applyProfession);
                    httpParams.put("applyArea", ApplyArea);
                } else {
                    httpParams.put("dataType", mType);
                    httpParams.put("keywords", mKeywords);
                    httpParams.put("conditions", mScreens);
                }
                if (StringUtils.isEqual("EquipmentTemplate", mType)) {
                    // Only EquipmentTemplate mode forwards the equipmentCode argument, matching
                    // its separate endpoint in getDataUrl.
                    httpParams.put("equipmentCode", getArguments().getString("equipmentCode"));
                }
            }

            @Override
            public int getListViewId() {
                // Each row inflates this layout, and DangerTemplateHolder binds the layout's
                // views.
                return R.layout.item_danger_template;
            }
        });
        // The system lists are filtered by profession and area: their blocks come with the
        // current values.
        if (mType != null && mType.startsWith("Sys")) {
            getCurrentApplyInfo();
        }
    }
    /**
     * Fetches the current profession and area and stores them in the fields, so later requests
     * send them. It also adds two filter blocks showing those values, but it does not call
     * loadData itself.
     */
    public void getCurrentApplyInfo() {
        final HttpParams httpParams = new HttpParams();
        HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerLawGistGetCurrentApplyInfo, httpParams, new JsonCallback<DangerLawgistCurrentApplyInfoBean>() {
            @Override
            public void onSuccess(DangerLawgistCurrentApplyInfoBean bean) {
                applyProfession = bean.getApplyProfession();
                ApplyArea = bean.getApplyArea();
                // Each block uses the fetched string as both name and value, so for profession the
                // block shows the stored value rather than separate names.
                fbFilter.addFilterBlock(new FilterBarBlockItem(applyProfession, applyProfession, "ApplyProfession"));
                fbFilter.addFilterBlock(new FilterBarBlockItem(ApplyArea, ApplyArea, "ApplyArea"));
            }
        });
    }
    private DangerTemplateActivity getTemplateActivity() {
        // Callers must check the host type first, as the row click does, or the cast fails.
        return (DangerTemplateActivity) getActivity();
    }

    @Subscribe
    public void onEvent(DangerTemplateEvent event) { // 此收藏当前检查表刷新
        // Only UserList reloads, since that is the list that add-to-mine adds to.
        if (StringUtils.isEqual(mType, "UserList")) {
            loadData();
        }
    }

    @Subscribe
    public void onEvent(DangerTemplateDownloadDeleteEvent event) {
        // Non-download lists only redraw their current rows and do not request data again.
        if (!StringUtils.isEqual(mType, "Download")) {
            notifyChanged();
        }
    }

    @Subscribe
    public void onEvent(DangerTemplateDownloadEvent event) {
        // For Download, loadData takes its local branch and issues no request, so this reduces to
        // redrawing the current rows.
        if (StringUtils.isEqual(mType, "Download")) {
            loadData();
            notifyChanged();
        }
    }

    @Override
    protected void loadData() {
        // Download mode ends any pending pull, turns off both pull and push refresh, and redraws
        // the current data. Every other mode uses the base paging, which calls getDataUrl and
        // addExtraParams.
        if (!StringUtils.isEqual(mType, "Download")) {
            super.loadData();
        } else {
            plmrv.setPullLoadMoreCompleted();
            plmrv.setPushRefreshEnable(false);
            plmrv.setPullRefreshEnable(false);
            notifyChanged();
        }
    }

    private void saveToLocal(int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        HttpUtils.getInstance().getLoading(getActivity(), HttpContent.DangerTemplateDetailBrowse, params, new JsonCallback<DangerTemplateBean>() {
            @Override
            public void onSuccess(DangerTemplateBean bean) {
            }
        });
    }

    public void startDangerCheckTemplateDetailActivity(Bundle bundle) {
        // The check-area values are copied from the fragment arguments when they exist, so the
        // detail screen gets the same check area the fragment was opened with.
        if (getArguments() != null) {
            bundle.putString("checkAreaCode", getArguments().getString("checkAreaCode"));
            bundle.putString("checkAreaType", getArguments().getString("checkAreaType"));
            bundle.putString("checkArea", getArguments().getString("checkArea"));
        }
        ActivityUtils.launchActivity(getActivity(), DangerCheckTemplateDetailActivity.class, bundle);
    }

    public void startDangerSelectCheckTemplateDetailActivity(int requestCode, Bundle bundle) {
        // The row click passes DangerTemplateActivity.REQUEST_CODE; the screen is launched through
        // the host activity.
        ActivityUtils.launchActivityForResult(getActivity(), DangerSelectCheckTemplateDetailActivity.class, requestCode, bundle);
    }

    /**
     * Its fields are bound by ButterKnife from item_danger_template, and onBindViewHolder resets
     * their text, listeners and visibility for each row.
     */
    public class DangerTemplateHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.ib_applyprofessionname)
        public ImageButton ibApplyProfessionName;
        @BindView(R.id.tv_remarks)
        public TextView tvRemarks;
        @BindView(R.id.ll_normal_Operation)
        public LinearLayout llNormalOperation;
        @BindView(R.id.ib_edit_title)
        public ImageButton ibEditTitle;
        @BindView(R.id.ib_addtomine)
        public ImageButton ibAddToMine;
        @BindView(R.id.ib_download)
        public ImageButton ibDownload;
        @BindView(R.id.ib_delete)
        public ImageButton ibDelete;

        public DangerTemplateHolder(View itemView) {
            super(itemView);
        }
    }
}
