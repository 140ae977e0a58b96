/*
 * Builds the create-or-edit form for one dangerous operation permit, whose kind comes from the
 * "type" intent extra. It loads one record from the server, binds it into a single row holder and
 * shows or hides fields by operation type. The start time, end time and operation level are kept
 * in step through the record's expiry sets. Pickers and table screens are launched from clicks,
 * and their results come back as EventBus events. On save the form is validated and posted as flat
 * form fields. The inherited mMaster and mMasterHolder hold the record and the bound row, so a
 * bind must happen before any click, event or save touches them.
 */
package com.dalrerio.rmc.activity.operation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.IDNameBean;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.FlowCheckGroup;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.ImageChooseEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.RadioEdit;
import com.dalrerio.library.widget.edit.TextEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.activity.user.UserChoosePagerListActivity;
import com.dalrerio.rmc.activity.user.UserOrSectionActivity;
import com.dalrerio.rmc.entity.DangerousOperationBean;
import com.dalrerio.rmc.entity.UserChooseBean;
import com.dalrerio.rmc.widget.CheckMemoTextView;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ygfx.commons.TypeUtils;
import ygfx.content.HttpContent;
import ygfx.event.DangerousOperationTableEvent;
import ygfx.event.OperationDangerousEditEvent;
import ygfx.event.UserChooseEvent;

/**
 * 危险作业编辑界面
 */
public class DangerousOperationEditActivity extends BaseMasterActivity<DangerousOperationBean, DangerousOperationEditActivity.MyViewHolder> {


    /**
     * Record id taken from the "id" extra, defaulting to 0. A positive value means edit mode. It
     * picks the title prefix, the load URL, the save endpoint and whether "id" goes into the load
     * request. It is also always sent as "ID" on save, so a new record posts ID 0.
     */
    private int mId;
    /**
     * Operation type from the "type" extra. It is compared against "Fire", "HighPlace", "Lifting",
     * "LimitedSpace", "TemporaryElectricity" and "BreakGround" to choose visible fields and to
     * decide whether an operation level is required. It is sent as operationType on load and as
     * OperationType on save.
     */
    private String mType;
    /**
     * Re-entrancy counter shared by the three time and level listeners. Each listener runs its
     * body only while the counter is 0, and raises it while it writes the other time field. The
     * listener that the write triggers then sees 1 and does nothing, so a computed time never
     * bounces back to recompute the field that started the change.
     */
    private int mTimeLocker;
    private List<UserChooseBean> userChooseBeans;

