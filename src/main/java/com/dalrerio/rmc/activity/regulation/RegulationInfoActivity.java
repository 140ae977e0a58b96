/*
 * Shows the detail of one regulation record as a single list item, with the request, title and
 * visible rows chosen by the "type" extra: "framework", "manual", "documentcenter", or otherwise
 * the operation-rule layout. initView reads the id, type and code extras into fields, then
 * installs a PageListSupport whose getDataUrl and addExtraParams shape the request and whose
 * onBindViewHolder fills MyViewHolder. Every callback reads the same mType, so the endpoint, the
 * rows shown and the onward bundle agree. The main file and document-center attachments open in
 * RegulationPDFActivity, other attachments are downloaded and then opened, and related records
 * reopen this activity by id.
 */
package com.dalrerio.rmc.activity.regulation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.FileUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.networks.FileDownloadCallback;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.training.ResCenterHelper;
import com.dalrerio.rmc.entity.GuidelineRegulationBean;
import com.dalrerio.rmc.widget.CheckTextView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.lang.reflect.Type;

import ygfx.content.HttpContent;

/**
 * The page-list base drives the request and the binding; this class supplies the callbacks and
 * keeps the three values they read.
 */
public class RegulationInfoActivity extends BaseMasterActivity<GuidelineRegulationBean, RegulationInfoActivity.MyViewHolder> {
    /**
     * Record id sent as "id" in every request; it stays 0 when the intent carries no "id" extra,
     * because the field's own default is passed as the fallback.
     */
    private int mID;
    /**
     * mType picks the title, endpoint, shown rows and parameter key; code is the record code from
     * the intent and is null when that extra is absent.
     */
    private String mType, code;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mID = getIntent().getIntExtra("id", mID);
        mType = getIntent().getStringExtra("type");
        code = getIntent().getStringExtra("code");
        // Only these four types get a title here; any other value, a missing extra included,
        // leaves the title bar untouched by this method.
        if ("operation".equals(mType)) {
            getTitleBar().setTitle("操作规程详情");
        } else if ("manual".equals(mType)) {
            getTitleBar().setTitle("管理手册详情");
        } else if ("framework".equals(mType)) {
            getTitleBar().setTitle("程序文件详情");
        } else if ("documentcenter".equals(mType)) {
            getTitleBar().setTitle("文件详情");
        }
        // Installed after mType and code are read, so every callback below sees the values from
        // the intent.
        setSupport(new PageListSupport<GuidelineRegulationBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                return GuidelineRegulationBean.class;
            }

