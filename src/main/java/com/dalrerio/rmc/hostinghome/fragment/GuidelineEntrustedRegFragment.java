/*
 * Shows one company's registration records as a paged list loaded from the server. initView reads
 * the company code and data type from the fragment arguments. It then installs a PageListSupport
 * that supplies the response type, the page URL, the row layout, the row binding and the extra
 * request parameters. Each page request sends the current dCode, which starts at "-1" and is
 * replaced by refershByDCode before a refresh. Delete removes one record on the server and reloads
 * after success. A RefeshEventBus event tagged with this class's simple name also reloads the
 * list.
 */
package com.dalrerio.rmc.hostinghome.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.hostinghome.activity.GuidelineEntrustedRegDetailActivity;
import com.dalrerio.rmc.hostinghome.entity.GuidelineEntrustedRegBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class GuidelineEntrustedRegFragment extends BasePageListFragment<GuidelineEntrustedRegBean, GuidelineEntrustedRegFragment.MyViewHolder> {
    /**
     * Read from the "CompanyCode" argument. It is sent as the companyCode request parameter and
     * passed on to the detail screen.
     */
    private String mCompanyCode;
    /**
     * Read from the "dataType" argument and sent unchanged with every page request. The value
     * "NotSign" also hides the attachment row in each item.
     */
    private String dataType;
    List<IDNameBean> listtype=new ArrayList<>();
    /**
     * Sent as dCode with every page request. It holds "-1" until refershByDCode stores another
     * code.
     */
    private String mDCode = "-1";

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fragment must be created with an arguments Bundle: getArguments() returns null
        // otherwise, and this call then throws.
        mCompanyCode = getArguments().getString("CompanyCode");
        dataType = getArguments().getString("dataType");

        setSupport(new PageListSupport<GuidelineEntrustedRegBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse
                // the page wrapper together with its element type.
                return new TypeToken<PageBean<GuidelineEntrustedRegBean>>(){}.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GuidelineEntrustedRegGetPageData;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final GuidelineEntrustedRegBean bean, int position) {
                holder.RequirementName.setText(StringUtils.emptyOrDefault(bean.getRequirementName(),"无"));
                holder.RegulationName.setText("制度名称："+ StringUtils.emptyOrDefault(bean.getRegulationName(),"无"));
                // The element text begins on a new line. getThreeSystem puts one line per
                // management-system code, separated by "\n".
                holder.DName.setText("要素：\n"+StringUtils.emptyOrDefault(getThreeSystem(bean.getThreeSystem(),bean),"无"));
                holder.EditChnName.setText("最近修改人："+bean.getEditChnName());
                holder.EditDate.setText("最近修改日期："+TimeUtil.dateFormat(bean.getEditDate()));
                holder.MainAttach.setExamine(true)
                        .setTitle("文件：")
                        .setValue(bean.getMainAttach())
                        .hideBottomBorder();
                // Only the exact value "NotSign" hides the file row. Any other data type shows it.
                holder.MainAttach.setVisibility(StringUtils.isEqual("NotSign",dataType)?View.GONE:View.VISIBLE );

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail activity receives the company code, the record ID and the
                        // main attachment's name and value for the tapped row.
                        Bundle bundle = new Bundle();
                        bundle.putString("CompanyCode", mCompanyCode);
                        bundle.putInt("ID", bean.getID());
                        bundle.putString("MainAttName",bean.getMainAttName());
                        bundle.putString("MainAttach",bean.getMainAttach());

                        ActivityUtils.launchActivity(getActivity(), GuidelineEntrustedRegDetailActivity.class, bundle);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // Every page request adds these keys to the base parameters. conditions passes
                // mScreens as it is, because this list has no filter bar that could change it.
                params.put("dataType", dataType);
                params.put("companyCode", mCompanyCode);
                params.put("conditions", mScreens);
                params.put("dCode",mDCode);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_guideline_entrusted_reg_list;
            }
        });
    }


    @Subscribe
    public void onEvent(RefeshEventBus bus) {
        // Only events whose tag equals "GuidelineEntrustedRegFragment" reload this list. Events
        // aimed at other lists are ignored.
        if (StringUtils.isEqual(bus.getTag(), this.getClass().getSimpleName())) {
            refreshLoadData();
        }
    }

    /**
     * 根据条款type代码刷新界面
     * @param DCode
     */
    public void refershByDCode(String DCode) {
        // The code is stored before the refresh starts, so addExtraParams sends the new dCode with
        // the reloaded first page.
        mDCode = DCode;
        plmrv.refresh();;
    }

    /**
     * 根据台账ID删除内容
     * @param ID
     */
    public void Delete(int ID) {
        // The record id goes out as a GET parameter. On success loadData fetches the list again,
        // so the deleted row disappears. Failures are handled only by what JsonCallback does by
        // default.
        HttpParams httpParams=new HttpParams();
        httpParams.put("id",ID);
        HttpUtils.getInstance().get(getActivity(), HttpContent.GuidelineEntrustedRegDelete, httpParams, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                loadData();
            }
        });
    }

    /**
     * Turns a comma-separated code list into display lines, one per recognised code, in input
     * order. Each line pairs the system's label with that system's clause number and name from the
     * bean. Example: "S,E" gives "GB/T33000  <standard no>(<standard name>)\nISO14001
     * <environment no>(<environment name>)". Codes other than S, H and E add nothing. A repeated
     * code adds its line twice. Blank input leaves the list empty before the join.
     */
    public static String getThreeSystem( String threeSystem,GuidelineEntrustedRegBean bean) {
        List<IDNameBean> listtype=new ArrayList<>();
        listtype.add(new IDNameBean("S","GB/T33000"));//标准
        listtype.add(new IDNameBean("H","ISO45001"));//职健
        listtype.add(new IDNameBean("E","ISO14001"));//环境
        List<String> list = new ArrayList<>();
        if (!StringUtils.isNullOrWhiteSpace(threeSystem)) {
            String[] depts = threeSystem.split(",");
            for (int i = 0; i < depts.length; i++) {
                for (IDNameBean idNameBean:listtype
                        ) {
                    // Each code is matched against the three label entries. The switch then picks
                    // the clause fields that belong to the matched code.
                    if(StringUtils.isEqual(idNameBean.getID(),depts[i])) {
                        switch (depts[i]) {
                            case "S":
                                list.add(idNameBean.getName() + "  " + bean.getStandardizationClauseNo() + "(" + bean.getStandardizationClauseName() + ")");
                                break;
                            case "H":
                                list.add(idNameBean.getName() + "  " + bean.getHealthClauseNo() + "(" + bean.getHealthClauseName() + ")");
                                break;
                            case "E":
                                list.add(idNameBean.getName() + "  " + bean.getEnvironmentClauseNo() + "(" + bean.getEnvironmentClauseName() + ")");
                                break;
                        }
                    }
                }
            }
        }
        // The lines are joined with "\n" in the order they were added.
        return StringUtils.join("\n", list);

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.RequirementName)
        TextView RequirementName;
        @BindView(R.id.MainAttach)
        LabelFileEdit MainAttach;
        @BindView(R.id.RegulationName)
        ImageButton RegulationName;
        @BindView(R.id.EditChnName)
        ImageButton EditChnName;
        @BindView(R.id.EditDate)
        ImageButton EditDate;
        @BindView(R.id.DName)
        ImageButton DName;
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
