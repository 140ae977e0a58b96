/*
 * Entry screen for the regulation module: it reuses the paged-list base only to show one item
 * holding three rows that open the framework, operation and manual lists. loadData adds a single
 * blank bean instead of fetching pages and turns off both refresh gestures, and onBindViewHolder
 * routes each row's clicks to this activity's onClick, which launches the matching screen by view
 * id.
 */
package com.dalrerio.rmc.activity.regulation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.GuidelineRegulationBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

public class RegulationMainActivity extends BaseMasterActivity <GuidelineRegulationBean,RegulationMainActivity.MyViewHolder>{

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle("规章制度");

        setSupport(new PageListSupport<GuidelineRegulationBean, MyViewHolder>(){

            @Override
            public Type getDataType() {
                // Declared as a paged response of beans, though the loadData override below does
                // not call the base loader.
                return new TypeToken<PageBean<GuidelineRegulationBean>>(){}.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GuidelineRegulationGetDetail;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, GuidelineRegulationBean model, int position) {
                // All three rows use the activity itself as listener, so their taps arrive in
                // onClick below.
                holder.llManualManager.setOnClickListener(getActivity());
                holder.llOperationManager.setOnClickListener(getActivity());
                holder.llSystemManager.setOnClickListener(getActivity());
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_regulation_main;
            }
        });
    }

    @Override
    protected void loadData() {
        //规章制度的入口无需呈现分页获取到的数据。所以默认在Adaper中默认添加一条数据
        getData().add(new GuidelineRegulationBean());
        // Refreshes the list so the added blank bean shows as its one item.
        notifyChanged();

        //关闭上拉加载和下拉刷新
        plmrv.setPushRefreshEnable(false);
        plmrv.setPullRefreshEnable(false);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; ids other than the three rows fall through the switch and
        // do nothing.
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_system_manager://程序文件
                ActivityUtils.launchActivity(getActivity(), RegulationFrameworkActivity.class);
                break;
            case R.id.ll_operation_manager://操作规程
                ActivityUtils.launchActivity(getActivity(),RegulationOperationActivity.class);
                break;
            case R.id.ll_manual_manager://管理手册
                ActivityUtils.launchActivity(getActivity(),RegulationManualActivity.class);
                break;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_system_manager)
        LinearLayout llSystemManager;
        @BindView(R.id.ll_operation_manager)
        LinearLayout llOperationManager;
        @BindView(R.id.ll_manual_manager)
        LinearLayout llManualManager;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
