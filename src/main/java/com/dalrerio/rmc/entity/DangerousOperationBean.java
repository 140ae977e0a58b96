/*
 * Holds one dangerous-operation record for screens to read. Every top-level scalar has only a
 * getter; the three detail lists have setters, and some fields of their rows do too, so edits go
 * into the nested rows or replace a whole list. Getters return the stored references, so changing
 * a list fetched with getDetails2 also changes this bean. Nothing here checks or converts values:
 * an unset text field stays null, an unset int stays 0 and an unset boolean stays false.
 */
package com.dalrerio.rmc.entity;

import com.dalrerio.library.entities.IDNameBean;

import java.io.Serializable;
import java.util.List;

/**
 * A dangerous operation (hot work, work at height, lifting, confined space, temporary power,
 * excavation) with its people (Details2), gas/hazard analyses (Details3) and safety measures
 * (Details). The IsExists.../IsExistOtherRisk flags are the text "true"/"false" as the server
 * sends them, each with its risk description. The nested rows are Serializable because their
 * lists are handed to the table screen in a Bundle.
 */
public class DangerousOperationBean {
    private String OperationType;
    private String StatusName;
    private String ApplyChnName;
    private String ApplyUserName;
    private String ApplyOrgName;
    /**
     * The org name and org code come as separate fields, and nothing here keeps them matched;
     * whoever changes one must change the other to match.
     */
    private String ApplyOrgCode;
    private String ApplyDate;
    private String PlaceOrgName;
    private String PlaceOrgCode;
    private String Place;
    private String ConstructionUnit;
    private String ConstructionMobile;
    private String OperationContent;
    /**
     * PowerPoint, WorkingVoltage and ElectricalEquPower are plain text with no unit or number
     * parsing, so any arithmetic on them needs its own parse and must handle null or non-numeric
     * text.
     */
    private String PowerPoint;
    private String WorkingVoltage;
    private String ElectricalEquPower;
    /**
     * OperationLevel and OperationLevelName are stored apart from the OperationLevels option list
     * below, and no code here checks that the level is one of those options.
     */
    private String OperationLevel;
    private String OperationLevelName;
    /**
     * The start and end times are text, and nothing here orders or compares them, so an end before
     * the start is not caught in this class.
     */
    private String ConstructionStartTime;
    private String ConstructionEndTime;
    /**
     * Related operation type, its display name and the free-text "other" type are three separate
     * strings with no link enforced between them.
     */
    private String RelatedOperationType;
    private String RelatedOperationTypeName;
    private String RelatedOtherOperationType;
    /**
     * Each *Attach field is a single string per attachment slot: the scene image, three education
     * sign-offs, three end-confirmation sign-offs, the operating range and the construction plan.
     */
    private String SceneImgAttach;
    private String EduTrainSignAttach;
    private String EduOperationSignAttach;
    private String EduGuardianSignAttach;
    /**
     * EndConfirm is one value and EndConfirms is the list it shares a stem with; the two are
     * filled independently.
     */
    private String EndConfirm;
    private String EndConfirmOperationSignAttach;
    private String EndConfirmGuardianSignAttach;
    private String EndConfirmAcceptorSignAttach;
    private String EndConfirmDate;
    private String OperatingRangeAttach;
    private String ConstructionPlanAttach;
    private String ODCode;
    /**
     * Each IsExists* flag is followed by its description field. Because the flags are strings,
     * "true".equals(getIsExistsFireRisk()) gives false when the flag is unset, while
     * getIsExistsFireRisk().equals("true") throws a NullPointerException.
     */
    private String IsExistsOriginalMedium;
    private String OriginalMedium;
    private String IsExistsFireRisk;
    private String FireRisk;
    private String IsExistsExplosionRisk;
    private String ExplosionRisk;
    private String IsExistsPoisoningRisk;
    private String PoisoningRisk;
    private String IsExistsHighPlaceFallingRisk;
    private String HighPlaceFallingRisk;
    private String IsExistsHighPlaceCollapsedRisk;
    private String HighPlaceCollapsedRisk;
    private String IsExistsHighPlaceElectricShockRisk;
    private String HighPlaceElectricShockRisk;
    private String IsExistsLiftingFallingRisk;
    private String LiftingFallingRisk;
    private String IsExistsLiftingCollapsedRisk;
    private String LiftingCollapsedRisk;
    private String IsExistsLiftingElectricShockRisk;
    private String LiftingElectricShockRisk;
    private String IsExistsTemporaryElectricityFireRisk;
    private String TemporaryElectricityFireRisk;
    private String IsExistsTemporaryElectricityElectricShockRisk;
    private String TemporaryElectricityElectricShockRisk;
    private String IsExistsTemporaryElectricityExplosionRisk;
    private String TemporaryElectricityExplosionRisk;
    private String IsExistsLandslipRisk;
    private String LandslipRisk;
    private String IsExistsBreakOtherPipesRisk;
    private String BreakOtherPipesRisk;
    private String IsExistsFireExplosionRisk;
    private String FireExplosionRisk;
    /**
     * This flag is spelled IsExistOtherRisk, without the "s" the other flags use, so a search for
     * "IsExists" misses it and its getter getIsExistOtherRisk.
     */
    private String IsExistOtherRisk;
    private String OtherRisk;
    /**
     * These IDNameBean lists sit beside single-value fields that share their stem (EndConfirm,
     * OperationLevel, RelatedOperationType, and UserType on Details2Bean); ExpirySets has no such
     * partner here.
     */
    private List<IDNameBean> EndConfirms;
    private List<IDNameBean> OperationLevels;
    private List<IDNameBean> RelatedOperationTypes;
    private List<IDNameBean> ExpirySets;
    private List<IDNameBean> UserTypes;
    /**
     * Details2 holds the people, Details3 the analyses and Details the measure groups; the
     * numbering does not follow that order, so choose the field by its element type.
     */
    private List<Details2Bean> Details2;
    private List<Details3Bean> Details3;
    private List<DetailsBean> Details;
    /**
     * ID and Status are ints, so a record without them reads as 0 rather than null, and a 0 cannot
     * be told apart from a real zero.
     */
    private int ID;
    private int Status;
    /**
     * An unset Allow* or ShowStep* flag is false, so any action or step the server leaves out
     * reads as not allowed or hidden.
     */
    private boolean AllowPublish;
    private boolean AllowRevoke;
    private boolean AllowEnd;
    private boolean AllowTrainSign;
    private boolean AllowAbnormal;
    private boolean ShowStep1;
    private boolean ShowStep2;
    private boolean ShowStep3;
    private boolean ShowStep4;
    private boolean ShowStep5;