    /**
     * Reads the intent extras before installing the page support. The support's URL and parameter
     * callbacks read mId and mType, so both must be set first.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        mType = getIntent().getStringExtra("type");
        mId = getIntent().getIntExtra("id", 0);
        // For example, an id of 12 gives the "编辑" prefix and an id of 0 gives "创建", each followed
        // by the title that TypeUtils returns for mType.
        setTitle(String.format(mId > 0 ? "编辑%s" : "创建%s", TypeUtils.getOperationTitleByType(mType)));

        // The page support fetches the record, parses it with the type token below, and binds each
        // bean into a MyViewHolder built from the item layout. This screen uses it to show one
        // editable record rather than a list.
        setSupport(new PageListSupport<DangerousOperationBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                // The response is parsed as a PageBean of DangerousOperationBean. The server JSON
                // must match that shape, or the bind step gets no bean.
                return new TypeToken<PageBean<DangerousOperationBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // Edit mode loads the existing record's detail. Create mode loads a server-made
                // new entity, which can still carry lists such as operation levels, expiry sets
                // and related types that the form needs.
                return mId > 0 ? HttpContent.GetOperationDangerousGetEditDetail :
                        HttpContent.GetOperationDangerousInitNewEntity;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // The base parameters are kept, and operationType is added on both paths. The id
                // is added only in edit mode, so the new-entity request carries no id.
                super.addExtraParams(params);
                params.put("operationType", mType);
                if (mId > 0) {
                    params.put("id", mId);
                }
            }

            @Override
            public int getListViewId() {
                // The whole form is a single item layout, and its view ids are the ones bound in
                // MyViewHolder.
                return R.layout.item_dangerous_operation_edit;
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final DangerousOperationBean bean, int position) {
                // The bound holder is stored so that onClick, both onEvent methods and
                // saveOperation can read and write the form fields. Those methods assume this line
                // has already run.
                mMasterHolder = holder;
                holder.leApplyUser
                        .setHint("请选择")
                        .setTitle("申请人")
                        .setTitleWidth(100)
                        .mustInput();
                // LabelEdit takes the display text first and the stored value second.
                // saveOperation reads them back with getDisplayValue for the name and getValue for
                // the code, such as the user name or the org code.
                holder.leApplyUser.setValue(bean.getApplyChnName(), bean.getApplyUserName());
                holder.leApplyPost
                        .setHint("请选择")
                        .setTitle("申请部门")
                        .setTitleWidth(100)
                        .mustInput();
                holder.leApplyPost.setValue(bean.getApplyOrgName(), bean.getApplyOrgCode());
                // The apply date is filled straight from the bean, and saveOperation later
                // requires it to be non-blank.
                holder.deApplyDate
                        .setHint("请选择")
                        .setTitle("申请日期")
                        .setTitleWidth(100)
                        .mustInput()
                        .setValue(bean.getApplyDate());
                holder.leOperationPost
                        .setHint("请选择")
                        .setTitle("作业所在部门")
                        .setTitleWidth(100)
                        .mustInput();
                holder.leOperationPost.setValue(bean.getPlaceOrgName(), bean.getPlaceOrgCode());
                holder.tePlace
                        .setHint("请输入")
                        .setTitle("作业地点")
                        .setTitleWidth(100)
                        .mustInput()
                        .setValue(bean.getPlace());
                holder.teConstructionUnit
                        .setHint("请输入")
                        .setTitle("施工单位")
                        .setTitleWidth(100)
                        .setValue(bean.getConstructionUnit());
                holder.teConstructionMobile
                        .setHint("请输入")
                        .setTitle("联系电话")
                        .setTitleWidth(100)
                        .setValue(bean.getConstructionMobile());
                holder.meOperationContent
                        .setHint("请输入")
                        .setTitle("作业内容")
                        .setTitleWidth(100)
                        .setValue(bean.getOperationContent());
                holder.tePowerPoint
                        .setHint("请输入")
                        .setTitle("电源接入点")
                        .setTitleWidth(100)
                        .setValue(bean.getPowerPoint());
                holder.teWorkingVoltage
                        .setHint("请输入")
                        .setTitle("工作电压")
                        .setTitleWidth(100)
                        .setValue(bean.getWorkingVoltage());
                holder.meElectricalEquPower
                        .setHint("请输入")
                        .setTitle("用电设备及功率")
                        .setTitleWidth(100)
                        .setValue(bean.getElectricalEquipmentPower());
                // The row shows a count instead of the list. For example, three related people
                // give "已选3人". A null or empty list gives an empty string. The list itself is
                // edited on the table screen and comes back through DangerousOperationTableEvent.
                holder.leOperationUser
                        .showArrow()
                        .setHint("请设置")
                        .setTitle("相关人员")
                        .setTitleWidth(100)
                        .setValue(bean.getDetails2() != null && bean.getDetails2().size() > 0 ?
                                String.format("已选%s人", bean.getDetails2().size()) : "");
                // The count here is the number of analysis entries, not their inner items. For
                // example, two entries give "已设置2项".
                holder.leAnalyzeUser
                        .showArrow()
                        .setHint("请设置")
                        .setTitle("作业分析")
                        .setTitleWidth(100)
                        .setValue(bean.getDetails3() != null && bean.getDetails3().size() > 0 ?
                                String.format("已设置%s项", bean.getDetails3().size()) : "");
                // Counts inner measure items whose result is exactly "Y" across all measure
                // groups. For example, groups holding Y,N and Y give 2, shown as "已设置2项". If the
                // details list or a group's grandsons list is null, the exception is swallowed and
                // whatever was counted so far is shown, so a null list gives an empty value.
                int result = 0;
                try {
                    for (DangerousOperationBean.DetailsBean detail : bean.getDetails()) {
                        for (DangerousOperationBean.DetailsBean.GrandsonsBean grandson : detail.getGrandsons()) {
                            if ("Y".equals(grandson.getMeasureResult())) {
                                result++;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }

                // A zero count shows an empty value, even when measure groups exist but none is
                // marked "Y".
                holder.leMeasureContent
                        .showArrow()
                        .setHint("请设置")
                        .setTitle("措施内容")
                        .setTitleWidth(100)
                        .setValue(result != 0 ? String.format("已设置%s项", result) : "")
                        .mustInput();
                // Only the layout and title are set here. The level choices are added further down
                // from bean.getOperationLevels(), and only then is the saved level selected.
                holder.reOperationLevel
                        .setVertical()
                        .setTitle("作业等级")
                        .setTitleWidth(100)
                        .mustInput();
                // Both time editors use minute precision. The listeners below parse their text
                // with TimeUtil.toDateMiniteDate and write Date values back, so the format and the
                // parser must stay in agreement.
                holder.deConstructionStartTime.setFormatType("yyyy-MM-dd HH:mm")
                        .setHint("请选择")
                        .setTitle("作业开始时间")
                        .setTitleWidth(100)
                        .mustInput()
                        .setValue(bean.getConstructionStartTime());
                holder.deConstructionEndTime.setFormatType("yyyy-MM-dd HH:mm")
                        .setHint("请选择")
                        .setTitle("作业结束时间")
                        .setTitleWidth(100)
                        .mustInput()
                        .setValue(bean.getConstructionEndTime());
                // The choices for related special operations are added further down, and only when
                // the bean supplies related operation types.
                holder.fcgSpecialOperation
                        .setTitle("涉及其他特殊作业")
                        .setTitleWidth(100);

                // Each CheckMemoTextView pairs a check value with a free-text memo. saveOperation
                // sends them as an IsExists field and a description field of the same risk, such
                // as IsExistsFireRisk and FireRisk.
                holder.cmtvOriginalMediumChanged
                        .setCheckTitle("有限空间内原有介质")
                        .setCheckValue(bean.getIsExistsOriginalMedium())
                        .setMemoTitle("有限空间内原有介质名称")
                        .setMemoValue(bean.getOriginalMedium())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvFireRisk.
                        setCheckTitle("火灾风险")
                        .setCheckValue(bean.getIsExistsFireRisk())
                        .setMemoTitle("火灾风险描述")
                        .setMemoValue(bean.getFireRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvExplosionRisk.
                        setCheckTitle("爆炸风险")
                        .setCheckValue(bean.getIsExistsExplosionRisk())
                        .setMemoTitle("爆炸风险描述")
                        .setMemoValue(bean.getExplosionRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvPoisoningRisk.
                        setCheckTitle("中毒风险")
                        .setCheckValue(bean.getIsExistsPoisoningRisk())
                        .setMemoTitle("中毒风险描述")
                        .setMemoValue(bean.getPoisoningRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvHighPlaceFallingRisk.
                        setCheckTitle("高空坠落风险")
                        .setCheckValue(bean.getIsExistsHighPlaceFallingRisk())
                        .setMemoTitle("高空坠落风险描述")
                        .setMemoValue(bean.getHighPlaceFallingRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvHighPlaceCollapsedRisk.
                        setCheckTitle("登高器具倒塌风险")
                        .setCheckValue(bean.getIsExistsHighPlaceCollapsedRisk())
                        .setMemoTitle("登高器具倒塌风险描述")
                        .setMemoValue(bean.getHighPlaceCollapsedRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvHighPlaceElectricShockRisk.
                        setCheckTitle("触电风险")
                        .setCheckValue(bean.getIsExistsHighPlaceElectricShockRisk())
                        .setMemoTitle("触电风险描述")
                        .setMemoValue(bean.getHighPlaceElectricShockRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvLiftingFallingRisk.
                        setCheckTitle("重物掉落风险")
                        .setCheckValue(bean.getIsExistsLiftingFallingRisk())
                        .setMemoTitle("重物掉落风险描述")
                        .setMemoValue(bean.getLiftingFallingRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvLiftingCollapsedRisk.
                        setCheckTitle("吊装设备倒塌风险")
                        .setCheckValue(bean.getIsExistsLiftingCollapsedRisk())
                        .setMemoTitle("吊装设备倒塌风险描述")
                        .setMemoValue(bean.getLiftingCollapsedRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvLiftingElectricShockRisk.
                        setCheckTitle("触及带电设备触电风险")
                        .setCheckValue(bean.getIsExistsLiftingElectricShockRisk())
                        .setMemoTitle("触及带电设备触电风险描述")
                        .setMemoValue(bean.getLiftingElectricShockRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvTemporaryElectricityFireRisk.
                        setCheckTitle("电气过载引发火灾风险")
                        .setCheckValue(bean.getIsExistsTemporaryElectricityFireRisk())
                        .setMemoTitle("电气过载引发火灾风险描述")
                        .setMemoValue(bean.getTemporaryElectricityFireRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvTemporaryElectricityShockRisk.
                        setCheckTitle("设备漏电引发触电风险")
                        .setCheckValue(bean.getIsExistsTemporaryElectricityElectricShockRisk())
                        .setMemoTitle("设备漏电引发触电风险描述")
                        .setMemoValue(bean.getTemporaryElectricityElectricShockRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvTemporaryElectricityExplosionRisk.
                        setCheckTitle("爆炸性环境引发火灾爆炸风险")
                        .setCheckValue(bean.getIsExistsTemporaryElectricityExplosionRisk())
                        .setMemoTitle("爆炸性环境引发火灾爆炸风险描述")
                        .setMemoValue(bean.getTemporaryElectricityExplosionRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvLandslipRisk.
                        setCheckTitle("塌方风险")
                        .setCheckValue(bean.getIsExistsLandslipRisk())
                        .setMemoTitle("塌方风险描述")
                        .setMemoValue(bean.getLandslipRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvBreakOtherPipesRisk.
                        setCheckTitle("挖坏其它管道风险")
                        .setCheckValue(bean.getIsExistsBreakOtherPipesRisk())
                        .setMemoTitle("挖坏其它管道风险描述")
                        .setMemoValue(bean.getBreakOtherPipesRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvFireExplosionRisk.
                        setCheckTitle("火灾爆炸风险")
                        .setCheckValue(bean.getIsExistsFireExplosionRisk())
                        .setMemoTitle("火灾爆炸风险描述")
                        .setMemoValue(bean.getFireExplosionRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                holder.cmtvOtherRisk.
                        setCheckTitle("其他风险")
                        .setCheckValue(bean.getIsExistOtherRisk())
                        .setMemoTitle("其他风险描述")
                        .setMemoValue(bean.getOtherRisk())
                        .setCheckTitleWidth(100)
                        .setMemoTitleWidth(100);
                // The plan attachment is marked required in the view, and its value is sent as
                // ConstructionPlanAttach.
                holder.lfeConstructionPlanAttach
                        .setValue(bean.getConstructionPlanAttach())
                        .setTitle("作业方案")
                        .setTitleWidth(100)
                        .mustInput();
                holder.lfeOperatingRangeAttach
                        .setValue(bean.getOperatingRangeAttach())
                        .setTitle("作业范围、内容、方式（包括深度、面积并附简图）")
                        .setTitleWidth(100);
                holder.iceSceneImgAttach
                        .setTag("sceneimgAttach")
                        .setTitle("现场照片")
                        .setValue(bean.getSceneImgAttach())
                        .setTitleWidth(100);
                // Save and submit both go to this activity's onClick. It calls saveOperation with
                // isPublish false for save and true for submit.
                holder.btnSave.setOnClickListener(getActivity());
                holder.btnSubmit.setOnClickListener(getActivity());

                holder.lfeConstructionPlanAttach.setTag("ConstructionPlanAttach");
                holder.lfeOperatingRangeAttach.setTag("OperatingRangeAttach");

                // 作业等级仅动火、高处、吊装作业显示
                holder.reOperationLevel.setVisibility(StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "HighPlace")
                        || StringUtils.isEqual(mType, "Lifting") ? View.VISIBLE : View.GONE);

                // The original-medium row appears only for "LimitedSpace". Every visibility block
                // below sets VISIBLE or GONE in both branches, so the result depends only on mType
                // and not on the layout defaults.
                if (StringUtils.isEqual(mType, "LimitedSpace")) {
                    holder.cmtvOriginalMediumChanged.setVisibility(View.VISIBLE);
                } else {
                    holder.cmtvOriginalMediumChanged.setVisibility(View.GONE);
                }
                // "Fire" and "LimitedSpace" show the same set: the analysis row and the fire,
                // explosion and poisoning risks. Any other type hides all four.
                if (StringUtils.isEqual(mType, "Fire")) {
                    holder.leAnalyzeUser.setVisibility(View.VISIBLE);
                    holder.cmtvFireRisk.setVisibility(View.VISIBLE);
                    holder.cmtvExplosionRisk.setVisibility(View.VISIBLE);
                    holder.cmtvPoisoningRisk.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEqual(mType, "LimitedSpace")) {
                    holder.leAnalyzeUser.setVisibility(View.VISIBLE);
                    holder.cmtvFireRisk.setVisibility(View.VISIBLE);
                    holder.cmtvExplosionRisk.setVisibility(View.VISIBLE);
                    holder.cmtvPoisoningRisk.setVisibility(View.VISIBLE);
                } else {
                    holder.leAnalyzeUser.setVisibility(View.GONE);
                    holder.cmtvFireRisk.setVisibility(View.GONE);
                    holder.cmtvExplosionRisk.setVisibility(View.GONE);
                    holder.cmtvPoisoningRisk.setVisibility(View.GONE);
                }

                //高处作业
                if (StringUtils.isEqual(mType, "HighPlace")) {
                    // The three high-place risks appear only for "HighPlace". Together with the
                    // operation-level row they match the types that saveOperation checks for a
                    // level.
                    holder.cmtvHighPlaceFallingRisk.setVisibility(View.VISIBLE);
                    holder.cmtvHighPlaceCollapsedRisk.setVisibility(View.VISIBLE);
                    holder.cmtvHighPlaceElectricShockRisk.setVisibility(View.VISIBLE);
                } else {
                    holder.cmtvHighPlaceFallingRisk.setVisibility(View.GONE);
                    holder.cmtvHighPlaceCollapsedRisk.setVisibility(View.GONE);
                    holder.cmtvHighPlaceElectricShockRisk.setVisibility(View.GONE);
                }
                //吊装作业
                if (StringUtils.isEqual(mType, "Lifting")) {
                    // The three lifting risks appear only for "Lifting".
                    holder.cmtvLiftingFallingRisk.setVisibility(View.VISIBLE);
                    holder.cmtvLiftingCollapsedRisk.setVisibility(View.VISIBLE);
                    holder.cmtvLiftingElectricShockRisk.setVisibility(View.VISIBLE);
                } else {
                    holder.cmtvLiftingFallingRisk.setVisibility(View.GONE);
                    holder.cmtvLiftingCollapsedRisk.setVisibility(View.GONE);
                    holder.cmtvLiftingElectricShockRisk.setVisibility(View.GONE);
                }
                //临时用电作业
                if (StringUtils.isEqual(mType, "TemporaryElectricity")) {
                    // The power point, working voltage, equipment power and three electrical risks
                    // appear only for "TemporaryElectricity". saveOperation sends these values for
                    // every type, including hidden ones.
                    holder.tePowerPoint.setVisibility(View.VISIBLE);
                    holder.teWorkingVoltage.setVisibility(View.VISIBLE);
                    holder.meElectricalEquPower.setVisibility(View.VISIBLE);
                    holder.cmtvTemporaryElectricityFireRisk.setVisibility(View.VISIBLE);
                    holder.cmtvTemporaryElectricityShockRisk.setVisibility(View.VISIBLE);
                    holder.cmtvTemporaryElectricityExplosionRisk.setVisibility(View.VISIBLE);
                } else {
                    holder.tePowerPoint.setVisibility(View.GONE);
                    holder.teWorkingVoltage.setVisibility(View.GONE);
                    holder.meElectricalEquPower.setVisibility(View.GONE);
                    holder.cmtvTemporaryElectricityFireRisk.setVisibility(View.GONE);
                    holder.cmtvTemporaryElectricityShockRisk.setVisibility(View.GONE);
                    holder.cmtvTemporaryElectricityExplosionRisk.setVisibility(View.GONE);
                }
                //开挖、占掘路作业
                if (StringUtils.isEqual(mType, "BreakGround")) {
                    // "BreakGround" also shows the operating-range attachment beside its three
                    // risks. For other types the attachment is hidden but its value is still
                    // posted.
                    holder.lfeOperatingRangeAttach.setVisibility(View.VISIBLE);
                    holder.cmtvLandslipRisk.setVisibility(View.VISIBLE);
                    holder.cmtvBreakOtherPipesRisk.setVisibility(View.VISIBLE);
                    holder.cmtvFireExplosionRisk.setVisibility(View.VISIBLE);
                } else {
                    holder.lfeOperatingRangeAttach.setVisibility(View.GONE);
                    holder.cmtvLandslipRisk.setVisibility(View.GONE);
                    holder.cmtvBreakOtherPipesRisk.setVisibility(View.GONE);
                    holder.cmtvFireExplosionRisk.setVisibility(View.GONE);
                }

                // 作业等级
                if (bean.getOperationLevels() != null) {
                    // Choices are added before setValue so the saved level can match one of them.
                    // The level is selected only when the bean supplies a level list.
                    for (IDNameBean item : bean.getOperationLevels()) {
                        holder.reOperationLevel.addItem(item.getID(), item.getName());
                    }
                    holder.reOperationLevel.setValue(bean.getOperationLevel());
                }

                // 相关作业类型
                if (bean.getRelatedOperationTypes() != null) {
                    // Same order as for levels. All choices, including the free-text item, are
                    // added before the saved selection is applied.
                    for (IDNameBean item : bean.getRelatedOperationTypes()) {
                        holder.fcgSpecialOperation.addItem(item.getID(), item.getName());
                    }
                    // Adds a free-text choice keyed "RelatedOtherOperationType" and prefilled from
                    // the bean. saveOperation reads its text back through getEditValue.
                    holder.fcgSpecialOperation.addEditItem("RelatedOtherOperationType", bean.getRelatedOtherOperationType());
                    holder.fcgSpecialOperation.setValue(bean.getRelatedOperationType());
                }

                // Changing the level recomputes the end time from the current start time plus that
                // level's hours, taken from the record's expiry sets. Because this listener and
                // the two time listeners are attached after the level and times are set above,
                // filling the form on the first bind does not run them.
                holder.reOperationLevel.setOnCheckedChangedListener(new RadioEdit.OnCheckedChangedListener() {
                    @Override
                    public void onChanged(String value) {
                        // Worked example with expiry sets {ID "A", Name "4"} and a start of 09:00.
                        // Picking level "A" raises the counter to 1 and sets the end to 13:00. The
                        // end listener then fires with the counter at 1 and skips, so the start
                        // stays 09:00.
                        if (mTimeLocker == 0)  // 避免莫名其妙的触发事件：OnValueChangedListener触发后会反向修改startTime的值，实际不想触发这个值修改后的OnValueChangedListener事件，所以加上这个没办法。
                            try {
                                mTimeLocker++;
                                // With no expiry sets, nothing is recomputed and both times stay
                                // as the user left them.
                                if (bean.getExpirySets() != null && bean.getExpirySets().size() > 0) {
                                    Date startDate = TimeUtil.toDateMiniteDate(holder.deConstructionStartTime.getValue());
                                    int hours = 8;  // 默认小时数
                                    // The match is made on the expiry entry's ID and its Name is
                                    // parsed as whole hours. The loop has no break, so if two
                                    // entries share an ID the last one wins. With no match the
                                    // default of 8 hours is kept.
                                    for (IDNameBean entity : bean.getExpirySets())
                                        if (StringUtils.isEqual(entity.getID(), value))
                                            hours = Integer.parseInt(entity.getName());//   时效实体这时取Name值
                                    Date endDate = TimeUtil.addHours(startDate, hours); // 到期时间
                                    holder.deConstructionEndTime.setValue(endDate);
                                }
                            } finally {
                                // The counter is lowered in finally, so it returns to 0 even if
                                // parsing the hours throws. Otherwise every listener would stay
                                // locked after one failure.
                                mTimeLocker--;
                            }
                    }
                });

                // Changing the start moves the end forward by the current level's hours. For
                // example, a start of 10:00 with a matching Name of "8", or with no matching
                // level, gives an end of 18:00.
                holder.deConstructionStartTime.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                    @Override
                    public void onChanged(String value) {
                        if (mTimeLocker == 0)
                            try {
                                mTimeLocker++;
                                if (bean.getExpirySets() != null && bean.getExpirySets().size() > 0) {
                                    Date startDate = TimeUtil.toDateMiniteDate(value);
                                    // The level is read from the radio editor rather than the
                                    // bean, so a level the user has just picked is the one used.
                                    String operationLevel = holder.reOperationLevel.getValue();
                                    int hours = 8;
                                    for (IDNameBean entity : bean.getExpirySets())
                                        if (StringUtils.isEqual(entity.getID(), operationLevel))
                                            hours = Integer.parseInt(entity.getName());
                                    Date endDate = TimeUtil.addHours(startDate, hours);
                                    // Writing the end here triggers the end listener, which skips
                                    // because the counter is 1. Without that guard it would derive
                                    // a start from this end and could rewrite the start the user
                                    // just chose.
                                    holder.deConstructionEndTime.setValue(endDate);
                                }
                            } finally {
                                mTimeLocker--;
                            }
                    }
                });

                // Changing the end derives a start of end minus the level's hours, but keeps the
                // already-filled start when the derived one is not later. The start time is
                // therefore only ever moved forward by this listener.
                holder.deConstructionEndTime.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                    @Override
                    public void onChanged(String value) {
                        if (mTimeLocker == 0)
                            try {
                                mTimeLocker++;
                                if (bean.getExpirySets() != null && bean.getExpirySets().size() > 0) {
                                    int hours = 8;
                                    Date endDate = TimeUtil.toDateMiniteDate(value);
                                    String operationLevel = holder.reOperationLevel.getValue();
                                    for (IDNameBean entity : bean.getExpirySets())
                                        if (StringUtils.isEqual(entity.getID(), operationLevel))
                                            hours = Integer.parseInt(entity.getName());
                                    // Worked example with 8 hours for the current level and start
                                    // at 08:00. Picking end 20:00 gives 12:00, which is later than
                                    // 08:00, so the start moves to 12:00. Picking end 14:00 gives
                                    // 06:00, which is not later than 08:00, so the start stays at
                                    // 08:00. The start time can only move forward here and is
                                    // never pulled before what is already filled in; with no start
                                    // filled in yet it becomes the end minus the hours.
                                    Date filledStartDate = TimeUtil.toDateMiniteDate(holder.deConstructionStartTime.getValue());
                                    Date startDate = TimeUtil.addHours(endDate, 0 - hours); // 开始时间   不能小于当前已填的开始时间
                                    if (filledStartDate != null && startDate.getTime() <= filledStartDate.getTime()) startDate = filledStartDate;
                                    // Writing the start here triggers the start listener, which
                                    // skips because the counter is 1. Without the guard, a kept
                                    // start of 08:00 with an 8-hour level would push a chosen end
                                    // of 14:00 to 16:00, undoing the user's pick.
                                    holder.deConstructionStartTime.setValue(startDate);
                                }
                            } finally {
                                mTimeLocker--;
                            }
                    }
                });

                // These six rows open pickers or table screens through onClick. The tag or type
                // put in each bundle is how the returning event is routed to the right row.
                holder.leApplyUser.setOnClickListener(getActivity());
                holder.leApplyPost.setOnClickListener(getActivity());
                holder.leOperationPost.setOnClickListener(getActivity());
                holder.leOperationUser.setOnClickListener(getActivity());
                holder.leAnalyzeUser.setOnClickListener(getActivity());
                holder.leMeasureContent.setOnClickListener(getActivity());
            }
        });
    }

    /**
     * The base class handles the click first, then the view id is matched. Each picker launch
     * carries a tag ("applyUser", "applyPost", "operationPost") or a type ("addOperation",
     * "addAnalyze", "addMeasure"), and the two onEvent methods below match on those same strings.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.le_apply_user) {
            Bundle bundle = new Bundle();
            // Asks for a single user. onEvent still joins the result as a list, so a single pick
            // yields one name with no commas.
            bundle.putBoolean("isMulti", false);
            bundle.putBoolean("accounted", true);
            bundle.putString("tag", "applyUser");
            ActivityUtils.launchActivity(getActivity(), UserChoosePagerListActivity.class, bundle);
        } else if (v.getId() == R.id.le_apply_post) {
            Bundle bundle = new Bundle();
            // The same section picker serves both department rows. Only the tag tells their
            // results apart.
            bundle.putString("type", "ORG");
            bundle.putString("tag", "applyPost");
            ActivityUtils.launchActivity(getActivity(), UserOrSectionActivity.class, bundle);
        } else if (v.getId() == R.id.le_operation_post) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "ORG");
            bundle.putString("tag", "operationPost");
            ActivityUtils.launchActivity(getActivity(), UserOrSectionActivity.class, bundle);
        } else if (v.getId() == R.id.le_operation_user) {
            Bundle bundle = new Bundle();
            // The table screen receives the record's current details2 list plus its operation type
            // and user types. The edited list comes back in a DangerousOperationTableEvent of type
            // "addOperation" and replaces the list wholesale.
            bundle.putString("type", "addOperation");
            bundle.putString("operationType", mMaster.getOperationType());
            bundle.putSerializable("userType", (Serializable) mMaster.getUserTypes());
            bundle.putSerializable("details2", (Serializable) mMaster.getDetails2());
            ActivityUtils.launchActivity(getActivity(), DangerousOperationTableActivity.class, bundle);
        } else if (v.getId() == R.id.le_analyze_user) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "addAnalyze");
            // The current analysis list goes out under "details3", and the edited one returns as
            // type "addAnalyze".
            bundle.putSerializable("details3", (Serializable) mMaster.getDetails3());
            ActivityUtils.launchActivity(getActivity(), DangerousOperationTableActivity.class, bundle);
        } else if (v.getId() == R.id.le_measure_content) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "addMeasure");
            // The current measure groups go out under "details", and the edited ones return as
            // type "addMeasure". The row then shows the recounted "Y" items.
            bundle.putSerializable("details", (Serializable) mMaster.getDetails());
            ActivityUtils.launchActivity(getActivity(), DangerousOperationTableActivity.class, bundle);
        } else if (v.getId() == R.id.btn_submit) {
            // Submit sends IsPublish true. Save, below, runs the same validation and request with
            // IsPublish false.
            saveOperation(true);
        } else if (v.getId() == R.id.btn_save) {
            saveOperation(false);
        }
    }

    /**
     * Receives picker results. The tag picks which row to fill, and an unknown tag changes
     * nothing.
     */
    @Subscribe
    public void onEvent(UserChooseEvent event) {
        if (StringUtils.isEqual(event.getTag(), "applyUser")) {
            // The chosen users are split into four parallel lists and comma-joined. For example,
            // users with Chinese names A and B give the display text "A,B", and their user names
            // become the stored value in the same order.
            List<String> userNames = new ArrayList<>();
            List<String> chnNames = new ArrayList<>();
            List<String> orgNames = new ArrayList<>();
            List<String> orgCodes = new ArrayList<>();
            for (UserChooseBean item : event.getUsers()) {
                userNames.add(item.getUserName());
                chnNames.add(item.getChnName());
                orgNames.add(item.getOrgName());
                orgCodes.add(item.getOrgCode());
            }
            mMasterHolder.leApplyUser.setValue(TextUtils.join(",", chnNames), TextUtils.join(",", userNames));
            // Choosing the applicant also overwrites the apply department with that user's org
            // name and code. A department picked earlier is replaced.
            mMasterHolder.leApplyPost.setValue(TextUtils.join(",", orgNames), TextUtils.join(",", orgCodes));
        } else if (StringUtils.isEqual(event.getTag(), "applyPost")) {
            // The section picker's result arrives as UserChooseBean items too, and only their org
            // name and code are used.
            List<String> orgNames = new ArrayList<>();
            List<String> orgCodes = new ArrayList<>();
            for (UserChooseBean item : event.getUsers()) {
                orgNames.add(item.getOrgName());
                orgCodes.add(item.getOrgCode());
            }
            // Stores names as the display text and codes as the value, so saveOperation sends
            // ApplyOrgCode and ApplyOrgName from this row.
            mMasterHolder.leApplyPost.setValue(TextUtils.join(",", orgNames), TextUtils.join(",", orgCodes));
        } else if (StringUtils.isEqual(event.getTag(), "operationPost")) {
            List<String> orgNames = new ArrayList<>();
            List<String> orgCodes = new ArrayList<>();
            for (UserChooseBean item : event.getUsers()) {
                orgNames.add(item.getOrgName());
                orgCodes.add(item.getOrgCode());
            }
            // Fills the operation department the same way; its code and name are posted as
            // PlaceOrgCode and PlaceOrgName.
            mMasterHolder.leOperationPost.setValue(TextUtils.join(",", orgNames), TextUtils.join(",", orgCodes));
        }
    }

