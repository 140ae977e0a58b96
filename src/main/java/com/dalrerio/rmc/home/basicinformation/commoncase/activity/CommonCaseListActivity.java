/*
 * Lists accident cases page by page and opens a case's web page when its row is tapped. initView
 * sets the title, shows the search popup and reads dataType from the launching intent. It then
 * installs a support object that supplies the page type, URL, row layout and request parameters,
 * dataType among them. Each row shows level, title, accident type, industry, date, author, view
 * count, a cover scaled to screen width, and the upper-cased extension of the first attachment.
 * The attachment list is parsed from each bean's JSON string into one shared field that every bind
 * overwrites.
 */
package com.dalrerio.rmc.home.basicinformation.commoncase.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.publics.WebActivity;
import com.dalrerio.rmc.home.basicinformation.commoncase.entity.CommonCaseBean;
import com.dalrerio.rmc.widget.ImageButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

import ygfx.content.HttpContent;

public class CommonCaseListActivity extends BasePageListActivity<CommonCaseBean, CommonCaseListActivity.MyViewHolder> {


    /**
     * Holds the attachments of the most recently bound row only; it is shared by all rows and
     * replaced on each bind.
     */
    private List<FileBean> commonAttachBeans;


    private String dataType;

    @Override
    protected void initView(View view) {

        super.initView(view);

        setTitle("事故案例");
        showSearchPopupWindow();

        // Stays null when the intent carries no "dataType" extra; it is read before the support is
        // installed.
        dataType = getIntent().getStringExtra("dataType");

        setSupport(new PageListSupport<CommonCaseBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<CommonCaseBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.CommonCaseGetPageData;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final CommonCaseBean bean, int position) {
                holder.tvTitle.setText(bean.getAccidentLevelName());
                holder.tvTitle2.setText(bean.getCaseTitle());
                holder.AccidentTypeName.setText("事故类型：" + StringUtils.emptyOrDefault(bean.getAccidentTypeName(), "无"));
                holder.ib_ApplyProfessionTypeName.setText("行业：" + StringUtils.emptyOrDefault(bean.getApplyProfessionTypeName(), "无"));
                // A null or blank date shows as empty text.
                holder.ibPublishDate.setText(StringUtils.isNullOrWhiteSpace(bean.getCreateDate()) ? "" : bean.getCreateDate());
                // Cases whose type is "Sys" show 平台 as author; any other type shows the creator's
                // name.
                holder.ibCreator.setText(StringUtils.isEqual("Sys", bean.getType()) ? "平台" : bean.getCreateChnName());

                // Concatenating with "" turns the int count into text, so 12 shows as "12".
                holder.ViewCnt.setText(bean.getViewCnt() + "");
                holder.givCover.setCenterCrop(false).setImageUrl(bean.getCover());
                // The cover is hidden when its URL is null or blank. The size below is still
                // applied.
                holder.givCover.setVisibility(!StringUtils.isNullOrWhiteSpace(bean.getCover()) ? View.VISIBLE : View.GONE);

                // Cover width is the display width less four 10dp margins. The height keeps the
                // 306:188 ratio. For example, width 1040 gives 1040*188/306, so
                // height 638.
                int width = DisplayUtil.getDisplayWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 10) * 4;
                int height = width * 188 / 306;

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                holder.givCover.setLayoutParams(params);
                // The label is cleared before parsing, so a recycled row does not keep the
                // previous row's extension when parsing fails.
                holder.tvRead.setText("");
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The page URL is the base URL with the numeric case ID appended, so ID 15
                        // adds "15".
                        bundle.putString("url", HttpContent.CommonCaseAppPage + bean.getID());
                        bundle.putString("title", "事故案例详情");
                        // Launched for a result with request code 100, with the URL and a fixed
                        // title in the bundle.
                        ActivityUtils.launchActivityForResult(getActivity(), WebActivity.class, 100, bundle);
                    }
                });
                // Attachs is itself a JSON string. A null, empty or unparseable value, an empty
                // list, or a null or empty first extension makes this block throw. The exception
                // is printed, and the label stays empty.
                try {
                    Gson gson = new Gson();
                    commonAttachBeans = gson.fromJson(bean.getAttachs(), new TypeToken<List<FileBean>>() {
                    }.getType());
                    // Only the first attachment's extension is shown, even when the list holds
                    // more.
                    holder.tvRead.setText(extensionLabel(commonAttachBeans.get(0).getAttExt()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // dataType is sent with every page request, as null when the intent had none.
                params.put("dataType", dataType);
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_common_case;
            }
        });
    }

    /**
     * Field names match the JSON keys inside a case's Attachs string, which Gson maps by name.
     */
    public class FileBean {
        private String AttCode;
        private String AttName;
        private String AttExt;

        public FileBean(String attCode, String attName, String attExt) {
            AttCode = attCode;
            AttName = attName;
            AttExt = attExt;
        }

        public String getAttCode() {
            return AttCode;
        }

        public void setAttCode(String attCode) {
            AttCode = attCode;
        }

        public String getAttName() {
            return AttName;
        }

        public void setAttName(String attName) {
            AttName = attName;
        }

        public String getAttExt() {
            return AttExt;
        }

        public void setAttExt(String attExt) {
            AttExt = attExt;
        }
    }

    // Upper-cased extension without the leading dot
    private String extensionLabel(String attExt) {
        // Drops the first character, whatever it is, so ".pdf" gives "PDF". An empty string
        // throws, because substring(1, 0) has its start past its end.
        return attExt.toUpperCase().substring(1, attExt.length());
    }


    /**
     * The views are filled by the matching ViewBinding class and read in onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.giv_cover)
        public GlideImageView givCover;

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_title2)
        public TextView tvTitle2;
        @BindView(R.id.ib_creator)
        public ImageButton ibCreator;
        @BindView(R.id.ib_publishdate)
        public TextView ibPublishDate;
        @BindView(R.id.AccidentTypeName)
        public TextView AccidentTypeName;
        @BindView(R.id.ViewCnt)
        public ImageButton ViewCnt;
        @BindView(R.id.tv_read)
        public TextView tvRead;
        @BindView(R.id.ib_ApplyProfessionTypeName)
        public TextView ib_ApplyProfessionTypeName;


        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

}
