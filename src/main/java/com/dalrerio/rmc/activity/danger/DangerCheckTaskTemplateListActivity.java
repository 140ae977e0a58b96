/*
 * Lists the checklists attached to one check task, identified by the "ctCode" intent extra, and
 * lets the user open, delete or add them. A PageListSupport supplies the fetch URL, the row layout
 * and the row binding, and it adds ctCode to each list request. Tapping a row opens one of two
 * detail screens, depending on whether the checklist is completed. Deleting asks for confirmation,
 * sends a request, and then removes the row locally. Adding opens DangerTemplateChooseActivity,
 * and the chosen templates come back as a DangerTemplateChooseEvent, which posts them and reloads
 * the list.
 */
package com.dalrerio.rmc.activity.danger;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.DangerCheckTaskTemplateBean;
import com.dalrerio.rmc.entity.DangerTemplateBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.DangerTemplateChooseEvent;
import ygfx.event.RefeshEventBus;

/**
 * 隐患任务检查表列表
 */
public class DangerCheckTaskTemplateListActivity
        extends BaseListActivity<DangerCheckTaskTemplateBean, DangerCheckTaskTemplateListActivity.MyViewHolder> {

    /**
     * Both codes are read from the launching intent in initView and are null if the extra is
     * missing; they are later passed as request parameters and in row-click bundles.
     */
    private String mEnterpriseCode;
    private String mCTCode;
    int count;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("任务检查表");
        // ctCode must be read before setSupport, because addExtraParams and the row click handlers
        // read mCTCode.
        mCTCode = getIntent().getStringExtra("ctCode");
        mEnterpriseCode = getIntent().getStringExtra("enterpriseCode");
        getTitleBar().setRightText("添加检查表", this);

        setSupport(new PageListSupport<DangerCheckTaskTemplateBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                return new TypeToken<List<DangerCheckTaskTemplateBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return getCheckTaskTemplateUrl();
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_checktask_template;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final DangerCheckTaskTemplateBean bean, int position) {
                // position is zero-based, so the first row shows "1、" followed by the template
                // name.
                holder.tvTitle.setText(String.format("%d、%s", position + 1, bean.getTName()));
                holder.ibCreatechnname.setText(bean.getCreateChnName());
                holder.ibCreateDate.setText(TimeUtil.dateMinuteFormat(bean.getCreateDate()));


                // Only a fromType of "1" counts as plan-assigned and hides the delete button; any
                // other value, including null, shows it.
                if (StringUtils.isEqual(bean.getFromType(), "1")) {
                    holder.ibFromType.setText("来源：计划分配");
                    holder.ibDelete.setVisibility(View.GONE);
                } else {
                    holder.ibFromType.setText("来源：检查人添加");
                    holder.ibDelete.setVisibility(View.VISIBLE);
                }

                // Statuses 0 and 5 render identically, and values from 1 to 4 or from 6 to 9 match
                // no branch, so tvTaskType is left as it was.
                if (bean.getStatus() == 0) {
                    holder.tvTaskType.setText("未完成");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_unfinish_bg));
                } else if (bean.getStatus() == 5) {
                    holder.tvTaskType.setText("未完成");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_unfinish_bg));

                } else if (bean.getStatus() >= 10) {
                    holder.tvTaskType.setText("已完成");
                    holder.ibDelete.setVisibility(View.GONE);
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_notstart_bg));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Completed checklists (status 10 or more) open the check detail screen
                        // with only tCode and tRand; all others open the template detail screen,
                        // which also gets ctCode, enterpriseCode and both flags set to true.
                        if (bean.getStatus() >= 10) {
                            Bundle bundle = new Bundle();
                            bundle.putString("tCode", bean.getTCode());
                            bundle.putString("tRand", bean.getTRand());
                            startDangerTemplateCheckDetailActivity(bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("ctCode", mCTCode);
                            bundle.putString("tCode", bean.getTCode());
                            bundle.putString("tRand", bean.getTRand());
                            bundle.putBoolean("isSnapShot", true);
                            bundle.putBoolean("isFromTaskDetail", true);
                            bundle.putString("enterpriseCode", mEnterpriseCode);
                            startDangerCheckTemplateDetailActivity(bundle);
                        }
                    }
                });

                holder.ibDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCheckTemplate(bean);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("ctCode", mCTCode);
            }
        });
    }

    /**
     * The bean is final so the dialog and network callbacks can reach it; the server request uses
     * its ID, and the same object is then removed from the local list.
     */
    private void deleteCheckTemplate(final DangerCheckTaskTemplateBean bean) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "您确定要删除该任务的检查表吗", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int index) {
                // Only choice index 1 sends the delete request; any other index closes the dialog
                // without changes.
                if (index == 1) {
                    HttpParams params = new HttpParams();
                    params.put("id", bean.getID());
                    HttpUtils.getInstance().getLoading(getActivity(), getCheckTaskDeleteTemplateUrl(), params, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {
                            // The row is removed from the in-memory list instead of reloading, so
                            // it disappears only once the server reports success.
                            getData().remove(bean);
                            notifyChanged();
                        }
                    });
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right_text) {
            startDangerTemplateChooseActivity();
        }
    }

    /**
     * Receives the templates picked in DangerTemplateChooseActivity; a null or empty selection
     * sends nothing.
     */
    @Subscribe
    public void onEvent(DangerTemplateChooseEvent event) {
        if (event.getTemplates() != null && event.getTemplates().size() > 0) {
            List<String> tCodes = new ArrayList<>();
            List<String> tNames = new ArrayList<>();
            for (DangerTemplateBean templateBean : event.getTemplates()) {
                tCodes.add(templateBean.getTCode());
                tNames.add(templateBean.getTitle());
            }
            // Both lists are filled in the same loop, so positions line up; for example, templates
            // (A, "Fire") and (B, "Gas") give tCodes "A,B" and tNames "Fire,Gas".
            String codes = TextUtils.join(",", tCodes);
            String names = TextUtils.join(",", tNames);

            HttpParams params = new HttpParams();
            params.put("ctCode", mCTCode);
            params.put("tCodes", codes);
            params.put("tNames", names);

            new HttpUtils().withPostTitle("添加中...").postLoading(getActivity(), getCheckTaskAddTemplateUrl(), params, new JsonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The list is reloaded from the server, not appended to locally, so the new
                    // rows arrive with their server-side IDs and statuses.
                    loadData();
                }
            });
        }
    }

    @Subscribe
    public void onEvent(RefeshEventBus event) {
        // A refresh event applies only when its tag equals this activity's simple class name,
        // "DangerCheckTaskTemplateListActivity"; events for other screens are ignored.
        if (StringUtils.isEqual(event.getTag(), getActivity().getClass().getSimpleName())) {
            loadData();
        }
    }

    /**
     * getDataUrl, deleteCheckTemplate and the template-choose event handler read their endpoints
     * through these three getters.
     */
    public String getCheckTaskTemplateUrl() {
        return HttpContent.DangerCheckTaskTemplateList;
    }

    public String getCheckTaskDeleteTemplateUrl() {
        return HttpContent.DangerCheckTaskDeleteTemplate;
    }

    public String getCheckTaskAddTemplateUrl() {
        return HttpContent.DangerCheckTaskAddTemplate;
    }

    public void startDangerCheckTemplateDetailActivity(Bundle bundle) {
        ActivityUtils.launchActivity(getActivity(), DangerCheckTemplateDetailActivity.class, bundle);
    }

    public void startDangerTemplateChooseActivity() {
        ActivityUtils.launchActivity(getActivity(), DangerTemplateChooseActivity.class);
    }

    public void startDangerTemplateCheckDetailActivity(Bundle bundle) {
        ActivityUtils.launchActivity(getActivity(), DangerTemplateCheckDetailActivity.class, bundle);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_tasktype)
        TextView tvTaskType;
        @BindView(R.id.ib_createchnname)
        ImageButton ibCreatechnname;
        @BindView(R.id.ib_createdate)
        ImageButton ibCreateDate;
        @BindView(R.id.ib_fromtype)
        ImageButton ibFromType;
        @BindView(R.id.ib_delete)
        ImageButton ibDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }
}
