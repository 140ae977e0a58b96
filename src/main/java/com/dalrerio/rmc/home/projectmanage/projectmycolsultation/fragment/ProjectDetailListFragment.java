/*
 * initView reads the arguments and installs a PageListSupport that takes its URL from the
 * overridable getDataUrl() and sends dataType and projectCode. Each row formats the reporter, the
 * date and the remarks. On click it reads mOperateType to choose the screen and its extras.
 * Because the choice is made at click time, unOperate() takes effect on rows already shown,
 * without a reload.
 */
package com.dalrerio.rmc.home.projectmanage.projectmycolsultation.fragment;

import android.os.Bundle;
import android.view.View;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.InfoRowHolder;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectDetailViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.activity.ProjectNodeToActivity;
import com.dalrerio.rmc.home.projectmanage.projectmycolsultation.entity.ProjectNodeToBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * The node reports of the project "projectCode" (args "type", sent as dataType, and
 * "operateType"). While it may operate (operateType other than 0) a report opens in the report
 * editor; otherwise, and after unOperate(), in its read-only view. Reloads on its own tag.
 */
public class ProjectDetailListFragment extends BasePageListFragment<ProjectNodeToBean, InfoRowHolder> {

    /**
     * Private, so subclasses cannot read these fields; unOperate() is the only way to change the
     * operating mode afterwards.
     */
    private String mType;
    private String mProjectCode;
    private int mOperateType;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Arguments are read without a null check, so the fragment must be created with a Bundle.
        mType = getArguments().getString("type");
        mProjectCode = getArguments().getString("projectCode");
        mOperateType = getArguments().getInt("operateType", 0);
        setSupport(new PageListSupport<ProjectNodeToBean, InfoRowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<ProjectNodeToBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // The qualified this calls the fragment's overridable method; unqualified, it
                // would recurse into the support's own getDataUrl.
                return ProjectDetailListFragment.this.getDataUrl();
            }

            @Override
            public int getListViewId() {
                return R.layout.item_info_list_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", mType);
                // Only these two keys are added to the support's own parameters; keywords and
                // screen conditions are not sent from this list.
                params.put("projectCode", mProjectCode);
            }

            @Override
            public void onBindViewHolder(InfoRowHolder holder, final ProjectNodeToBean bean, int position) {
                holder.tvTitle.setText(StringUtils.emptyOrDefault(bean.getSubProjectName(), ""));
                // For example, a missing reporter and missing remarks give "提报人：    提报时间："
                // followed by the formatted date and a blank third line.
                holder.tvDetail.setText(String.format("提报人：%s    提报时间：%s\n%s", StringUtils.emptyOrDefault(bean.getChnName(), ""),
                        TimeUtil.dateFormat(bean.getFinishDate()), StringUtils.emptyOrDefault(bean.getRemarks(), "")));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("subProjectCode", bean.getSubProjectCode());
                        // The editor also gets the ID and the project code; the read-only view
                        // needs only subProjectCode.
                        if (mOperateType != 0) {
                            bundle.putInt("id", bean.getID());
                            bundle.putString("projectCode", bean.getProjectCode());
                        }
                        // With operateType 1 the editor opens with three extras; with 0 the
                        // read-only view opens with subProjectCode alone.
                        ActivityUtils.launchActivity(getActivity(), mOperateType != 0 ? ProjectNodeToActivity.class : ProjectDetailViewActivity.class, bundle);
                    }
                });
            }
        });
    }

    /** The page the reports come from. */
    protected String getDataUrl() {
        return HttpContent.ProjectConsultationDetailGetPageData;
    }

    /** Leaves the operating mode: reports open read-only from now on. */
    public void unOperate() {
        // Nothing reloads; rows already bound read the field when clicked, so they switch to the
        // read-only view at once.
        mOperateType = 0;
    }

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // Reloads only when the event's tag equals this instance's runtime simple name, so a
        // subclass answers to its own name.
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }
}
