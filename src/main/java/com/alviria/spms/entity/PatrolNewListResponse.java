/*
 * Models one page of patrol plans: PagedResponse adds the total row count, and MSG_BODY.Result
 * lists the plans on this page. Each row is a Serializable bean, so one plan can be handed to the
 * editing screen whole rather than field by field, and the editor reads back the same values it
 * was given.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Page of patrol plans; a row travels to PatrolEditActivity in a Bundle.
 */
public class PatrolNewListResponse extends PagedResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * Null until set; it holds only this page's rows, which can be fewer than TOTAL_COUNT, the
         * count across all pages.
         */
        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        /**
         * Serializable works here because every field is a String, which is itself Serializable; a
         * new field of a non-serializable type would make serializing the row throw at runtime.
         */
        public static class ResultBean implements Serializable {

            private String inspectNo;
            private String inspectType;
            private String inspectTypeName;
            /**
             * Kept apart from inspectNo, and both travel with the row when it is serialized.
             */
            private String inspectRecordNo;
            private String inspectName;
            private String inspectDate;
            private String inspectDescribe;
            /**
             * Kept as text, not a flag; this bean does not interpret it.
             */
            private String warning;

            public String getInspectNo() {
                return inspectNo;
            }

            public void setInspectNo(String inspectNo) {
                this.inspectNo = inspectNo;
            }

            public String getInspectType() {
                return inspectType;
            }

            public void setInspectType(String inspectType) {
                this.inspectType = inspectType;
            }

            public String getInspectTypeName() {
                return inspectTypeName;
            }

            public void setInspectTypeName(String inspectTypeName) {
                this.inspectTypeName = inspectTypeName;
            }

            public String getInspectRecordNo() {
                return inspectRecordNo;
            }

            public void setInspectRecordNo(String inspectRecordNo) {
                this.inspectRecordNo = inspectRecordNo;
            }

            public String getInspectName() {
                return inspectName;
            }

            public void setInspectName(String inspectName) {
                this.inspectName = inspectName;
            }

            public String getInspectDate() {
                return inspectDate;
            }

            public void setInspectDate(String inspectDate) {
                this.inspectDate = inspectDate;
            }

            public String getInspectDescribe() {
                return inspectDescribe;
            }

            public void setInspectDescribe(String inspectDescribe) {
                this.inspectDescribe = inspectDescribe;
            }

            public String getWarning() {
                return warning;
            }

            public void setWarning(String warning) {
                this.warning = warning;
            }
        }
    }
}
