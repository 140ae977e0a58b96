/*
 * Builds the hazard home screen: a header of shortcut tiles and badge counters sits above a short
 * list of pending hazard messages. initView adds the header, sends every tile's clicks to this
 * fragment's onClick, hides tiles by manager role, channel and JG flag, and installs a
 * PageListSupport that asks for 5 messages per request. loadData then refreshes the badges from a
 * separate to-do count request. Event-bus events either reload at once when the fragment is active
 * or set needReload so that onResume reloads later. Photos taken or picked from the snapshot tile
 * come back as an ImageChooseEvent, are uploaded, and open the detail editor with the returned
 * attachments.
 */
package com.dalrerio.rmc.fragment.danger;

import android.graphics.Color;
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
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.AttachmentBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerCheckPlanAddActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckPlanListActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailEditActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskDetailListActivity;
import com.dalrerio.rmc.activity.danger.DangerCheckTaskListActivity;
import com.dalrerio.rmc.activity.danger.DangerCorrectiveApproveListActivity;
import com.dalrerio.rmc.activity.danger.DangerCorrectiveAssignListActivity;
import com.dalrerio.rmc.activity.danger.DangerCorrectiveCorrectiveListActivity;
import com.dalrerio.rmc.activity.danger.DangerCorrectiveExceedDateListActivity;
import com.dalrerio.rmc.activity.danger.DangerCorrectiveFormulateListActivity;
import com.dalrerio.rmc.activity.danger.DangerHiddenDangerListActivity;
import com.dalrerio.rmc.activity.danger.DangerLawgistObjectListActivity;
import com.dalrerio.rmc.activity.danger.DangerMyTaskListActivity;
import com.dalrerio.rmc.activity.danger.DangerReportListActivity;
import com.dalrerio.rmc.activity.danger.DangerTemplateActivity;
import com.dalrerio.rmc.activity.danger.DangerVerifyListActivity;
import com.dalrerio.rmc.entity.DangerToDoCntBean;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseCorrectiveListActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.activity.SuperviseFormulateListActivity;
import com.dalrerio.rmc.home.functioncenter.supervise.entity.DangerMessageBean;
import com.dalrerio.rmc.widget.BadgerLayoutView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.TypeUtils;
import ygfx.commons.UserHelper;
import ygfx.content.HttpContent;
import ygfx.event.DangerHiddenDangerOperateEvent;
import ygfx.event.UpdateNoticeEvent;

/**
 * 隐患主页
 */
public class DangerHiddenMainListFragment extends BasePageListFragment<DangerMessageBean, DangerHiddenMainListFragment.MyHolder> {

    /**
     * Header holder created once in initView; the count callback, clearCnt and onBindData all
     * write through it, so none of them may run before initView has returned.
     */
    MainHolder mainHolder;
    /**
     * Set when a relevant event arrives while the fragment is not active; onResume reads and
     * clears it, so a refresh missed in the background happens once on return. Both event handlers
     * clear it when they reload immediately.
     */
    private boolean needReload;

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Push refresh is turned off; with the limit fixed at 5 below, the header list shows one
        // short batch, and the ll_more tile opens DangerMyTaskListActivity for the rest.
        plmrv.setPushRefreshEnable(false);

        boolean isMan = UserHelper.IsManager(getActivity());

        // Inflates the header layout and binds it through MainHolder; the listeners below can only
        // be attached after this returns a bound holder.
        mainHolder = addHeaderView(R.layout.item_danger_main_list_fragment, MainHolder.class);

