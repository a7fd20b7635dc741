/*
 * Holds one accident handling submission as a tree of plain beans: the request carries a single
 * body, and the body pairs an accident report with a handling record. Every leaf value is a String
 * and every nested type is a static class implementing Serializable, so the whole tree can go
 * through Java serialization without pulling in an outer instance. No method checks or converts
 * anything; each getter returns what the matching setter stored. Every reference starts out null
 * until a caller builds the beans bottom-up and sets them on their parent.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 交通事故处理，归档
 */
public class AccidentExamineRequest implements Serializable {

    /**
     * MSG_BODY : {"irAccidentExpress":{"accidentDepartment":"车队","expressNo":"13","accidentGrade":"2","accidentCategory":"2","unitNo":"102","accidentName":"name","accidentPerson":"","plateNo":"105BB","place":"深圳","occurrenceTime":"2018-04-17","accidentDesc":"描述","accidentPhotoNo":"001","accidentExpressPerson":"","causeAnalysis":"离开分析","causeOfTrouble":"问题的原因","whetherDuty":"yes","financialLoss":"重","damageSite":"司机","damageWay":"冷却器","expressDate":"2018-04-17"},"handingInfo":{"accidentHandlingNo":"12","expressNo":"12","accidentFielsNo":"待定","certificateOfAccidentNo":"4000","responsibilityCognizanceNo":"0100","accidentHandler":"","accidentHandlingDate":"2018-04-19","orgId":"0001"}}
     */

    private MSGBODYBean MSG_BODY;

    /**
     * Returns the body exactly as last set, or null if setMSG_BODY was never called, so callers
     * reading nested data must check for null first.
     */
    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    /**
     * Stores the passed reference itself, so later changes made through that body object are
     * visible through this request too.
     */
    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    /**
     * Body of the request; its two parts are independent fields, so a caller can set a report
     * without a handling record or the reverse, and nothing here checks that both are present.
     */
    public static class MSGBODYBean implements Serializable {
        /**
         * irAccidentExpress : {"accidentDepartment":"车队","expressNo":"13","accidentGrade":"2","accidentCategory":"2","unitNo":"102","accidentName":"name","accidentPerson":"","plateNo":"105BB","place":"深圳","occurrenceTime":"2018-04-17","accidentDesc":"描述","accidentPhotoNo":"001","accidentExpressPerson":"","causeAnalysis":"离开分析","causeOfTrouble":"问题的原因","whetherDuty":"yes","financialLoss":"重","damageSite":"司机","damageWay":"冷却器","expressDate":"2018-04-17"}
         * handingInfo : {"accidentHandlingNo":"12","expressNo":"12","accidentFielsNo":"待定","certificateOfAccidentNo":"4000","responsibilityCognizanceNo":"0100","accidentHandler":"","accidentHandlingDate":"2018-04-19","orgId":"0001"}
         */

        private IrAccidentExpressBean irAccidentExpress;
        /**
         * Handling record for the accident; it has its own expressNo field, and nothing copies or
         * compares it with the report's expressNo, so a caller that wants them to match has to set
         * both.
         */
        private HandingInfoBean handingInfo;

        public IrAccidentExpressBean getIrAccidentExpress() {
            return irAccidentExpress;
        }

        /**
         * Replaces the report wholesale; passing null simply clears it, with no check.
         */
        public void setIrAccidentExpress(IrAccidentExpressBean irAccidentExpress) {
            this.irAccidentExpress = irAccidentExpress;
        }

        public HandingInfoBean getHandingInfo() {
            return handingInfo;
        }

        public void setHandingInfo(HandingInfoBean handingInfo) {
            this.handingInfo = handingInfo;
        }

