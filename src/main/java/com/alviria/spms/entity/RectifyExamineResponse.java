/*
 * Holds a message as mutable beans in three parts: a SYS_HEAD with an organisation id and a RET
 * code and text, an APP_HEAD with three paging counters, and a MSG_BODY with two body-level
 * strings plus a list of result rows. Accessors only store and return fields, with no checks,
 * copies or defaults, so every reference starts as null and every int starts as 0. Unlike the
 * other two response types here, no class in this tree implements Serializable.
 */
package com.alviria.spms.entity;

import java.util.List;

/**
 * Not Serializable, and neither are its nested classes. Passing an instance to Java serialization,
 * directly or as a field of a serializable object, throws NotSerializableException.
 */
public class RectifyExamineResponse {

    private SYSHEADBean SYS_HEAD;
    /**
     * Absent from the details response above, so paging values exist only on this type and the
     * list response.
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

    /**
     * Adds ORG_ID beside RET. Both are plain strings that nothing here reads or checks.
     */
    public static class SYSHEADBean {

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
     * The three counters are primitive ints that default to 0 and are set independently. Nothing
     * relates START_ROW, PAGE_SIZE and TOTAL_COUNT to each other or to the size of the Result
     * list, so all of them can disagree with the rows actually held.
     */
    public static class APPHEADBean {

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

    /**
     * improveStatus and publishPerson sit at body level, beside the result list and not inside
     * each row, so one value applies to the whole body.
     */
    public static class MSGBODYBean {
        private String improveStatus;
        private String publishPerson;
        /**
         * Under JavaBeans naming, getResult and setResult expose a property named result in lower
         * case, while the field is named Result. The getter returns the stored list itself, so
         * changes through it alter this object, and an unset list is null.
         */
        private List<ResultBean> Result;

        public String getPublishPerson() {
            return publishPerson;
        }

        public void setPublishPerson(String publishPerson) {
            this.publishPerson = publishPerson;
        }

        public String getImproveStatus() {
            return improveStatus;
        }

        public void setImproveStatus(String improveStatus) {
            this.improveStatus = improveStatus;
        }

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        /**
         * One row of the list. All fourteen fields are strings. firstAuditStatus and auditStatus
         * are stored separately, and setting one never changes the other. Compared with the list
         * response's row, this one adds firstAuditStatus, publishUnitNo and
         * inspectRecordNoDisplay, and it has neither warning nor the two ...Name fields for level
         * and result.
         */
        public static class ResultBean {
            private String firstAuditStatus;
            private String publishUnitNo;
            private String orgId;
            private String inspectRecordNo;
            private String responsibleUnit;
            private String responsibleUnitName;
            private String improveSponsor;
            private String improveDate;
            private String dangerResult;
            private String dangerLevel;
            private String auditStatus;
            private String disqualifyFactor;
            private String inspectRecordNoDisplay;
            private String location;

            public String getFirstAuditStatus() {
                return firstAuditStatus;
            }

            public void setFirstAuditStatus(String firstAuditStatus) {
                this.firstAuditStatus = firstAuditStatus;
            }

            public String getPublishUnitNo() {
                return publishUnitNo;
            }

            public void setPublishUnitNo(String publishUnitNo) {
                this.publishUnitNo = publishUnitNo;
            }

            public String getResponsibleUnitName() {
                return responsibleUnitName;
            }

            public void setResponsibleUnitName(String responsibleUnitName) {
                this.responsibleUnitName = responsibleUnitName;
            }

            public String getDangerLevel() {
                return dangerLevel;
            }

            public void setDangerLevel(String dangerLevel) {
                this.dangerLevel = dangerLevel;
            }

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

            public String getDangerResult() {
                return dangerResult;
            }

            public void setDangerResult(String dangerResult) {
                this.dangerResult = dangerResult;
            }

            public String getDisqualifyFactor() {
                return disqualifyFactor;
            }

            public void setDisqualifyFactor(String disqualifyFactor) {
                this.disqualifyFactor = disqualifyFactor;
            }


            public String getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(String auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getInspectRecordNoDisplay() {
                return inspectRecordNoDisplay;
            }

            public void setInspectRecordNoDisplay(String inspectRecordNoDisplay) {
                this.inspectRecordNoDisplay = inspectRecordNoDisplay;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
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
        }
    }
}
