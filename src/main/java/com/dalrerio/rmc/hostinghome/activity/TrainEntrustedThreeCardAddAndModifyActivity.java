/*
 * Single form screen that creates, edits or only shows one three-level safety training card. The
 * intent extras decide the mode: "isData" true means read-only, an "ID" above -1 means edit, and
 * otherwise the screen creates a new card. The page support loads either the card detail or a new
 * blank entity from the server and binds it into one holder. That holder and its data are stored
 * as mMasterHolder and mMaster for postData. postData checks the four text fields, posts the form
 * to the edit or add endpoint, then posts a refresh event to the card list and closes.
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
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.ImageChooseEdit;
import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.hostinghome.entity.SiteTrainEntrustedThreeCardBean;
import com.dalrerio.rmc.hostinghome.fragment.SiteTrainEntrustedThreeCardFragment;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import ygfx.content.HttpContent;
import ygfx.event.RefeshEventBus;

public class TrainEntrustedThreeCardAddAndModifyActivity extends BaseMasterActivity<SiteTrainEntrustedThreeCardBean, TrainEntrustedThreeCardAddAndModifyActivity.MyViewHolder> {

    String mCompanyCode;
    private int mID;
    /**
     * The read-only flag; it disables the text editors, swaps the image choosers for previews and
     * hides the submit button.
     */
    private boolean isData;

    @Override
    protected void initView(View viewMain) {
        super.initView(viewMain);
        mCompanyCode = getIntent().getStringExtra("CompanyCode");

        // -1 is the "no existing card" value, and every mode check compares mID with -1.
        mID = getIntent().getIntExtra("ID", -1);
        isData = getIntent().getBooleanExtra("isData", false);

        // isData is tested first, so an intent with isData true and ID 12 gets the detail title,
        // not the edit title.
        if (isData) {
            setTitle("三级安全培训卡[详情]");
        } else if (mID > -1) {
            setTitle("三级安全培训卡[编辑]");
        } else {
            setTitle("三级安全培训卡[新增]");
        }

        setSupport(new PageListSupport<SiteTrainEntrustedThreeCardBean, MyViewHolder>() {
            @Override
            public int getListViewId() {
                return R.layout.item_site_train_entrusted_three_card_add;
            }


            @Override
            public Type getDataType() {
                // The response is parsed as a page of cards, but onBindViewHolder treats each
                // bound item as the single master record.
                return new TypeToken<PageBean<SiteTrainEntrustedThreeCardBean>>() {
                }.getType();
            }

            // With ID 12 the detail endpoint is called with id=12. Without an ID the new-entity
            // endpoint is called with the company code, presumably to get a blank card.
            @Override
            public String getDataUrl() {
                if (mID > -1) {
                    return HttpContent.TrainEntrustedThreeCardGetDetail;
                } else {
                    return HttpContent.TrainEntrustedThreeCardInitNewEntity;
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
            public void onBindViewHolder(MyViewHolder holder, SiteTrainEntrustedThreeCardBean data,
                                         int position) {
                // postData reads the form and the loaded bean through these two fields, so the
                // submit button only works after a bind has run.
                mMasterHolder = holder;
                mMaster = data;


                // Only read-only mode changes enablement and visibility here, and the edit and new
                // modes keep the layout's defaults.
                if (isData) {
                    holder.ChnName.setEditEnable(false);
                    holder.OrgName.setEditEnable(false);
                    holder.PostName.setEditEnable(false);
                    holder.Score.setEditEnable(false);
                    holder.ice_CardAttachments.setVisibility(View.VISIBLE);
                    holder.ice_ExamAttachments.setVisibility(View.VISIBLE);

                    holder.CardAttachments.setVisibility(View.GONE);
                    holder.ExamAttachments.setVisibility(View.GONE);
                }

                // Every text field is marked mandatory, matching the four checks in postData.
                holder.ChnName.setHint("请输入").setTitle("姓名").setValue(data.getChnName()).mustInput();
                holder.OrgName.setHint("请输入").setTitle("部门").setValue(data.getOrgName()).mustInput();
                holder.PostName.setHint("请输入").setTitle("岗位").setValue(data.getPostName()).mustInput();
                // The score is turned into text by concatenation before display, and setMoney2
                // configures the field before the hint, title and value are set.
                holder.Score.setMoney2().setHint("请输入").setTitle("成绩").setValue(data.getScore() + "").mustInput();

                holder.CardAttachments.setTitle("三级培训卡附件").setValue(data.getCardAttachments());
                holder.ice_CardAttachments.setTitle("三级培训卡附件").setValue(data.getCardAttachments());
                // The tags let each chooser be told apart, since both use the same widget type.
                holder.CardAttachments.setTag("CardAttachments");
                holder.ExamAttachments.setTitle("考试试卷附件").setValue(data.getExamAttachments());
                holder.ice_ExamAttachments.setTitle("考试试卷附件").setValue(data.getExamAttachments());
                holder.ExamAttachments.setTag("ExamAttachments");

                // Submit is hidden in read-only mode, so postData is reachable only in edit and
                // new modes.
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

    /**
     * Validates, builds the request and submits the card. The checks run in the order name,
     * department, post, score, and the first empty or whitespace-only field shows a toast and
     * stops the submit.
     */
    private void postData() {

        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.ChnName.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入姓名");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.OrgName.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入部门");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.PostName.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入岗位");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(mMasterHolder.Score.getValue())) {
            MessageUtils.showCusToast(getActivity(), "请输入成绩");
            return;
        }

        HttpParams params = new HttpParams();
        // id and company code come from the server-loaded bean, not from the intent, so a new card
        // sends whatever id the blank entity carried.
        params.put("id", mMaster.getID());
        params.put("CompanyCode", mMaster.getCompanyCode());
        params.put("ChnName", mMasterHolder.ChnName.getValue());
        params.put("OrgName", mMasterHolder.OrgName.getValue());
        params.put("PostName", mMasterHolder.PostName.getValue());
        params.put("Score", mMasterHolder.Score.getValue());
        // Attachments are always read from the choosers, even though read-only mode hides them and
        // never submits.
        params.put("CardAttachments", mMasterHolder.CardAttachments.getValue());
        params.put("ExamAttachments", mMasterHolder.ExamAttachments.getValue());

        // Same rule as the load URL: an ID above -1 edits, anything else adds.
        String url = mID > -1 ? HttpContent.TrainEntrustedThreeCardEdit : HttpContent.TrainEntrustedThreeCardAdd;

        new HttpUtils()
                .withPostTitle("上传中…")
                .postLoading(getActivity(), url, params, new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The tag is the list fragment's simple name, so only a subscriber
                        // checking for "SiteTrainEntrustedThreeCardFragment" reacts. The screen
                        // closes only after a successful post, so a failed one leaves the form
                        // open.
                        EventBus.getDefault().post(new RefeshEventBus(SiteTrainEntrustedThreeCardFragment.class.getSimpleName()));
                        finish();
                    }
                });
    }


    /**
     * Holds the form widgets that the binding fills by id from
     * R.layout.item_site_train_entrusted_three_card_add, and getListViewId supplies that layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ChnName)
        TextEdit ChnName;
        @BindView(R.id.OrgName)
        TextEdit OrgName;
        @BindView(R.id.PostName)
        TextEdit PostName;
        @BindView(R.id.Score)
        TextEdit Score;
        @BindView(R.id.CardAttachments)
        ImageChooseEdit CardAttachments;
        @BindView(R.id.ExamAttachments)
        ImageChooseEdit ExamAttachments;

        @BindView(R.id.ice_CardAttachments)
        ImagePreviewEdit ice_CardAttachments;
        @BindView(R.id.ice_ExamAttachments)
        ImagePreviewEdit ice_ExamAttachments;

        @BindView(R.id.btn_sign)
        Button btnSign;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
