/*
 * Screen for adding, editing or viewing one fire-equipment record of a company. initView reads the
 * intent extras into three fields, picks the title and registers a page-list support. That support
 * loads one record from the server and binds it into a single MyViewHolder, keeping the holder and
 * bean in mMasterHolder and mMaster. The submit button calls postData, which reads that holder and
 * bean, checks the required inputs and posts the record. On success it broadcasts refresh events
 * and closes the screen.
 */
package com.dalrerio.rmc.hostinghome.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.hostinghome.entity.SiteFireEquipmentBean;
import com.dalrerio.rmc.hostinghome.fragment.SiteFireEquipmentFragment;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class SiteFireEquipmentAddAndModifyActivity extends
        BaseMasterActivity<SiteFireEquipmentBean, SiteFireEquipmentAddAndModifyActivity.MyViewHolder> {
    /**
     * Company the record belongs to. It is sent only when creating, to fetch an initial entity.
     */
    String mCompanyCode;
    /**
     * Record id from the intent, -1 when the extra is absent, which means a new record. Any value
     * of 0 or more selects the detail URL and the edit title.
     */
    private int mID;
    /**
     * True for read-only detail mode, which hides or disables the inputs.
     */
    private boolean isData;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        mID = getIntent().getIntExtra("ID", -1);
        isData = getIntent().getBooleanExtra("isData", false);
        // Detail mode is checked before the id, so a record with an id opened with isData true is
        // titled as details, not edit.
        if (isData) {
            setTitle("消防器材清单[详情]");
        } else {
            if (mID > -1) {
                setTitle("消防器材清单[编辑]");
            } else {
                setTitle("消防器材清单[新增]");
            }
        }

        setSupport(new PageListSupport<SiteFireEquipmentBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<SiteFireEquipmentBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // Existing records are loaded by id. New ones start from a server-prepared entity
                // for the company, matching the parameters added in addExtraParams.
                if (mID > -1) {
                    return HttpContent.SiteFireEquipmentGetDetail;
                }
                return HttpContent.SiteFireEquipmentInitEntity;
            }

            @Override
            public void onBindViewHolder(final MyViewHolder viewHolder, final SiteFireEquipmentBean bean, int position) {
                // Kept so postData can read the current inputs and the loaded bean's ID,
                // CompanyCode and Code.
                mMasterHolder = viewHolder;
                mMaster = bean;

                viewHolder.btnSign.setVisibility(isData ? View.GONE : View.VISIBLE);
                viewHolder.btnSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postData();
                    }
                });
                // Only the four text fields are disabled. The date inputs are instead hidden and
                // replaced by the label fields further down.
                if (isData){
                    viewHolder.No.setEditEnable(false);
                    viewHolder.Cnt.setEditEnable(false);
                    viewHolder.Name.setEditEnable(false);
                    viewHolder.Location.setEditEnable(false);
                }
                viewHolder.No.setHint("请输入").setTitle("消防器材编号")
                        .setValue(bean.getNo()).mustInput();
                viewHolder.Cnt.setHint("请输入").setMobile().setTitle("数量").setValue(bean.getCnt());
                viewHolder.Name.setHint("请输入").setTitle("消防器材名称")
                        .setValue(bean.getName()).mustInput();
                viewHolder.Location.setHint("请输入").setTitle("位置").setValue(bean.getLocation());
                viewHolder.CheckDay.setHint("请选择").setTitle("最近点检日期").mustInput();
                // Picking a check date fills the next check date with the date six months later,
                // e.g. a March check yields a September next check.
                viewHolder.CheckDay.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                    @Override
                    public void onChanged(String value) {
                        viewHolder.NextCheckDay.setValue(TimeUtil.addMonths(TimeUtil.toDate(value), 6));
                    }
                });
                viewHolder.NextCheckDay.setHint("请选择").setTitle("下次点检日期").mustInput();
                viewHolder.ll_CheckDay.setHint("请选择").setTitle("最近点检日期").mustInput();
                viewHolder.ll_NextCheckDay.setHint("请选择").setTitle("下次点检日期").mustInput();
                // The editable date fields and the label fields get the same formatted dates, so
                // whichever pair is visible shows the record.
                viewHolder.CheckDay.setValue(TimeUtil.dateFormat(bean.getCheckDay()));
                viewHolder.NextCheckDay.setValue(TimeUtil.dateFormat(bean.getNextCheckDay()));
                viewHolder.ll_CheckDay.setValue(TimeUtil.dateFormat(bean.getCheckDay()));
                viewHolder.ll_NextCheckDay.setValue(TimeUtil.dateFormat(bean.getNextCheckDay()));

                // Only one pair of date views is visible: labels in detail mode, pickers
                // otherwise.
                if (isData){
                    viewHolder.CheckDay.setVisibility(View.GONE);
                    viewHolder.NextCheckDay.setVisibility(View.GONE);
                    viewHolder.ll_CheckDay.setVisibility(View.VISIBLE);
                    viewHolder.ll_NextCheckDay.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ll_CheckDay.setVisibility(View.GONE);
                    viewHolder.ll_NextCheckDay.setVisibility(View.GONE);
                    viewHolder.CheckDay.setVisibility(View.VISIBLE);
                    viewHolder.NextCheckDay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // Editing sends the record id. Creating sends the company code instead, never
                // both.
                if (mID > -1) {
                    params.put("id", mID);
                } else {
                    params.put("companyCode", mCompanyCode);
                }

            }

            @Override
            public int getListViewId() {
                return R.layout.item_site_fireequipment_add;
            }
        });

    }

    private void postData() {
        // Checks run in this order and stop at the first empty or whitespace-only value with a
        // toast: number, name, check date, next check date. Count and location may be left empty.
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.No.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入消防器材编号");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.Name.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入消防器材名称");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.CheckDay.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请选择最近点检日期");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.NextCheckDay.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请选择点检日期");
            return;
        }

        HttpParams params = new HttpParams();
        // Identity fields come from the loaded bean, not the inputs, so the same edit URL is used
        // for new and existing records.
        params.put("id", mMaster.getID());
        params.put("CompanyCode", mMaster.getCompanyCode());
        params.put("Code", mMaster.getCode());
        params.put("No", mMasterHolder.No.getValue());
        params.put("Cnt", mMasterHolder.Cnt.getValue());
        params.put("Name", mMasterHolder.Name.getValue());
        params.put("Location", mMasterHolder.Location.getValue());
        params.put("CheckDay", mMasterHolder.CheckDay.getValue());
        params.put("NextCheckDay", mMasterHolder.NextCheckDay.getValue());

        new HttpUtils()
                .withPostTitle("上传中…")
                .postLoading(getActivity(), HttpContent.SiteFireEquipmentEdit, params, new JsonCallback<Object>() {

                    @Override
                    public void onSuccess(Object o) {
                        // Two refresh events are posted, tagged with the simple names of the
                        // fire-equipment fragment and list activity. Subscribers compare the tag
                        // with their own class name, as SiteFireEquipmentCheckHisActivity does.
                        EventBus.getDefault().post(new RefeshEventBus(SiteFireEquipmentFragment.class.getSimpleName()));
                        EventBus.getDefault().post(new RefeshEventBus(SiteFireEquipmentActivity.class.getSimpleName()));
                        // finish is called only from onSuccess, so the screen stays open unless
                        // the post succeeds.
                        finish();
                    }
                });

    }

    /**
     * Holder for the single item layout. The generated view binding fills its fields, and the bind
     * and post code above reads them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.No)
        TextEdit No;
        @BindView(R.id.Cnt)
        TextEdit Cnt;
        @BindView(R.id.Name)
        TextEdit Name;
        @BindView(R.id.Location)
        TextEdit Location;
        @BindView(R.id.CheckDay)
        DateEdit CheckDay;
        @BindView(R.id.NextCheckDay)
        DateEdit NextCheckDay;
        @BindView(R.id.ll_CheckDay)
        LabelEdit ll_CheckDay;
        @BindView(R.id.ll_NextCheckDay)
        LabelEdit ll_NextCheckDay;
        @BindView(R.id.btn_sign)
        Button btnSign;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
