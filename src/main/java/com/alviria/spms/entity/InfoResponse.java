/*
 * Holds one page of messages. Paging data comes from PagedResponse, and the entries are a list
 * under MSG_BODY.Result. Each entry carries its number, title, creator name, date, module and read
 * status, all stored as set.
 */
package com.alviria.spms.entity;

import java.util.List;

/**
 * Page of messages; modal names the module a message belongs to.
 */
public class InfoResponse extends PagedResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * A list, unlike the single Result of the detail replies. It is null until set, so null,
         * meaning nothing set, and an empty list are different cases.
         */
        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            /**
             * A primitive int, so an entry whose number was never set reads as 0.
             */
            private int seqNo;
            private String title;
            private String createPersonName;
            /**
             * Kept as a string; no date parsing or format check happens here.
             */
            private String createDate;
            private String modal;
            /**
             * A string flag that this class does not interpret.
             */
            private String readStatus;

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreatePersonName() {
                return createPersonName;
            }

            public void setCreatePersonName(String createPersonName) {
                this.createPersonName = createPersonName;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getModal() {
                return modal;
            }

            public void setModal(String modal) {
                this.modal = modal;
            }

            public String getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(String readStatus) {
                this.readStatus = readStatus;
            }
        }
    }
}
