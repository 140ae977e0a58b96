/*
 * Shows a paged, server-backed list of chemicals, and opens a detail screen for a tapped row.
 * initView hands the base page-list fragment a support object. The object supplies the Gson type
 * for one page of beans, the request URL, the row layout, the extra request parameters and the row
 * binding. A ChemicalDangerEvent received through EventBus reloads the list.
 */
package com.dalrerio.rmc.home.basicinformation.chemical.fegament;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.home.basicinformation.chemical.activity.ChemicalDangerInfoActivity;
import com.dalrerio.rmc.home.basicinformation.chemical.entity.EquipmentChemicalBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.ChemicalDangerEvent;

public class ChemicalDangerListFragment extends BasePageListFragment<EquipmentChemicalBean, ChemicalDangerListFragment.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);

        setSupport(new PageListSupport<EquipmentChemicalBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // PageBean<EquipmentChemicalBean>, which erasure would otherwise lose and Gson
                // needs to build nested beans.
                return new TypeToken<PageBean<EquipmentChemicalBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ChemChemistryGetPageData;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final EquipmentChemicalBean bean, int position) {
                holder.tvName.setText(bean.getChemName());
                holder.ibEquSupplier.setText(StringUtils.isEmptyValue(bean.getSupplier()));
                // The label is the fixed prefix plus 是 when the bean reports danger, otherwise 否.
                holder.ibEquDanger.setText(String.format("危险品：%s", bean.isDanger() ? "是" : "否"));
                holder.ibEquProperty.setText(StringUtils.isEmptyValue(bean.getChemistryProp()));
                // A listener is set on every bind, so a recycled row always opens the chemical it
                // currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the chemical code under the key "code".
                        ActivityUtils.launchActivity(getActivity(), ChemicalDangerInfoActivity.class, "code", bean.getChemCode());
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // mKeywords and mScreens are inherited search state, sent as "keywords" and
                // "conditions" after the base parameters.
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_equipment_chemical_list;
            }
        });

    }

    /**
     * Any posted ChemicalDangerEvent reloads the list from the first request through plmrv.
     */
    @Subscribe
    public void onEvent(ChemicalDangerEvent event) {
        plmrv.refresh();
    }

    /**
     * The fields are filled by the generated ViewBinding class for this holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.ib_equ_supplier)
        public ImageButton ibEquSupplier;
        @BindView(R.id.ib_equ_danger)
        public ImageButton ibEquDanger;
        @BindView(R.id.ib_equ_property)
        public ImageButton ibEquProperty;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
