/*
 * Holds one summary response. The head carries RET with a return code and message, and the body's
 * Result is a single record rather than a list. That record has a summary number, an int sequence
 * number, unit and creator fields, the content, an orgId and a date kept as text. Readers go
 * through getMSG_BODY().getResult(), and every reference field is null until set.
 */
package com.alviria.spms.entity;

/**
 * No class in this file implements Serializable, and none declares a constructor. Each class
 * relies on the implicit public no-argument constructor.
 */
public class WorkSummaryResponse {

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

        /**
         * Has the same shape as the RETBean classes elsewhere in the package but is a distinct
         * type. It cannot be passed where one of those is expected.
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
         * Accessor-based tools see the property "result", while the field is Result. Keep this in
         * mind before renaming either one.
         */
        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            /**
             * The summary number and workArrangementNo are independent strings, and nothing here
             * checks that the summary belongs to that arrangement.
             */
            private String workSummaryNo;
            /**
             * A primitive int, so an unset value reads as 0.
             */
            private int seqNo;
            private String unitName;
            private String createPerson;
            private String workArrangementNo;
            /**
             * createPerson and createPersonName are set separately, and neither is looked up from
             * the other.
             */
            private String createPersonName;
            /**
             * The content is stored exactly as given, with no trimming or length limit in this
             * class.
             */
            private String workSummaryContent;
            private String orgId;
            /**
             * This date is a plain string with no parsing, so any format the setter receives is
             * kept.
             */
            private String createDate;

            public String getWorkSummaryNo() {
                return workSummaryNo;
            }

            public void setWorkSummaryNo(String workSummaryNo) {
                this.workSummaryNo = workSummaryNo;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getCreatePerson() {
                return createPerson;
            }

            public void setCreatePerson(String createPerson) {
                this.createPerson = createPerson;
            }

            public String getWorkArrangementNo() {
                return workArrangementNo;
            }

            public void setWorkArrangementNo(String workArrangementNo) {
                this.workArrangementNo = workArrangementNo;
            }

            public String getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(String createPersonName) {
                this.createPersonName = createPersonName;
            }

            public String getWorkSummaryContent() {
                return workSummaryContent;
            }

            public void setWorkSummaryContent(String workSummaryContent) {
                this.workSummaryContent = workSummaryContent;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