        /**
         * Accident report section. Each field is a free-form String with no format check, so dates
         * such as occurrenceTime and expressDate, codes such as accidentGrade and
         * accidentCategory, and whetherDuty (yes in the sample) travel exactly as the caller set
         * them.
         */
        public static class IrAccidentExpressBean implements Serializable {
            /**
             * accidentDepartment : 车队
             * expressNo : 13
             * accidentGrade : 2
             * accidentCategory : 2
             * unitNo : 102
             * accidentName : name
             * accidentPerson :
             * plateNo : 105BB
             * place : 深圳
             * occurrenceTime : 2018-04-17
             * accidentDesc : 描述
             * accidentPhotoNo : 001
             * accidentExpressPerson :
             * causeAnalysis : 离开分析
             * causeOfTrouble : 问题的原因
             * whetherDuty : yes
             * financialLoss : 重
             * damageSite : 司机
             * damageWay : 冷却器
             * expressDate : 2018-04-17
             */

            private String accidentDepartment;
            /**
             * Report number kept as text; a second, separate expressNo lives in HandingInfoBean,
             * and setting one never changes the other.
             */
            private String expressNo;
            private String accidentGrade;
            private String accidentCategory;
            private String unitNo;
            private String accidentName;
            private String accidentPerson;
            private String plateNo;
            private String place;
            /**
             * Kept as a String rather than a date type, so no parsing or time zone handling
             * happens here; the sample shows a year-month-day string, but any text is accepted.
             */
            private String occurrenceTime;
            private String accidentDesc;
            private String accidentPhotoNo;
            private String accidentExpressPerson;
            private String causeAnalysis;
            private String causeOfTrouble;
            /**
             * Duty flag held as a String; nothing restricts it to yes or to any other fixed set of
             * values.
             */
            private String whetherDuty;
            private String financialLoss;
            private String damageSite;
            private String damageWay;
            /**
             * Like occurrenceTime, a plain String; no ordering between the report date and the
             * occurrence date is enforced.
             */
            private String expressDate;
            /**
             * Field with accessors that does not appear in the sample body above; it stays null
             * unless setAccidentHandling is called.
             */
            private String accidentHandling;

            public String getAccidentDepartment() {
                return accidentDepartment;
            }

            public void setAccidentDepartment(String accidentDepartment) {
                this.accidentDepartment = accidentDepartment;
            }

            /**
             * Returns the report's own number, not the one held in the handling record.
             */
            public String getExpressNo() {
                return expressNo;
            }

            public void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public String getAccidentGrade() {
                return accidentGrade;
            }

            public void setAccidentGrade(String accidentGrade) {
                this.accidentGrade = accidentGrade;
            }

            public String getAccidentCategory() {
                return accidentCategory;
            }

            public void setAccidentCategory(String accidentCategory) {
                this.accidentCategory = accidentCategory;
            }

            public String getUnitNo() {
                return unitNo;
            }

            public void setUnitNo(String unitNo) {
                this.unitNo = unitNo;
            }

            public String getAccidentName() {
                return accidentName;
            }

            public void setAccidentName(String accidentName) {
                this.accidentName = accidentName;
            }

            public String getAccidentPerson() {
                return accidentPerson;
            }