    public String getOperationType() { return OperationType; }
    public String getStatusName() { return StatusName; }
    public String getApplyChnName() { return ApplyChnName; }
    public String getApplyUserName() { return ApplyUserName; }
    public String getApplyOrgName() { return ApplyOrgName; }
    public String getApplyOrgCode() { return ApplyOrgCode; }
    public String getApplyDate() { return ApplyDate; }
    public String getPlaceOrgName() { return PlaceOrgName; }
    public String getPlaceOrgCode() { return PlaceOrgCode; }
    public String getPlace() { return Place; }
    public String getConstructionUnit() { return ConstructionUnit; }
    public String getConstructionMobile() { return ConstructionMobile; }
    public String getOperationContent() { return OperationContent; }
    public String getPowerPoint() { return PowerPoint; }
    public String getWorkingVoltage() { return WorkingVoltage; }
    /**
     * The getter spells the name out while the field keeps the short ElectricalEquPower, so a
     * search for one name will not find the other.
     */
    public String getElectricalEquipmentPower() { return ElectricalEquPower; }
    public String getOperationLevel() { return OperationLevel; }
    public String getOperationLevelName() { return OperationLevelName; }
    public String getConstructionStartTime() { return ConstructionStartTime; }
    public String getConstructionEndTime() { return ConstructionEndTime; }
    public String getRelatedOperationType() { return RelatedOperationType; }
    public String getRelatedOperationTypeName() { return RelatedOperationTypeName; }
    public String getRelatedOtherOperationType() { return RelatedOtherOperationType; }
    public String getSceneImgAttach() { return SceneImgAttach; }
    public String getEduTrainSignAttach() { return EduTrainSignAttach; }
    public String getEduOperationSignAttach() { return EduOperationSignAttach; }
    public String getEduGuardianSignAttach() { return EduGuardianSignAttach; }
    public String getEndConfirm() { return EndConfirm; }
    public String getEndConfirmOperationSignAttach() { return EndConfirmOperationSignAttach; }
    public String getEndConfirmGuardianSignAttach() { return EndConfirmGuardianSignAttach; }
    public String getEndConfirmAcceptorSignAttach() { return EndConfirmAcceptorSignAttach; }
    public String getEndConfirmDate() { return EndConfirmDate; }
    public String getOperatingRangeAttach() { return OperatingRangeAttach; }
    public String getConstructionPlanAttach() { return ConstructionPlanAttach; }
    public String getODCode() { return ODCode; }
    public String getIsExistsOriginalMedium() { return IsExistsOriginalMedium; }
    public String getOriginalMedium() { return OriginalMedium; }
    public String getIsExistsFireRisk() { return IsExistsFireRisk; }
    public String getFireRisk() { return FireRisk; }
    public String getIsExistsExplosionRisk() { return IsExistsExplosionRisk; }
    public String getExplosionRisk() { return ExplosionRisk; }
    public String getIsExistsPoisoningRisk() { return IsExistsPoisoningRisk; }
    public String getPoisoningRisk() { return PoisoningRisk; }
    public String getIsExistsHighPlaceFallingRisk() { return IsExistsHighPlaceFallingRisk; }
    public String getHighPlaceFallingRisk() { return HighPlaceFallingRisk; }
    public String getIsExistsHighPlaceCollapsedRisk() { return IsExistsHighPlaceCollapsedRisk; }
    public String getHighPlaceCollapsedRisk() { return HighPlaceCollapsedRisk; }
    public String getIsExistsHighPlaceElectricShockRisk() { return IsExistsHighPlaceElectricShockRisk; }
    public String getHighPlaceElectricShockRisk() { return HighPlaceElectricShockRisk; }
    public String getIsExistsLiftingFallingRisk() { return IsExistsLiftingFallingRisk; }
    public String getLiftingFallingRisk() { return LiftingFallingRisk; }
    public String getIsExistsLiftingCollapsedRisk() { return IsExistsLiftingCollapsedRisk; }
    public String getLiftingCollapsedRisk() { return LiftingCollapsedRisk; }
    public String getIsExistsLiftingElectricShockRisk() { return IsExistsLiftingElectricShockRisk; }
    public String getLiftingElectricShockRisk() { return LiftingElectricShockRisk; }
    public String getIsExistsTemporaryElectricityFireRisk() { return IsExistsTemporaryElectricityFireRisk; }
    public String getTemporaryElectricityFireRisk() { return TemporaryElectricityFireRisk; }
    public String getIsExistsTemporaryElectricityElectricShockRisk() { return IsExistsTemporaryElectricityElectricShockRisk; }
    public String getTemporaryElectricityElectricShockRisk() { return TemporaryElectricityElectricShockRisk; }
    public String getIsExistsTemporaryElectricityExplosionRisk() { return IsExistsTemporaryElectricityExplosionRisk; }
    public String getTemporaryElectricityExplosionRisk() { return TemporaryElectricityExplosionRisk; }
    public String getIsExistsLandslipRisk() { return IsExistsLandslipRisk; }
    public String getLandslipRisk() { return LandslipRisk; }
    public String getIsExistsBreakOtherPipesRisk() { return IsExistsBreakOtherPipesRisk; }
    public String getBreakOtherPipesRisk() { return BreakOtherPipesRisk; }
    public String getIsExistsFireExplosionRisk() { return IsExistsFireExplosionRisk; }
    public String getFireExplosionRisk() { return FireExplosionRisk; }
    public String getIsExistOtherRisk() { return IsExistOtherRisk; }
    public String getOtherRisk() { return OtherRisk; }
    public List<IDNameBean> getEndConfirms() { return EndConfirms; }
    public List<IDNameBean> getOperationLevels() { return OperationLevels; }
    public List<IDNameBean> getRelatedOperationTypes() { return RelatedOperationTypes; }
    public List<IDNameBean> getExpirySets() { return ExpirySets; }
    public List<IDNameBean> getUserTypes() { return UserTypes; }
    /**
     * Each list setter stores the given list as it is, without a copy, so later changes to the
     * caller's list show through this bean.
     */
    public List<Details2Bean> getDetails2() { return Details2; }
    public void setDetails2(List<Details2Bean> value) { Details2 = value; }
    public List<Details3Bean> getDetails3() { return Details3; }
    public void setDetails3(List<Details3Bean> value) { Details3 = value; }
    public List<DetailsBean> getDetails() { return Details; }
    public void setDetails(List<DetailsBean> value) { Details = value; }
    public int getID() { return ID; }
    public int getStatus() { return Status; }
    public boolean isAllowPublish() { return AllowPublish; }
    public boolean isAllowRevoke() { return AllowRevoke; }
    public boolean isAllowEnd() { return AllowEnd; }
    public boolean isAllowTrainSign() { return AllowTrainSign; }
    public boolean isAllowAbnormal() { return AllowAbnormal; }
    public boolean isShowStep1() { return ShowStep1; }
    public boolean isShowStep2() { return ShowStep2; }
    public boolean isShowStep3() { return ShowStep3; }
    public boolean isShowStep4() { return ShowStep4; }
    public boolean isShowStep5() { return ShowStep5; }

