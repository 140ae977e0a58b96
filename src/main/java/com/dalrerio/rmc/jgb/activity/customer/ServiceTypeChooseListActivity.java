/*
 * Loads the pages of project service types into a list and lets the user pick from them. mChoosed,
 * a list of service codes, holds the selection: it starts from the "data" extra, every row binding
 * reads it to show ✓, and in multi mode each tap adds or removes the tapped code. Both the
 * single-tap path and the 确定 button end in answer, which builds and posts the event and then
 * closes the screen.
 */
package com.dalrerio.rmc.jgb.activity.customer;

import android.text.TextUtils;
import android.view.View;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.customer.ProjectServiceTypeBean;
import com.dalrerio.rmc.home.projectmanage.InfoRowHolder;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ygfx.event.ServiceTypeEvent;
import ygfx.content.HttpContent;

/**
 * Chooser of a project's service types: a tap takes one; with "isMulti" taps toggle types (the
 * "data" extra, a list of codes, holds those taken before) and "确定" takes them. The answer is a
 * ServiceTypeEvent with the chosen types and their ","-joined full names and codes; then it closes.
 */
public class ServiceTypeChooseListActivity extends BaseListActivity<ProjectServiceTypeBean, InfoRowHolder> {

    /**
     * Holds codes rather than beans, so rows match by code with equals, and a freshly loaded bean
     * of the same type still shows as chosen.
     */
    private final List<String> mChoosed = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(View view) {
        super.initView(view);
        setTitle("选择服务类型");
        final boolean multi = getIntent().getBooleanExtra("isMulti", false);
        if (getIntent().getSerializableExtra("data") != null) {
            // The extra must be a serializable List. Its element type is not checked, so only
            // String codes can ever match a row.
            mChoosed.addAll((List<String>) getIntent().getSerializableExtra("data"));
        }
        if (multi) {
            getTitleBar().setRightText("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ProjectServiceTypeBean> chosen = new ArrayList<>();
                    for (ProjectServiceTypeBean bean : getData()) {
                        // Only types present in getData() can be answered, and they come in list
                        // order, not tap order: with codes B then A chosen and A listed first, the
                        // answer is A,B.
                        if (mChoosed.contains(bean.getServiceCode())) {
                            chosen.add(bean);
                        }
                    }
                    answer(chosen);
                }
            });
        }
        setSupport(new PageListSupport<ProjectServiceTypeBean, InfoRowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<ProjectServiceTypeBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectServiceTypeGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_info_list_row;
            }

            @Override
            public void onBindViewHolder(InfoRowHolder holder, final ProjectServiceTypeBean bean, int position) {
                boolean chosen = mChoosed.contains(bean.getServiceCode());
                holder.tvTitle.setText(bean.getServiceFullName());
                holder.tvDetail.setText(chosen ? "✓ 已选择" : "");
                holder.tvDetail.setVisibility(chosen ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ProjectServiceTypeBean> one = new ArrayList<>();
                        one.add(bean);
                        if (!multi) {
                            answer(one);
                        } else if (!mChoosed.remove(bean.getServiceCode())) {
                            mChoosed.add(bean.getServiceCode());
                        }
                        // Rebinds the rows so the ✓ marks follow mChoosed.
                        notifyChanged();
                    }
                });
            }
        });
    }

    private void answer(List<ProjectServiceTypeBean> chosen) {
        List<String> names = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (ProjectServiceTypeBean bean : chosen) {
            names.add(bean.getServiceFullName());
            codes.add(bean.getServiceCode());
        }
        ServiceTypeEvent event = new ServiceTypeEvent();
        // For two types named X and Y with codes 1 and 2, the event carries "X,Y" and "1,2". An
        // empty choice gives two empty strings and an empty list.
        event.setServiceTypeFullNames(TextUtils.join(",", names));
        event.setServiceTypeCodes(TextUtils.join(",", codes));
        event.setProjectServiceTypeBeanList(chosen);
        EventBus.getDefault().post(event);
        finish();
    }
}