        // Every tile uses this fragment as its click listener, and onClick tells them apart by
        // view id, so a new tile needs both a line here and a branch there.
        mainHolder.llSnapShot.setOnClickListener(this);
        mainHolder.llDangerState.setOnClickListener(this);
        mainHolder.llTemplate.setOnClickListener(this);
        mainHolder.llLawgist.setOnClickListener(this);
        mainHolder.blCheckPlan.setOnClickListener(this);
        mainHolder.blCheckPlanDetail.setOnClickListener(this);
        mainHolder.blCheckTask.setOnClickListener(this);
        mainHolder.blCheckDetail.setOnClickListener(this);
        mainHolder.blOfflineCheck.setOnClickListener(this);
        mainHolder.blHiddendangerConfirm.setOnClickListener(this);
        mainHolder.blVerify.setOnClickListener(this);
        mainHolder.blCorrectiveAssign.setOnClickListener(this);
        mainHolder.blCorrectiveApprove.setOnClickListener(this);
        mainHolder.blCorrectiveFormulate.setOnClickListener(this);
        mainHolder.blCorrectiveCorrective.setOnClickListener(this);
        mainHolder.blOverdueUnfinish.setOnClickListener(this);
        mainHolder.blJGCorrectiveCorrective.setOnClickListener(this);
        mainHolder.blJGCorrectiveFormulate.setOnClickListener(this);
        mainHolder.blReport.setOnClickListener(this);//隐患上报
        mainHolder.llMore.setOnClickListener(this);
        //长按快照
        mainHolder.llSnapShot.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The "danger_main" tag is what onEvent(ImageChooseEvent) checks, so the chosen
                // images come back to this fragment rather than to another screen.
                ImageUtils.imageMultiChoose(getActivity(), 3, "danger_main");
                // Returning true consumes the long press, so releasing it does not also
                // trigger the normal click handler on llSnapShot.
                return true;
            }
        });

        // Only the RA channel has an approval step, so the title and the hidden-manage section
        // (layoutHiddenManage, below) both depend on it.
        mainHolder.tvManagerTitle.setText(TypeUtils.isDangerRaChannel(getActivity()) ? "计划 审批 验收 报告" : "计划 验收 报告");

        // Role split: managers get the template, lawgist, manage tool and manage sections, while
        // non-managers instead get llDangerState, which like llSnapShot starts a photo report in
        // onClick.
        mainHolder.llTemplate.setVisibility(isMan ? View.VISIBLE : View.GONE);
        mainHolder.llLawgist.setVisibility(isMan ? View.VISIBLE : View.GONE);
        mainHolder.llDangerState.setVisibility(isMan ? View.GONE : View.VISIBLE);
        mainHolder.llManageTool.setVisibility(isMan ? View.VISIBLE : View.GONE);
        mainHolder.layoutManage.setVisibility(isMan ? View.VISIBLE : View.GONE);
        mainHolder.layoutHiddenManage.setVisibility(TypeUtils.isDangerRaChannel(getActivity()) ? View.VISIBLE : View.GONE);
        // The JG supervision row appears only when UserHelper.getExistJG reports it for the
        // current user, which also hides the two JG badge tiles it contains.
        mainHolder.layoutCheckJg.setVisibility(UserHelper.getExistJG(getActivity()) ? View.VISIBLE : View.GONE);

        setSupport(new PageListSupport<DangerMessageBean, MyHolder>() {
            @Override
            public String getDataUrl() {
                // Each list request goes to the common message task list endpoint, separate from
                // the to-do count endpoint used for the badges.
                return HttpContent.GetCommonMessageDangerTaskList;
            }

            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic PageBean<DangerMessageBean>
                // type at run time, which Gson needs to parse the page, since a plain class
                // literal would lose it to erasure.
                return new TypeToken<PageBean<DangerMessageBean>>() {
                }.getType();
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Added after the base params so each request asks for at most 5 rows.
                params.put("limit", 5);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_main_message;
            }

            @Override
            public void onBindViewHolder(MyHolder holder, final DangerMessageBean model, int position) {

                holder.tvCheckTaskName.setText(model.getTemplateName());
                holder.tvCreateDate.setText(TimeUtil.dateMinuteFormat(model.getCreateDate()));
                // position is zero-based, so the first row shows "01"; %02d pads one-digit
                // numbers, e.g. position 8 gives "09" and position 11 gives "12".
                holder.tvNo.setText(String.format("%02d", position + 1));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row opens the screen matching its template code; codes that
                        // startActivityType does not match leave the click with no effect.
                        startActivityType((model.getTemplateCode()));
                    }
                });
            }
        });

    }

    @Override
    protected void loadData() {
        // Does not call super.loadData(); it only ends the pull indicator and refreshes the badge
        // counts.
        plmrv.setPullLoadMoreCompleted();
        loadDangerToDoCnt();
    }

    private void loadDangerToDoCnt() {

        // Sent with no parameters, so the server decides whose counts are returned.
        HttpParams params = new HttpParams();

        HttpUtils.getInstance().get(getActivity(), HttpContent.GetCommonMessageDangerToDoCnt, params, new JsonCallback<List<DangerToDoCntBean>>() {
            @Override
            public void onSuccess(List<DangerToDoCntBean> list) {

                // Zeroing first means a code absent from this response shows 0 instead of keeping
                // the count from the previous load.
                clearCnt();

                // DangerAssign and DangerReAssign share one tile, so their counts are summed here
                // and written once after the loop; e.g. 2 and 3 give a badge of 5. Setting it per
                // item would leave only the last one.
                int assignCnt = 0;

                for (DangerToDoCntBean bean : list) {

                    // Codes are compared exactly; unknown codes are skipped, and if one code
                    // appears twice, the later entry's count replaces the earlier one on its tile.
                    if (StringUtils.isEqual("DangerPlanTask", bean.getTemplateCode()))
                        mainHolder.blCheckTask.setBadgerCnt(bean.getCnt());//巡检任务
                    else if (StringUtils.isEqual("DangerRecord", bean.getTemplateCode()))
                        mainHolder.blCheckDetail.setBadgerCnt(bean.getCnt());//巡检记录
                    else if (StringUtils.isEqual("DangerHiddenDanger", bean.getTemplateCode()))
                        mainHolder.blHiddendangerConfirm.setBadgerCnt(bean.getCnt());//隐患确认
                    else if (StringUtils.isEqual("DangerAssign", bean.getTemplateCode())
                            || StringUtils.isEqual("DangerReAssign", bean.getTemplateCode()))
                        assignCnt += bean.getCnt();//隐患指派
                    else if (StringUtils.isEqual("DangerFormulate", bean.getTemplateCode()))
                        mainHolder.blCorrectiveFormulate.setBadgerCnt(bean.getCnt());//定整改
                    else if (StringUtils.isEqual("DangerApprove", bean.getTemplateCode()))
                        mainHolder.blCorrectiveApprove.setBadgerCnt(bean.getCnt());//方案审批
                    else if (StringUtils.isEqual("DangerCorrective", bean.getTemplateCode()))
                        mainHolder.blCorrectiveCorrective.setBadgerCnt(bean.getCnt());//隐患整改
                    else if (StringUtils.isEqual("DangerVerify", bean.getTemplateCode()))
                        mainHolder.blVerify.setBadgerCnt(bean.getCnt());//隐患验证
                    else if (StringUtils.isEqual("JGDangerFormulate", bean.getTemplateCode()))
                        mainHolder.blJGCorrectiveFormulate.setBadgerCnt(bean.getCnt());//监管复查定整改
                    else if (StringUtils.isEqual("JGDangerCorrective", bean.getTemplateCode()))
                        mainHolder.blJGCorrectiveCorrective.setBadgerCnt(bean.getCnt());//监管复查隐患整改

                }

                mainHolder.blCorrectiveAssign.setBadgerCnt(assignCnt);

            }
        });
    }

    /**
     * Resets the ten badges that loadDangerToDoCnt can set; tiles it never counts (plan, plan
     * detail, report, offline, overdue) are left as they are. Keep this in step with the code
     * chain in onSuccess.
     */
    private void clearCnt() {
        mainHolder.blCheckTask.setBadgerCnt(0);
        mainHolder.blCheckDetail.setBadgerCnt(0);
        mainHolder.blHiddendangerConfirm.setBadgerCnt(0);
        mainHolder.blCorrectiveFormulate.setBadgerCnt(0);
        mainHolder.blCorrectiveApprove.setBadgerCnt(0);
        mainHolder.blCorrectiveCorrective.setBadgerCnt(0);
        mainHolder.blVerify.setBadgerCnt(0);
        mainHolder.blCorrectiveAssign.setBadgerCnt(0);//隐患指派
        mainHolder.blJGCorrectiveFormulate.setBadgerCnt(0);//监管复查定整改
        mainHolder.blJGCorrectiveCorrective.setBadgerCnt(0);//监管复查隐患整改
    }

    /**
     * Maps a message's template code to its list screen. The assign, formulate, approve and
     * corrective screens also get the code as the "type" extra, so DangerAssign and DangerReAssign
     * open the same list with different types. Any other code, including DangerRecord, opens
     * nothing.
     */
    private void startActivityType(String typeCode) {
        if (StringUtils.isEqual("DangerPlanTask", typeCode))
            ActivityUtils.launchActivity(getActivity(), DangerCheckTaskListActivity.class);
        else if (StringUtils.isEqual("DangerHiddenDanger", typeCode))
            ActivityUtils.launchActivity(getActivity(), DangerHiddenDangerListActivity.class);
        else if (StringUtils.isEqual("DangerAssign", typeCode)
                || StringUtils.isEqual("DangerReAssign", typeCode))
            ActivityUtils.launchActivity(getActivity(), DangerCorrectiveAssignListActivity.class, "type", typeCode);
        else if (StringUtils.isEqual("DangerFormulate", typeCode))
            ActivityUtils.launchActivity(getActivity(), DangerCorrectiveFormulateListActivity.class, "type", typeCode);
        else if (StringUtils.isEqual("DangerApprove", typeCode))
            ActivityUtils.launchActivity(getActivity(), DangerCorrectiveApproveListActivity.class, "type", typeCode);
        else if (StringUtils.isEqual("DangerCorrective", typeCode))
            ActivityUtils.launchActivity(getActivity(), DangerCorrectiveCorrectiveListActivity.class, "type", typeCode);
        else if (StringUtils.isEqual("DangerVerify", typeCode))
            ActivityUtils.launchActivity(getActivity(), DangerVerifyListActivity.class);
    }

    @Subscribe
    public void onEvent(UpdateNoticeEvent event) {
        // Notices with no notify bean are ignored.
        if (event.getNotifyBean() == null)
            return;
        // String.contains is case-sensitive and matches anywhere, so "DangerVerify" and
        // "JGDangerFormulate" both trigger a reload while a code without "Danger" does not.
        if (!StringUtils.isEmpty(event.getNotifyBean().getTemplateCode()) && event.getNotifyBean()
                .getTemplateCode().contains("Danger")) {
            // When active, reload now and drop any pending flag; otherwise defer to onResume so no
            // request is made for a screen that is not active.
            if (this.isActive()) {
                needReload = false;
                loadData();
            } else {
                needReload = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before loading so that one missed event leads to exactly one reload.
        if (needReload) {
            needReload = false;
            loadData();
        }
    }

    @Override
    public void onClick(View view) {
        // The base click handling runs first, then the view id picks the screen to open.
        super.onClick(view);
        // Both tiles start the camera with the same "danger_main" tag, so a photo taken here also
        // flows into onEvent(ImageChooseEvent) and the upload below.
        if (view.getId() == R.id.ll_snapshot || view.getId() == R.id.ll_danger_state)//快速上报
            ImageUtils.imageTakePicture(getActivity(), "danger_main", true);
        else if (view.getId() == R.id.ll_template)
            ActivityUtils.launchActivity(getActivity(), DangerTemplateActivity.class);
        else if (view.getId() == R.id.ll_lawgist)
            ActivityUtils.launchActivity(getActivity(), DangerLawgistObjectListActivity.class);
        else if (view.getId() == R.id.bl_check_plan)
            ActivityUtils.launchActivity(getActivity(), DangerCheckPlanAddActivity.class);
        else if (view.getId() == R.id.bl_check_plan_detail)
            ActivityUtils.launchActivity(getActivity(), DangerCheckPlanListActivity.class);
        else if (view.getId() == R.id.bl_checkTask)
            ActivityUtils.launchActivity(getActivity(), DangerCheckTaskListActivity.class);
        else if (view.getId() == R.id.bl_checkdetail)
            ActivityUtils.launchActivity(getActivity(), DangerCheckTaskDetailListActivity.class);
        else if (view.getId() == R.id.bl_hiddendanger_confirm)
            ActivityUtils.launchActivity(getActivity(), DangerHiddenDangerListActivity.class);
        else if (view.getId() == R.id.bl_corrective_assign)
            ActivityUtils.launchActivity(getActivity(), DangerCorrectiveAssignListActivity.class);
        else if (view.getId() == R.id.bl_corrective_formulate)
            ActivityUtils.launchActivity(getActivity(), DangerCorrectiveFormulateListActivity.class);
        else if (view.getId() == R.id.bl_corrective_approve)
            ActivityUtils.launchActivity(getActivity(), DangerCorrectiveApproveListActivity.class);
        else if (view.getId() == R.id.bl_corrective_corrective)
            ActivityUtils.launchActivity(getActivity(), DangerCorrectiveCorrectiveListActivity.class);
        else if (view.getId() == R.id.bl_verify)
            ActivityUtils.launchActivity(getActivity(), DangerVerifyListActivity.class);
        else if (view.getId() == R.id.bl_report)
            ActivityUtils.launchActivity(getActivity(), DangerReportListActivity.class);
        else if (view.getId() == R.id.ll_more)
            ActivityUtils.launchActivity(getActivity(), DangerMyTaskListActivity.class);
        else if (view.getId() == R.id.bl_overdue_unfinish)
            ActivityUtils.launchActivity(getActivity(), DangerCorrectiveExceedDateListActivity.class);
        else if (view.getId() == R.id.bl_jgcorrective_corrective)
            ActivityUtils.launchActivity(getActivity(), SuperviseCorrectiveListActivity.class);
        else if (view.getId() == R.id.bl_jgcorrective_formulate)
            ActivityUtils.launchActivity(getActivity(), SuperviseFormulateListActivity.class);

    }

    @Subscribe
    public void onEvent(ImageChooseEvent event) {
        // Handles only results tagged "danger_main", read through the static
        // ImageChooseEvent.getTag(), so image results requested by other screens pass through
        // untouched.
        if (StringUtils.isEqual(ImageChooseEvent.getTag(), "danger_main")) {
            // The images are converted to files and uploaded together with no form parameters; the
            // editor opens only after the server returns the attachment list.
            List<File> fileList = ImageUtils.transImageToFile(getActivity(), event.getImages());
            HttpUtils.getInstance().postLoading(getActivity(), HttpContent.UploadFiles, null, fileList, new
                    JsonCallback<List<AttachmentBean>>() {
                        @Override
                        public void onSuccess(List<AttachmentBean> list) {
                            // An empty attachment list opens nothing; otherwise the editor starts
                            // in add mode with the attachments joined into one string extra.
                            if (list.size() > 0) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isAdd", true);
                                bundle.putInt("originType", 3);
                                bundle.putString("attachs", ImageUtils.joinAttachments(list));
                                ActivityUtils.launchActivity(getActivity(), DangerCheckTaskDetailEditActivity.class,
                                        bundle);
                            }
                        }
                    });
        }
    }

    @Subscribe
    public void onEvent(DangerHiddenDangerOperateEvent event) {
        // Same active-or-defer rule as the notice handler, but every operate event counts, with no
        // template code filter.
        if (this.isActive()) {
            needReload = false;
            loadData();
        } else {
            needReload = true;
        }
    }

    @Override
    protected void onBindData(List<DangerMessageBean> list) {
        // totalPage is read after the base class has bound the list, so the text uses the value
        // current after this load.
        super.onBindData(list);

        String page = String.valueOf(totalPage);
        SpannableString ss = new SpannableString("当前还有" + page + "个任务");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // The span starts at 4, the length of the "当前还有" prefix, and runs for as many characters
        // as the number has; e.g. totalPage 12 gives "当前还有12个任务" with indices 4 to 6 (end
        // exclusive) in red, which is exactly "12".
        ss.setSpan(span, 4, 4 + page.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mainHolder.tvLeft.setText(ss);
    }

    /**
     * Holder for the header layout; ButterKnife fills each field from the id in its annotation,
     * and the constructor does no binding, so fields stay null until the creator of the holder
     * binds it.
     */
    public class MainHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_snapshot)
        public LinearLayout llSnapShot;
        @BindView(R.id.ll_danger_state)
        LinearLayout llDangerState;
        @BindView(R.id.ll_template)
        public LinearLayout llTemplate;
        @BindView(R.id.ll_manage_task)
        LinearLayout llManageTool;
        @BindView(R.id.ll_lawgist)
        public LinearLayout llLawgist;
        @BindView(R.id.ll_more)
        public LinearLayout llMore;
        @BindView(R.id.tv_left)
        public TextView tvLeft;
        @BindView(R.id.tv_manager_title)
        TextView tvManagerTitle;

        @BindView(R.id.bl_check_plan)
        BadgerLayoutView blCheckPlan;
        @BindView(R.id.bl_check_plan_detail)
        BadgerLayoutView blCheckPlanDetail;
        @BindView(R.id.bl_checkTask)
        BadgerLayoutView blCheckTask;
        @BindView(R.id.bl_checkdetail)
        BadgerLayoutView blCheckDetail;
        @BindView(R.id.bl_report)
        BadgerLayoutView blReport;
        @BindView(R.id.bl_offlinecheck)
        BadgerLayoutView blOfflineCheck;
        @BindView(R.id.bl_hiddendanger_confirm)
        BadgerLayoutView blHiddendangerConfirm;
        @BindView(R.id.bl_verify)
        BadgerLayoutView blVerify;
        @BindView(R.id.bl_corrective_assign)
        BadgerLayoutView blCorrectiveAssign;
        @BindView(R.id.bl_corrective_approve)
        BadgerLayoutView blCorrectiveApprove;
        @BindView(R.id.bl_corrective_formulate)
        BadgerLayoutView blCorrectiveFormulate;
        @BindView(R.id.bl_corrective_corrective)
        BadgerLayoutView blCorrectiveCorrective;
        @BindView(R.id.bl_overdue_unfinish)
        BadgerLayoutView blOverdueUnfinish;
        @BindView(R.id.bl_jgcorrective_formulate)
        BadgerLayoutView blJGCorrectiveFormulate;
        @BindView(R.id.bl_jgcorrective_corrective)
        BadgerLayoutView blJGCorrectiveCorrective;
        @BindView(R.id.layout_manage)
        LinearLayout layoutManage;
        @BindView(R.id.layout_check_jg)
        LinearLayout layoutCheckJg;
        @BindView(R.id.layout_hidden_manage)
        LinearLayout layoutHiddenManage;
        @BindView(R.id.tv_upload_danger)
        TextView tvUploadDanger;

        public MainHolder(View view) {
            super(view);
        }
    }


    /**
     * Holder for one message row of item_danger_main_message, filled in onBindViewHolder with the
     * number, template name and creation time.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no)
        public TextView tvNo;
        @BindView(R.id.tv_checktaskname)
        public TextView tvCheckTaskName;
        @BindView(R.id.tv_createdate)
        public TextView tvCreateDate;

        public MyHolder(View view) {
            super(view);
        }
    }
}
