/*
 * Carries one inspection record. SYS_HEAD wraps a RET code and message, and MSG_BODY wraps a
 * single ResultBean, not a list. That ResultBean holds inspection, publishing and status strings
 * plus an int seqNo. Getters return the stored values unchanged and setters do no checks. Field
 * declarations and accessors are interleaved, but the order has no effect on behaviour.
 */
package com.alviria.spms.entity;

public class PatrolDetailsResponse {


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


    public static class SYSHEADBean {


        private RETBean RET;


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

    public static class MSGBODYBean {


        /**
         * A single ResultBean. A payload with several records would not fit this type.
         */
        private ResultBean Result;

        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {


            /**
             * Dates such as inspectDate and publishDate are kept as text. Any ordering or
             * comparison of them is string-based unless the caller parses them.
             */
            private String inspectDate;
            private String inspectDescribe;
            private String inspectName;
            private String inspectNo;
            private String inspectType;

            /**
             * Code-like and name fields come in pairs (inspectUnit with inspectUnitName,
             * inspectPerson with inspectPersonName). Each is set independently, and nothing fills
             * a name from its code or keeps the two consistent.
             */
            private String inspectPerson;
            private String inspectTemplate;
            private String inspectUnit;
            private String leaderStatus;
            private String orgId;
            private String publishDate;
            private String publishPerson;

            /**
             * The inspectType accessors sit between field groups. The fields declared after them
             * are still ordinary instance fields, because a field's position in a Java class body
             * does not limit where methods can use it.
             */
            public String getInspectType() {
                return inspectType;
            }

            public void setInspectType(String inspectType) {
                this.inspectType = inspectType;
            }

            private String inspectUnitName;
            private String inspectPersonName;
            /**
             * A primitive int that reads 0 until set and can never be null, unlike every other
             * field in this record.
             */
            private int seqNo;

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getInspectDate() {
                return inspectDate;
            }

            public void setInspectDate(String inspectDate) {
                this.inspectDate = inspectDate;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
            }

            public String getInspectNo() {
                return inspectNo;
            }

            public void setInspectNo(String inspectNo) {
                this.inspectNo = inspectNo;
            }

            public String getInspectPerson() {
                return inspectPerson;
            }

            public void setInspectPerson(String inspectPerson) {
                this.inspectPerson = inspectPerson;
            }

            public String getInspectUnitName() {
                return inspectUnitName;
            }

            public void setInspectUnitName(String inspectUnitName) {
                this.inspectUnitName = inspectUnitName;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getInspectPersonName() {
                return inspectPersonName;
            }

            public void setInspectPersonName(String inspectPersonName) {
                this.inspectPersonName = inspectPersonName;
            }

            public String getPublishPerson() {
                return publishPerson;
            }

            public void setPublishPerson(String publishPerson) {
                this.publishPerson = publishPerson;
            }

            public String getLeaderStatus() {
                return leaderStatus;
            }

            public void setLeaderStatus(String leaderStatus) {
                this.leaderStatus = leaderStatus;
            }

            public String getInspectDescribe() {
                return inspectDescribe;
            }

            public void setInspectDescribe(String inspectDescribe) {
                this.inspectDescribe = inspectDescribe;
            }

            public String getInspectName() {
                return inspectName;
            }

            public void setInspectName(String inspectName) {
                this.inspectName = inspectName;
            }

            public String getInspectUnit() {
                return inspectUnit;
            }

            public void setInspectUnit(String inspectUnit) {
                this.inspectUnit = inspectUnit;
            }

            public String getInspectTemplate() {
                return inspectTemplate;
            }

            public void setInspectTemplate(String inspectTemplate) {
                this.inspectTemplate = inspectTemplate;
            }
        }
    }
}
