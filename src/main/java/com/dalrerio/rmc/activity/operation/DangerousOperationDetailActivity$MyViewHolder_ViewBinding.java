/*
 * Connects a DangerousOperationDetailActivity.MyViewHolder to the views inside one inflated item
 * view, and later releases it. The constructor looks up each listed view id under source with
 * Utils.findRequiredViewAsType and stores the result in the matching holder field. Binding must
 * therefore run after the item layout that declares all these ids has been inflated. One missing
 * id, or a view of the wrong class, stops binding with an exception whose message uses the quoted
 * field description. unbind reverses the work by nulling the same fields and the target reference,
 * and it may run only once for each binding.
 */
package com.dalrerio.rmc.activity.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.edit.ImagePreviewEdit;
import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.rmc.R;
import com.dalrerio.rmc.widget.LabelFileEdit;
import com.dalrerio.rmc.widget.custom.CustomMeasureContentListView;
import com.dalrerio.rmc.widget.custom.CustomOperationAnalyzeListView;
import com.dalrerio.rmc.widget.custom.CustomOperationAuditListView;
import com.dalrerio.rmc.widget.custom.CustomOperationUserListView;

/**
 * Implements Unbinder so the owner can drop all of the holder's view references with a single
 * unbind call; the binding keeps a reference to the holder only until that call.
 */
