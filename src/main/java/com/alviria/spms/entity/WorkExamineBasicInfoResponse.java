/*
 * Holds one response whose body result is a single flat record rather than a list. The record has
 * string fields for identifiers paired with display names, person and unit fields, dates kept as
 * text and an int sequence number. The head carries only RET with a return code and message.
 * Values are set top-down and read through getMSG_BODY().getResult(), with no logic, validation or
 * shared state between instances.
 */
package com.alviria.spms.entity;

/**
 * No class in this file implements Serializable. Sending an instance through Java object streams
 * would fail with NotSerializableException.
 */
public class WorkExamineBasicInfoResponse {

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
     * Unlike the heads of WorkExamineListResponse and WorkHandlerResponse, this head declares no
     * ORG_ID field, so it cannot hold one.
     */
    public static class SYSHEADBean {

        private RETBean RET;

        public RETBean getRET() {
            return RET;
        }

        /**
         * Stores the given reference, and a null here makes getRET() return null. A caller
         * chaining getSYS_HEAD().getRET().getRET_CODE() then gets a NullPointerException.
         */
        public void setRET(RETBean RET) {
            this.RET = RET;
        }

        /**
         * Has the same fields as the RETBean classes in the other responses but is its own type.
         * Code that handles several responses must read each one separately.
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

    public static class MSGBODYBean {

        private ResultBean Result;

        public ResultBean getResult() {
            return Result;
        }

        /**
         * Accessor-based bean tools see the property "result", whereas the field is named Result.
         * A renaming must keep the accessor and the field in step for whichever mapping style
         * fills this bean.
         */
        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        /**
         * A single object rather than a list, so each response carries at most one record here.
         */
        public static class ResultBean {

            private String accountabilityUnitNo;
            /**
             * This is a primitive int, so an unset value reads as 0 and cannot be told apart from
             * an explicit 0. A null cannot be stored in it.
             */
            private int seqNo;
            private String createPersonUnitName;
            /**
             * waUrgency, waType and waPersonLiable each have a matching ...Name field. Each pair
             * is set independently, and nothing in this class keeps a value and its name
             * consistent.
             */
            private String waUrgency;
            private String createPerson;
            /**
             * Kept as text with no parsing, so its format is whatever the setter receives. The
             * same holds for dateArrangementStr and planFinishDate, even though planFinishDate has
             * no Str suffix.
             */
            private String feedbackDateStr;
            private String waType;
            private String waUrgencyName;
            /**
             * createPerson, createPersonName, createPersonUnit, createPersonUnitNo and
             * createPersonUnitName are five independent strings. Nothing derives one from another.
             */
            private String createPersonUnitNo;
            private String orgId;
            private String workDesc;
            private String waPersonLiable;
            private String waPersonLiableName;
            private String waTypeName;
            private String createPersonUnit;
            private String dateArrangementStr;
            private String waName;
            private String workArrangementNo;
            private String planFinishDate;
            private String accountabilityUnitName;
            private String createPersonName;
            /**
             * This is a free-form string, not an enum. Any set of allowed values is enforced
             * elsewhere, if at all.
             */
            private String status;

            public String getAccountabilityUnitNo() {
                return accountabilityUnitNo;
            }

            public void setAccountabilityUnitNo(String accountabilityUnitNo) {
                this.accountabilityUnitNo = accountabilityUnitNo;
            }

            /**
             * Returns 0 for a record whose sequence number was never set.
             */
            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getCreatePersonUnitName() {
                return createPersonUnitName;
            }

            public void setCreatePersonUnitName(String createPersonUnitName) {
                this.createPersonUnitName = createPersonUnitName;
            }

            public String getWaUrgency() {
                return waUrgency;
            }

            public void setWaUrgency(String waUrgency) {
                this.waUrgency = waUrgency;
            }

            public String getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(String createPerson) {
                this.createPerson = createPerson;
            }

            public String getFeedbackDateStr() {
                return feedbackDateStr;
            }

            public void setFeedbackDateStr(String feedbackDateStr) {
                this.feedbackDateStr = feedbackDateStr;
            }

            public String getWaType() {
                return waType;
            }

            public void setWaType(String waType) {
                this.waType = waType;
            }

            public String getWaUrgencyName() {
                return waUrgencyName;
            }

            public void setWaUrgencyName(String waUrgencyName) {
                this.waUrgencyName = waUrgencyName;
            }

            public String getCreatePersonUnitNo() {
                return createPersonUnitNo;
            }

            public void setCreatePersonUnitNo(String createPersonUnitNo) {
                this.createPersonUnitNo = createPersonUnitNo;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getWorkDesc() {
                return workDesc;
            }

            public void setWorkDesc(String workDesc) {
                this.workDesc = workDesc;
            }

            public String getWaPersonLiable() {
                return waPersonLiable;
            }

            public void setWaPersonLiable(String waPersonLiable) {
                this.waPersonLiable = waPersonLiable;
            }

            public String getWaPersonLiableName() {
                return waPersonLiableName;
            }

            public void setWaPersonLiableName(String waPersonLiableName) {
                this.waPersonLiableName = waPersonLiableName;
            }

            public String getWaTypeName() {
                return waTypeName;
            }

            public void setWaTypeName(String waTypeName) {
                this.waTypeName = waTypeName;
            }

            public String getCreatePersonUnit() {
                return createPersonUnit;
            }

            public void setCreatePersonUnit(String createPersonUnit) {
                this.createPersonUnit = createPersonUnit;
            }

            public String getDateArrangementStr() {
                return dateArrangementStr;
            }

            public void setDateArrangementStr(String dateArrangementStr) {
                this.dateArrangementStr = dateArrangementStr;
            }

            public String getWaName() {
                return waName;
            }

            public void setWaName(String waName) {
                this.waName = waName;
            }

            public String getWorkArrangementNo() {
                return workArrangementNo;
            }

            public void setWorkArrangementNo(String workArrangementNo) {
                this.workArrangementNo = workArrangementNo;
            }

            public String getPlanFinishDate() {
                return planFinishDate;
            }

            public void setPlanFinishDate(String planFinishDate) {
                this.planFinishDate = planFinishDate;
            }

            public String getAccountabilityUnitName() {
                return accountabilityUnitName;
            }

            public void setAccountabilityUnitName(String accountabilityUnitName) {
                this.accountabilityUnitName = accountabilityUnitName;
            }

            public String getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(String createPersonName) {
                this.createPersonName = createPersonName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
