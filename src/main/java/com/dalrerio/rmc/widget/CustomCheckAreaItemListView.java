/*
 * Shows check-area rows in a RecyclerView, each with its type, area and template text, a checkbox,
 * and delete, move-up, move-down and set-template buttons, above header buttons that open pickers.
 * The rows live in datas, which setValue replaces with the caller's own list and getValue hands
 * back. mChoosed holds the rows selected by tapping, and isChoosed matches them by check-area
 * code. Each edit to datas is followed by notifyDataSetChanged, and showList hides the list block
 * and the batch button whenever datas is empty. The row display flags are read only during
 * binding, so set them before setValue or refresh afterwards.
 */
package com.dalrerio.rmc.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.danger.DangerCheckTemplateActivity;
import com.dalrerio.rmc.activity.danger.DangerPollingChooseListActivity;
import com.dalrerio.rmc.activity.danger.DangerSelectHiddenAreaListActivity;
import com.dalrerio.rmc.activity.danger.DangerTemplateChooseActivity;
import com.dalrerio.rmc.entity.DangerCheckAreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查区域列表控件
 */
public class CustomCheckAreaItemListView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.tv_add_check_point)
    TextView tvAddCheckPoint;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_batch_setcheck)
    TextView tvBatchSetCheck;
    @BindView(R.id.tv_add_polling)
    TextView tvAddPolling;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_checkarea)
    LinearLayout llCheckArea;

    /**
     * Anonymous adapter built in initAdapter. It reads the datas field at bind time, so it follows
     * whatever list object the field currently points to.
     */
    private RecyclerView.Adapter<ChooseHolder> mAdapter;
    /**
     * Set only by mustInput, after which setTitleCore appends a red asterisk to the title.
     */
    private boolean mustInput = false;
    /**
     * Both flags are read in onBindViewHolder, so a change shows only after the next rebind. The
     * tool row starts shown and the checkbox starts hidden.
     */
    private boolean mIsToolVisible = true;
    private boolean mIsCheckVisible;
    private String mEventTag, mPratrolTag;  //选择事件
    private String title;
    /**
     * After setValue this is the caller's list object itself, so the view and the caller share one
     * list.
     */
    private List<DangerCheckAreaBean> datas = new ArrayList<>();    //所有检查项目
    /**
     * Holds bean references taken from datas. Membership is tested by code in isChoosed, but
     * removal passes the bean to List.remove.
     */
    private List<DangerCheckAreaBean> mChoosed = new ArrayList<>(); //已经选中的检查项目
    /**
     * Comma-joined codes built by initChoosed. It is rebuilt from the current rows when the area
     * picker is opened, and is null when there are no rows.
     */
    private String mCheckAreaCodes; // 检查区域编号集合

    public CustomCheckAreaItemListView(Context context) {
        this(context, null);
    }

    public CustomCheckAreaItemListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * The one- and two-argument constructors chain here, so initView runs once on every
     * construction path.
     */
    public CustomCheckAreaItemListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_batch_setcheck:
                // While the list is empty the batch button does nothing. With rows but no
                // selection it only shows a toast; with a selection it opens the template chooser
                // in batchCheck mode.
                if (datas.size() > 0) {
                    if (mChoosed.size() == 0) {
                        MessageUtils.showCusToast(getContext(),"请先选择检查区域");
                    } else {
                        ActivityUtils.launchActivity(getContext(), DangerTemplateChooseActivity.class,"type","batchCheck");
                    }

                }

                break;
            case R.id.tv_add_polling:
                // Opens the polling chooser in single-select list mode.
                Bundle bundle = new Bundle();
                bundle.putString("type", "List");
                bundle.putBoolean("isMulti", false);
                ActivityUtils.launchActivity(getContext(), DangerPollingChooseListActivity.class, bundle);
                break;

            case R.id.tv_add_check_point:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "checkArea");
                bundle1.putString("eventTag", mEventTag);
                bundle1.putBoolean("isMulti", true);
                // initChoosed leaves mCheckAreaCodes untouched for an empty list, so it is reset
                // first; otherwise codes of rows that were already deleted would be sent as
                // preselected.
                mCheckAreaCodes = null;
                initChoosed(datas);
                bundle1.putString("choosed", mCheckAreaCodes);
                ActivityUtils.launchActivity(getContext(), DangerSelectHiddenAreaListActivity.class, bundle1);
                break;
        }
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout and returns this view, so
        // ButterKnife fills the annotated fields of this object.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_check_area_listview, this);
        ButterKnife.bind(view);
        // Binding must come before initAdapter and the listener setup, because both use the bound
        // views.
        initAdapter(context);
        tvBatchSetCheck.setOnClickListener(this);
        tvAddPolling.setOnClickListener(this);
        tvAddCheckPoint.setOnClickListener(this);
    }

    /**
     * 初始化适配器
     */

    private void initAdapter(final Context context) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecyclerView.Adapter<ChooseHolder>() {
            @NonNull
            @Override
            public ChooseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_checkarea_choose_layout, parent, false);
                ChooseHolder holder = new ChooseHolder(view);
                // Fills the holder's annotated fields from the row layout.
                ButterKnife.bind(holder, view);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull ChooseHolder holder, final int position) {
                final DangerCheckAreaBean bean = datas.get(position);

                // Numbering is 1-based: the row at position 0 shows "1、" followed by its type
                // name.
                holder.tvType.setText(String.format("%d、%s", position + 1, StringUtils.isEmptyValue(bean.getCheckAreaTypeName())));

                String areaText = String.format("检查区域：%s", StringUtils.isEmptyValue(bean.getCheckArea()));
                String templateText = String.format("检查表：%s", StringUtils.isEmptyValue(bean.getTNames()));
                SpannableString areaSpan = new SpannableString(areaText);
                SpannableString templateSpan = new SpannableString(templateText);
                // The black span covers only the label prefix. "检查区域：" is 5 characters and "检查表："
                // is 4, so the value after it keeps the TextView's own colour.
                areaSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                templateSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvCheckArea.setText(areaSpan);
                holder.tvCheckTemplate.setText(templateSpan);

                // Check state comes from mChoosed by code, not from the checkbox, so each rebind
                // redraws it from the selection.
                holder.cb.setChecked(isChoosed(bean.getCheckAreaCode()));
                holder.cb.setVisibility(mIsCheckVisible ? VISIBLE : GONE);
                holder.llTool.setVisibility(mIsToolVisible ? VISIBLE : GONE);

                // The row is also dropped from the selection, so mChoosed does not keep a bean
                // that is gone from datas. showList then hides the block when the last row is
                // removed.
                holder.ibDelete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isChoosed(bean.getCheckAreaCode())) {
                            mChoosed.remove(bean);
                        }
                        datas.remove(bean);
                        notifyDataSetChanged();
                        showList();
                    }
                });
                // position is captured at bind time. Each move calls notifyDataSetChanged, which
                // rebinds every row, so the captured positions match the list again after a move.
                holder.ibUp.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortUpData(position, bean);
                    }
                });
                holder.ibDown.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sortDownData(position, bean);
                    }
                });

                // Sends the row's current type, area, code, template names and codes, plus
                // mPratrolTag, to the template activity.
                holder.ibSetTemplate.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("type", bean.getCheckAreaTypeName());
                        b.putString("checkarea", bean.getCheckArea());
                        b.putString("checkAreaCode", bean.getCheckAreaCode());
                        b.putString("tNames", bean.getTNames());
                        b.putString("tCodes", bean.getTCodes());
                        b.putString("pratrolTag", mPratrolTag);
                        ActivityUtils.launchActivity(getContext(), DangerCheckTemplateActivity.class, b);
                    }
                });

                // A tap toggles the row in mChoosed. The checkbox shows the new state only after
                // the rebind that notifyDataSetChanged triggers.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isChoosed(bean.getCheckAreaCode())) {
                            mChoosed.remove(bean);
                        } else {
                            mChoosed.add(bean);
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        };
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Linear scan that compares codes with StringUtils.isEqual. A row counts as chosen when any
     * selected bean shares its code, even if it is a different object.
     */
    private boolean isChoosed(String CheckAreaCode) {
        for (DangerCheckAreaBean b : mChoosed) {
            if (StringUtils.isEqual(b.getCheckAreaCode(), CheckAreaCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Row views. Its fields are filled by ButterKnife in onCreateViewHolder.
     */
    public class ChooseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.ib_set_template)
        ImageButton ibSetTemplate;
        @BindView(R.id.tv_check_area)
        TextView tvCheckArea;
        @BindView(R.id.tv_check_template)
        TextView tvCheckTemplate;
        @BindView(R.id.ib_delete)
        ImageButton ibDelete;
        @BindView(R.id.ll_tool)
        LinearLayout llTool;
        @BindView(R.id.ib_up)
        ImageButton ibUp;
        @BindView(R.id.ib_down)
        ImageButton ibDown;

        public ChooseHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 上移位置
     *
     * @param position
     * @param bean
     */
    private void sortUpData(int position, DangerCheckAreaBean bean) {
        // Inserting first shifts the moved bean one place right, which is why position + 1 is
        // removed. For [A,B,C] with position 1: the insert gives [B,A,B,C], and removing index 2
        // gives [B,A,C].
        if (position > 0) {
            datas.add(position - 1, bean);
            datas.remove(position + 1);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 下移位置
     *
     * @param position
     * @param bean
     */
    private void sortDownData(int position, DangerCheckAreaBean bean) {
        // Inserting at position + 2 leaves the original still at position, which is then removed.
        // For [A,B,C] with position 0: the insert gives [A,B,A,C], and removing index 0 gives
        // [B,A,C].
        if (position < datas.size() - 1) {
            datas.add(position + 2, bean);
            datas.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * A null list is ignored. Otherwise the previous list object is emptied and the given list is
     * adopted as is, with no copy. mChoosed is left unchanged, and mCheckAreaCodes is rebuilt only
     * when the new list has rows.
     */
    public CustomCheckAreaItemListView setValue(List<DangerCheckAreaBean> datas) {
        if (datas != null) {
            if (this.datas != datas) {
                this.datas.clear();
            }
            this.datas = datas;
            mAdapter.notifyDataSetChanged();
            initChoosed(datas);
            showList();
        }
        return this;
    }

    /**
     * 由列表生成检查区域编号集合
     *
     * @param datas
     */
    public void initChoosed(List<DangerCheckAreaBean> datas) {
        // For a null or empty list nothing happens, and mCheckAreaCodes keeps its earlier value.
        if (datas != null && datas.size() > 0) {
            List<String> choosedCodes = new ArrayList<>();
            for (DangerCheckAreaBean b : datas) {
                choosedCodes.add(b.getCheckAreaCode());
            }

            mCheckAreaCodes = StringUtils.listToString2(choosedCodes);
        }
    }

    /**
     * Call this after changing the list from getValue: it refreshes the block's visibility and
     * then rebinds every row.
     */
    public void setNotifyDataCheanged() {
        showList();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits by the caller change the rows directly.
     */
    public List<DangerCheckAreaBean> getValue() {
        return datas;
    }

    /**
     * Returns the live selection list, which row taps and deletes keep changing.
     */
    public List<DangerCheckAreaBean> getChoosed() {
        return mChoosed;
    }


    /**
     * Each setter returns this so that calls can be chained.
     */
    public CustomCheckAreaItemListView setEventTag(String eventTag) {
        mEventTag = eventTag;
        return this;
    }

    public CustomCheckAreaItemListView setPratrolTag(String eventTag) {
        mPratrolTag = eventTag;
        return this;
    }

    /**
     * Sets plain text. Call mustInput after this, because setTitleCore builds on title and a later
     * setTitle drops the asterisk.
     */
    public CustomCheckAreaItemListView setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
        return this;
    }

    /**
     * Takes effect only at the next bind.
     */
    public CustomCheckAreaItemListView setLlToolVisible(boolean isShow) {
        mIsToolVisible = isShow;
        return this;
    }

    public CustomCheckAreaItemListView setCheckPointTitle(String title) {
        tvAddCheckPoint.setText(title);
        return this;
    }

    public CustomCheckAreaItemListView setAddCheckPointVisible(boolean isShow) {
        tvAddCheckPoint.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    /**
     * showList may show or hide this button again whenever the list changes.
     */
    public CustomCheckAreaItemListView setBatchSetCheckVisible(boolean isShow) {
        tvBatchSetCheck.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    public CustomCheckAreaItemListView setAddPollingVisible(boolean isShow) {
        tvAddPolling.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    /**
     * Read at bind time, and also by showList to decide whether the batch button appears when rows
     * exist.
     */
    public CustomCheckAreaItemListView setCheckBoxVisible(boolean isShow) {
        mIsCheckVisible = isShow;
        return this;
    }

    public CustomCheckAreaItemListView mustInput() {
        this.mustInput = true;
        setTitleCore();
        return this;
    }

    private void setTitleCore() {
        // title must be set before this runs. For title "Area" the text becomes "Area*", and the
        // span from 4 to 5 colours only the asterisk opaque red.
        if (tvTitle != null) {
            if (mustInput) {
                SpannableString s = new SpannableString(title + "*");
                s.setSpan(new ForegroundColorSpan(0xFFFF0000), title.length(), title.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(s);
            } else {
                tvTitle.setText(title);
            }
        }
    }

    //隐藏显示检查区域列表
    private void showList() {
        // The batch button is shown only when rows exist and checkboxes are enabled. With no rows,
        // both the button and the list block are hidden, whatever the flags say.
        if (datas != null && datas.size() > 0) {
            if (mIsCheckVisible) {
                tvBatchSetCheck.setVisibility(VISIBLE);
            }

            llCheckArea.setVisibility(VISIBLE);
        } else {
            tvBatchSetCheck.setVisibility(GONE);
            llCheckArea.setVisibility(GONE);
        }
    }
}
