/*
 * Shows a single form for one safety-meeting record and saves it. isData makes it a read-only
 * detail view, and an ID above -1 loads that meeting for editing. Otherwise a blank meeting is
 * initialised for the company code. The base class loads data using the layout, type, URL and
 * parameters from the PageListSupport. onBindViewHolder fills the widgets and keeps the holder and
 * bean for postData, which validates, posts, and then tells the meeting list and its activity to
 * refresh.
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
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.hostinghome.entity.SiteSafeMeetBean;
import com.dalrerio.rmc.hostinghome.fragment.SiteSafeMeetFragment;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class SiteSafeMeetAddAndModifyActivity extends BaseMasterActivity <SiteSafeMeetBean,SiteSafeMeetAddAndModifyActivity.MyViewHolder> {

    //接收企业Code
    String mCompanyCode;
    //数据
    private boolean isData;
    //主键ID
    private int mID;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mCompanyCode = getIntent().getStringExtra("CompanyCode");
        // -1 means a new meeting; the URL, parameters and title all branch on it.
        mID = getIntent().getIntExtra("ID", -1);
        isData = getIntent().getBooleanExtra("isData", false);

        if (isData) {
            setTitle("安全生产会议[详情]");
        } else {
            if (mID > -1) {
                setTitle("安全生产会议[编辑]");
            } else {
                setTitle("安全生产会议[新增]");
            }
        }

        setSupport(new PageListSupport<SiteSafeMeetBean, MyViewHolder>() {
            @Override
            public int getListViewId() {
                return R.layout.item_site_safe_meet_add;
            }

            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<SiteSafeMeetBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // Editing fetches the existing meeting by id; creating calls the init endpoint
                // with the company code.
                if (mID > -1) {
                    return HttpContent.SiteSafeMeetGetDetail;
                } else {
                    return HttpContent.SiteSafeMeetInitEntity;
                }
            }

            @Override
            public void addExtraParams(HttpParams params) {
                if (mID > -1) {
                    params.put("id", mID);
                } else {
                    params.put("companyCode", mCompanyCode);
                }
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, SiteSafeMeetBean data, int position) {
                // postData relies on these inherited fields, so it can only run after a bind. With
                // several items, the last one bound is used.
                mMasterHolder = holder;
                mMaster = data;
                // Read-only mode disables the name input and makes attachments view-only. It also
                // shows the date label in place of the picker.
                if (isData) {
                    holder.Name.setEditEnable(false);
                    holder.Name.setEditEnable(false);
                    holder.Attachs.setExamine(true);
                    holder.ll_CheckDate.setVisibility(View.VISIBLE);
                    holder.CheckDate.setVisibility(View.GONE);
                }

                // Both date widgets receive the same formatted date, so whichever one is visible
                // is filled. Only the picker is read on submit.
                holder.ll_CheckDate.setTitle("日期").setValue(TimeUtil.dateFormat(data.getCheckDate())).mustInput();
                holder.CheckDate.setHint("请输入").setTitle("日期").setValue(TimeUtil.dateFormat(data.getCheckDate())).mustInput();
                holder.Name.setHint("请输入").setTitle("会议名称").setValue(data.getName()).mustInput();
                holder.Attachs.setTitle("会议文件").setValue(data.getAttachs());

                // Detail mode hides the submit button, so postData is reachable only in add or
                // edit mode.
                holder.btnSign.setVisibility(isData ? View.GONE : View.VISIBLE);
                holder.btnSign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postData();
                    }
                });
            }
        });
    }

    private void postData() {
        // The date is checked before the name, and the first empty field aborts with a toast.
        // Attachments may stay empty.
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.CheckDate.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请选择日期");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.Name.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入会议名称");
            return;
        }

        HttpParams params = new HttpParams();
        // id, company and code come from the loaded bean, so a new meeting is saved with the
        // identity the init request returned.
        params.put("id", mMaster.getID());
        params.put("CompanyCode", mMaster.getCompanyCode());
        params.put("Code", mMaster.getCode());
        params.put("CheckDate", mMasterHolder.CheckDate.getValue());
        params.put("Name", mMasterHolder.Name.getValue());
        params.put("Attachs", mMasterHolder.Attachs.getValue());

        new HttpUtils().withPostTitle("上传中…").postLoading(getActivity(), HttpContent.SiteSafeMeetEdit, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The second tag matches the onEvent check in SiteSafeMeetActivity, which reloads
                // its list. finish runs only after the post succeeds.
                EventBus.getDefault().post(new RefeshEventBus(SiteSafeMeetFragment.class.getSimpleName()));
                EventBus.getDefault().post(new RefeshEventBus(SiteSafeMeetActivity.class.getSimpleName()));
                finish();
            }
        });

    }

    /**
     * Some field names differ from their ids: Name binds MainChnName, and Attachs binds
     * lfe_attachs.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.CheckDate)
        DateEdit CheckDate;
        @BindView(R.id.MainChnName)
        TextEdit Name;
        @BindView(R.id.ll_CheckDate)
        LabelEdit ll_CheckDate;

        @BindView(R.id.lfe_attachs)
        LabelFileEdit Attachs;
        @BindView(R.id.btn_sign)
        Button btnSign;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
