/*
 * Shows a checklist's groups and items as one expandable RecyclerView list, with inspection
 * results unless the screen is in "templateChoose" mode. The request carries the tCode and tRand
 * intent extras. loadData fetches a flat list in one GET, and bindMaster regroups it so each
 * header row (negative ID) is followed by the items sharing its SEQ, numbering them and counting
 * checked ones. The regrouped list is kept in mOriginalData, so openOrClose can re-insert a
 * group's items after its header or remove them from the displayed data. The adapter picks a
 * header or item row by ID sign, and the user's manager flag decides which classification and
 * corrective fields an item row shows.
 */
package com.dalrerio.rmc.activity.danger;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckTaskDetailBean;
import com.dalrerio.rmc.entity.DangerCheckTemplateTaskDetailBean;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ygfx.commons.DangerUtils;
import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;

/**
 * @title 检查表
 */
public class DangerTemplateCheckDetailActivity extends BaseListActivity<DangerCheckTemplateTaskDetailBean, RecyclerView.ViewHolder> {

    /**
     * Full regrouped list with every group expanded; openOrClose copies a group's items back from
     * here when the header is reopened.
     */
    private  List<DangerCheckTemplateTaskDetailBean> mOriginalData;
    private DangerTemplateBean mMaster;
    private List<DangerCheckTaskDetailBean> mChecks;
    /**
     * Screen mode from the "type" extra; "templateChoose" hides check results and checked counts,
     * any other value (including null) shows them.
     */
    private String mType;
    /**
     * Sent with mTRand as the tCode/tRand request parameters by addExtraParams.
     */
    private String mTCode;
    private String mTRand;

