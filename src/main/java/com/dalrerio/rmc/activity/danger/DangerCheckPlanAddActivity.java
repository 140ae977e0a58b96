/*
 * Builds a check plan in a form, fills it from the server when editing, and saves it as one JSON
 * body. Choosers opened from here answer through EventBus. The user chooser's UserChooseEvent,
 * tagged with this class's simple name, fills the checkers. DangerCheckAreaEvent either adds areas
 * or sets one area's sheets, and the two cases are told apart by the tags built in initView.
 * DangerTemplateChooseEvent sets sheets on the ticked areas. The area list view holds the working
 * list, so each handler reads it from the view, changes it and hands it back. getCType is the hook
 * that decides which kind of plan is saved.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.user.UserChoosePagerListActivity;
import com.dalrerio.rmc.entity.DangerCheckAreaBean;
import com.dalrerio.rmc.entity.DangerCheckPlanBean;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.dalrerio.rmc.widget.CustomCheckAreaItemListView;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import ygfx.content.HttpContent;
import ygfx.event.DangerCheckAreaEvent;
import ygfx.event.DangerCheckPlanAddEvent;
import ygfx.event.DangerTemplateChooseEvent;
import ygfx.event.UserChooseEvent;

/**
 * The check-plan editor: a new plan, or the plan of the "id" extra (loaded from its detail). It
 * edits the name, the requirement, the checkers (names shown, user names saved), the dates, the
 * repetition and the check areas with their check sheets (the area list's choosers answer with
 * DangerCheckAreaEvent, the batch sheet chooser with DangerTemplateChooseEvent "batchCheck").
 * Saving posts DangerCheckPlanAddEvent, which reloads the plan lists, and answers result 200,
 * which reloads the plan detail that opened it.
 */
public class DangerCheckPlanAddActivity extends BaseActivity {
    /**
     * Set only after a successful save, so a caller that checks for this code knows the plan
     * changed.
     */
    public static final int RESULT_CODE = 200;
    /**
     * Pairs of saved value and shown label for the repetition radio. The first pair, "Once", is
     * the default for a new plan; an edited plan takes the server's value in loadData instead.
     */
    private static final String[][] FREQUENCIES = {{"Once", "一次"}, {"D", "每天"}, {"W", "每周"}, {"M", "每月"}};

    @BindView(R.id.te_checkplanname)
    TextEdit teCheckPlanName;
    @BindView(R.id.me_checkrequirement)
    MemoEdit meCheckRequirement;
    @BindView(R.id.le_checkuser)
    LabelEdit leCheckUser;
    @BindView(R.id.de_startdate)
    DateEdit deStartDate;
    @BindView(R.id.de_enddate)
    DateEdit deEndDate;
    @BindView(R.id.re_frequency)
    RadioEdit reFrequency;
    @BindView(R.id.cca_list)
    CustomCheckAreaItemListView ccaList;

