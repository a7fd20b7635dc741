/*
 * Holds one message's details under MSG_BODY.Result. These are its content, a finish status, the
 * module it belongs to with that module's record number, and an improvement date. All are strings
 * kept exactly as set.
 */
package com.alviria.spms.entity;

/**
 * One message; finishStatus "N"/"Y", recordNo is the record of module modal.
 */
public class MessageDetailsResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        private ResultBean Result;

        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            private String content;
            /**
             * Compare by value with equals against "Y" or "N". A null or any other value matches
             * neither.
             */
            private String finishStatus;
            private String modal;
            /**
             * Read together with modal: on its own the number does not say which module's record
             * it refers to.
             */
            private String recordNo;
            /**
             * A plain string; no date parsing happens here.
             */
            private String improveDate;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getFinishStatus() {
                return finishStatus;
            }

            public void setFinishStatus(String finishStatus) {
                this.finishStatus = finishStatus;
            }

            public String getModal() {
                return modal;
            }

            public void setModal(String modal) {
                this.modal = modal;
            }

            public String getRecordNo() {
                return recordNo;
            }

            public void setRecordNo(String recordNo) {
                this.recordNo = recordNo;
            }

            public String getImproveDate() {
                return improveDate;
            }

            public void setImproveDate(String improveDate) {
                this.improveDate = improveDate;
            }
        }
    }
}
