/*
 * initView reads the arguments and, for an operable sub-project list, adds a header with a
 * new-project button. It then gives the base page list a PageListSupport that queries one endpoint
 * and binds each project into an info row. All four fields are set in initView before setSupport,
 * and the support's callbacks read them later. Row clicks depend on isClickable(), which is
 * evaluated on every bind.
 */
package com.dalrerio.rmc.home.projectmanage.projectarrange.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.InfoRowHolder;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectArrangeEditActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.activity.ProjectConsultationViewActivity;
import com.dalrerio.rmc.home.projectmanage.projectarrange.entity.ProjectConsultationBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

/**
 * A page of projects: its args are "type" (sent as dataType), "operateType" (passed to the
 * project's view), "isOnClick" (rows open the view) and "projectCode" (then it lists that
 * project's sub-projects and, when it may operate, offers a new one). Reloads on a RefeshEventBus
 * with its own simple class name, so each subclass on its own tag.
 */
public class ProjectListFragment extends BasePageListFragment<ProjectConsultationBean, InfoRowHolder> {

    protected String mType;
    protected int mOperateType;
    protected boolean mIsOnClick;
    protected String mProjectCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A missing Bundle is tolerated. It yields a null type, operateType 0, isOnClick false and
        // no project code: a top-level list with no header, whose rows open nothing for this class
        // itself.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mType = args.getString("type");
        mOperateType = args.getInt("operateType", 0);
        mIsOnClick = args.getBoolean("isOnClick", false);
        mProjectCode = args.getString("projectCode");
        // Both conditions are needed. For example, projectCode "P1" with operateType 0 gets no add
        // header, while projectCode "P1" with operateType 1 gets one.
        if (mProjectCode != null && mOperateType != 0) {
            // The header's btnAdd opens the edit screen for a new child of mProjectCode, passing
            // type 1.
            addHeaderView(R.layout.item_project_add_header, AddHeader.class).btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("projectCode", mProjectCode);
                    bundle.putInt("type", 1);
                    ActivityUtils.launchActivity(getActivity(), ProjectArrangeEditActivity.class, bundle);
                }
            });
        }
        setSupport(new PageListSupport<ProjectConsultationBean, InfoRowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<ProjectConsultationBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectConsultationGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_info_list_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", mType);
                // The parent code is null for a top-level list; the project code is sent under the
                // key "parentProjectCode".
                params.put("parentProjectCode", mProjectCode);
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public void onBindViewHolder(InfoRowHolder holder, final ProjectConsultationBean bean, int position) {
                holder.tvTitle.setText(StringUtils.emptyOrDefault(bean.getProjectName(), ""));
                // Missing customer, service and status fall back to empty text, and a missing
                // leader to "未设置". The date range is joined with "至".
                holder.tvDetail.setText(String.format("项目单位：%s\n服务类型：%s\n项目时间：%s\n项目负责人：%s    状态：%s",
                        StringUtils.emptyOrDefault(bean.getCustomerName(), ""), StringUtils.emptyOrDefault(bean.getServiceName(), ""),
                        TimeUtil.dateRangeFormat2(bean.getStartDate(), bean.getEndDate(), "至"),
                        StringUtils.emptyOrDefault(bean.getMainChnName(), "未设置"), StringUtils.emptyOrDefault(bean.getStatusName(), "")));
                // A null listener clears any listener left on a recycled row, so a non-clickable
                // list stays non-clickable.
                holder.itemView.setOnClickListener(!isClickable() ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("projectCode", bean.getProjectCode());
                        // The list's operateType is forwarded unchanged to every project it opens.
                        bundle.putInt("operateType", mOperateType);
                        ActivityUtils.launchActivity(getActivity(), ProjectConsultationViewActivity.class, bundle);
                    }
                });
            }
        });
    }

    /** Whether a row opens its project; the subclasses' rows always do. */
    protected boolean isClickable() {
        // Examples: ProjectListFragment itself with isOnClick false gives false, while
        // ProjectArrangeListFragment gives true whatever isOnClick holds.
        return mIsOnClick || getClass() != ProjectListFragment.class;
    }

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // The tag is compared with the runtime class's simple name. An event tagged
        // "ProjectArrangeListFragment" therefore reloads only instances of that subclass, not
        // plain ProjectListFragment instances.
        if (StringUtils.isEqual(event.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    /** The header that offers a new sub-project. */
    public static class AddHeader {
        /**
         * Filled by ButterKnife binding against the header view; the constructor does nothing with
         * the view it is given.
         */
        @BindView(R.id.btn_add)
        Button btnAdd;

        public AddHeader(View view) {
        }
    }
}