    /**
     * 0 means a new plan, and any other value is the id of the plan being edited. It chooses the
     * title, whether loadData fetches anything, and which save URL is used.
     */
    private int mId;
    /** The tags the area list hands to its area chooser and to each area's sheet chooser. */
    private String mAreaTag;
    private String mTemplateTag;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_danger_checkplan_add;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A missing extra gives 0, so the screen opens as a new plan.
        mId = getIntent().getIntExtra("id", 0);
        // Both tags are built from the runtime class's simple name, so a subclass gets tags of its
        // own; here they are "DangerCheckPlanAddActivityArea" and
        // "DangerCheckPlanAddActivityTemplate". onEvent(DangerCheckAreaEvent) compares an event's
        // tag with these to tell an area choice from a sheet choice.
        mAreaTag = getClass().getSimpleName() + "Area";
        mTemplateTag = getClass().getSimpleName() + "Template";
        setTitle(mId == 0 ? "新增检查计划" : "编辑检查计划");
        teCheckPlanName.setHint("请输入").setTitle("计划名称").mustInput();
        meCheckRequirement.setHint("请输入").setTopTitle("检查要求");
        leCheckUser.setHint("请选择").showArrow().setTitle("检查人").mustInput();
        leCheckUser.setOnClickListener(this);
        deStartDate.setHint("请选择").setTitle("开始时间").mustInput();
        deEndDate.setHint("请选择").setTitle("结束时间").mustInput();
        reFrequency.setTitle("计划重复");
        for (String[] frequency : FREQUENCIES) {
            reFrequency.addItem(frequency[0], frequency[1]);
        }
        // Default repetition until loadData replaces it for an edited plan.
        reFrequency.setValue(FREQUENCIES[0][0]);
        // Starts with an empty list, so save shows "请添加检查区域" until at least one area is added.
        ccaList.setTitle("检查区域").setEventTag(mAreaTag).setPratrolTag(mTemplateTag).setCheckBoxVisible(true)
                .setValue(new ArrayList<DangerCheckAreaBean>());
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // A new plan has nothing to load, and the form keeps its defaults.
        if (mId == 0) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", mId);
        HttpUtils.getInstance().get(this, HttpContent.DangerCheckPlanDetail, params, new JsonCallback<PageBean<DangerCheckPlanBean>>() {
            @Override
            public void onSuccess(PageBean<DangerCheckPlanBean> page) {
                // The detail comes back as a page and only its first row is used. A null or empty
                // page leaves the form unchanged.
                if (page != null && !page.getRows().isEmpty()) {
                    DangerCheckPlanBean bean = page.getRows().get(0);
                    teCheckPlanName.setValue(bean.getCheckPlanName());
                    meCheckRequirement.setValue(bean.getCheckRequirement());
                    // Names are shown and user codes are kept as the value; save sends these as
                    // CheckNames and CheckCodes.
                    leCheckUser.setValue(bean.getCheckNames(), bean.getCheckCodes());
                    deStartDate.setValue(bean.getStartDate());
                    deEndDate.setValue(bean.getEndDate());
                    reFrequency.setValue(bean.getCheckFrequency());
                    // A null area list becomes an empty one, so save and the event handlers always
                    // get a list to work on.
                    ccaList.setValue(bean.getDetails3() == null ? new ArrayList<DangerCheckAreaBean>() : bean.getDetails3());
                }
            }
        });
    }

    /** "1" for a danger-check plan; the supervise editor makes "2". */
    protected String getCType() {
        return "1";
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens the multi-select checker chooser with the "accounted" flag. It is tagged with this
        // class's simple name, so onEvent(UserChooseEvent) takes only this screen's answer.
        if (v.getId() == R.id.le_checkuser) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMulti", true);
            bundle.putBoolean("accounted", true);
            bundle.putString("tag", getClass().getSimpleName());
            ActivityUtils.launchActivity(this, UserChoosePagerListActivity.class, bundle);
        } else if (v.getId() == R.id.btn_save) {
            save();
        }
    }

    private void save() {
        List<DangerCheckAreaBean> areas = ccaList.getValue();
        // Checks run in order and only the first failure is shown: name, then checkers, then both
        // dates (either one blank fails), then at least one area. For example, with the name and
        // checkers set but no end date, the toast is "请选择开始和结束时间" and nothing is sent. The
        // requirement and the repetition are not checked.
        String missing = StringUtils.isNullOrWhiteSpace(teCheckPlanName.getValue()) ? "请输入计划名称"
                : StringUtils.isNullOrWhiteSpace(leCheckUser.getValue()) ? "请选择检查人"
                : StringUtils.isNullOrWhiteSpace(deStartDate.getValue()) || StringUtils.isNullOrWhiteSpace(deEndDate.getValue()) ? "请选择开始和结束时间"
                : areas.isEmpty() ? "请添加检查区域" : null;
        if (missing != null) {
            MessageUtils.showCusToast(this, missing);
            return;
        }
        // Every area name goes into CheckArea, but only areas with a non-blank sheet name add to
        // TNames. For example, area A with sheets "S1" and area B with none give CheckArea "A,B"
        // and TNames "S1".
        List<String> areaNames = new ArrayList<>();
        List<String> sheetNames = new ArrayList<>();
        for (DangerCheckAreaBean area : areas) {
            areaNames.add(area.getCheckArea());
            if (!StringUtils.isNullOrWhiteSpace(area.getTNames())) {
                sheetNames.add(area.getTNames());
            }
        }
        // Keys are kept in insertion order and named as the server's fields. Details3 carries the
        // full area objects, with each area's sheet codes, next to the comma-joined summaries.
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("CType", getCType());
        plan.put("CheckPlanName", teCheckPlanName.getValue());
        plan.put("CheckRequirement", meCheckRequirement.getValue());
        plan.put("CheckCodes", leCheckUser.getValue());
        plan.put("CheckNames", leCheckUser.getDisplayValue());
        plan.put("StartDate", deStartDate.getValue());
        plan.put("EndDate", deEndDate.getValue());
        plan.put("CheckFrequency", reFrequency.getValue());
        plan.put("CheckFrequencyName", reFrequency.getDisplayValue());
        plan.put("CheckArea", TextUtils.join(",", areaNames));
        plan.put("TNames", TextUtils.join(",", sheetNames));
        plan.put("Details3", areas);
        // A new plan posts to the add URL; an edit posts to the edit URL with the id as a query
        // parameter.
        String url = mId == 0 ? HttpContent.DangerCheckPlanAdd : HttpContent.DangerCheckPlanEdit + "?id=" + mId;
        new HttpUtils().withPostTitle("保存中...").postJsonLoading(this, url, plan, new JsonCallback<String>() {
            @Override
            public void onSuccess(String body) {
                MessageUtils.showCusToast(getActivity(), "保存检查计划成功");
                // The event, the result code and the close happen only inside onSuccess.
                EventBus.getDefault().post(new DangerCheckPlanAddEvent());
                setResult(RESULT_CODE);
                finish();
            }
        });
    }

    @Subscribe
    public void onEvent(UserChooseEvent event) {
        // Ignores answers from user choosers opened by other screens; the tag matches the one sent
        // in onClick.
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            leCheckUser.setValue(event.getChnNames(), event.getUserNames());
        }
    }

    /** New areas (from the area or polling chooser) are added once each; a sheet choice updates its area. */
    @Subscribe
    public void onEvent(DangerCheckAreaEvent event) {
        // Works on a copy of the current list and hands the whole list back to the view once, at
        // the end.
        List<DangerCheckAreaBean> areas = new ArrayList<>(ccaList.getValue());
        for (DangerCheckAreaBean chosen : event.getCheckAreaBeans()) {
            DangerCheckAreaBean area = null;
            // Looks for an existing area with the same area code. The loop does not stop at the
            // first match, so if codes repeat, the last match wins.
            for (DangerCheckAreaBean bean : areas) {
                if (StringUtils.isEqual(bean.getCheckAreaCode(), chosen.getCheckAreaCode())) {
                    area = bean;
                }
            }
            // A sheet answer (template tag) only updates an area already in the list, so an
            // unknown area code is dropped. An area answer (area tag, or the polling chooser's
            // simple name) adds only areas not yet present, so choosing an area twice keeps one
            // entry and leaves its sheets as they were. Any other tag changes nothing.
            if (StringUtils.isEqual(event.getEventTag(), mTemplateTag) && area != null) {
                area.setTCodes(chosen.getTCodes());
                area.setTNames(chosen.getTNames());
            } else if (area == null && (StringUtils.isEqual(event.getEventTag(), mAreaTag)
                    || StringUtils.isEqual(event.getEventTag(), DangerPollingChooseListActivity.class.getSimpleName()))) {
                areas.add(chosen);
            }
        }
        ccaList.setValue(areas);
    }

    /** The batch sheet choice sets the chosen sheets on every ticked area. */
    @Subscribe
    public void onEvent(DangerTemplateChooseEvent event) {
        // Only "batchCheck" answers that carry a template list are used; all others are ignored.
        if (StringUtils.isEqual(event.getType(), "batchCheck") && event.getTemplates() != null) {
            List<String> codes = new ArrayList<>();
            List<String> names = new ArrayList<>();
            // Codes and titles are collected in the same order, so the i-th code matches the i-th
            // name after joining. For example, sheets (T1, "Fire") and (T2, "Gas") give TCodes
            // "T1,T2" and TNames "Fire,Gas".
            for (DangerTemplateBean template : event.getTemplates()) {
                codes.add(template.getTCode());
                names.add(template.getTitle());
            }
            // Replaces, rather than merges, the sheets of each ticked area; unticked areas keep
            // their own. The beans are changed in place, so the list is then told its data
            // changed.
            for (DangerCheckAreaBean area : ccaList.getChoosed()) {
                area.setTCodes(TextUtils.join(",", codes));
                area.setTNames(TextUtils.join(",", names));
            }
            ccaList.setNotifyDataCheanged();
        }
    }
}
