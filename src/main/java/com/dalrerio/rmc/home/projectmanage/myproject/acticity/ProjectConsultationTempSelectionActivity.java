/*
 * Lists the project node templates passed in through the intent and lets the user pick one.
 * loadData takes the serializable "data" extra as the whole list and turns off both pull and push
 * refresh. Each row shows the name, remarks, expert flag, review and upload tags, and submission
 * status. Tapping a row posts a ProjectConsultationTempSelectionEvent carrying that bean and
 * finishes the activity, so the calling screen receives the choice through EventBus.
 */
package com.dalrerio.rmc.home.projectmanage.myproject.acticity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.projectmanage.myproject.entity.ProjectConsultationTempBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.ProjectConsultationTempSelectionEvent;

public class ProjectConsultationTempSelectionActivity extends BaseListActivity<ProjectConsultationTempBean, ProjectConsultationTempSelectionActivity.MyViewHolder> {

    private List<ProjectConsultationTempBean> list;

    @Override
    protected void initView(View view) {
        super.initView(view);
        getTitleBar().setTitle("选择项目节点");
        setSupport(new PageListSupport<ProjectConsultationTempBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<ProjectConsultationTempBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectConsultationTempGetprojectTemp;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, ProjectConsultationTempBean bean, int position) {
                // emptyOrDefault supplies fallbacks: a blank name shows as empty text, and blank
                // remarks show as 暂无说明 ("no description").
                holder.tvTitle.setText(StringUtils.emptyOrDefault(bean.getSubProjectName(), ""));
                holder.ibRemarks.setText(String.format("说明：%s", StringUtils.emptyOrDefault(bean.getRemarks(), "暂无说明")));
                String arrangeExpertText = String.format("需要专家：%s", bean.isArrangeExpert()?"是":"否");
                holder.ibIsArrangeExpert.setText(arrangeExpertText);
                // Rows are recycled, so old tags are removed first; otherwise a reused row would
                // keep the tags of earlier beans.
                holder.llTags.removeAllViews();

                // Tag order is fixed: the review tag 审 comes first, then the upload tag 文. Each
                // tag gets a 5dp right margin, converted to pixels for the device's density.
                if (bean.isNeedReview()) {
                    TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_tag2, null);
                    tag.setText("审");
                    tag.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_circle_yellow));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, DisplayUtil.dip2px(getActivity(), 5), 0);
                    holder.llTags.addView(tag, lp);
                }

                if (bean.isNeedDoc()) {
                    TextView tag = (TextView) getLayoutInflater().inflate(R.layout.item_tag2, null);
                    tag.setText("文");
                    tag.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_circle_yellow));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, 0, DisplayUtil.dip2px(getActivity(), 5), 0);
                    holder.llTags.addView(tag, lp);
                }

                // If finishCnt is above 0 and chnNames is X, the status reads "X已提报" (X
                // submitted). A finishCnt of 0 or less shows 待提报 (pending).
                holder.ibStatus.setText(String.format("提报状态：%s", bean.getFinishCnt() > 0 ? bean.getChnNames() + "已提报" : "待提报"));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen bean travels inside the event, and the activity then closes.
                        EventBus.getDefault().post(new ProjectConsultationTempSelectionEvent(bean));
                        getActivity().finish();
                    }
                });

            }

            @Override
            public int getListViewId() {
                return R.layout.item_project_consultation_temp_selection;
            }
        });
    }

    @Override
    protected void loadData() {
        // This is an unchecked cast, so the caller must put a List of ProjectConsultationTempBean
        // under "data".
        list = (List<ProjectConsultationTempBean>) getIntent().getSerializableExtra("data");
        setData(list);

        // Refresh is off in both directions because the list comes entirely from the intent.
        plmrv.setPushRefreshEnable(false);
        plmrv.setPullRefreshEnable(false);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ib_isarrangeexpert)
        ImageButton ibIsArrangeExpert;
        @BindView(R.id.ib_remarks)
        ImageButton ibRemarks;
        @BindView(R.id.ib_status)
        ImageButton ibStatus;
        @BindView(R.id.ll_tags)
        LinearLayout llTags;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