    /**
     * A person taking part in the operation, with the role code UserType.
     */
    public static class Details2Bean implements Serializable {
        /**
         * This class and every other nested row class declare no serialVersionUID, so Java
         * computes one from the class shape; adding or removing a field changes that id and stops
         * previously serialized copies from deserializing.
         */
        private String UserType;
        private String UserName;
        private String ChnName;
        private String Mobile;
        private String Certificate;
        private String CertificateNumber;
        /**
         * ID and UserName have getters but no setters, so a row created on the client keeps ID 0
         * and UserName null.
         */
        private int ID;

        public String getUserType() { return UserType; }
        public String getUserName() { return UserName; }
        public String getChnName() { return ChnName; }
        public String getMobile() { return Mobile; }
        public String getCertificate() { return Certificate; }
        public String getCertificateNumber() { return CertificateNumber; }
        public int getID() { return ID; }
        /**
         * Role, name, mobile and certificate fields can be set, so a person row can be filled or
         * edited on the client before its list is stored back with setDetails2.
         */
        public void setUserType(String value) { UserType = value; }
        public void setChnName(String value) { ChnName = value; }
        public void setMobile(String value) { Mobile = value; }
        public void setCertificate(String value) { Certificate = value; }
        public void setCertificateNumber(String value) { CertificateNumber = value; }
    }

