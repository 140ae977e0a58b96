/*
 * Paged list of one project's consultation nodes, wired to the base paged list through a
 * PageListSupport set in initView. projectCode and the editable flag are read from the arguments
 * once and captured by the support; projectCode goes on every request and into each editor launch.
 * Each row shows the name, three yes/no flags and the remarks, and a tap opens
 * ProjectConsultationTempEditActivity with the node's ID only when editable. A RefeshEventBus
 * tagged with this class's simple name triggers refreshLoadData.
 */
package com.dalrerio.rmc.home.projectmanage.myproject.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.myproject.acticity.ProjectConsultationTempEditActivity;
import com.dalrerio.rmc.home.projectmanage.myproject.entity.ProjectConsultationTempBean;
import com.dalrerio.rmc.home.projectmanage.InfoRowHolder;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * The nodes of the project "projectCode" with their flags; with an "operateType" other than 0 a
 * node opens in its editor. Reloads on its own tag.
 */
public class ProjectConsultationTempListFragment extends BasePageListFragment<ProjectConsultationTempBean, InfoRowHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        final String projectCode = getArguments().getString("projectCode");
        // An absent or 0 operateType makes the list read-only; any other value, such as 1 or 2,
        // enables editing.
        final boolean editable = getArguments().getInt("operateType", 0) != 0;
        setSupport(new PageListSupport<ProjectConsultationTempBean, InfoRowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<ProjectConsultationTempBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectConsultationTempGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_info_list_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("projectCode", projectCode);
            }

            @Override
            public void onBindViewHolder(InfoRowHolder holder, final ProjectConsultationTempBean bean, int position) {
                holder.tvTitle.setText(StringUtils.emptyOrDefault(bean.getSubProjectName(), ""));
                // Example: a node that arranges experts and needs review but no documents shows
                // 安排专家：是    上传文件：否    审批：是, with its remarks on a second line.
                holder.tvDetail.setText(String.format("安排专家：%s    上传文件：%s    审批：%s\n%s", bean.isArrangeExpert() ? "是" : "否",
                        bean.isNeedDoc() ? "是" : "否", bean.isNeedReview() ? "是" : "否", StringUtils.emptyOrDefault(bean.getRemarks(), "")));
                // Passing null when read-only also clears any listener a recycled holder still
                // carried, so a tap on such a row does nothing.
                holder.itemView.setOnClickListener(!editable ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Sends the node's server ID, while the arrange screen's 新增节点 action sends
                        // 0.
                        bundle.putInt("id", bean.getID());
                        bundle.putString("projectCode", projectCode);
                        ActivityUtils.launchActivity(getActivity(), ProjectConsultationTempEditActivity.class, bundle);
                    }
                });
            }
        });
    }

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // Only a tag exactly equal to ProjectConsultationTempListFragment triggers a reload;
        // events with any other tag are ignored.
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }
}
