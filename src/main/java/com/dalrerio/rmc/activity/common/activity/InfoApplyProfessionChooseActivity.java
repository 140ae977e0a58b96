/*
 * mChoosed is shared by the row binding, which ticks the checkboxes from it, by row taps, which
 * toggle entries, and by answer, which posts its contents and closes. In single mode the list
 * starts empty, so the first tap adds that row and answers it at once. Choices are matched by ID,
 * so a row reloaded after a search or new page still shows as chosen.
 */
package com.dalrerio.rmc.activity.common.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.events.CustomPopSingleEvent;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.InfoApplyProfessionChooseBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ygfx.content.HttpContent;
import ygfx.event.InfoApplyProfessionChooseEvent;

/**
 * Chooser of the professions (industries) a template or enterprise applies to. With the
 * "IsMulti" extra rows are ticked and "完成" answers them all, else a tap answers its row. The
 * answer is an InfoApplyProfessionChooseEvent; a chooser opened from a search popup item (the
 * "type" extra) answers that item as well, with a CustomPopSingleEvent of the IDs and names.
 */
public class InfoApplyProfessionChooseActivity extends BasePageListActivity<InfoApplyProfessionChooseBean, InfoApplyProfessionChooseActivity.MyViewHolder> {

    /**
     * Chosen professions in the order they were tapped, at most one per ID because a tap on a
     * chosen ID removes it.
     */
    private final List<InfoApplyProfessionChooseBean> mChoosed = new ArrayList<>();
    private boolean mIsMulti;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择行业");
        showSearchPopupWindow();
        mIsMulti = getIntent().getBooleanExtra("IsMulti", false);
        if (mIsMulti) {
            // The activity itself is the listener; its onClick below answers only for the
            // right-hand title text.
            getTitleBar().setRightText("完成", this);
        }
        setSupport(new PageListSupport<InfoApplyProfessionChooseBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<InfoApplyProfessionChooseBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.InfoApplyProfessionGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_info_apply_profession;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Only the keyword is sent, unlike the other lists, which also send conditions.
                params.put("keywords", mKeywords);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final InfoApplyProfessionChooseBean bean, int position) {
                holder.tvName.setText(bean.getName());
                // The checkbox is only shown in multi mode, yet the selection is kept in both
                // modes.
                holder.cb.setVisibility(mIsMulti ? View.VISIBLE : View.GONE);
                // Rebinding resets the checkbox from mChoosed, so a recycled row never keeps
                // another row's tick.
                holder.cb.setChecked(indexOf(bean) >= 0);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle by ID: a chosen profession is removed, any other one is added.
                        int index = indexOf(bean);
                        if (index >= 0) {
                            mChoosed.remove(index);
                        } else {
                            mChoosed.add(bean);
                        }
                        if (mIsMulti) {
                            // Rebinds the rows so the checkbox reflects the toggle.
                            notifyChanged();
                        } else {
                            // In single mode the list now holds just this row, so the answer
                            // carries one profession.
                            answer();
                        }
                    }
                });
            }
        });
    }

    /** Position of the profession in the choice (matched by ID), or -1. */
    private int indexOf(InfoApplyProfessionChooseBean bean) {
        for (int i = 0; i < mChoosed.size(); i++) {
            if (TextUtils.equals(mChoosed.get(i).getID(), bean.getID())) {
                return i;
            }
        }
        return -1;
    }

    private void answer() {
        InfoApplyProfessionChooseEvent event = new InfoApplyProfessionChooseEvent();
        // The event gets its own list, unaffected by later changes to mChoosed.
        event.setChoosed(new ArrayList<>(mChoosed));
        EventBus.getDefault().post(event);
        String type = getIntent().getStringExtra("type");
        // Only a chooser opened from a search popup item carries "type"; others post just the
        // first event.
        if (type != null) {
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (InfoApplyProfessionChooseBean bean : mChoosed) {
                ids.add(bean.getID());
                names.add(bean.getName());
            }
            // IDs and names are joined in the same order, so "a","b" with "X","Y" gives "a,b" and
            // "X,Y", matched by position.
            EventBus.getDefault().post(new CustomPopSingleEvent(type, TextUtils.join(",", ids), TextUtils.join(",", names)));
        }
        // Both events are posted before the screen closes.
        finish();
    }

    @Override
    public void onClick(View v) {
        // The base handles its own title-bar clicks first; this only adds the answer for the right
        // text.
        super.onClick(v);
        if (v.getId() == R.id.tv_right_text) {
            answer();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_name)
        TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
