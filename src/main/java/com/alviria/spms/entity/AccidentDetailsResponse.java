/*
 * Models the response for one accident report's details: a SYS_HEAD holding a return code and
 * message, and a MSG_BODY whose Result wraps a single accidentInfo record. Every level is a plain
 * holder with getters and setters and no logic. Nothing is initialized, so a part missing from the
 * response leaves its field null. Callers reach the data by chaining getMSG_BODY, getResult and
 * getAccidentInfo, and need a null check at each step.
 */
package com.alviria.spms.entity;

public class AccidentDetailsResponse {

    /**
     * Names such as SYS_HEAD and MSG_BODY break Java naming style; if the response is bound by
     * field name, renaming them would stop them from being filled.
     */
    private SYSHEADBean SYS_HEAD;
    private MSGBODYBean MSG_BODY;

    public SYSHEADBean getSYS_HEAD() {
        return SYS_HEAD;
    }

    public void setSYS_HEAD(SYSHEADBean SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    /**
     * Nests the RET block, so the code and message sit one level below the header and
     * getSYS_HEAD().getRET() can be null at either step.
     */
    public static class SYSHEADBean {

        private RETBean RET;

        public RETBean getRET() {
            return RET;
        }

        public void setRET(RETBean RET) {
            this.RET = RET;
        }

        /**
         * RET_CODE and RET_MSG are strings, so codes compare as text and keep any leading zeros.
         */
        public static class RETBean {

            private String RET_CODE;
            private String RET_MSG;

            public String getRET_CODE() {
                return RET_CODE;
            }

            public void setRET_CODE(String RET_CODE) {
                this.RET_CODE = RET_CODE;
            }

            public String getRET_MSG() {
                return RET_MSG;
            }

            public void setRET_MSG(String RET_MSG) {
                this.RET_MSG = RET_MSG;
            }
        }
    }

    /**
     * Body wrapper whose only content is Result.
     */
    public static class MSGBODYBean {

        private ResultBean Result;

        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        /**
         * Holds exactly one accidentInfo record, not a list.
         */
        public static class ResultBean {

            private AccidentInfoBean accidentInfo;

            public AccidentInfoBean getAccidentInfo() {
                return accidentInfo;
            }

            public void setAccidentInfo(AccidentInfoBean accidentInfo) {
                this.accidentInfo = accidentInfo;
            }

            /**
             * Flat record of one accident report. Every field is a String except seqNo, so dates,
             * amounts and coded values arrive unparsed and any conversion is left to the caller.
             */
            public static class AccidentInfoBean {

                /**
                 * Several values come in pairs, a code and a matching Name field: category, grade,
                 * duty and express person. Both are stored as received, and nothing here keeps
                 * them consistent.
                 */
                private String accidentCategory;
                private String accidentCategoryName;
                private String accidentDepartment;
                private String accidentDesc;
                private String accidentExpressPerson;
                private String accidentExpressPersonName;
                private String accidentGrade;
                private String accidentGradeName;
                private String accidentHandling;
                private String accidentName;
                private String accidentPerson;
                private String causeAnalysis;
                private String damageSite;
                private String damageWay;
                /**
                 * expressDate and occurrenceTime stay as raw text in whatever format the response
                 * used.
                 */
                private String expressDate;
                private String expressNo;
                /**
                 * financialLoss is text, not a number, so arithmetic needs parsing first, and that
                 * parsing can fail on non-numeric content.
                 */
                private String financialLoss;
                private String occurrenceTime;
                private String orgId;
                private String place;
                private String plateNo;
                /**
                 * The only primitive field. When it is absent it stays 0 rather than null, so a
                 * real 0 cannot be told apart from a missing value.
                 */
                private int seqNo;
                private String status;
                private String unitName;
                private String unitNo;
                private String whetherDuty;
                private String whetherDutyName;
                private String causeOfTrouble;

                /**
                 * The accessors below follow a different order from the field list; each one only
                 * returns or replaces its own field.
                 */
                public String getUnitName() {
                    return unitName;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public String getPlateNo() {
                    return plateNo;
                }

                public void setPlateNo(String plateNo) {
                    this.plateNo = plateNo;
                }

                public String getAccidentCategoryName() {
                    return accidentCategoryName;
                }

                public void setAccidentCategoryName(String accidentCategoryName) {
                    this.accidentCategoryName = accidentCategoryName;
                }

                public String getAccidentGradeName() {
                    return accidentGradeName;
                }

                public void setAccidentGradeName(String accidentGradeName) {
                    this.accidentGradeName = accidentGradeName;
                }

                public String getAccidentDepartment() {
                    return accidentDepartment;
                }

                public void setAccidentDepartment(String accidentDepartment) {
                    this.accidentDepartment = accidentDepartment;
                }

                public String getWhetherDutyName() {
                    return whetherDutyName;
                }

                public void setWhetherDutyName(String whetherDutyName) {
                    this.whetherDutyName = whetherDutyName;
                }

                public String getDamageSite() {
                    return damageSite;
                }

                public void setDamageSite(String damageSite) {
                    this.damageSite = damageSite;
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

                public String getAccidentExpressPersonName() {
                    return accidentExpressPersonName;
                }

                public void setAccidentExpressPersonName(String accidentExpressPersonName) {
                    this.accidentExpressPersonName = accidentExpressPersonName;
                }

                /**
                 * Returns 0 when seqNo was never set, unlike the String getters, which return
                 * null.
                 */
                public int getSeqNo() {
                    return seqNo;
                }

                public void setSeqNo(int seqNo) {
                    this.seqNo = seqNo;
                }

                public String getExpressNo() {
                    return expressNo;
                }

                public void setExpressNo(String expressNo) {
                    this.expressNo = expressNo;
                }

                public String getAccidentPerson() {
                    return accidentPerson;
                }

                public void setAccidentPerson(String accidentPerson) {
                    this.accidentPerson = accidentPerson;
                }

                public String getCauseAnalysis() {
                    return causeAnalysis;
                }

                public void setCauseAnalysis(String causeAnalysis) {
                    this.causeAnalysis = causeAnalysis;
                }

                public String getOrgId() {
                    return orgId;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public String getAccidentGrade() {
                    return accidentGrade;
                }

                public void setAccidentGrade(String accidentGrade) {
                    this.accidentGrade = accidentGrade;
                }

                public String getAccidentExpressPerson() {
                    return accidentExpressPerson;
                }

                public void setAccidentExpressPerson(String accidentExpressPerson) {
                    this.accidentExpressPerson = accidentExpressPerson;
                }

                public String getDamageWay() {
                    return damageWay;
                }

                public void setDamageWay(String damageWay) {
                    this.damageWay = damageWay;
                }

                /**
                 * Returned exactly as stored; the text is not parsed or checked here.
                 */
                public String getOccurrenceTime() {
                    return occurrenceTime;
                }

                public void setOccurrenceTime(String occurrenceTime) {
                    this.occurrenceTime = occurrenceTime;
                }

                public String getAccidentName() {
                    return accidentName;
                }

                public void setAccidentName(String accidentName) {
                    this.accidentName = accidentName;
                }

                public String getCauseOfTrouble() {
                    return causeOfTrouble;
                }

                public void setCauseOfTrouble(String causeOfTrouble) {
                    this.causeOfTrouble = causeOfTrouble;
                }

                public String getPlace() {
                    return place;
                }

                public void setPlace(String place) {
                    this.place = place;
                }

                public String getExpressDate() {
                    return expressDate;
                }

                public void setExpressDate(String expressDate) {
                    this.expressDate = expressDate;
                }

                public String getAccidentDesc() {
                    return accidentDesc;
                }

                public void setAccidentDesc(String accidentDesc) {
                    this.accidentDesc = accidentDesc;
                }

                /**
                 * Returns the loss amount as stored text, which may be null or non-numeric.
                 */
                public String getFinancialLoss() {
                    return financialLoss;
                }

                public void setFinancialLoss(String financialLoss) {
                    this.financialLoss = financialLoss;
                }

                public String getWhetherDuty() {
                    return whetherDuty;
                }

                public void setWhetherDuty(String whetherDuty) {
                    this.whetherDuty = whetherDuty;
                }

                /**
                 * status is a free string; no set of allowed values is enforced here.
                 */
                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getAccidentHandling() {
                    return accidentHandling;
                }

                /**
                 * Like every setter here, it stores the value as given, without validating or
                 * trimming it, and accepts null.
                 */
                public void setAccidentHandling(String accidentHandling) {
                    this.accidentHandling = accidentHandling;
                }
            }
        }
    }
}
