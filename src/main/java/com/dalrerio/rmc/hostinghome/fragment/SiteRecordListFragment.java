package com.dalrerio.rmc.hostinghome.fragment;

import android.os.Bundle;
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
import com.dalrerio.rmc.hostinghome.activity.SiteRecordEditActivity;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.Map;

import ygfx.event.RefeshEventBus;

/**
 * Base of the hosting screens' record lists: a page of one company's records (the "CompanyCode"
 * argument) with the search, one row per record (a title and a few lines). When the subclass names
 * an editor, a tap opens the record read-only in it ("isData") and 修改 opens it to edit; a second
 * row action is the subclass's. It reloads on a RefeshEventBus tagged with its simple name.
 */
public abstract class SiteRecordListFragment extends BasePageListFragment<Map<String, Object>, SiteRecordListFragment.RowHolder> {
    protected String mCompanyCode;

    protected abstract String dataUrl();

    /** The row's title, then its lines. */
    protected abstract String[] describe(Map<String, Object> row);

    /** The add/modify screen of the rows, or null. */
    protected Class<?> editor() {
        return null;
    }

    /** The label of the second row action, or null for none. */
    protected String actionText() {
        return null;
    }

    protected void onAction(Map<String, Object> row) {
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mCompanyCode = getArguments().getString("CompanyCode");
        setSupport(new PageListSupport<Map<String, Object>, RowHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<Map<String, Object>>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return dataUrl();
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("dataType", "List");
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
                addParams(params);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_site_record_list;
            }

            @Override
            public void onBindViewHolder(RowHolder holder, final Map<String, Object> row, int position) {
                String[] texts = describe(row);
                holder.tvTitle.setText(StringUtils.emptyOrDefault(texts[0], "无"));
                StringBuilder info = new StringBuilder();
                for (int i = 1; i < texts.length; i++) {
                    info.append(i > 1 ? "\n" : "").append(texts[i]);
                }
                holder.tvInfo.setText(info);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRowClick(row);
                    }
                });
                holder.ibEdit.setVisibility(editor() == null ? View.GONE : View.VISIBLE);
                holder.ibEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(getActivity(), editor(), extras(row));
                    }
                });
                holder.ibAction.setVisibility(actionText() == null ? View.GONE : View.VISIBLE);
                holder.ibAction.setText(actionText());
                holder.ibAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAction(row);
                    }
                });
            }
        });
    }

    /** The company's records: sends companyCode. */
    protected void addParams(HttpParams params) {
        params.put("companyCode", mCompanyCode);
    }

    /** A tap shows the record read-only in the editor. */
    protected void onRowClick(Map<String, Object> row) {
        if (editor() != null) {
            Bundle bundle = extras(row);
            bundle.putBoolean("isData", true);
            ActivityUtils.launchActivity(getActivity(), editor(), bundle);
        }
    }

    /** CompanyCode and the record's ID. */
    protected Bundle extras(Map<String, Object> row) {
        Bundle bundle = new Bundle();
        bundle.putString("CompanyCode", mCompanyCode);
        bundle.putInt("ID", id(row));
        return bundle;
    }

    protected static int id(Map<String, Object> row) {
        Object id = row.get("ID");
        return id instanceof Number ? ((Number) id).intValue() : 0;
    }

    protected static String text(Map<String, Object> row, String key) {
        return SiteRecordEditActivity.text(row, key);
    }

    @Subscribe
    public void onEvent(RefeshEventBus bus) {
        if (StringUtils.isEqual(bus.getTag(), getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    public class RowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.ib_edit)
        ImageButton ibEdit;
        @BindView(R.id.ib_action)
        ImageButton ibAction;

        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