            public void setAccidentPerson(String accidentPerson) {
                this.accidentPerson = accidentPerson;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            /**
             * Returns the occurrence time text unchanged; callers that need a date must parse it
             * themselves and handle a null or badly formed value.
             */
            public String getOccurrenceTime() {
                return occurrenceTime;
            }

            public void setOccurrenceTime(String occurrenceTime) {
                this.occurrenceTime = occurrenceTime;
            }

            public String getAccidentDesc() {
                return accidentDesc;
            }

            public void setAccidentDesc(String accidentDesc) {
                this.accidentDesc = accidentDesc;
            }

            public String getAccidentPhotoNo() {
                return accidentPhotoNo;
            }

            public void setAccidentPhotoNo(String accidentPhotoNo) {
                this.accidentPhotoNo = accidentPhotoNo;
            }

            public String getAccidentHandling() {
                return accidentHandling;
            }

            public void setAccidentHandling(String accidentHandling) {
                this.accidentHandling = accidentHandling;
            }

            public String getWhetherDuty() {
                return whetherDuty;
            }

            /**
             * Overwrites the previous value; an empty string or null is stored as given.
             */
            public void setWhetherDuty(String whetherDuty) {
                this.whetherDuty = whetherDuty;
            }

            public String getFinancialLoss() {
                return financialLoss;
            }

            public void setFinancialLoss(String financialLoss) {
                this.financialLoss = financialLoss;
            }

            public String getCauseAnalysis() {
                return causeAnalysis;
            }

            public void setCauseAnalysis(String causeAnalysis) {
                this.causeAnalysis = causeAnalysis;
            }

            public String getCauseOfTrouble() {
                return causeOfTrouble;
            }

            public void setCauseOfTrouble(String causeOfTrouble) {
                this.causeOfTrouble = causeOfTrouble;
            }

            public String getDamageSite() {
                return damageSite;
            }

            public void setDamageSite(String damageSite) {
                this.damageSite = damageSite;
            }

            public String getDamageWay() {
                return damageWay;
            }

            public void setDamageWay(String damageWay) {
                this.damageWay = damageWay;
            }

            public String getExpressDate() {
                return expressDate;
            }

            public void setExpressDate(String expressDate) {
                this.expressDate = expressDate;
            }

            /**
             * Reporter field; empty in the sample body, and stored as given whether empty, null or
             * filled.
             */
            public String getAccidentExpressPerson() {
                return accidentExpressPerson;
            }

            public void setAccidentExpressPerson(String accidentExpressPerson) {
                this.accidentExpressPerson = accidentExpressPerson;
            }
        }

        /**
         * Handling record section with eight String fields that are set and read independently,
         * with no validation; orgId and the various numbers are kept as text, so leading zeros
         * like those in the sample survive unchanged.
         */
        public static class HandingInfoBean implements Serializable {
            /**
             * accidentHandlingNo : 12
             * expressNo : 12
             * accidentFielsNo : 待定
             * certificateOfAccidentNo : 4000
             * responsibilityCognizanceNo : 0100
             * accidentHandler :
             * accidentHandlingDate : 2018-04-19
             * orgId : 0001
             */

            private String accidentHandlingNo;
            /**
             * Kept separate from IrAccidentExpressBean.expressNo; the two are linked only if the
             * caller sets the same value in both.
             */
            private String expressNo;
            private String accidentFielsNo;
            private String certificateOfAccidentNo;
            private String responsibilityCognizanceNo;
            private String accidentHandler;
            /**
             * Handling date as text, with no parsing and no check against the report's dates.
             */
            private String accidentHandlingDate;
            private String orgId;

            public String getAccidentHandlingNo() {
                return accidentHandlingNo;
            }

            public void setAccidentHandlingNo(String accidentHandlingNo) {
                this.accidentHandlingNo = accidentHandlingNo;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public String getAccidentFielsNo() {
                return accidentFielsNo;
            }

            public void setAccidentFielsNo(String accidentFielsNo) {
                this.accidentFielsNo = accidentFielsNo;
            }

            public String getCertificateOfAccidentNo() {
                return certificateOfAccidentNo;
            }

            public void setCertificateOfAccidentNo(String certificateOfAccidentNo) {
                this.certificateOfAccidentNo = certificateOfAccidentNo;
            }

            public String getResponsibilityCognizanceNo() {
                return responsibilityCognizanceNo;
            }

            public void setResponsibilityCognizanceNo(String responsibilityCognizanceNo) {
                this.responsibilityCognizanceNo = responsibilityCognizanceNo;
            }

            /**
             * Handler name; empty in the sample and returned exactly as stored, null included.
             */
            public String getAccidentHandler() {
                return accidentHandler;
            }

            public void setAccidentHandler(String accidentHandler) {
                this.accidentHandler = accidentHandler;
            }

            public String getAccidentHandlingDate() {
                return accidentHandlingDate;
            }

            public void setAccidentHandlingDate(String accidentHandlingDate) {
                this.accidentHandlingDate = accidentHandlingDate;
            }

            public String getOrgId() {
                return orgId;
            }

            /**
             * Last setter in the tree; like the rest, it overwrites without validation, so an
             * empty or null orgId is accepted here.
             */
            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }
        }
    }
}