            @Override
            public String getDataUrl() {
                // Framework, manual and document-center each map to a fixed endpoint. Everything
                // else, "operation" included, uses the operation-rule endpoint and switches to the
                // by-code variant when code has text: code "A1" picks GetDetailByCode, while a
                // null or blank code picks GetDetail.
                if (StringUtils.isEqual("framework", mType)) {
                    return HttpContent.GuidelineRegulationGetDetail;
                } else if (StringUtils.isEqual("manual", mType)) {
                    return HttpContent.GuidelineHandBookGetDetail;
                } else if (StringUtils.isEqual("documentcenter", mType)) {
                    return HttpContent.DocumentCenterGetDetail;
                } else {
                    if (!StringUtils.isNullOrWhiteSpace(code))
                        return HttpContent.GuidelineOperateRuleGetDetailByCode;
                    return HttpContent.GuidelineOperateRuleGetDetail;
                }
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, GuidelineRegulationBean model, int position) {
                // Each type branch fills the rows its type uses, retitling shared rows as needed,
                // and hides the rest.
                if (StringUtils.isEqual("framework", mType)) {
                    holder.leRegulationName.setTitle("制度名称").setValue(model.getRegulationName());
                    holder.leRegulationElement.setTitle("制度要素").setValue(model.getDFullName());
                    holder.leExplainOrg.setTitle("解释部门").setValue(model.getExplainOrgName());
                    holder.leApplyPost.setTitle("适用部门").setValue(model.getApplyOrgName());
                    // Three standard rows: each shows a fixed standard name, the bean's clause
                    // value turned into text, and a check mark taken from the matching flag.
                    holder.ctv1.setValue("ISO14001").setValueDetail(String.valueOf(model.getEnvironmentClause())).setChecked(model.isIsEnvironment());
                    holder.ctv2.setValue("GB/T33000").setValueDetail(String.valueOf(model.getStandardizationClause())).setChecked(model.isIsStandardization());
                    holder.ctv3.setValue("ISO45001 ").setValueDetail(String.valueOf(model.getHealthClause())).setChecked(model.isIsHealth());
                } else if (StringUtils.isEqual("manual", mType)) {
                    // Manual records show only the name, plus the shared rows filled after these
                    // branches.
                    holder.leRegulationName.setTitle("制度名称").setValue(model.getHandBookName());
                    holder.leRegulationElement.setVisibility(View.GONE);
                    holder.leExplainOrg.setVisibility(View.GONE);
                    holder.leApplyPost.setVisibility(View.GONE);
                    holder.llCtv.setVisibility(View.GONE);
                } else if (StringUtils.isEqual("documentcenter", mType)) {
                    // Document-center reuses the element row for the directory and the explain-org
                    // row for the file size, and also hides the version, date and editor rows that
                    // are filled after this branch.
                    holder.leRegulationName.setTitle("文件名称").setValue(model.getAttName());
                    holder.leRegulationElement.setTitle("文件目录").setValue(model.getDFullName());
                    holder.leExplainOrg.setTitle("文件大小").setValue(model.getAttFileFileSizeZ());
                    holder.leApplyPost.setVisibility(View.GONE);
                    holder.llCtv.setVisibility(View.GONE);

                    holder.leRegulationVersion.setVisibility(View.GONE);
                    holder.leImplementDate.setVisibility(View.GONE);
                    holder.leNearEditUser.setVisibility(View.GONE);
                    holder.leNearEditDate.setVisibility(View.GONE);
                } else {
                    // Operation rules and any unrecognised type: the apply row shows org and post
                    // together, and the explain-org row is made visible only when the bean has a
                    // non-blank explain-org name.
                    holder.leRegulationName.setTitle("制度名称").setValue(model.getOperateRuleName());
                    holder.leApplyPost.setTitle("适用岗位").setValue(model.getApplyOrgAndPostName());
                    holder.leRegulationElement.setVisibility(View.GONE);
                    holder.leExplainOrg.setVisibility(View.GONE);
                    holder.llCtv.setVisibility(View.GONE);
                    if (!StringUtils.isNullOrWhiteSpace(model.getExplainOrgName())) {
                        holder.leExplainOrg.setVisibility(View.VISIBLE);
                        holder.leExplainOrg.setTitle("解释部门").setValue(model.getExplainOrgName());
                    }
                }
                // These rows are filled for every type, including rows the document-center branch
                // has just hidden.
                holder.leRegulationVersion.setTitle("制度版本").setValue(model.getVersionNo());
                // The date falls back to the placeholder when the formatted text is empty, and the
                // row is shown only when the version type equals "Issue". Because this runs after
                // the type branches, it decides the row's visibility for document-center records
                // too.
                holder.leImplementDate.setTitle("实施日期").setValue(StringUtils.emptyOrDefault(TimeUtil.dateFormat(model.getImplementDate()), "暂无")).setVisibility(StringUtils.isEqual("Issue", model.getVersionType()) ? View.VISIBLE : View.GONE);
                holder.leNearEditUser.setTitle("最近修改人").setValue(model.getEditChnName());
                holder.leNearEditDate.setTitle("最近修改时间").setTitleWidth(90).setValue(TimeUtil.dateMinuteFormat(model.getEditDate()));
                holder.tvMainName.setText(model.getAttName());
                // The main file icon is picked by ResCenterHelper from the bean's stored
                // extension.
                holder.ivMainAttext.setImageResource(ResCenterHelper.getExtResource(model.getAttExt()));

                // Document-center records carry their attachments in the second list, all other
                // types in the first; the section is shown only when the chosen list is non-null
                // and non-empty.
                if (StringUtils.isEqual("documentcenter", mType)) {
                    holder.layoutFiles.setVisibility(model.getAttachments2() != null && model.getAttachments2().size() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    holder.layoutFiles.setVisibility(model.getAttachments() != null && model.getAttachments().size() > 0 ? View.VISIBLE : View.GONE);
                }

                // The related-records section follows the same non-null, non-empty rule.
                holder.layoutRelevantSystem.setVisibility(model.getRelations() != null && model.getRelations().size() > 0 ? View.VISIBLE : View.GONE);

                // The bundle is built at tap time from the model captured by this bind call.
                holder.layoutMainFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", mType);
                        bundle.putString("url", model.getAttMiddlePath());
                        bundle.putString("title", model.getAttName());
                        bundle.putString("sourceCode",model.getSourceCode());
                        bundle.putString("versionType",model.getVersionType());
                        // Code per type: framework sends RegulationCode, manual sends
                        // HandBookCode, and every other type, document-center included, sends
                        // OperateRuleCode.
                        if (StringUtils.isEqual("framework", mType)) {
                            bundle.putString("code", model.getRegulationCode());
                        } else if (StringUtils.isEqual("manual", mType)) {
                            bundle.putString("code", model.getHandBookCode());
                        } else {
                            bundle.putString("code", model.getOperateRuleCode());
                        }
                        ActivityUtils.launchActivity(getActivity(), RegulationPDFActivity.class, bundle);
                    }
                });

                //分节点
                holder.mlvFileClass.setAdapter(new BaseAdapter() {
                    // Attachment rows: each method picks the same list by mType as the section
                    // visibility above, and getCount gives 0 for a null list so no rows are built
                    // from it.
                    @Override
                    public int getCount() {
                        if (StringUtils.isEqual("documentcenter", mType)) {
                            return model.getAttachments2() != null ? model.getAttachments2().size() : 0;
                        }
                        return model.getAttachments() != null ? model.getAttachments().size() : 0;
                    }

                    @Override
                    public Object getItem(int position) {
                        if (StringUtils.isEqual("documentcenter", mType))
                            return model.getAttachments2().get(position);
                        return model.getAttachments().get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        // The position doubles as the row id.
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Each call inflates a new row instead of reusing convertView.
                        View view;
                        if (StringUtils.isEqual("documentcenter", mType)) {
                            final GuidelineRegulationBean.Attachments2Bean attachmentsBean = model.getAttachments2().get(position);
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_regulation_file, null);
                            ImageView ivAttext = view.findViewById(R.id.iv_attext);
                            TextView tvName = view.findViewById(R.id.tv_name);

                            tvName.setText(attachmentsBean.getAttName());
                            // The icon comes from the extension of the attachment's middle path,
                            // not from a stored extension field.
                            ivAttext.setImageResource(ResCenterHelper.getExtResource(FileUtils.getFileExt(attachmentsBean.getAttMiddlePath())));


                            // The PDF bundle takes url and title from the attachment but
                            // sourceCode, versionType and code from the parent record; with mType
                            // "documentcenter" the code branch below resolves to OperateRuleCode.
                            view.getRootView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("type", mType);
                                    bundle.putString("url", attachmentsBean.getAttMiddlePath());
                                    bundle.putString("title", attachmentsBean.getAttName());
                                    bundle.putString("sourceCode",model.getSourceCode());
                                    bundle.putString("versionType",model.getVersionType());
                                    if (StringUtils.isEqual("framework", mType)) {
                                        bundle.putString("code", model.getRegulationCode());
                                    } else if (StringUtils.isEqual("manual", mType)) {
                                        bundle.putString("code", model.getHandBookCode());
                                    } else {
                                        bundle.putString("code", model.getOperateRuleCode());
                                    }
                                    ActivityUtils.launchActivity(getActivity(), RegulationPDFActivity.class, bundle);
                                }
                            });
                        }else{
                            // Other types read the first list, whose entries carry a file name and
                            // a file path instead.
                            final GuidelineRegulationBean.AttachmentsBean attachmentsBean = model.getAttachments().get(position);
                            view = LayoutInflater.from(getActivity()).inflate(R.layout.item_regulation_file, null);

                            ImageView ivAttext = view.findViewById(R.id.iv_attext);
                            TextView tvName = view.findViewById(R.id.tv_name);

                            tvName.setText(attachmentsBean.getFileName());
                            ivAttext.setImageResource(ResCenterHelper.getExtResource(FileUtils.getFileExt(attachmentsBean.getFilePath())));

                            view.getRootView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A blank file path makes the tap do nothing; otherwise the
                                    // file is downloaded into /sdcard/download/ with the given
                                    // progress text and opened from the returned File.
                                    if (!StringUtils.isNullOrWhiteSpace(attachmentsBean.getFilePath())) {
                                        // 下载文件
                                        HttpUtils.getInstance().download(getActivity(), attachmentsBean.getFilePath(), "/sdcard/download/", "正在缓存中", true, new FileDownloadCallback() {

                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                // Fresh download: the saved file is opened by its
                                                // path string.
                                                File file = response.body();
                                                FileUtils.openFile(getActivity(), file.toString());
                                            }

                                            @Override
                                            public void onCacheSuccess(Response<File> response) {
                                                // A cached response is opened the same way as a
                                                // fresh one, after the base cache handling runs.
                                                super.onCacheSuccess(response);
                                                FileUtils.openFile(getActivity(), response.body().toString());
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        return view;
                    }
                });

                //相关文件
                holder.mlvRelevantSystemClass.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        // Related records use the same null-as-empty count rule as the
                        // attachments.
                        return model.getRelations() != null ? model.getRelations().size() : 0;
                    }

                    @Override
                    public Object getItem(int position) {
                        return model.getRelations().get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Relation rows are inflated fresh on each call, and their icon comes from
                        // the relation's stored extension.
                        final GuidelineRegulationBean.RelationsBean relationsBean = model.getRelations().get(position);
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_regulation_file, null);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        ImageView ivAttext = view.findViewById(R.id.iv_attext);

                        tvName.setText(relationsBean.getRelationName());
                        ivAttext.setImageResource(ResCenterHelper.getExtResource(relationsBean.getAttExt()));
                        // Reopens this activity for the related record with its ID and the current
                        // type but no "code" extra, so the new instance's code field is null.
                        view.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", relationsBean.getID());
                                bundle.putString("type", mType);
                                ActivityUtils.launchActivity(getActivity(), RegulationInfoActivity.class, bundle);
                            }
                        });
                        return view;
                    }
                });

                // The two list views repeat the section visibility checks, so an empty or null
                // list hides both its section and its list view.
                holder.mlvFileClass.setVisibility(StringUtils.isEqual("documentcenter", mType)?(model.getAttachments2() != null && model.getAttachments2().size() > 0 ?View.VISIBLE:View.GONE):(model.getAttachments() != null && model.getAttachments().size() > 0 ?View.VISIBLE:View.GONE));
                holder.mlvRelevantSystemClass.setVisibility(model.getRelations() != null && model.getRelations().size() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // Base parameters are added first, then the record keys; code is sent as null and
                // mID as 0 when their extras were absent.
                super.addExtraParams(params);
                // Document-center requests send "fileCode" and "id". All other types send "code"
                // and "id". A related record is opened by its id alone, with no code.
                if ("documentcenter".equals(mType)) {//文档中固定参数
                    params.put("fileCode", code);
                } else {
                    params.put("code", code);
                }
                params.put("id", mID);
            }

            @Override
            public int getListViewId() {
                // Layout of the single detail item whose views MyViewHolder holds.
                return R.layout.item_regulation_info;
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.le_ragulation_name)
        LabelEdit leRegulationName;
        @BindView(R.id.le_ragulation_element)
        LabelEdit leRegulationElement;
        @BindView(R.id.le_explain_org)
        LabelEdit leExplainOrg;
        @BindView(R.id.le_apply_post)
        LabelEdit leApplyPost;
        @BindView(R.id.ctv_1)
        CheckTextView ctv1;
        @BindView(R.id.ctv_2)
        CheckTextView ctv2;
        @BindView(R.id.ctv_3)
        CheckTextView ctv3;
        @BindView(R.id.ll_ctv)
        LinearLayout llCtv;
        @BindView(R.id.le_ragulation_version)
        LabelEdit leRegulationVersion;
        @BindView(R.id.le_implement_date)
        LabelEdit leImplementDate;
        @BindView(R.id.le_near_edituser)
        LabelEdit leNearEditUser;
        @BindView(R.id.le_near_editdate)
        LabelEdit leNearEditDate;

        @BindView(R.id.layout_main_file)
        LinearLayout layoutMainFile;
        @BindView(R.id.layout_files)
        LinearLayout layoutFiles;
        @BindView(R.id.layout_relevant_system)
        LinearLayout layoutRelevantSystem;

        @BindView(R.id.tv_main_name)
        TextView tvMainName;
        @BindView(R.id.iv_main_attext)
        ImageView ivMainAttext;

        @BindView(R.id.mlv_file_class)
        MeasureListView mlvFileClass;
        @BindView(R.id.mlv_relevant_system_class)
        MeasureListView mlvRelevantSystemClass;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