public class DangerousOperationDetailActivity$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled: it is set in the constructor and cleared by unbind, which also uses
     * its null state to detect a second call.
     */
    private DangerousOperationDetailActivity.MyViewHolder target;

    @UiThread
    public DangerousOperationDetailActivity$MyViewHolder_ViewBinding(DangerousOperationDetailActivity.MyViewHolder target, View source) {
        // The holder is stored before any lookup. If a later lookup throws, the fields already
        // assigned stay set on the holder, and this binding still refers to it.
        this.target = target;

        // Each lookup passes the view id, a description that appears only in the failure message,
        // and the expected class. The cast happens inside the lookup, so a layout with a different
        // widget under an id fails here rather than on first use.
        target.leStauts = Utils.findRequiredViewAsType(source, R.id.le_status, "field 'leStauts'", LabelEdit.class);
        target.leApplyUser = Utils.findRequiredViewAsType(source, R.id.le_apply_user, "field 'leApplyUser'", LabelEdit.class);
        target.leApplyPost = Utils.findRequiredViewAsType(source, R.id.le_apply_post, "field 'leApplyPost'", LabelEdit.class);
        target.leApplyDate = Utils.findRequiredViewAsType(source, R.id.le_apply_date, "field 'leApplyDate'", LabelEdit.class);
        // Rows for the operation's department, place, construction unit, contact phone and
        // content, followed by the three power rows that the activity shows only for
        // TemporaryElectricity.
        target.leOperationPost = Utils.findRequiredViewAsType(source, R.id.le_operation_post, "field 'leOperationPost'", LabelEdit.class);
        target.lePlace = Utils.findRequiredViewAsType(source, R.id.le_place, "field 'lePlace'", LabelEdit.class);
        target.leConstructionUnit = Utils.findRequiredViewAsType(source, R.id.le_construction_unit, "field 'leConstructionUnit'", LabelEdit.class);
        target.leConstructionMobile = Utils.findRequiredViewAsType(source, R.id.le_construction_mobile, "field 'leConstructionMobile'", LabelEdit.class);
        target.leOperationContent = Utils.findRequiredViewAsType(source, R.id.le_operation_content, "field 'leOperationContent'", LabelEdit.class);
        target.lePowerPoint = Utils.findRequiredViewAsType(source, R.id.le_power_point, "field 'lePowerPoint'", LabelEdit.class);
        target.leWorkingVoltage = Utils.findRequiredViewAsType(source, R.id.le_working_voltage, "field 'leWorkingVoltage'", LabelEdit.class);
        target.leElectricalEquPower = Utils.findRequiredViewAsType(source, R.id.le_electrical_equ_power, "field 'leElectricalEquPower'", LabelEdit.class);
        // Level, start time, end time and related-operation rows; the activity shows the level row
        // only for some operation types.
        target.leOperationLevel = Utils.findRequiredViewAsType(source, R.id.le_operation_level, "field 'leOperationLevel'", LabelEdit.class);
        target.leConstructionStartTime = Utils.findRequiredViewAsType(source, R.id.le_construction_start_time, "field 'leConstructionStartTime'", LabelEdit.class);
        target.leConstructionEndTime = Utils.findRequiredViewAsType(source, R.id.le_construction_end_time, "field 'leConstructionEndTime'", LabelEdit.class);
        target.leSpecialOperation = Utils.findRequiredViewAsType(source, R.id.le_special_operation, "field 'leSpecialOperation'", LabelEdit.class);
        // The field leIsExistsOriginalMedium is bound to the id
        // le_is_exists_original_medium_changed, while leOriginalMediumChanged takes
        // le_original_medium_changed. When renaming a field or an id, keep this exact pairing here
        // and in the holder's @BindView annotations.
        target.leIsExistsOriginalMedium = Utils.findRequiredViewAsType(source, R.id.le_is_exists_original_medium_changed, "field 'leIsExistsOriginalMedium'", LabelEdit.class);
        target.leOriginalMediumChanged = Utils.findRequiredViewAsType(source, R.id.le_original_medium_changed, "field 'leOriginalMediumChanged'", LabelEdit.class);
        // From here the risk rows come in pairs: a yes/no row named leIsExists… is followed by its
        // description row, and the groups follow the operation types the activity filters on.
        target.leIsExistsFireRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_fire_risk, "field 'leIsExistsFireRisk'", LabelEdit.class);
        target.leFireRisk = Utils.findRequiredViewAsType(source, R.id.le_fire_risk, "field 'leFireRisk'", LabelEdit.class);
        target.leIsExistsExplosionRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_explosion_risk, "field 'leIsExistsExplosionRisk'", LabelEdit.class);
        target.leExplosionRisk = Utils.findRequiredViewAsType(source, R.id.le_explosion_risk, "field 'leExplosionRisk'", LabelEdit.class);
        target.leIsExistsPoisoningRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_poisoning_risk, "field 'leIsExistsPoisoningRisk'", LabelEdit.class);
        target.lePoisoningRisk = Utils.findRequiredViewAsType(source, R.id.le_poisoning_risk, "field 'lePoisoningRisk'", LabelEdit.class);
        target.leIsExistsHighPlaceFallingRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_high_place_falling_risk, "field 'leIsExistsHighPlaceFallingRisk'", LabelEdit.class);
        target.leHighPlaceFallingRisk = Utils.findRequiredViewAsType(source, R.id.le_high_place_falling_risk, "field 'leHighPlaceFallingRisk'", LabelEdit.class);
        target.leIsExistsHighPlaceCollapsedRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_high_place_collapsed_risk, "field 'leIsExistsHighPlaceCollapsedRisk'", LabelEdit.class);
        target.leHighPlaceCollapsedRisk = Utils.findRequiredViewAsType(source, R.id.le_high_place_collapsed_risk, "field 'leHighPlaceCollapsedRisk'", LabelEdit.class);
        target.leIsExistsHighPlaceElectricShockRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_high_place_electric_shock_risk, "field 'leIsExistsHighPlaceElectricShockRisk'", LabelEdit.class);
        target.leHighPlaceElectricShockRisk = Utils.findRequiredViewAsType(source, R.id.le_high_place_electric_shock_risk, "field 'leHighPlaceElectricShockRisk'", LabelEdit.class);
        target.leIsExistsLiftingFallingRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_lifting_falling_risk, "field 'leIsExistsLiftingFallingRisk'", LabelEdit.class);
        target.leLiftingFallingRisk = Utils.findRequiredViewAsType(source, R.id.le_lifting_falling_risk, "field 'leLiftingFallingRisk'", LabelEdit.class);
        target.leIsExistsLiftingCollapsedRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_lifting_collapsed_risk, "field 'leIsExistsLiftingCollapsedRisk'", LabelEdit.class);
        target.leLiftingCollapsedRisk = Utils.findRequiredViewAsType(source, R.id.le_lifting_collapsed_risk, "field 'leLiftingCollapsedRisk'", LabelEdit.class);
        target.leIsExistsLiftingElectricShockRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_lifting_electric_shock_risk, "field 'leIsExistsLiftingElectricShockRisk'", LabelEdit.class);
        target.leLiftingElectricShockRisk = Utils.findRequiredViewAsType(source, R.id.le_lifting_electric_shock_risk, "field 'leLiftingElectricShockRisk'", LabelEdit.class);
        target.leIsExistsTemporaryElectricityFireRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_temporary_electricity_fire_risk, "field 'leIsExistsTemporaryElectricityFireRisk'", LabelEdit.class);
        target.leTemporaryElectricityFireRisk = Utils.findRequiredViewAsType(source, R.id.le_temporary_electricity_fire_risk, "field 'leTemporaryElectricityFireRisk'", LabelEdit.class);
        // The temporary-electricity shock and explosion fields leave Electric out of their names,
        // but their ids keep electric_shock and electric_explosion, so search by id when matching
        // them to the layout.
        target.leIsExistsTemporaryElectricityShockRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_temporary_electricity_electric_shock_risk, "field 'leIsExistsTemporaryElectricityShockRisk'", LabelEdit.class);
        target.leTemporaryElectricityShockRisk = Utils.findRequiredViewAsType(source, R.id.le_temporary_electricity_electric_shock_risk, "field 'leTemporaryElectricityShockRisk'", LabelEdit.class);
        target.leIsExistsTemporaryElectricityExplosionRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_temporary_electricity_electric_explosion_risk, "field 'leIsExistsTemporaryElectricityExplosionRisk'", LabelEdit.class);
        target.leTemporaryElectricityExplosionRisk = Utils.findRequiredViewAsType(source, R.id.le_temporary_electricity_electric_explosion_risk, "field 'leTemporaryElectricityExplosionRisk'", LabelEdit.class);
        target.leIsExistsLandslipRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_landslip_risk, "field 'leIsExistsLandslipRisk'", LabelEdit.class);
        target.leLandslipRisk = Utils.findRequiredViewAsType(source, R.id.le_landslip_risk, "field 'leLandslipRisk'", LabelEdit.class);
        target.leIsExistsBreakOtherPipesRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_break_other_pipes_risk, "field 'leIsExistsBreakOtherPipesRisk'", LabelEdit.class);
        target.leBreakOtherPipesRisk = Utils.findRequiredViewAsType(source, R.id.le_break_other_pipes_risk, "field 'leBreakOtherPipesRisk'", LabelEdit.class);
        target.leIsExistsFireExplosionRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_fire_explosion_risk, "field 'leIsExistsFireExplosionRisk'", LabelEdit.class);
        target.leFireExplosionRisk = Utils.findRequiredViewAsType(source, R.id.le_fire_explosion_risk, "field 'leFireExplosionRisk'", LabelEdit.class);
        target.leIsExistsOtherRisk = Utils.findRequiredViewAsType(source, R.id.le_is_exists_other_risk, "field 'leIsExistsOtherRisk'", LabelEdit.class);
        target.leOtherRisk = Utils.findRequiredViewAsType(source, R.id.le_other_risk, "field 'leOtherRisk'", LabelEdit.class);
        // Two LabelFileEdit attachment rows come first, then ImagePreviewEdit rows for the scene
        // photo and the three pre-work signatures; each must be declared with exactly that widget
        // class.
        target.lfeOperatingRangeAttach = Utils.findRequiredViewAsType(source, R.id.lfe_operating_range_attach, "field 'lfeOperatingRangeAttach'", LabelFileEdit.class);
        target.lfeConstructionPlanAttach = Utils.findRequiredViewAsType(source, R.id.lfe_construction_plan_attach, "field 'lfeConstructionPlanAttach'", LabelFileEdit.class);
        target.ipeSceneImgAttach = Utils.findRequiredViewAsType(source, R.id.ipe_scene_img_attach, "field 'ipeSceneImgAttach'", ImagePreviewEdit.class);
        target.ipeEduTrainSignAttach = Utils.findRequiredViewAsType(source, R.id.ipe_edu_train_sign_attach, "field 'ipeEduTrainSignAttach'", ImagePreviewEdit.class);
        target.ipeEduOperationSignAttach = Utils.findRequiredViewAsType(source, R.id.ipe_edu_operation_sign_attach, "field 'ipeEduOperationSignAttach'", ImagePreviewEdit.class);
        target.ipeEduGuardianSignAttach = Utils.findRequiredViewAsType(source, R.id.ipe_edu_guardian_sign_attach, "field 'ipeEduGuardianSignAttach'", ImagePreviewEdit.class);
        // The four custom list views must use exactly these classes in the layout, because the
        // lookup casts to each one.
        target.couList = Utils.findRequiredViewAsType(source, R.id.cou_list, "field 'couList'", CustomOperationUserListView.class);
        target.cfaList = Utils.findRequiredViewAsType(source, R.id.cfa_list, "field 'cfaList'", CustomOperationAnalyzeListView.class);
        target.cmcList = Utils.findRequiredViewAsType(source, R.id.cmc_list, "field 'cmcList'", CustomMeasureContentListView.class);
        target.coaList = Utils.findRequiredViewAsType(source, R.id.coa_list, "field 'coaList'", CustomOperationAuditListView.class);
        // Rows that the activity makes clickable to open the supervision and hidden-danger log
        // screens.
        target.leSuperviseList = Utils.findRequiredViewAsType(source, R.id.le_supervise_list, "field 'leSuperviseList'", LabelEdit.class);
        target.leHiddenDangerList = Utils.findRequiredViewAsType(source, R.id.le_hiddendanger_list, "field 'leHiddenDangerList'", LabelEdit.class);
        target.leEndConfirm = Utils.findRequiredViewAsType(source, R.id.le_end_confirm, "field 'leEndConfirm'", LabelEdit.class);
        // The three end-confirmation signature fields are bound to ids with an ipe_edu_confirm
        // prefix, unlike their ipeEndConfirm field names.
        target.ipeEndConfirmOperationSignAttach = Utils.findRequiredViewAsType(source, R.id.ipe_edu_confirm_operation_sign_attach, "field 'ipeEndConfirmOperationSignAttach'", ImagePreviewEdit.class);
        target.ipeEndConfirmGuardianSignAttach = Utils.findRequiredViewAsType(source, R.id.ipe_edu_confirm_guardian_sign_attach, "field 'ipeEndConfirmGuardianSignAttach'", ImagePreviewEdit.class);
        target.ipeEndConfirmAcceptorSignAttach = Utils.findRequiredViewAsType(source, R.id.ipe_edu_confirm_acceptor_sign_attach, "field 'ipeEndConfirmAcceptorSignAttach'", ImagePreviewEdit.class);
        target.leEndConfirmDate = Utils.findRequiredViewAsType(source, R.id.le_end_confirm_date, "field 'leEndConfirmDate'", LabelEdit.class);
        // Action buttons whose visibility and click handling the activity sets on each bind.
        target.tvTrainSign = Utils.findRequiredViewAsType(source, R.id.tv_train_sign, "field 'tvTrainSign'", TextView.class);
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
        target.tvRevoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tvRevoke'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        // The five step containers are cast to LinearLayout, so each stepN_layout id must sit on a
        // LinearLayout or a subclass of it.
        target.step1_layout = Utils.findRequiredViewAsType(source, R.id.step1_layout, "field 'step1_layout'", LinearLayout.class);
        target.step2_layout = Utils.findRequiredViewAsType(source, R.id.step2_layout, "field 'step2_layout'", LinearLayout.class);
        target.step3_layout = Utils.findRequiredViewAsType(source, R.id.step3_layout, "field 'step3_layout'", LinearLayout.class);
        target.step4_layout = Utils.findRequiredViewAsType(source, R.id.step4_layout, "field 'step4_layout'", LinearLayout.class);
        target.step5_layout = Utils.findRequiredViewAsType(source, R.id.step5_layout, "field 'step5_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local so that the check and the clearing below act on one
        // reference.
        DangerousOperationDetailActivity.MyViewHolder target = this.target;
        // A second unbind finds the target already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the holder fields, so any later call fails at the check above even if
        // clearing is interrupted.
        this.target = null;

        // Fields are nulled in the same order they were bound. A field added to the constructor
        // needs a matching line here, or the holder keeps that view after unbind.
        target.leStauts = null;
        target.leApplyUser = null;
        target.leApplyPost = null;
        target.leApplyDate = null;
        target.leOperationPost = null;
        target.lePlace = null;
        target.leConstructionUnit = null;
        target.leConstructionMobile = null;
        target.leOperationContent = null;
        target.lePowerPoint = null;
        target.leWorkingVoltage = null;
        target.leElectricalEquPower = null;
        target.leOperationLevel = null;
        target.leConstructionStartTime = null;
        target.leConstructionEndTime = null;
        target.leSpecialOperation = null;
        target.leIsExistsOriginalMedium = null;
        target.leOriginalMediumChanged = null;
        target.leIsExistsFireRisk = null;
        target.leFireRisk = null;
        target.leIsExistsExplosionRisk = null;
        target.leExplosionRisk = null;
        target.leIsExistsPoisoningRisk = null;
        target.lePoisoningRisk = null;
        target.leIsExistsHighPlaceFallingRisk = null;
        target.leHighPlaceFallingRisk = null;
        target.leIsExistsHighPlaceCollapsedRisk = null;
        target.leHighPlaceCollapsedRisk = null;
        target.leIsExistsHighPlaceElectricShockRisk = null;
        target.leHighPlaceElectricShockRisk = null;
        target.leIsExistsLiftingFallingRisk = null;
        target.leLiftingFallingRisk = null;
        target.leIsExistsLiftingCollapsedRisk = null;
        target.leLiftingCollapsedRisk = null;
        target.leIsExistsLiftingElectricShockRisk = null;
        target.leLiftingElectricShockRisk = null;
        target.leIsExistsTemporaryElectricityFireRisk = null;
        target.leTemporaryElectricityFireRisk = null;
        target.leIsExistsTemporaryElectricityShockRisk = null;
        target.leTemporaryElectricityShockRisk = null;
        target.leIsExistsTemporaryElectricityExplosionRisk = null;
        target.leTemporaryElectricityExplosionRisk = null;
        target.leIsExistsLandslipRisk = null;
        target.leLandslipRisk = null;
        target.leIsExistsBreakOtherPipesRisk = null;
        target.leBreakOtherPipesRisk = null;
        target.leIsExistsFireExplosionRisk = null;
        target.leFireExplosionRisk = null;
        target.leIsExistsOtherRisk = null;
        target.leOtherRisk = null;
        target.lfeOperatingRangeAttach = null;
        target.lfeConstructionPlanAttach = null;
        target.ipeSceneImgAttach = null;
        target.ipeEduTrainSignAttach = null;
        target.ipeEduOperationSignAttach = null;
        target.ipeEduGuardianSignAttach = null;
        target.couList = null;
        target.cfaList = null;
        target.cmcList = null;
        target.coaList = null;
        target.leSuperviseList = null;
        target.leHiddenDangerList = null;
        target.leEndConfirm = null;
        target.ipeEndConfirmOperationSignAttach = null;
        target.ipeEndConfirmGuardianSignAttach = null;
        target.ipeEndConfirmAcceptorSignAttach = null;
        target.leEndConfirmDate = null;
        target.tvTrainSign = null;
        target.tvPublish = null;
        target.tvRevoke = null;
        target.tvEnd = null;
        // The step containers are released last, which ends the mirror of the constructor's
        // assignments.
        target.step1_layout = null;
        target.step2_layout = null;
        target.step3_layout = null;
        target.step4_layout = null;
        target.step5_layout = null;
    }
}
