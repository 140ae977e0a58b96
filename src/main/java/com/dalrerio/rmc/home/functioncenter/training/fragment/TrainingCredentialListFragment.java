/*
 * Lists training certificates page by page. Each row has a rounded cover image, the certificate
 * name, the holder and organisation, and either the next review date or a no-review notice. The
 * type argument read in initView and a dCode value set through refreshByDCode are sent with every
 * request, along with the base fragment's keyword and screen filters. Tapping a row opens the
 * certificate detail screen by ID. The list reloads when a TrainingCredentialAddEvent arrives or
 * when refreshByDCode is called.
 */
package com.dalrerio.rmc.home.functioncenter.training.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.functioncenter.training.activity.TrainingCredentialDetailActivity;
import com.dalrerio.rmc.home.functioncenter.training.entity.TrainingCredentialBean;
import com.dalrerio.rmc.widget.OuterTimeTextView;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.ListUtils;
import ygfx.content.HttpContent;
import ygfx.event.TrainingCredentialAddEvent;

public class TrainingCredentialListFragment extends BasePageListFragment<TrainingCredentialBean, TrainingCredentialListFragment.MyViewHolder> {
    /**
     * Stays null until refreshByDCode assigns it, so any load before that sends a null dCode.
     */
    private String mDCode;
    private String mType;//数据类型

    @Override
    protected void initView(View view) {
        super.initView(view);
        mType = getArguments().getString("type");
        setSupport(new PageListSupport<TrainingCredentialBean, TrainingCredentialListFragment.MyViewHolder>() {

            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<TrainingCredentialBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetTrainCertUserPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_traning_credential;
            }

            @Override
            public void onBindViewHolder(TrainingCredentialListFragment.MyViewHolder holder,
                                         final TrainingCredentialBean bean, int position) {
                // 5dp is converted to pixels for the current display before it is used as the
                // cover's corner radius, so the rounding looks the same across screen densities.
                int value = DisplayUtil.dip2px(getActivity(), 5.0F);
                holder.mGivCover.setRadius(value);
                // The bean's attachment value goes through ListUtils.splitAttachs, and the result
                // is used as the cover image URL.
                holder.mGivCover.setImageUrl(ListUtils.splitAttachs(bean.getAttachs()));

                holder.tvCredentialName.setText(StringUtils.isEmptyValue(bean.getCertName()));
                // Name and organisation are each passed through isEmptyValue first and then joined
                // with a single space.
                holder.tvName.setText(String.format("%s %s", StringUtils.isEmptyValue(bean.getChnName()),
                        StringUtils.isEmptyValue(bean.getOrgName())));
                // isNeedReview controls both the date text and the expiry widget. When no review
                // is needed the widget is hidden, but its value is still set from getExpireDays.
                holder.tvDateNext.setText(bean.isNeedReview() ? String.format("下次复审日期：%s", TimeUtil.dateFormat(bean.getNextReviewDate())) : "该证书无需复审");
                holder.ottvOutertime.setVisibility(bean.isNeedReview() ? View.VISIBLE : View.GONE);
                holder.ottvOutertime.setValue(bean.getExpireDays());

                // The detail screen is opened with the certificate's integer ID as its only extra.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", bean.getID());
                        ActivityUtils.launchActivity(getActivity(), TrainingCredentialDetailActivity.class, bundle);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // keywords and conditions carry the base fragment's search and filter state. dCode
                // and dataType carry this fragment's own scope.
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
                params.put("dCode", mDCode);
                params.put("dataType", mType);
            }

        });
    }


    @Subscribe
    public void onEvent(TrainingCredentialAddEvent event) {//监听证书添加
        loadData();
    }


    /**
     * The new value is stored before loadData, so the very next request already includes it.
     */
    public void refreshByDCode(String mDCode) {
        this.mDCode = mDCode;
        loadData();
    }

    /**
     * Binds to ids in item_traning_credential. mGivCover must be a GlideImageView, because binding
     * calls setRadius and setImageUrl on it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.giv_cover)
        public GlideImageView mGivCover;
        @BindView(R.id.tv_credential_name)
        public TextView tvCredentialName;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_date_next)
        public TextView tvDateNext;
        @BindView(R.id.ottv_outertime)
        public OuterTimeTextView ottvOutertime;

    }
}
