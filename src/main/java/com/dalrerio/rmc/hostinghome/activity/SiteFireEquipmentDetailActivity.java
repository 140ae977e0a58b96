/*
 * Shows the details of one fire equipment record, looked up by its code. initView takes the code
 * from the launching intent and hands the base master activity a PageListSupport. That support
 * supplies the detail URL, the code parameter, the Gson result type and the row layout.
 * onBindViewHolder fills the label fields of a MyViewHolder and builds two nested lists, one for
 * the record's templates and one for its check history. Each list is swapped for an empty-state
 * text when its data is null or has no items. mCode is written in initView and read later by
 * addExtraParams.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.entity.IdBean;
import com.dalrerio.rmc.hostinghome.entity.SiteFireEquipmentBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/**
 * 消防器材详情
 */

public class SiteFireEquipmentDetailActivity extends BaseMasterActivity<SiteFireEquipmentBean, SiteFireEquipmentDetailActivity.MyViewHolder> {
    /**
     * Equipment code sent as the "code" request parameter. It is set in initView before
     * setSupport, so addExtraParams sees the resolved value.
     */
    private String mCode;

    @Override
    protected void initView(View v) {
        super.initView(v);
        setTitle("消防器材详情");
        // A non-blank "Data" extra takes priority: it is parsed as JSON into IdBean and its code
        // is used. Only otherwise is the plain "code" extra read, which leaves mCode null if that
        // extra is absent too.
        String data = getIntent().getStringExtra("Data");
        if (!StringUtils.isNullOrWhiteSpace(data)) {
            Gson gson = new Gson();
            mCode = gson.fromJson(data, IdBean.class).getCode();
        } else {
            mCode = getIntent().getStringExtra("code");
        }
        setSupport(new PageListSupport<SiteFireEquipmentBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson can parse
                // the reply as a PageBean of SiteFireEquipmentBean instead of untyped maps.
                return new TypeToken<PageBean<SiteFireEquipmentBean>>() {
                }.getType();
            }

            @Override
            public int getListViewId() {
                return R.layout.item_site_fire_equipment_detail;
            }

            @Override
            public String getDataUrl() {
                return HttpContent.SiteFireEquipmentGetDetailByCode;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // Keeps whatever parameters the base support adds, then appends the equipment
                // code.
                super.addExtraParams(params);
                params.put("code", mCode);
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final SiteFireEquipmentBean model, int position) {
                holder.tvName.setText(model.getName());
                // Number and location fall back to the placeholder 无 through emptyOrDefault. The
                // count is passed through unchanged.
                holder.leFireEquipmentNo.setValue(StringUtils.emptyOrDefault(model.getNo(), "无"));
                holder.leLocation.setValue(StringUtils.emptyOrDefault(model.getLocation(), "无"));
                holder.leCnt.setValue(model.getCnt());
                // Dates are formatted first, so the 无 fallback is applied to the formatted text,
                // not to the raw value.
                holder.leCheckDay.setValue(StringUtils.emptyOrDefault(TimeUtil.dateFormat(model.getCheckDay()), "无"));
                holder.leNextCheckDay.setValue(StringUtils.emptyOrDefault(TimeUtil.dateFormat(model.getNextCheckDay()), "无"));
                // Creator name and creation date get no fallback; they are shown as returned,
                // after their label prefixes.
                holder.ibCreateChnName.setText("录入人："+model.getCreateChnName());
                holder.ibCreateDate.setText("录入时间："+TimeUtil.dateFormat(model.getCreateDate()));
                // The empty text and the template list are toggled as a pair. A non-null list with
                // at least one item shows the list and hides the text; a null or zero-size list
                // does the opposite. Check history follows the same rule below.
                holder.tvEmptyTemplate.setVisibility(model.getTemplateList() != null && model.getTemplateList().size() > 0 ? View.GONE : View.VISIBLE);
                holder.mlvTemplates.setVisibility(model.getTemplateList() != null && model.getTemplateList().size() > 0 ? View.VISIBLE : View.GONE);
                // A new adapter is built on every bind and reads model directly, so the row count
                // and texts follow the record bound to this holder. getItem returns null and
                // getItemId returns 0 for every position.
                holder.mlvTemplates.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // The null check is repeated here, so a record without templates yields
                        // zero rows instead of throwing.
                        return model.getTemplateList() != null ? model.getTemplateList().size() : 0;
                    }

                    @Override
                    public Object getItem(int i) {
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        // Each call inflates a fresh row instead of reusing the passed-in view.
                        // Each row shows only the template's TName.
                        View vv = getLayoutInflater().inflate(R.layout.item_site_danger_template_item, null);
                        ImageButton ibName = vv.findViewById(R.id.ib_name);
                        ibName.setText(model.getTemplateList().get(i).getTName());
                        return vv;
                    }
                });
                holder.mlvCheckHis.setVisibility(model.getCheckHisList() != null && model.getCheckHisList().size() > 0 ? View.VISIBLE : View.GONE);
                holder.tvEmptyCheckHis.setVisibility(model.getCheckHisList() != null && model.getCheckHisList().size() > 0 ? View.GONE : View.VISIBLE);
                holder.mlvCheckHis.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return model.getCheckHisList() != null ? model.getCheckHisList().size() : 0;
                    }

                    @Override
                    public Object getItem(int i) {
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        View vv = getLayoutInflater().inflate(R.layout.item_site_check_his_item, null);
                        ImageButton ibName = vv.findViewById(R.id.ib_name);
                        // Each history row reads as the formatted check day followed by the
                        // recorder's name in parentheses, for example "<day>(<name>)".
                        ibName.setText(String.format("%s(%s)", TimeUtil.dateFormat(model.getCheckHisList().get(i).getCheckDay()), model.getCheckHisList().get(i).getCreateChnName()));
                        return vv;
                    }
                });
            }
        });
    }

    /**
     * Row holder for item_site_fire_equipment_detail.
     * SiteFireEquipmentDetailActivity$MyViewHolder_ViewBinding fills these fields from the ids in
     * the BindView annotations, so the ids must exist in that layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.le_fire_equipment_no)
        LabelEdit leFireEquipmentNo;
        @BindView(R.id.le_location)
        LabelEdit leLocation;
        @BindView(R.id.le_cnt)
        LabelEdit leCnt;
        @BindView(R.id.le_check_day)
        LabelEdit leCheckDay;
        @BindView(R.id.le_next_checkday)
        LabelEdit leNextCheckDay;
        @BindView(R.id.ib_createchnname)
        ImageButton ibCreateChnName;
        @BindView(R.id.ib_createdate)
        ImageButton ibCreateDate;
        @BindView(R.id.tv_empty_template)
        TextView tvEmptyTemplate;
        @BindView(R.id.mlv_templates)
        MeasureListView mlvTemplates;
        @BindView(R.id.tv_empty_checkhis)
        TextView tvEmptyCheckHis;
        @BindView(R.id.mlv_checkhis)
        MeasureListView mlvCheckHis;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
