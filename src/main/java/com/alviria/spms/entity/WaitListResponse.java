/*
 * Models one page of inspection records still waiting for rectification. PagedResponse contributes
 * the total row count across all pages, and MSG_BODY.Result holds only this page's rows. Each row
 * carries the record number plus the summary text for the list, all as plain Strings.
 */
package com.alviria.spms.entity;

import java.util.List;

/**
 * Page of inspection records waiting for rectification.
 */
public class WaitListResponse extends PagedResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * Null until set; its size is the number of rows on this page, which can be fewer than
         * TOTAL_COUNT.
         */
        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            private String inspectRecordNo;
            /**
             * Kept as the text the reply sent; no date parsing happens here.
             */
            private String improveDate;
            /**
             * Text, not a boolean; this class does not interpret its value.
             */
            private String warning;
            private String disqualifyFactor;
            private String location;

            public String getInspectRecordNo() {
                return inspectRecordNo;
            }

            public void setInspectRecordNo(String inspectRecordNo) {
                this.inspectRecordNo = inspectRecordNo;
            }

            public String getImproveDate() {
                return improveDate;
            }

            public void setImproveDate(String improveDate) {
                this.improveDate = improveDate;
            }

            public String getWarning() {
                return warning;
            }

            public void setWarning(String warning) {
                this.warning = warning;
            }

            public String getDisqualifyFactor() {
                return disqualifyFactor;
            }

            public void setDisqualifyFactor(String disqualifyFactor) {
                this.disqualifyFactor = disqualifyFactor;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }
    }
}
