/*
 * Edits one of three row tables of a dangerous-operation permit. The intent's lists, or for a
 * saved permit the lists loaded from the server, are copied into four fields. showRows draws one
 * block per bean of the current table, and each block's field container carries a Row that copies
 * its widgets back into its bean. Saving runs every Row in block order and stops at the first
 * message. It then either posts the edited lists or, for a saved permit, sends the analyses to the
 * server.
 */
package com.dalrerio.rmc.activity.operation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerousOperationBean;
import com.dalrerio.rmc.entity.DangerousOperationBean.Details2Bean;
import com.dalrerio.rmc.entity.DangerousOperationBean.Details3Bean;
import com.dalrerio.rmc.entity.DangerousOperationBean.DetailsBean;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.DangerousOperationTableEvent;
import ygfx.event.OperationDangerousEditEvent;

/**
 * One table of a dangerous operation, chosen by the "type" extra: "addOperation" its people (the
 * "details2" extra, each with a role out of "userType"), "addAnalyze" its analyses ("details3",
 * each with its measured points) or "addMeasure" its safety measures ("details", each item answered
 * 是/否). People and analyses can be added and deleted; a new analysis gets the points of the first.
 * Opened from the editor it hands the edited rows back in a {@link DangerousOperationTableEvent};
 * opened for a saved permit (the "id" extra, from a list row) it loads the permit's rows, saves the
 * analyses itself and posts {@link OperationDangerousEditEvent}.
 */
public class DangerousOperationTableActivity extends BaseActivity {

    /**
     * Holds one inflated block per row, in list order, each with an ll_row_fields container tagged
     * with its Row; onClick casts that tag for every child, so nothing else may be added here.
     */
    @BindView(R.id.ll_rows)
    LinearLayout llRows;

    /**
     * The title and showRows treat any value other than "addOperation" or "addAnalyze" as the
     * measure table.
     */
    private String mType;
    /**
     * Zero for a permit not saved yet, whose rows come from the intent and go back by event; a
     * non-zero id loads the rows, and an id above zero saves the analyses to the server.
     */
    private int mId;
    /**
     * Roles offered in each person's radio group, as ID and name pairs.
     */
    private List<IDNameBean> mUserTypes;
    private List<Details2Bean> mOperations;
    private List<Details3Bean> mAnalyses;
    private List<DetailsBean> mMeasures;

