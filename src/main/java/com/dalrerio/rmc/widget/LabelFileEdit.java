/*
 * An edit field whose value is a JSON array of attachment records (code, name and extension),
 * shown as one clickable row per file with an optional delete icon. Files come in three ways: the
 * add button opens an attachment list screen, a tap takes a photo, and a long press starts an
 * image choice, each carrying this view's id string as its tag. Two EventBus handlers accept only
 * events that match that tag. Each parses the current value, appends the new record and calls
 * setValue, which rebuilds every row. OnValueChangeListener receives the JSON after loads,
 * additions and deletions.
 */
package com.dalrerio.rmc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.common.activity.CommonAttachListActivity;
import com.dalrerio.rmc.entity.common.CommonAttachBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.AttachsUtils;
import ygfx.content.HttpContent;
import ygfx.event.CommonAttachEvent;

/**
 * 用于添加多个文件的Label
 */

public class LabelFileEdit extends BaseEdit {

    /**
     * These fields are filled from styled attributes in init and read when the title and rows are
     * set up.
     */
    private int titleColor;
    private String valueAlign;
    private int bgColor;
    private float titleWidth;
    private boolean showBottomLine;
    private String title;
    private LinearLayout llContainer;
    private TextView tvAdd;
    private TextView tvTakePhoto;
    /**
     * Read only when rows are built in setValue, where it hides the delete icons.
     */
    private boolean mExamine;//审批标志

    public LabelFileEdit(Context context) {
        super(context);
    }