    /**
     * Receives edited detail lists from DangerousOperationTableActivity. Each list replaces the
     * one in mMaster, which saveOperation later posts, and the matching row's summary is
     * refreshed.
     */
    @Subscribe
    public void onEvent(DangerousOperationTableEvent event) {
        if (StringUtils.isEqual(event.getType(), "addOperation")) {
            // A null or empty list clears the row's text, and that list is then skipped on save.
            mMaster.setDetails2(event.getOperationBeans());
            mMasterHolder.leOperationUser.setValue(mMaster.getDetails2() != null && mMaster.getDetails2().size() > 0 ? String.format("已选%s人", mMaster.getDetails2().size()) : "");
        } else if (StringUtils.isEqual(event.getType(), "addAnalyze")) {
            mMaster.setDetails3(event.getAnalysisBeans());
            mMasterHolder.leAnalyzeUser.setValue(mMaster.getDetails3() != null && mMaster.getDetails3().size() > 0 ? String.format("已设置%s项", mMaster.getDetails3().size()) : "");
        } else if (StringUtils.isEqual(event.getType(), "addMeasure")) {
            mMaster.setDetails(event.getMeasureBeans());
            // The same "Y" count as on bind, recomputed from the new groups, with the same
            // swallowing of null lists.
            int result = 0;
            try {
                for (DangerousOperationBean.DetailsBean detail : mMaster.getDetails()) {
                    for (DangerousOperationBean.DetailsBean.GrandsonsBean grandson : detail.getGrandsons()) {
                        if ("Y".equals(grandson.getMeasureResult())) {
                            result++;
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            mMasterHolder.leMeasureContent.setValue(result != 0 ? String.format("已设置%s项", result) : "");
        }
    }

    /**
     * Reads every field, validates in a fixed order, builds flat form parameters and posts them to
     * the add or edit endpoint. The first failing check shows a toast and returns with nothing
     * sent. isPublish is only passed through as IsPublish.
     */
    private void saveOperation(boolean isPublish) {
        // For label editors, getValue returns the stored code and getDisplayValue the shown name,
        // as set through setValue(name, code) on bind and in onEvent.
        String applyUserName = mMasterHolder.leApplyUser.getValue();
        String applyChnName = mMasterHolder.leApplyUser.getDisplayValue();
        String applyOrgCode = mMasterHolder.leApplyPost.getValue();
        String applyOrgName = mMasterHolder.leApplyPost.getDisplayValue();
        String applyDate = mMasterHolder.deApplyDate.getValue();
        String placeOrgCode = mMasterHolder.leOperationPost.getValue();
        String placeOrgName = mMasterHolder.leOperationPost.getDisplayValue();
        String place = mMasterHolder.tePlace.getValue();
        String constructionUnit = mMasterHolder.teConstructionUnit.getValue();
        String constructionMobile = mMasterHolder.teConstructionMobile.getValue();
        String operationContent = mMasterHolder.meOperationContent.getValue();
        String operationLevel = mMasterHolder.reOperationLevel.getValue();
        String powerPoint = mMasterHolder.tePowerPoint.getValue();
        String workingVoltage = mMasterHolder.teWorkingVoltage.getValue();
        String electricalEquPower = mMasterHolder.meElectricalEquPower.getValue();
        String constructionStartTime = mMasterHolder.deConstructionStartTime.getValue();
        String constructionEndTime = mMasterHolder.deConstructionEndTime.getValue();
        String constructionPlanAttach = mMasterHolder.lfeConstructionPlanAttach.getValue();
        String operatingRangeAttach = mMasterHolder.lfeOperatingRangeAttach.getValue();
        String sceneImgAttach = mMasterHolder.iceSceneImgAttach.getValue();
        String relatedOperationType = mMasterHolder.fcgSpecialOperation.getValue();
        String relatedOtherOperationType = mMasterHolder.fcgSpecialOperation.getEditValue();
        String isExistsOriginalMedium = mMasterHolder.cmtvOriginalMediumChanged.getCheckValue();
        String originalMedium = mMasterHolder.cmtvOriginalMediumChanged.getMemoValue();

        String isExistsFireRisk = mMasterHolder.cmtvFireRisk.getCheckValue();
        String fireRisk = mMasterHolder.cmtvFireRisk.getMemoValue();

        String isExistsExplosionRisk = mMasterHolder.cmtvExplosionRisk.getCheckValue();
        String explosionRisk = mMasterHolder.cmtvExplosionRisk.getMemoValue();

        String isExistsPoisoningRisk = mMasterHolder.cmtvPoisoningRisk.getCheckValue();
        String poisoningRisk = mMasterHolder.cmtvPoisoningRisk.getMemoValue();

        String isExistsHighPlaceFallingRisk = mMasterHolder.cmtvHighPlaceFallingRisk.getCheckValue();
        String highPlaceFallingRisk = mMasterHolder.cmtvHighPlaceFallingRisk.getMemoValue();

        String isExistsHighPlaceCollapsedRisk = mMasterHolder.cmtvHighPlaceCollapsedRisk.getCheckValue();
        String highPlaceCollapsedRisk = mMasterHolder.cmtvHighPlaceCollapsedRisk.getMemoValue();

        String isExistsHighPlaceElectricShockRisk = mMasterHolder.cmtvHighPlaceElectricShockRisk.getCheckValue();
        String highPlaceElectricShockRisk = mMasterHolder.cmtvHighPlaceElectricShockRisk.getMemoValue();

        String isExistsLiftingFallingRisk = mMasterHolder.cmtvLiftingFallingRisk.getCheckValue();
        String liftingFallingRisk = mMasterHolder.cmtvLiftingFallingRisk.getMemoValue();

        String isExistsLiftingCollapsedRisk = mMasterHolder.cmtvLiftingCollapsedRisk.getCheckValue();
        String liftingCollapsedRisk = mMasterHolder.cmtvLiftingCollapsedRisk.getMemoValue();

        String isExistsLiftingElectricShockRisk = mMasterHolder.cmtvLiftingElectricShockRisk.getCheckValue();
        String liftingElectricShockRisk = mMasterHolder.cmtvLiftingElectricShockRisk.getMemoValue();

        String isExistsTemporaryElectricityFireRisk = mMasterHolder.cmtvTemporaryElectricityFireRisk.getCheckValue();
        String temporaryElectricityFireRisk = mMasterHolder.cmtvTemporaryElectricityFireRisk.getMemoValue();

        String isExistsTemporaryElectricityShockRisk = mMasterHolder.cmtvTemporaryElectricityShockRisk.getCheckValue();
        String temporaryElectricityShockRisk = mMasterHolder.cmtvTemporaryElectricityShockRisk.getMemoValue();

        String isExistsTemporaryElectricityExplosionRisk = mMasterHolder.cmtvTemporaryElectricityExplosionRisk.getCheckValue();
        String temporaryElectricityExplosionRisk = mMasterHolder.cmtvTemporaryElectricityExplosionRisk.getMemoValue();

        String isExistsLandslipRisk = mMasterHolder.cmtvLandslipRisk.getCheckValue();
        String landslipRisk = mMasterHolder.cmtvLandslipRisk.getMemoValue();

        String isExistsBreakOtherPipesRisk = mMasterHolder.cmtvBreakOtherPipesRisk.getCheckValue();
        String breakOtherPipesRisk = mMasterHolder.cmtvBreakOtherPipesRisk.getMemoValue();

        String isExistsFireExplosionRisk = mMasterHolder.cmtvFireExplosionRisk.getCheckValue();
        String fireExplosionRisk = mMasterHolder.cmtvFireExplosionRisk.getMemoValue();

        String isExistsOtherRisk = mMasterHolder.cmtvOtherRisk.getCheckValue();
        String otherRisk = mMasterHolder.cmtvOtherRisk.getMemoValue();

        // The checks run in screen order, so the toast always names the first blank required
        // field. Blank means null or whitespace only, as judged by isNullOrWhiteSpace.
        if (StringUtils.isNullOrWhiteSpace(applyUserName)) {
            MessageUtils.showCusToast(getActivity(), "请选择申请人");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(applyOrgCode)) {
            MessageUtils.showCusToast(getActivity(), "请选择申请部门");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(applyDate)) {
            MessageUtils.showCusToast(getActivity(), "请选择申请日期");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(placeOrgCode)) {
            MessageUtils.showCusToast(getActivity(), "请选择作业所在部门");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(place)) {
            MessageUtils.showCusToast(getActivity(), "请填写作业地点");
            return;
        }

        // An operation level is required only for "Fire", "HighPlace" and "Lifting", the same
        // types for which the level row is made visible. Other types may post an empty level.
        if ((StringUtils.isEqual(mType, "Fire") || StringUtils.isEqual(mType, "HighPlace") ||
                StringUtils.isEqual(mType, "Lifting")) &&
                StringUtils.isNullOrWhiteSpace(operationLevel)) {
            MessageUtils.showCusToast(getActivity(), "请选择作业等级");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(constructionStartTime)) {
            MessageUtils.showCusToast(getActivity(), "请选择作业开始时间");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(constructionEndTime)) {
            MessageUtils.showCusToast(getActivity(), "请选择作业结束时间");
            return;
        }


        // Parameter names are the server's field names. Each risk sends an IsExists value and a
        // description, even when its row is hidden for this type.
        HttpParams params = new HttpParams();
        // In create mode this is 0. Together with the endpoint choice below, it tells the server
        // whether this is a new record.
        params.put("ID", mId);
        params.put("IsPublish", isPublish);
        params.put("OperationType", mType);
        // ODCode is not shown in the form. It is taken unchanged from the loaded record held in
        // mMaster.
        params.put("ODCode", mMaster.getODCode());
        params.put("ApplyUserName", applyUserName);
        params.put("ApplyChnName", applyChnName);
        params.put("ApplyOrgCode", applyOrgCode);
        params.put("ApplyOrgName", applyOrgName);
        params.put("ApplyDate", applyDate);
        params.put("PlaceOrgCode", placeOrgCode);
        params.put("PlaceOrgName", placeOrgName);
        params.put("Place", place);
        params.put("ConstructionUnit", constructionUnit);
        params.put("ConstructionMobile", constructionMobile);
        params.put("OperationContent", operationContent);
        //临时用电
        params.put("PowerPoint", powerPoint);
        // Sent for every operation type, though these fields are only visible for
        // "TemporaryElectricity".
        params.put("WorkingVoltage", workingVoltage);
        params.put("ElectricalEquPower", electricalEquPower);
        //作业等级
        params.put("OperationLevel", operationLevel);

        params.put("ConstructionStartTime", constructionStartTime);
        params.put("ConstructionEndTime", constructionEndTime);
        params.put("SceneImgAttach", sceneImgAttach);
        params.put("ConstructionPlanAttach", constructionPlanAttach);
        params.put("OperatingRangeAttach", operatingRangeAttach);
        params.put("RelatedOperationType", relatedOperationType);
        params.put("RelatedOtherOperationType", relatedOtherOperationType);

        //有限空间
        params.put("IsExistsOriginalMedium", isExistsOriginalMedium);
        params.put("OriginalMedium", originalMedium);

        //火灾风险
        params.put("IsExistsFireRisk", isExistsFireRisk);
        params.put("FireRisk", fireRisk);

        //爆炸风险
        params.put("IsExistsExplosionRisk", isExistsExplosionRisk);
        params.put("ExplosionRisk", explosionRisk);

        //中毒风险
        params.put("IsExistsPoisoningRisk", isExistsPoisoningRisk);
        params.put("PoisoningRisk", poisoningRisk);

        //isExistsHighPlaceFallingRisk 是否有高空坠落风险
        params.put("IsExistsHighPlaceFallingRisk", isExistsHighPlaceFallingRisk);
        params.put("HighPlaceFallingRisk", highPlaceFallingRisk);

        //高空登高器具倒塌风险
        params.put("IsExistsHighPlaceCollapsedRisk", isExistsHighPlaceCollapsedRisk);
        params.put("HighPlaceCollapsedRisk", highPlaceCollapsedRisk);

        //高空触电风险
        params.put("IsExistsHighPlaceElectricShockRisk", isExistsHighPlaceElectricShockRisk);
        params.put("HighPlaceElectricShockRisk", highPlaceElectricShockRisk);

        //吊装作业之重物掉落风险
        params.put("IsExistsLiftingFallingRisk", isExistsLiftingFallingRisk);
        params.put("LiftingFallingRisk", liftingFallingRisk);

        //吊装作业之吊装设备倒塌风险
        params.put("IsExistsLiftingCollapsedRisk", isExistsLiftingCollapsedRisk);
        params.put("LiftingCollapsedRisk", liftingCollapsedRisk);

        //吊装作业之触电风险
        params.put("IsExistsLiftingElectricShockRisk", isExistsLiftingElectricShockRisk);
        params.put("LiftingElectricShockRisk", liftingElectricShockRisk);

        //临时用电作业之电气过载引发火灾风险
        params.put("IsExistsTemporaryElectricityFireRisk", isExistsTemporaryElectricityFireRisk);
        params.put("TemporaryElectricityFireRisk", temporaryElectricityFireRisk);

        //临时用电作业之设备漏电引发触电风险
        params.put("IsExistsTemporaryElectricityElectricShockRisk", isExistsTemporaryElectricityShockRisk);
        params.put("TemporaryElectricityElectricShockRisk", temporaryElectricityShockRisk);

        //临时用电作业之爆炸性环境引发火灾爆炸风险
        params.put("IsExistsTemporaryElectricityExplosionRisk", isExistsTemporaryElectricityExplosionRisk);
        params.put("TemporaryElectricityExplosionRisk", temporaryElectricityExplosionRisk);

        //IsExistsLandslipRisk 开挖、占掘路作业之塌方风险
        params.put("IsExistsLandslipRisk", isExistsLandslipRisk);
        params.put("LandslipRisk", landslipRisk);

        //IsExistsBreakOtherPipesRisk 开挖、占掘路之挖坏其它管道风险
        params.put("IsExistsBreakOtherPipesRisk", isExistsBreakOtherPipesRisk);
        params.put("BreakOtherPipesRisk", breakOtherPipesRisk);

        //IsExistsFireExplosionRisk 开挖、占掘路之火灾爆炸风险
        params.put("IsExistsFireExplosionRisk", isExistsFireExplosionRisk);
        params.put("FireExplosionRisk", fireExplosionRisk);

        //IsExistOtherRisk 其他风险
        params.put("IsExistOtherRisk", isExistsOtherRisk);
        params.put("OtherRisk", otherRisk);

        // Nested lists are flattened into indexed keys. For example, the second related person's
        // mobile goes as "Details2[1].Mobile". A null or empty list adds no keys at all.
        if (mMaster.getDetails2() != null && mMaster.getDetails2().size() > 0) {
            for (int i = 0; i < mMaster.getDetails2().size(); i++) {
                DangerousOperationBean.Details2Bean details2 = mMaster.getDetails2().get(i);
                params.put("Details2[" + i + "].UserType", details2.getUserType());
                params.put("Details2[" + i + "].UserName", details2.getUserName());
                params.put("Details2[" + i + "].ChnName", details2.getChnName());
                params.put("Details2[" + i + "].Mobile", details2.getMobile());
                params.put("Details2[" + i + "].Certificate", details2.getCertificate());
                params.put("Details2[" + i + "].CertificateNumber", details2.getCertificateNumber());
                params.put("Details2[" + i + "].ID", details2.getID());
            }
        }

        if (mMaster.getDetails3() != null && mMaster.getDetails3().size() > 0) {
            for (int i = 0; i < mMaster.getDetails3().size(); i++) {
                DangerousOperationBean.Details3Bean details3 = mMaster.getDetails3().get(i);
                // Each analysis entry sends its result, analyst, date and ID under "Details3[i]".
                params.put("Details3[" + i + "].AnalysisResult", details3.getAnalysisResult());
                params.put("Details3[" + i + "].AnalysisUserName", details3.getAnalysisUserName());
                params.put("Details3[" + i + "].AnalysisChnName", details3.getAnalysisChnName());
                params.put("Details3[" + i + "].AnalysisDate", details3.getAnalysisDate());
                params.put("Details3[" + i + "].ID", details3.getID());
                // Inner analysis items use a second index. For example, the first entry's third
                // item name is "Details3[0].Grandsons[2].AnalysisName".
                if (details3.getGrandsons() != null && details3.getGrandsons().size() > 0) {
                    for (int j = 0; j < details3.getGrandsons().size(); j++) {
                        DangerousOperationBean.Details3Bean.GrandsonsBean grandsonsBean = details3.getGrandsons().get(j);
                        params.put("Details3[" + i + "].Grandsons[" + j + "].AnalysisName", grandsonsBean.getAnalysisName());
                        params.put("Details3[" + i + "].Grandsons[" + j + "].AnalysisStandard", grandsonsBean.getAnalysisStandard());
                        params.put("Details3[" + i + "].Grandsons[" + j + "].AnalysisDescription", grandsonsBean.getAnalysisDescription());
                        params.put("Details3[" + i + "].Grandsons[" + j + "].AnalysisPointName", grandsonsBean.getAnalysisPointName());
                    }
                }
            }
        }
        // Measure groups use the same two-level indexing. Every inner item's MeasureResult is
        // sent, whether or not it is "Y".
        if (mMaster.getDetails() != null && mMaster.getDetails().size() > 0) {
            for (int i = 0; i < mMaster.getDetails().size(); i++) {
                DangerousOperationBean.DetailsBean detailsBean = mMaster.getDetails().get(i);
                params.put("Details[" + i + "].MeasureType", detailsBean.getMeasureType());
                params.put("Details[" + i + "].DetailTitle", detailsBean.getDetailTitle());
                params.put("Details[" + i + "].ID", detailsBean.getID());
                if (detailsBean.getGrandsons() != null && detailsBean.getGrandsons().size() > 0) {
                    for (int j = 0; j < detailsBean.getGrandsons().size(); j++) {
                        params.put("Details[" + i + "].Grandsons[" + j + "].MeasureType", detailsBean.getGrandsons().get(j).getMeasureType());
                        params.put("Details[" + i + "].Grandsons[" + j + "].ItemName", detailsBean.getGrandsons().get(j).getItemName());
                        params.put("Details[" + i + "].Grandsons[" + j + "].MeasureResult", detailsBean.getGrandsons().get(j).getMeasureResult());
                        params.put("Details[" + i + "].Grandsons[" + j + "].ID", detailsBean.getGrandsons().get(j).getID());
                    }
                }
            }
        }

        // The edit endpoint is used when mId is positive and the add endpoint otherwise, matching
        // the load URL choice in the page support.
        new HttpUtils().postLoading(getActivity(), mId > 0 ? HttpContent.GetOperationDangerousEdit : HttpContent.GetOperationDangerousAdd, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                MessageUtils.showCusToast(getActivity(), "保存成功");
                // The OperationDangerousEditEvent is posted before the screen closes, so any
                // subscriber gets it as soon as the save succeeds.
                EventBus.getDefault().post(new OperationDangerousEditEvent());
                // The screen closes only in onSuccess. When the request does not succeed, the form
                // stays open with its values.
                finish();
            }
        });
    }

    /**
     * Holds every editor of the single form row. onBindViewHolder fills them, and they stay
     * reachable through mMasterHolder for clicks, events and saving.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.le_apply_user)
        LabelEdit leApplyUser;
        @BindView(R.id.le_apply_post)
        LabelEdit leApplyPost;
        @BindView(R.id.de_apply_date)
        DateEdit deApplyDate;
        @BindView(R.id.le_operation_post)
        LabelEdit leOperationPost;
        @BindView(R.id.te_place)
        TextEdit tePlace;
        @BindView(R.id.te_construction_unit)
        TextEdit teConstructionUnit;
        @BindView(R.id.te_construction_mobile)
        TextEdit teConstructionMobile;
        @BindView(R.id.me_operation_content)
        MemoEdit meOperationContent;
        @BindView(R.id.te_power_point)
        TextEdit tePowerPoint;
        @BindView(R.id.te_working_voltage)
        TextEdit teWorkingVoltage;
        @BindView(R.id.me_electrical_equ_power)
        MemoEdit meElectricalEquPower;
        @BindView(R.id.le_operation_user)
        LabelEdit leOperationUser;
        @BindView(R.id.le_analyze_user)
        LabelEdit leAnalyzeUser;
        @BindView(R.id.le_measure_content)
        LabelEdit leMeasureContent;
        @BindView(R.id.re_operation_level)
        RadioEdit reOperationLevel;
        @BindView(R.id.de_construction_start_time)
        DateEdit deConstructionStartTime;
        @BindView(R.id.de_construction_end_time)
        DateEdit deConstructionEndTime;
        @BindView(R.id.ice_scene_img_attach)
        ImageChooseEdit iceSceneImgAttach;
        @BindView(R.id.fcg_special_operation)
        FlowCheckGroup fcgSpecialOperation;
        @BindView(R.id.btn_save)
        Button btnSave;
        @BindView(R.id.btn_submit)
        Button btnSubmit;
        @BindView(R.id.cmtv_original_medium_changed)
        CheckMemoTextView cmtvOriginalMediumChanged;
        @BindView(R.id.cmtv_fire_risk)
        CheckMemoTextView cmtvFireRisk;
        @BindView(R.id.cmtv_explosion_risk)
        CheckMemoTextView cmtvExplosionRisk;
        @BindView(R.id.cmtv_poisoning_risk)
        CheckMemoTextView cmtvPoisoningRisk;
        @BindView(R.id.cmtv_lifting_falling_risk)
        CheckMemoTextView cmtvLiftingFallingRisk;
        @BindView(R.id.cmtv_lifting_collapsed_risk)
        CheckMemoTextView cmtvLiftingCollapsedRisk;
        @BindView(R.id.cmtv_lifting_electric_shock_risk)
        CheckMemoTextView cmtvLiftingElectricShockRisk;
        @BindView(R.id.cmtv_high_place_falling_risk)
        CheckMemoTextView cmtvHighPlaceFallingRisk;
        @BindView(R.id.cmtv_high_place_collapsed_risk)
        CheckMemoTextView cmtvHighPlaceCollapsedRisk;
        @BindView(R.id.cmtv_high_place_electric_shock_risk)
        CheckMemoTextView cmtvHighPlaceElectricShockRisk;
        @BindView(R.id.cmtv_temporary_electricity_fire_risk)
        CheckMemoTextView cmtvTemporaryElectricityFireRisk;
        /**
         * This editor's values are sent as IsExistsTemporaryElectricityElectricShockRisk and
         * TemporaryElectricityElectricShockRisk.
         */
        @BindView(R.id.cmtv_temporary_electricity_electric_shock_risk)
        CheckMemoTextView cmtvTemporaryElectricityShockRisk;
        @BindView(R.id.cmtv_temporary_electricity_electric_explosion_risk)
        CheckMemoTextView cmtvTemporaryElectricityExplosionRisk;
        @BindView(R.id.cmtv_landslip_risk)
        CheckMemoTextView cmtvLandslipRisk;
        @BindView(R.id.cmtv_break_other_pipes_risk)
        CheckMemoTextView cmtvBreakOtherPipesRisk;
        @BindView(R.id.cmtv_fire_explosion_risk)
        CheckMemoTextView cmtvFireExplosionRisk;
        @BindView(R.id.cmtv_other_risk)
        CheckMemoTextView cmtvOtherRisk;
        @BindView(R.id.lfe_construction_plan_attach)
        LabelFileEdit lfeConstructionPlanAttach;
        @BindView(R.id.lfe_operating_range_attach)
        LabelFileEdit lfeOperatingRangeAttach;

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