    /**
     * One gas/hazard analysis and its measured points (Grandsons).
     */
    public static class Details3Bean implements Serializable {
        private String AnalysisResult;
        private String AnalysisUserName;
        private String AnalysisChnName;
        private String AnalysisDate;
        private int ID;
        /**
         * This GrandsonsBean is Details3Bean.GrandsonsBean. It is a different class from
         * DetailsBean.GrandsonsBean, so code using both must qualify the name. The list's elements
         * must be Serializable for the row to serialize, which is why the nested class implements
         * it too.
         */
        private List<GrandsonsBean> Grandsons;

        public String getAnalysisResult() { return AnalysisResult; }
        public String getAnalysisUserName() { return AnalysisUserName; }
        public String getAnalysisChnName() { return AnalysisChnName; }
        public String getAnalysisDate() { return AnalysisDate; }
        public int getID() { return ID; }
        public List<GrandsonsBean> getGrandsons() { return Grandsons; }
        /**
         * AnalysisUserName and ID have no setter, so an analysis built on the client sets only the
         * result, the display name, the date and its points.
         */
        public void setAnalysisResult(String value) { AnalysisResult = value; }
        public void setAnalysisChnName(String value) { AnalysisChnName = value; }
        public void setAnalysisDate(String value) { AnalysisDate = value; }
        public void setGrandsons(List<GrandsonsBean> value) { Grandsons = value; }

        /**
         * One analysed point of an analysis.
         */
        public static class GrandsonsBean implements Serializable {
            private String AnalysisName;
            private String AnalysisStandard;
            private String AnalysisDescription;
            private String AnalysisPointName;

            public String getAnalysisName() { return AnalysisName; }
            public String getAnalysisStandard() { return AnalysisStandard; }
            public String getAnalysisDescription() { return AnalysisDescription; }
            public String getAnalysisPointName() { return AnalysisPointName; }
            /**
             * All four text fields of an analysed point have setters, so points can be built
             * entirely on the client and attached with setGrandsons.
             */
            public void setAnalysisName(String value) { AnalysisName = value; }
            public void setAnalysisStandard(String value) { AnalysisStandard = value; }
            public void setAnalysisDescription(String value) { AnalysisDescription = value; }
            public void setAnalysisPointName(String value) { AnalysisPointName = value; }
        }
    }

    /**
     * A group of safety measures (DetailTitle) and its items (Grandsons).
     */
    public static class DetailsBean implements Serializable {
        /**
         * MeasureType appears both on the group and on each item, and nothing here keeps the two
         * in agreement.
         */
        private String MeasureType;
        private String DetailTitle;
        private int ID;
        /**
         * The group has no setters, so its title, type and item list come only from the data it
         * was filled with; only the items' results can change.
         */
        private List<GrandsonsBean> Grandsons;

        public String getMeasureType() { return MeasureType; }
        public String getDetailTitle() { return DetailTitle; }
        public int getID() { return ID; }
        public List<GrandsonsBean> getGrandsons() { return Grandsons; }

        /**
         * One safety measure; MeasureResult "Y" means it is in place.
         */
        public static class GrandsonsBean implements Serializable {
            private String MeasureType;
            private String ItemName;
            private String MeasureResult;
            private int ID;

            public String getMeasureType() { return MeasureType; }
            public String getItemName() { return ItemName; }
            public String getMeasureResult() { return MeasureResult; }
            /**
             * MeasureResult is the only settable field of a measure. A check written as
             * "Y".equals(getMeasureResult()) treats an unset null as not in place instead of
             * throwing.
             */
            public void setMeasureResult(String value) { MeasureResult = value; }
            public int getID() { return ID; }
        }
    }
}
