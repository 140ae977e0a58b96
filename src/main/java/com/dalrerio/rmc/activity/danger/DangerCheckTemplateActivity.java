/*
 * Lets the user tick check sheets for one area from the paged template list and returns the
 * choice. mCodes and mNames are parallel lists kept index-aligned: they are seeded from the
 * comma-separated extras, and each row tap removes or appends at the same index in both. "确定"
 * joins them back into comma strings on a new area bean that carries only the area code and the
 * sheets, so the receiver must find its area by code.
 */
package com.dalrerio.rmc.activity.danger;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckAreaBean;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import ygfx.content.HttpContent;
import ygfx.event.DangerCheckAreaEvent;

/**
 * Chooses the check sheets of one check area of a plan ("checkarea", "checkAreaCode"; the sheets
 * set so far in "tCodes"/"tNames" start ticked). "确定" answers with a DangerCheckAreaEvent tagged
 * "pratrolTag" that carries the area with its chosen sheets.
 */
public class DangerCheckTemplateActivity extends BaseListActivity<DangerTemplateBean, DangerCheckTemplateActivity.MyHolder> {
    /**
     * Chosen sheet codes; mNames holds the matching title at the same index.
     */
    private final List<String> mCodes = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("设置检查表：" + StringUtils.isEmptyValue(getIntent().getStringExtra("checkarea")));
        String codes = getIntent().getStringExtra("tCodes");
        if (!StringUtils.isNullOrWhiteSpace(codes)) {
            mCodes.addAll(Arrays.asList(codes.split(",")));
            // Names are padded to the number of codes with empty strings, and names beyond the
            // codes are dropped, so both lists stay the same length. For example, tCodes "A,B,C"
            // with tNames "x,y" gives names x, y and "".
            List<String> names = Arrays.asList(StringUtils.isEmptyValue(getIntent().getStringExtra("tNames")).split(","));
            for (int i = 0; i < mCodes.size(); i++) {
                mNames.add(i < names.size() ? names.get(i) : "");
            }
        }
        getTitleBar().setRightText("确定", this);
        setSupport(new PageListSupport<DangerTemplateBean, MyHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerTemplateBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerTemplateList;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_template_pick;
            }

            @Override
            public void onBindViewHolder(MyHolder holder, final DangerTemplateBean bean, int position) {
                holder.tvTitle.setText(bean.getTitle());
                // The tick state comes from the chosen codes rather than the row view, so a
                // recycled row shows its own bean's state.
                holder.cb.setChecked(mCodes.contains(bean.getTCode()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chosen sheet removes its code and name at the same index, and
                        // tapping an unchosen one appends both. A sheet's place in the answer is
                        // therefore the order it was ticked, with seeded sheets first.
                        // notifyChanged then redraws the ticks.
                        int index = mCodes.indexOf(bean.getTCode());
                        if (index >= 0) {
                            mCodes.remove(index);
                            mNames.remove(index);
                        } else {
                            mCodes.add(bean.getTCode());
                            mNames.add(bean.getTitle());
                        }
                        notifyChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right_text) {
            // The answer carries only the area code and the sheets. Confirming with nothing ticked
            // sends empty strings, which clear that area's sheets in the plan editor.
            DangerCheckAreaBean area = new DangerCheckAreaBean();
            area.setCheckAreaCode(getIntent().getStringExtra("checkAreaCode"));
            area.setTCodes(TextUtils.join(",", mCodes));
            area.setTNames(TextUtils.join(",", mNames));
            DangerCheckAreaEvent event = new DangerCheckAreaEvent();
            event.setEventTag(getIntent().getStringExtra("pratrolTag"));
            event.setCheckAreaBeans(Collections.singletonList(area));
            EventBus.getDefault().post(event);
            finish();
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
