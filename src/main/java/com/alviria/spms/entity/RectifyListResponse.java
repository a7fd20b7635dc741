/*
 * Holds a paged list message as mutable beans: a SYS_HEAD with an organisation id and a RET code
 * and text, an APP_HEAD with three paging counters, and a MSG_BODY with a publishPerson string and
 * a list of result rows. Its shape matches RectifyExamineResponse apart from the body, which has
 * no improveStatus here and whose rows carry warning and the dangerLevelName and dangerResultName
 * fields. Accessors only store and return fields, and every class here implements Serializable.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or on the nested classes, so the serialized form changes
 * whenever any field is added, removed or retyped. Serialization also needs the List stored in
 * MSG_BODY to be a serializable implementation.
 */
public class RectifyListResponse implements Serializable {

    private SYSHEADBean SYS_HEAD;
    /**
     * Can be null independently of SYS_HEAD and MSG_BODY, since each part has its own setter and
     * nothing fills in the others.
     */
    private APPHEADBean APP_HEAD;
    private MSGBODYBean MSG_BODY;

    public SYSHEADBean getSYS_HEAD() {
        return SYS_HEAD;
    }

    public void setSYS_HEAD(SYSHEADBean SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }

    public APPHEADBean getAPP_HEAD() {
        return APP_HEAD;
    }

    public void setAPP_HEAD(APPHEADBean APP_HEAD) {
        this.APP_HEAD = APP_HEAD;
    }

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class SYSHEADBean implements Serializable {

        private String ORG_ID;
        private RETBean RET;

        public String getORG_ID() {
            return ORG_ID;
        }

        public void setORG_ID(String ORG_ID) {
            this.ORG_ID = ORG_ID;
        }

        public RETBean getRET() {
            return RET;
        }

        public void setRET(RETBean RET) {
            this.RET = RET;
        }

        public static class RETBean implements Serializable {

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
     * Three primitive counters that default to 0. Nothing here checks them against each other or
     * against the number of rows in Result.
     */
    public static class APPHEADBean implements Serializable {

        private int PAGE_SIZE;
        private int TOTAL_COUNT;
        private int START_ROW;

        public int getPAGE_SIZE() {
            return PAGE_SIZE;
        }

        public void setPAGE_SIZE(int PAGE_SIZE) {
            this.PAGE_SIZE = PAGE_SIZE;
        }

        public int getTOTAL_COUNT() {
            return TOTAL_COUNT;
        }

        public void setTOTAL_COUNT(int TOTAL_COUNT) {
            this.TOTAL_COUNT = TOTAL_COUNT;
        }

        public int getSTART_ROW() {
            return START_ROW;
        }

        public void setSTART_ROW(int START_ROW) {
            this.START_ROW = START_ROW;
        }
    }

    public static class MSGBODYBean implements Serializable {

        private String publishPerson;
        /**
         * The getter returns this reference as stored, not a copy, so sorting or filtering the
         * returned list changes this object. An unset value is null rather than empty.
         */
        private List<ResultBean> Result;

        public String getPublishPerson() {
            return publishPerson;
        }

        public void setPublishPerson(String publishPerson) {
            this.publishPerson = publishPerson;
        }

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        /**
         * One list row, all strings. dangerLevel and dangerResult each have a ...Name companion,
         * and each of the two is set on its own: nothing derives a name from its code or keeps the
         * pair consistent.
         */
        public static class ResultBean implements Serializable {

            private String orgId;
            private String inspectRecordNo;
            private String responsibleUnit;
            private String responsibleUnitName;
            private String improveSponsor;
            private String improveDate;
            private String dangerResult;
            private String dangerResultName;
            private String dangerLevelName;
            private String dangerLevel;
            private String auditStatus;
            private String disqualifyFactor;
            private String location;
            /**
             * Free text with no format or allowed values checked here. A row that never had it set
             * returns null.
             */
            private String warning;

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getWarning() {
                return warning;
            }

            public void setWarning(String warning) {
                this.warning = warning;
            }

            public String getDangerLevelName() {
                return dangerLevelName;
            }

            public void setDangerLevelName(String dangerLevelName) {
                this.dangerLevelName = dangerLevelName;
            }

            public String getDangerResultName() {
                return dangerResultName;
            }

            public void setDangerResultName(String dangerResultName) {
                this.dangerResultName = dangerResultName;
            }

            public String getDangerResult() {
                return dangerResult;
            }

            public void setDangerResult(String dangerResult) {
                this.dangerResult = dangerResult;
            }

            public String getResponsibleUnitName() {
                return responsibleUnitName;
            }

            public void setResponsibleUnitName(String responsibleUnitName) {
                this.responsibleUnitName = responsibleUnitName;
            }

            public String getDisqualifyFactor() {
                return disqualifyFactor;
            }

            public void setDisqualifyFactor(String disqualifyFactor) {
                this.disqualifyFactor = disqualifyFactor;
            }

            public String getDangerLevel() {
                return dangerLevel;
            }

            public void setDangerLevel(String dangerLevel) {
                this.dangerLevel = dangerLevel;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getResponsibleUnit() {
                return responsibleUnit;
            }

            public void setResponsibleUnit(String responsibleUnit) {
                this.responsibleUnit = responsibleUnit;
            }

            public String getInspectRecordNo() {
                return inspectRecordNo;
            }

            public void setInspectRecordNo(String inspectRecordNo) {
                this.inspectRecordNo = inspectRecordNo;
            }

            public String getImproveSponsor() {
                return improveSponsor;
            }

            public void setImproveSponsor(String improveSponsor) {
                this.improveSponsor = improveSponsor;
            }

            /**
             * Like the other dates in these beans, kept as an unparsed string.
             */
            public String getImproveDate() {
                return improveDate;
            }

            public void setImproveDate(String improveDate) {
                this.improveDate = improveDate;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }
        }
    }
}