    public LabelFileEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_label_file;
    }

    @Override
    protected void init(View v) {
        // Defaults are set first. When attributes are present, each value is read from the
        // LabelFileEdit styleable by index, so valueAlign can become null. Without attributes
        // bgColor stays 0, which setBgColor applies as transparent.
        super.init(v);
        titleColor = getResources().getColor(R.color.gray4);
        showBottomLine = true;
        valueAlign = "left";

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LabelFileEdit);

            if (ta != null) {
                showBottomLine = ta.getBoolean(1, true);
                titleColor = ta.getColor(3, getResources().getColor(R.color.gray4));
                valueAlign = ta.getString(5);
                bgColor = ta.getColor(0, getResources().getColor(R.color.white));
                titleWidth = ta.getDimension(4, 0);
                title = ta.getString(2);
                // Releases the TypedArray once every attribute has been read.
                ta.recycle();
            }
        }
        llContainer = v.findViewById(R.id.ll_container);
        tvAdd = v.findViewById(R.id.tv_add);
        tvTakePhoto = v.findViewById(R.id.tv_takephoto);

        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTag holds this view's id as a string, set below. onEvent(CommonAttachEvent)
                // accepts only events whose type equals that tag.
                ActivityUtils.launchActivity(getActivity(), CommonAttachListActivity.class, "type", (String) getTag());
            }
        });

        tvTakePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.imageTakePicture(getContext(), (String) getTag(), false);
            }
        });

        tvTakePhoto.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press uses the choose flow instead of the camera.
                // onEvent(ImageChooseEvent) accepts both request codes.
                ImageUtils.imageMultiChoose(getContext(), 1, (String) getTag());
                return true;
            }
        });

        // The listeners read the tag only when clicked, so assigning it after them still works.
        // Each instance routes by its own id, and views sharing an id would also share events.
        setTag(String.valueOf(getId()));

        if (!showBottomLine) {
            hideBottomBorder();
        } else {
            showBottomBorder();
        }
        if (!StringUtils.isNullOrWhiteSpace(title)) {
            setTitle(title);
        }
        // The title width is applied only when the attribute gave a positive dimension.
        if (titleWidth > 0)
            setTitleWidth((int) titleWidth / 3);

        setBgColor(bgColor);
    }

    /**
     * Colours both the inflated layout view and this view, so no other background shows through.
     */
    public LabelFileEdit setBgColor(int color) {
        mView.setBackgroundColor(color);
        setBackgroundColor(color);
        return this;
    }

    @Override
    protected void setTitleCore() {
        // Recolours the title after the base class has set its text.
        super.setTitleCore();
        if (mTvTitle != null) {
            mTvTitle.setTextColor(titleColor);
        }
    }

    /**
     * Parsed list behind getValue and the rows. Delete clicks remove from this same list object,
     * so it stays in step with the visible rows.
     */
    private List<FileBean> commonAttachBeans;


    @Override
    public String getDisplayValue() {
        // Returns the title text, not the file names.
        return mTvTitle.getText().toString();
    }

    @Override
    public String getValue() {
        // Returns "" until a non-blank value has been parsed, or after a blank value is set.
        // Otherwise it returns the JSON of the current list.
        return commonAttachBeans != null ? new Gson().toJson(commonAttachBeans) : "";
    }

    @Override
    public void setEnabled(boolean enabled) {
        // When disabled, the add and photo buttons are hidden, and existing delete icons do
        // nothing because their handler checks isEnabled.
        super.setEnabled(enabled);
        tvAdd.setEnabled(enabled);
        tvTakePhoto.setEnabled(enabled);
        tvAdd.setVisibility(enabled ? VISIBLE : GONE);
        tvTakePhoto.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * Hides the add buttons at once. The delete icons follow mExamine only on rows built by later
     * setValue calls, so set this before the value.
     */
    public LabelFileEdit setExamine(boolean isExamine) {
        mExamine = isExamine;
        tvAdd.setVisibility(isExamine ? GONE : VISIBLE);
        tvTakePhoto.setVisibility(isExamine ? GONE : VISIBLE);
        return this;
    }

    @Override
    public BaseEdit setValue(String value) {
        // The rows are always cleared. A blank value clears commonAttachBeans. JSON that fails
        // to parse leaves commonAttachBeans as it was while the container shows nothing.
        llContainer.removeAllViews();
        if (!StringUtils.isNullOrWhiteSpace(value)) {
            try {
                commonAttachBeans = new Gson().fromJson(value, new TypeToken<List<FileBean>>() {
                }.getType());
                if (commonAttachBeans != null && commonAttachBeans.size() > 0) {
                    for (final FileBean commonAttachBean : commonAttachBeans) {
                        // Inflated with no parent, so the layout params are set by hand with a 7
                        // dp bottom margin between rows.
                        final LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_add_label_file, null);
                        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(getContext(), 7));
                        view.setLayoutParams(layoutParams);
                        TextView tvFile = view.findViewById(R.id.tv_file);
                        final ImageView ivDel = view.findViewById(R.id.iv_delete);
                        ivDel.setVisibility(mExamine ? GONE : VISIBLE);//审批时，不需要删除按钮
                        // The extension is appended only when it is non-blank: AttName "plan" with
                        // AttExt ".doc" shows "plan.doc", and with a blank extension just "plan".
                        tvFile.setText(String.format("%s%s", commonAttachBean.getAttName(), StringUtils.isNullOrWhiteSpace(commonAttachBean.getAttExt()) ? "" : commonAttachBean.getAttExt()));
                        tvFile.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //打开文件
                                AttachsUtils.openAttach(getActivity(), commonAttachBean.getAttCode());
                            }
                        });

                        // Right alignment is applied only when valueAlign matches "Right"; any
                        // other value keeps the layout's default gravity.
                        if (StringUtils.isEqual(valueAlign, "Right")) {
                            tvFile.setGravity(Gravity.RIGHT);
                        }

                        // Deletes by object from the shared list, removes the row and reports the
                        // new JSON. If the last file is removed, the report is an empty JSON array
                        // and commonAttachBeans stays non-null.
                        ivDel.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除文件
                                if (isEnabled()) {
                                    commonAttachBeans.remove(commonAttachBean);
                                    llContainer.removeView(view);
                                    llContainer.requestLayout();
                                    if (mOnValueChangeListener != null) {
                                        mOnValueChangeListener.onChange(new Gson().toJson(commonAttachBeans));
                                    }
                                }
                            }
                        });
                        llContainer.addView(view);
                    }
                    // The listener is called only when the parsed list has entries. "[]" still
                    // sets commonAttachBeans but adds no rows and sends no report.
                    if (mOnValueChangeListener != null)
                        mOnValueChangeListener.onChange(value);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            commonAttachBeans = null;
        }
        return this;
    }

    //添加已上传的文件事件
    @Subscribe
    public void onEvent(CommonAttachEvent event) {
        // Events without a type cannot match the tag, so they are skipped before equals is called.
        if (event.getType() == null) {
            return;
        }

        if (event.getType().equals(getTag())) {
            List<FileBean> fileBeans;
            // An empty value starts a new list. A value that fails to parse drops the event and
            // leaves the field unchanged.
            if (StringUtils.isEmpty(getValue())) {
                fileBeans = new ArrayList<>();
            } else {
                try {
                    fileBeans = new Gson().fromJson(getValue(), new TypeToken<List<FileBean>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
            }

            fileBeans.add(new FileBean(event.getBean().getAttCode(), event.getBean().getAttName(), event.getBean().getAttExt()));
            String strValue = new Gson().toJson(fileBeans);
            // The list is non-empty after the add, so setValue has already reported strValue. The
            // listener therefore receives it a second time here.
            setValue(strValue);
            if (mOnValueChangeListener != null) {
                mOnValueChangeListener.onChange(strValue);
            }
        }
    }


    //压缩图片并上传，压缩上传成功的事件
    @Subscribe
    public void onEvent(ImageChooseEvent event) {
        // Only the take-picture and multi-choose results matter here. The tag is read statically
        // from ImageChooseEvent, not from the event instance.
        if (event.getRequestCode() == ImageUtils.REQUEST_MULTI_CHOOSE || event.getRequestCode() == ImageUtils.REQUEST_TAKE_PICTURE) {
            if (StringUtils.isEqual(ImageChooseEvent.getTag(), (String) getTag())) {
                //list中上传的所有文件路径
                List<File> list = ImageUtils.transImageToFile(getActivity(), event.getImages());
                // Uploads the converted files with a loading indicator. The record comes back in
                // onSuccess.
                HttpUtils.getInstance().postLoading(getActivity(), HttpContent.CommonAttachUploadFile, null, list, new JsonCallback<CommonAttachBean>() {
                    //上传成功返回的文件
                    @Override
                    public void onSuccess(CommonAttachBean bean) {
                        // getValue is read when the response arrives, so files added while the
                        // upload was running are kept.
                        List<FileBean> fileBeans;
                        if (StringUtils.isEmpty(getValue())) {
                            fileBeans = new ArrayList<>();
                        } else {
                            try {
                                fileBeans = new Gson().fromJson(getValue(), new TypeToken<List<FileBean>>() {
                                }.getType());
                            } catch (Exception e) {
                                return;
                            }
                        }
                        //向已上传的文件列表中添加刚上传的文件
                        fileBeans.add(new FileBean(bean.getAttCode(), bean.getAttName(), bean.getAttExt()));
                        String strValue = new Gson().toJson(fileBeans);

                        // setValue rebuilds the rows and reports strValue to the listener, since
                        // the list now has at least one entry.
                        setValue(strValue);
                    }
                });
            }
        }
    }

    /**
     * Optional. Each call site checks it for null first.
     */
    private OnValueChangeListener mOnValueChangeListener;

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        mOnValueChangeListener = onValueChangeListener;
    }

    public interface OnValueChangeListener {
        void onChange(String value);
    }


    /**
     * 附件信息
     */
    public class FileBean {

        /**
         * Gson writes and reads these fields by their declared names, so the JSON keys are
         * AttCode, AttName and AttExt.
         */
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

        public void setAttCode(String AttCode) {
            this.AttCode = AttCode;
        }

        public String getAttName() {
            return AttName;
        }

        public void setAttName(String AttName) {
            this.AttName = AttName;
        }

        public String getAttExt() {
            return AttExt;
        }

        public void setAttExt(String AttExt) {
            this.AttExt = AttExt;
        }
    }
}