    /**
     * Read once in initView; it gates the corrective person, hazard nature and hazard
     * classification rows of every item.
     */
    private boolean isManager;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mChecks=new ArrayList<>();
        // The extras stay null when there is no intent; they are then still put into the request
        // parameters as null.
        if (getIntent()!=null){
            mType=getIntent().getStringExtra("type");
            mTCode=getIntent().getStringExtra("tCode");
            mTRand=getIntent().getStringExtra("tRand");
        }
        // Title reads "checklist details" in template-choose mode and "checklist check results"
        // otherwise.
        setTitle(StringUtils.isEqual(mType,"templateChoose")?"检查表详情":"检查表检查结果");
        isManager= UserHelper.IsManager(getActivity());
        setSupport(new PageListSupport<DangerCheckTemplateTaskDetailBean, RecyclerView.ViewHolder>() {
            @Override
            public Type getDataType() {
                return DangerCheckTemplateTaskDetailBean.class;
            }

            @Override
            public String getDataUrl() {
                return getDataDetailUrl();
            }

            @Override
            public int getViewType(int position) {
                // group header rows carry a negative ID
                if (getData().get(position).getID()<0){
                    // Header rows get view type 1 and use the collapsible DetailViewHolder.
                    return 1;
                }
                // Every non-negative ID is an item row and falls through to the GrandsonViewHolder
                // branch of generateViewHolder.
                return -1;
            }

            @Override
            public RecyclerView.ViewHolder generateViewHolder(Context context, Object mViewCreator, ViewGroup parent, int viewType) {
                if (viewType==1){
                    View view=getLayoutInflater().inflate(R.layout.item_danger_template_check_detail2,parent,false);
                    DetailViewHolder holder=new DetailViewHolder(view);
                    // Binding fills the @BindView fields; onBindViewHolder would hit null views
                    // without it.
                    ButterKnife.bind(holder,view);
                    return holder;
                }
                View view=getLayoutInflater().inflate(R.layout.item_danger_template_check_detail,parent,false);
                GrandsonViewHolder holder=new GrandsonViewHolder(view);
                ButterKnife.bind(holder,view);
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder mHolder, DangerCheckTemplateTaskDetailBean bean, int position) {
                if (mHolder instanceof GrandsonViewHolder){
                    GrandsonViewHolder holder= (GrandsonViewHolder) mHolder;
                    // The order number was assigned per group in bindMaster, so items of each
                    // group restart at 1, e.g. "1、name".
                    holder.tvItemTitle.setText(String.format("%d、%s",bean.getOrder(),StringUtils.isEmptyValue(bean.getDetailItemName())));

                    // The result row is hidden in template-choose mode, but the N/NA/Y panels
                    // below are still toggled by checkResult.
                    holder.leStatus.setTitle("检查结果")
                            .hideBottomBorder()
                            .setVisibility(StringUtils.isEqual(mType,"templateChoose")? View.GONE:View.VISIBLE);
                    // "N" (non-compliant) shows the non-compliance panel; "NA" and "Y" both show
                    // the other panel; any other value, including blank, is treated as unchecked
                    // and hides both.
                    if (StringUtils.isEqual(bean.getCheckResult(),"N")){
                        holder.leStatus.setValue("不符合");
                        holder.llCheckNo.setVisibility(View.VISIBLE);
                        holder.llCheckNa.setVisibility(View.GONE);
                    }else if (StringUtils.isEqual(bean.getCheckResult(),"NA")){
                        holder.leStatus.setValue("不适用");
                        holder.llCheckNo.setVisibility(View.GONE);
                        holder.llCheckNa.setVisibility(View.VISIBLE);
                    } else if (StringUtils.isEqual(bean.getCheckResult(),"Y")){
                        holder.leStatus.setValue("符合");
                        holder.llCheckNo.setVisibility(View.GONE);
                        holder.llCheckNa.setVisibility(View.VISIBLE);
                    }else {
                        holder.leStatus.setValue("未检查");
                        holder.llCheckNo.setVisibility(View.GONE);
                        holder.llCheckNa.setVisibility(View.GONE);
                    }
                    // Value widgets are only filled when the item declares a type; their
                    // visibility is reset below in every case, so a recycled row never shows a
                    // stale value.
                    if (!StringUtils.isNullOrWhiteSpace(bean.getItemType())){
                        String value=bean.getItemValue();
                        if (StringUtils.isEqual(bean.getItemType(),"Image")){
                            holder.ipeValue.setTitle("值")
                                    .setValue(value)
                                    .hideBottomBorder();
                        }else {
                            // A non-image value gets its allowed range appended, e.g. value "5"
                            // with expression "1-10" becomes "5(符合范围：1-10)".
                            if (!StringUtils.isNullOrWhiteSpace(value)&&!StringUtils.isNullOrWhiteSpace(bean.getItemExpression())){
                                value+=String.format("(符合范围：%s)",bean.getItemExpression());
                            }
                            holder.leValue.setTitle("值")
                                    .setValue(value)
                                    .hideBottomBorder();
                        }
                    }
                    // Text value shows only for a non-blank, non-"Image" type with a non-blank
                    // value.
                    holder.leValue.setVisibility(!StringUtils.isNullOrWhiteSpace(bean.getItemType())
                            &&!StringUtils.isEqual(bean.getItemType(),"Image")
                            &&!StringUtils.isNullOrWhiteSpace(bean.getItemValue()) ? View.VISIBLE : View.GONE);
                    // Image preview shows only for type "Image" with a non-blank value; at most
                    // one of the two value widgets is visible.
                    holder.ipeValue.setVisibility(!StringUtils.isNullOrWhiteSpace(bean.getItemType())
                            &&StringUtils.isEqual(bean.getItemType(),"Image")
                            &&!StringUtils.isNullOrWhiteSpace(bean.getItemValue()) ? View.VISIBLE : View.GONE);
                    holder.ipeAttachs.setTitle("隐患图片")
                            .setValue(bean.getAttachs())
                            .hideBottomBorder();
                    // The hazard-image row is hidden when there are no attachments.
                    holder.ipeAttachs.setVisibility(StringUtils.isEmpty(bean.getAttachs()) ? View.GONE : View.VISIBLE);
                    holder.leHiddenDangerArea.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("隐患区域")
                            .setValue(StringUtils.isEmptyValue(bean.getHiddenDangerArea()))
                            .hideBottomBorder();
                    holder.leHiddenDangerDesc.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("隐患描述")
                            .setValue(StringUtils.isEmptyValue(bean.getHiddenDangerDesc()))
                            .hideBottomBorder();
                    holder.leCorrectiveAdvice.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("整改建议")
                            .setValue(StringUtils.isEmptyValue(bean.getCorrectiveAdvise()))
                            .hideBottomBorder();
                    holder.leGistSource.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("依据来源")
                            .setValue(StringUtils.isEmptyValue(bean.getGistSource()))
                            .hideBottomBorder();
                    holder.leRemarks.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("备注")
                            .setValue(StringUtils.emptyOrDefault(bean.getRemarks(),"暂无描述"))
                            .hideBottomBorder();



                    holder.leCorrectiveUser.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("整改部门/人")
                            .hideBottomBorder();
                    // Reconfigures the same gist row as above without touching its value, which
                    // stays the one set there.
                    holder.leGistSource.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("依据来源")
                            .hideBottomBorder();
                    // A missing or unformattable corrective date falls back to "未设定" (not set).
                    holder.leCorrectiveDate.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("整改期限")
                            .setValue(StringUtils.emptyOrDefault(TimeUtil.dateFormat(bean.getCorrectiveDate()),"未设定"));

                    // Both calls go through public methods, so a subclass can change when these
                    // rows appear; here the date row ends up hidden.
                    setCorrectiveUserVisible(holder.leCorrectiveUser);
                    setCorrectiveDateVisible(holder.leCorrectiveDate);

                    holder.leHiddendangerType.setVisibility(isManager?View.VISIBLE:View.GONE);
                    holder.leLgdName.setVisibility(isManager?View.VISIBLE:View.GONE);
                    // Gist source row appears only when the bean has a non-blank source.
                    holder.leGistSource.setVisibility(StringUtils.isNullOrWhiteSpace(bean.getGistSource())
                            ?View.GONE:View.VISIBLE);

                    // With a person name the row reads "department-name"; without it just the
                    // department.
                    if (!StringUtils.isNullOrWhiteSpace(bean.getCorrectiveChnName())){
                        holder.leCorrectiveUser.setValue(bean.getCorrectiveDeptName()+"-"+bean.getCorrectiveChnName());
                    }else {
                        holder.leCorrectiveUser.setValue(bean.getCorrectiveDeptName());
                    }

                    holder.leLgdName.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("隐患分类")
                            .setValue(DangerUtils.getLawGistDirectoryFullText(bean.getLGDType(),bean.getLGDName()))
                            .hideBottomBorder();
                    holder.leHiddendangerType.setBgColor(getResources().getColor(R.color.transparent))
                            .setTitle("隐患性质")
                            .setValue(StringUtils.isEqual("1",bean.getHiddenDangerType())?"一般隐患":"重大隐患")
                            .hideBottomBorder();
                }else {
                    DetailViewHolder holder= (DetailViewHolder) mHolder;
                    // The header's order holds its item count and doCnt its checked count, both
                    // set in bindMaster, e.g. "A | 共3个项目,已检查2个项目".
                    if (StringUtils.isEqual(mType,"templateChoose")){
                        holder.tvTitle.setText(String.format("%s | 共%d个项目",
                                StringUtils.emptyOrDefault(bean.getDetailItemName(),"无标题"),bean.getOrder()));
                    }else {
                        holder.tvTitle.setText(String.format("%s | 共%d个项目,已检查%d个项目",
                                StringUtils.emptyOrDefault(bean.getDetailItemName(),"无标题"),bean.getOrder(),bean.getDoCnt()));
                    }
                    // Down arrow marks an expanded group, up arrow a collapsed one.
                    holder.ivArrow.setImageResource(bean.isOpen()?R.drawable.icon_arrow_down:R.drawable.icon_arrow_up);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click toggles the header bound to this row at bind time.
                            openOrClose(bean);
                        }
                    });
                }
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_template_check_detail;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // These parameters are added on every load through loadData.
                params.put("tCode",mTCode);
                params.put("tRand",mTRand);
            }
        });
    }

    /**
     * Expands or collapses a group by editing the displayed data in place, matching items to the
     * header by SEQ and skipping other headers (negative ID).
     */
    private void openOrClose(DangerCheckTemplateTaskDetailBean bean){
        // The flag is flipped first so the branch below acts on the new state.
        bean.setOpen(!bean.isOpen());

        if (bean.isOpen()){
            // Items are inserted right after the header, each one at the next index, so they keep
            // their mOriginalData order.
            int index=getData().indexOf(bean);
            for (DangerCheckTemplateTaskDetailBean data : mOriginalData) {
                if (data.getSEQ()==bean.getSEQ()&&data.getID()>=0){
                    getData().add(++index,data);
                }
            }
        }else {
            // Walks backwards so removing an element does not shift indices still to be visited.
            for (int i=getData().size()-1;i>=0;i--){
                DangerCheckTaskDetailBean data=getData().get(i);

                if (data.getSEQ()==bean.getSEQ()&&data.getID()>=0){
                    getData().remove(i);
                }
            }
        }
        // Refreshes the list after either branch, including when the group had no items.
        notifyChanged();
    }

    /**
     * Replaces paged loading with a single request for the whole checklist.
     */
    @Override
    public void loadData() {
        HttpParams params=new HttpParams();
        // Puts tCode and tRand into the request the same way the paging support would.
        mSupport.addExtraParams(params);
        HttpUtils.getInstance().get(getActivity(), mSupport.getDataUrl(), params, new JsonCallback<List<DangerCheckTemplateTaskDetailBean>>() {

            @Override
            protected Type getDataType() {
                // A TypeToken keeps the List element type that erasure would drop, so the response
                // is parsed into beans.
                return new TypeToken<List<DangerCheckTemplateTaskDetailBean>>(){}.getType();
            }

            @Override
            public void onStart(Request<List<DangerCheckTemplateTaskDetailBean>, ? extends Request> request) {
                super.onStart(request);
                // Shows the refresh spinner while the request runs.
                plmrv.setRefreshing(true);
            }

            @Override
            public void onSuccess(List<DangerCheckTemplateTaskDetailBean> data) {
                // Only a successful response rebuilds the list; on failure the previous data
                // stays.
                bindMaster(data);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                plmrv.setPullLoadMoreCompleted();
                // Pull-to-refresh and load-more are both disabled after the request ends, so the
                // list is loaded once per screen.
                plmrv.setPushRefreshEnable(false);
                plmrv.setPullRefreshEnable(false);
            }
        });
    }

    /**
     * Rebuilds the flat response into header-then-items order and sets the numbers headers and
     * items display.
     */
    private void bindMaster(List<DangerCheckTemplateTaskDetailBean> data){
        List<DangerCheckTemplateTaskDetailBean> list=new ArrayList<>();
        List<DangerCheckTemplateTaskDetailBean> masters=new ArrayList<>();
        if (data!=null&&data.size()>0){
            // E.g. data [H1(ID -1, SEQ 1), I1(SEQ 1, result Y), H2(ID -2, SEQ 2), I2(SEQ 1,
            // blank), I3(SEQ 2)] gives [H1, I1(order 1), I2(order 2), H2, I3(order 1)], with H1
            // order 2 and doCnt 1.
            for (DangerCheckTemplateTaskDetailBean bean : data) {
                if (bean.getID()<0){
                    // All groups start expanded, matching the full list passed to onBindData.
                    bean.setOpen(true);
                    list.add(bean);
                    masters.add(bean);
                    int seq=0;
                    int doCnt=0;
                    for (DangerCheckTemplateTaskDetailBean datum : data) {
                        // Each header scans the whole response, so items may come before or after
                        // their header; items whose SEQ matches no header are left out, and an SEQ
                        // shared by two headers lists its items under both.
                        if (datum.getID()>=0&&bean.getSEQ()==datum.getSEQ()){
                            datum.setOrder(++seq);
                            // Any non-blank check result counts as checked, including "NA".
                            if (!StringUtils.isNullOrWhiteSpace(datum.getCheckResult())){
                                ++doCnt;
                            }
                            list.add(datum);
                        }
                    }
                    // The header's order field is reused as its item count for the header title.
                    bean.setOrder(seq);
                    bean.setDoCnt(doCnt);
                }
            }
        }
        // a single untitled group shows its items without a header
        if (masters.size()==1&&StringUtils.isNullOrWhiteSpace(masters.get(0).getDetailItemName())){
            // The items keep their numbering; with the header gone there is no row to collapse
            // them.
            list.removeAll(masters);
        }
        // Saved before binding so openOrClose can restore collapsed items from it.
        mOriginalData =list;
        onBindData(list);
        notifyChanged();
    }

    /**
     * Header row: title with counts and an expand/collapse arrow.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        public DetailViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Item row: numbered title, check result, value and hazard details.
     */
    public class GrandsonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_title)
        TextView tvItemTitle;

        @BindView(R.id.le_status)
        LabelEdit leStatus;
        @BindView(R.id.ll_check_no)
        LinearLayout llCheckNo;
        @BindView(R.id.ll_check_na)
        LinearLayout llCheckNa;
        @BindView(R.id.le_value)
        LabelEdit leValue;
        @BindView(R.id.ipe_value)
        ImagePreviewEdit ipeValue;
        @BindView(R.id.ipe_attachs)
        ImagePreviewEdit ipeAttachs;
        @BindView(R.id.le_hiddendangerarea)
        LabelEdit leHiddenDangerArea;
        @BindView(R.id.le_hiddendangerdesc)
        LabelEdit leHiddenDangerDesc;
        @BindView(R.id.le_correctiveadvice)
        LabelEdit leCorrectiveAdvice;
        @BindView(R.id.le_gistsource)
        LabelEdit leGistSource;
        @BindView(R.id.le_remarks)
        LabelEdit leRemarks;

        @BindView(R.id.le_lgdname)
        LabelEdit leLgdName;
        @BindView(R.id.le_correctiveuser)
        LabelEdit leCorrectiveUser;
        @BindView(R.id.le_correctivedate)
        LabelEdit leCorrectiveDate;
        @BindView(R.id.le_hiddendangertype)
        LabelEdit leHiddendangerType;

        public GrandsonViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Public method used by the page support as the request URL.
     */
    public String getDataDetailUrl() {
        return HttpContent.DangerCheckTaskDetailTemplateData;
    }

    public void setCorrectiveUserVisible(View view){
        view.setVisibility(isManager?View.VISIBLE:View.GONE);
    }
    public void setCorrectiveDateVisible(View view){
        // Always hides the corrective-date row.
        view.setVisibility(View.GONE);
    }
}
