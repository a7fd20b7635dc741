/*
 * Holds one page of work arrangements. Paging data comes from PagedResponse, and the entries are a
 * list under MSG_BODY.Result. For status, urgency and type, each entry keeps a code next to its
 * display name, and it also has a title, a description, the people responsible, planned finish
 * dates, several dates kept as strings and a warning. Entries are Serializable, so a whole entry
 * can be put into an Intent or Bundle and passed between screens.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Page of work arrangements. waPersonLiable and planFinishDate are comma separated lists.
 */
public class LatelyWorkResponse extends PagedResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * Null until set, and otherwise one entry per arrangement on this page.
         */
        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        /**
         * Every field must stay serializable for this to work. All current fields are Strings, and
         * a field of a non-serializable type would make writing an entry fail at runtime.
         */
        public static class ResultBean implements Serializable {

            private String workArrangementNo;
            /**
             * Each code is stored apart from its display name, and nothing here keeps a code and
             * its name in step.
             */
            private String status;
            private String statusName;
            private String waName;
            private String waUrgency;
            private String waUrgencyName;
            private String waType;
            private String waTypeName;
            /**
             * Stored raw, so callers do the splitting. Example: "A,B".split(",") gives two
             * entries, while an empty string split the same way gives one empty entry, not zero.
             */
            private String waPersonLiable;
            /**
             * Same raw comma-separated form as waPersonLiable; no date is parsed or checked here.
             */
            private String planFinishDate;
            private String workDesc;
            /**
             * The Str-suffixed date fields are plain strings that nothing here parses or
             * validates.
             */
            private String dateArrangementStr;
            /**
             * A string that this class stores without interpreting.
             */
            private String warning;
            private String feedbackDateStr;

            public String getWorkArrangementNo() {
                return workArrangementNo;
            }

            public void setWorkArrangementNo(String workArrangementNo) {
                this.workArrangementNo = workArrangementNo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public String getWaName() {
                return waName;
            }

            public void setWaName(String waName) {
                this.waName = waName;
            }

            public String getWaUrgency() {
                return waUrgency;
            }

            public void setWaUrgency(String waUrgency) {
                this.waUrgency = waUrgency;
            }

            public String getWaUrgencyName() {
                return waUrgencyName;
            }

            public void setWaUrgencyName(String waUrgencyName) {
                this.waUrgencyName = waUrgencyName;
            }

            public String getWaType() {
                return waType;
            }

            public void setWaType(String waType) {
                this.waType = waType;
            }

            public String getWaTypeName() {
                return waTypeName;
            }

            public void setWaTypeName(String waTypeName) {
                this.waTypeName = waTypeName;
            }

            public String getWaPersonLiable() {
                return waPersonLiable;
            }

            public void setWaPersonLiable(String waPersonLiable) {
                this.waPersonLiable = waPersonLiable;
            }

            public String getPlanFinishDate() {
                return planFinishDate;
            }

            public void setPlanFinishDate(String planFinishDate) {
                this.planFinishDate = planFinishDate;
            }

            public String getWorkDesc() {
                return workDesc;
            }

            public void setWorkDesc(String workDesc) {
                this.workDesc = workDesc;
            }

            public String getDateArrangementStr() {
                return dateArrangementStr;
            }

            public void setDateArrangementStr(String dateArrangementStr) {
                this.dateArrangementStr = dateArrangementStr;
            }

            public String getWarning() {
                return warning;
            }

            public void setWarning(String warning) {
                this.warning = warning;
            }

            public String getFeedbackDateStr() {
                return feedbackDateStr;
            }

            public void setFeedbackDateStr(String feedbackDateStr) {
                this.feedbackDateStr = feedbackDateStr;
            }
        }
    }
}
