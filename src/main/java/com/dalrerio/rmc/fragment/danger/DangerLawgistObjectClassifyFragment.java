/*
 * Pages basis objects from DangerCheckObjectGetPageData, sending the type argument as dataType and
 * the enterpriseCode argument as a filter. Each bind works out the row's object list once and
 * gives the same list to both the subtitle and the click. The names shown and the tabs opened
 * therefore always match. openClassify copies the shared arguments into a fresh bundle and picks a
 * plain launch or a launch for result from IsSelect.
 */
package com.dalrerio.rmc.fragment.danger;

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
import com.dalrerio.rmc.activity.danger.DangerLawgistClassifyListActivity;
import com.dalrerio.rmc.entity.DangerCheckObjectBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ygfx.content.HttpContent;

/**
 * A tab of basis objects: "type" PublicUsed (common) or Public (by profession), sent as dataType. A
 * row names an object and its classes; a tap opens DangerLawgistClassifyListActivity with one tab
 * per class (an object without classes is its own tab) and this tab's type, IsSelect, ctCode and
 * enterpriseCode. In select mode it is opened for result 9800, so a pick there closes the basis
 * list (DangerLawgistObjectListActivity.onActivityResult) as well.
 */
public class DangerLawgistObjectClassifyFragment extends BasePageListFragment<DangerCheckObjectBean, DangerLawgistObjectClassifyFragment.MyViewHolder> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        setSupport(new PageListSupport<DangerCheckObjectBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<DangerCheckObjectBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.DangerCheckObjectGetPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_check_title_row;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Arguments are read on each request rather than cached, so they must still be set
                // when a page loads.
                params.put("dataType", getArguments().getString("type"));
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
                params.put("enterpriseCode", getArguments().getString("enterpriseCode"));
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final DangerCheckObjectBean bean, int position) {
                // An object with null or empty children stands alone. For example, object A
                // without classes gives objects [A] and subtitle "A", while A with children B and
                // C gives [B, C] and subtitle "B、C".
                final List<DangerCheckObjectBean> objects = bean.getChildren() == null || bean.getChildren().isEmpty()
                        ? Collections.singletonList(bean) : bean.getChildren();
                List<String> names = new ArrayList<>();
                for (DangerCheckObjectBean object : objects) {
                    names.add(object.getCName());
                }
                // The title is the parent's name even when, without classes, the subtitle repeats
                // it.
                holder.tvTitle.setText(StringUtils.isEmptyValue(bean.getCName()));
                holder.tvSubtitle.setText(StringUtils.join("、", names));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openClassify(bean.getCName(), objects);
                    }
                });
            }
        });
    }

    private void openClassify(String title, List<DangerCheckObjectBean> objects) {
        // Read on tap, so the same arguments that filtered the request are forwarded to the next
        // screen.
        Bundle args = getArguments();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", args.getString("type"));
        bundle.putBoolean("IsSelect", args.getBoolean("IsSelect"));
        bundle.putString("ctCode", args.getString("ctCode"));
        bundle.putString("enterpriseCode", args.getString("enterpriseCode"));
        // The declared type List is not Serializable, so the objects are copied into an ArrayList
        // for putSerializable; each element must itself be serializable for the bundle to be
        // written.
        bundle.putSerializable("objects", new ArrayList<>(objects));
        // Request code 9800 is the value the host matches on return, so the two must change
        // together.
        if (args.getBoolean("IsSelect")) {
            ActivityUtils.launchActivityForResult(getActivity(), DangerLawgistClassifyListActivity.class, 9800, bundle);
        } else {
            ActivityUtils.launchActivity(getActivity(), DangerLawgistClassifyListActivity.class, bundle);
        }
    }

    /**
     * Views are injected by ButterKnife from the ids in item_check_title_row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_subtitle)
        TextView tvSubtitle;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