    /** Copies a row's fields into its bean; answers the message of a missing value, or null. */
    private interface Row {
        String read();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_dangerous_operation_table;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mType = getIntent().getStringExtra("type");
        mId = getIntent().getIntExtra("id", 0);
        // The lists are copied, so rows deleted here stay in the editor until the table is confirmed.
        mUserTypes = copy(getIntent().getSerializableExtra("userType"));
        mOperations = copy(getIntent().getSerializableExtra("details2"));
        mAnalyses = copy(getIntent().getSerializableExtra("details3"));
        mMeasures = copy(getIntent().getSerializableExtra("details"));
        setTitle(isType("addOperation") ? "相关人员" : isType("addAnalyze") ? "作业分析" : "措施内容");
        // The measure table gets no add action, so addRow only ever builds people or analyses.
        if (!isType("addMeasure")) {
            getTitleBar().setRightText("添加", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addRow();
                }
            });
        }
        findViewById(R.id.btn_save).setOnClickListener(this);
        // A saved permit draws its rows only after loadData's response replaces these lists, so
        // the table is drawn once from the right source.
        if (mId == 0) {
            showRows();
        }
    }

    /** For a saved permit, loads its rows. */
    @Override
    protected void loadData() {
        if (mId == 0) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", mId);
        params.put("operationType", getIntent().getStringExtra("operationType"));
        HttpUtils.getInstance().get(this, HttpContent.GetOperationDangerousGetViewDetail, params, new JsonCallback<DangerousOperationBean>() {
            @Override
            public void onSuccess(DangerousOperationBean bean) {
                // On a null body the intent's lists stay in place and are drawn instead.
                if (bean != null) {
                    mUserTypes = copy(bean.getUserTypes());
                    mOperations = copy(bean.getDetails2());
                    mAnalyses = copy(bean.getDetails3());
                    mMeasures = copy(bean.getDetails());
                }
                showRows();
            }
        });
    }

    private boolean isType(String type) {
        return StringUtils.isEqual(mType, type);
    }

    /** A copy of a list, empty for anything else. */
    @SuppressWarnings("unchecked")
    private static <T> List<T> copy(Object list) {
        // For example copy(null), or a Serializable that is not a List, gives a new empty list, so
        // callers can iterate and add without null checks; the elements themselves are the same
        // objects, not copies.
        return list instanceof List ? new ArrayList<>((List<T>) list) : new ArrayList<T>();
    }

    private void showRows() {
        // Clearing first keeps the table at exactly one block per bean whenever it is redrawn.
        llRows.removeAllViews();
        if (isType("addOperation")) {
            for (Details2Bean bean : mOperations) {
                showOperation(bean);
            }
        } else if (isType("addAnalyze")) {
            for (Details3Bean bean : mAnalyses) {
                showAnalysis(bean);
            }
        } else {
            for (DetailsBean bean : mMeasures) {
                showMeasure(bean);
            }
        }
    }

    /** A new person, or a new analysis with the points (blank) of the first one. */
    private void addRow() {
        // A new person starts blank; its block is added at the end, matching its position at the
        // end of mOperations.
        if (isType("addOperation")) {
            Details2Bean bean = new Details2Bean();
            mOperations.add(bean);
            showOperation(bean);
            return;
        }
        // Any type other than "addOperation" reaches here, which in practice is "addAnalyze" since
        // measures have no add action.
        Details3Bean bean = new Details3Bean();
        List<Details3Bean.GrandsonsBean> points = new ArrayList<>();
        // Example: a first analysis with two points gives the new analysis two points carrying the
        // same point name, analysis name and standard, with no description set; with no analyses
        // yet, or a first analysis without points, the new one gets an empty point list.
        if (!mAnalyses.isEmpty() && mAnalyses.get(0).getGrandsons() != null) {
            for (Details3Bean.GrandsonsBean first : mAnalyses.get(0).getGrandsons()) {
                Details3Bean.GrandsonsBean point = new Details3Bean.GrandsonsBean();
                point.setAnalysisPointName(first.getAnalysisPointName());
                point.setAnalysisName(first.getAnalysisName());
                point.setAnalysisStandard(first.getAnalysisStandard());
                points.add(point);
            }
        }
        bean.setGrandsons(points);
        mAnalyses.add(bean);
        showAnalysis(bean);
    }

    private void showOperation(final Details2Bean bean) {
        // Passing mOperations makes the block's delete action remove this bean from that list.
        LinearLayout fields = block("作业人员", mOperations, bean);
        // The radio group is filled from mUserTypes before field gives it the saved role.
        final RadioEdit type = new RadioEdit(this).setVertical();
        for (IDNameBean item : mUserTypes) {
            type.addItem(item.getID(), item.getName());
        }
        field(fields, type, "人员类型", bean.getUserType());
        final TextEdit name = field(fields, new TextEdit(this), "姓名", bean.getChnName());
        final TextEdit mobile = field(fields, new TextEdit(this), "联系电话", bean.getMobile());
        final TextEdit certificate = field(fields, new TextEdit(this), "证书名称", bean.getCertificate());
        final TextEdit number = field(fields, new TextEdit(this), "证书编号", bean.getCertificateNumber());
        // The Row is tagged on the field container returned by block, which is where onClick looks
        // it up.
        fields.setTag(new Row() {
            @Override
            public String read() {
                bean.setUserType(type.getValue());
                bean.setChnName(name.getValue());
                bean.setMobile(mobile.getValue());
                bean.setCertificate(certificate.getValue());
                bean.setCertificateNumber(number.getValue());
                // The role is checked before the name, so a blank person reports the role message
                // first; mobile and certificate fields may stay empty.
                return StringUtils.isNullOrWhiteSpace(bean.getUserType()) ? "请选择人员类型"
                        : StringUtils.isNullOrWhiteSpace(bean.getChnName()) ? "请填写作业人员姓名" : null;
            }
        });
    }

    private void showAnalysis(final Details3Bean bean) {
        LinearLayout fields = block("作业分析", mAnalyses, bean);
        // The minute format here matches the one used for the end time elsewhere in the module.
        final DateEdit date = field(fields, new DateEdit(this).setFormatType("yyyy-MM-dd HH:mm"), "分析时间", bean.getAnalysisDate());
        final TextEdit user = field(fields, new TextEdit(this), "分析人", bean.getAnalysisChnName());
        final List<TextEdit> values = new ArrayList<>();
        // The copy holds the bean's own point objects, so descriptions written in read land in the
        // bean's points; a bean with no point list gets an empty copy and no point fields.
        final List<Details3Bean.GrandsonsBean> points = copy(bean.getGrandsons());
        for (Details3Bean.GrandsonsBean point : points) {
            // Each point's label joins its point name and analysis name with a space, and its
            // field goes into values at the same index as the point.
            TextEdit value = field(fields, new TextEdit(this), String.format("%s %s", StringUtils.emptyOrDefault(point.getAnalysisPointName()),
                    StringUtils.emptyOrDefault(point.getAnalysisName())), point.getAnalysisDescription());
            value.setRemarks("标准：" + StringUtils.emptyOrDefault(point.getAnalysisStandard())).showRemarks();
            values.add(value);
        }
        final TextEdit result = field(fields, new TextEdit(this), "分析结果", bean.getAnalysisResult());
        fields.setTag(new Row() {
            @Override
            public String read() {
                bean.setAnalysisDate(date.getValue());
                bean.setAnalysisChnName(user.getValue());
                bean.setAnalysisResult(result.getValue());
                // Pairs by index, which holds because values was filled in the same loop order as
                // points.
                for (int i = 0; i < points.size(); i++) {
                    points.get(i).setAnalysisDescription(values.get(i).getValue());
                }
                // Only the date and the result are required; the analyst and point descriptions
                // may stay empty.
                return StringUtils.isNullOrWhiteSpace(bean.getAnalysisDate()) ? "请选择分析时间"
                        : StringUtils.isNullOrWhiteSpace(bean.getAnalysisResult()) ? "请填写分析结果" : null;
            }
        });
    }

    private void showMeasure(DetailsBean bean) {
        // A null list hides the delete action, so measure blocks can't be removed.
        LinearLayout fields = block(bean.getDetailTitle(), null, bean);
        final List<DetailsBean.GrandsonsBean> items = copy(bean.getGrandsons());
        final List<RadioEdit> answers = new ArrayList<>();
        for (DetailsBean.GrandsonsBean item : items) {
            // Each measure item is answered Y or N; the saved answer, if any, preselects one.
            RadioEdit answer = new RadioEdit(this).addItem("Y", "是").addItem("N", "否");
            answers.add(field(fields, answer, item.getItemName(), item.getMeasureResult()));
        }
        fields.setTag(new Row() {
            @Override
            public String read() {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setMeasureResult(answers.get(i).getValue());
                }
                // Measures never block the save; unanswered items get whatever value the radio
                // group returns.
                return null;
            }
        });
    }

    /**
     * Adds a titled block for one bean; a bean of {@code list} gets a delete action that drops it
     * from the list and the table. Returns the block's field container.
     */
    private LinearLayout block(String title, final List<?> list, final Object bean) {
        // Inflated against llRows for its layout params but not attached, so the addView below
        // puts blocks in call order.
        final View block = getLayoutInflater().inflate(R.layout.item_dangerous_operation_table_row, llRows, false);
        ((TextView) block.findViewById(R.id.tv_row_title)).setText(title);
        View delete = block.findViewById(R.id.tv_row_delete);
        delete.setVisibility(list == null ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the bean from the list means a deleted row is neither read on save nor
                // posted or sent.
                list.remove(bean);
                llRows.removeView(block);
            }
        });
        llRows.addView(block);
        return block.findViewById(R.id.ll_row_fields);
    }

    /**
     * Sets the title, its width and the current value before adding, and returns the widget typed
     * as passed so callers keep its specific type.
     */
    private <E extends BaseEdit> E field(LinearLayout fields, E edit, String title, String value) {
        edit.setTitle(title).setTitleWidth(100);
        edit.setValue(value);
        fields.addView(edit);
        return edit;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.btn_save) {
            return;
        }
        // Example: with three blocks where the second has no name, the first Row is read into its
        // bean, the second returns its message and the third is never read.
        for (int i = 0; i < llRows.getChildCount(); i++) {
            String error = ((Row) llRows.getChildAt(i).findViewById(R.id.ll_row_fields).getTag()).read();
            if (error != null) {
                MessageUtils.showCusToast(this, error);
                return;
            }
        }
        // A saved permit stops here: saveAnalyses sends mAnalyses to the server and no table event
        // is posted.
        if (mId > 0) {
            saveAnalyses();
            return;
        }
        // The event carries all three lists together with mType, so the receiver knows which table
        // was edited.
        DangerousOperationTableEvent event = new DangerousOperationTableEvent();
        event.setType(mType);
        event.setOperationBeans(mOperations);
        event.setAnalysisBeans(mAnalyses);
        event.setMeasureBeans(mMeasures);
        EventBus.getDefault().post(event);
        finish();
    }

    /** Saves the analyses of a saved permit, under the editor's indexed keys. */
    private void saveAnalyses() {
        HttpParams params = new HttpParams();
        params.put("id", mId);
        for (int i = 0; i < mAnalyses.size(); i++) {
            Details3Bean analysis = mAnalyses.get(i);
            // Example: the second analysis's first point is sent as
            // "Details3[1].Grandsons[0].AnalysisName".
            String key = "Details3[" + i + "].";
            params.put(key + "ID", analysis.getID());
            params.put(key + "AnalysisResult", analysis.getAnalysisResult());
            params.put(key + "AnalysisUserName", analysis.getAnalysisUserName());
            params.put(key + "AnalysisChnName", analysis.getAnalysisChnName());
            params.put(key + "AnalysisDate", analysis.getAnalysisDate());
            // copy turns a null point list into an empty one, so an analysis without points sends
            // only its own fields.
            List<Details3Bean.GrandsonsBean> points = copy(analysis.getGrandsons());
            for (int j = 0; j < points.size(); j++) {
                String pointKey = key + "Grandsons[" + j + "].";
                params.put(pointKey + "AnalysisName", points.get(j).getAnalysisName());
                params.put(pointKey + "AnalysisStandard", points.get(j).getAnalysisStandard());
                params.put(pointKey + "AnalysisDescription", points.get(j).getAnalysisDescription());
                params.put(pointKey + "AnalysisPointName", points.get(j).getAnalysisPointName());
            }
        }
        // Only a successful response announces the change and closes; otherwise the screen stays
        // open with its edits.
        HttpUtils.getInstance().postLoading(this, HttpContent.OperationDangerousSaveAnalysis, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                MessageUtils.showCusToast(getActivity(), "保存成功");
                EventBus.getDefault().post(new OperationDangerousEditEvent());
                finish();
            }
        });
    }
}
