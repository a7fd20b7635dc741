/*
 * Models one page of notices as the server returns them. PagedResponse supplies the header and the
 * total row count, and MSG_BODY.Result holds only the rows of this page. A screen reads
 * getMSG_BODY().getResult() for the rows and compares each row's readStatus with the marker text
 * to tell read notices from unread ones.
 */
package com.alviria.spms.entity;

import java.util.List;

/**
 * Page of notices; readStatus "NOT_READ" marks an unread one.
 */
public class NoticeResponse extends PagedResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * Has no initial value, so it stays null until set and callers that iterate it need a null
         * check; an empty list means a page with no rows.
         */
        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            private String naaNo;
            private String name;
            private String typeName;
            private String publisherName;
            private String publishDate;
            /**
             * A plain String compared by its text; nothing here limits it to the unread marker or
             * to any other value.
             */
            private String readStatus;

            public String getNaaNo() {
                return naaNo;
            }

            public void setNaaNo(String naaNo) {
                this.naaNo = naaNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getPublisherName() {
                return publisherName;
            }

            public void setPublisherName(String publisherName) {
                this.publisherName = publisherName;
            }

            public String getPublishDate() {
                return publishDate;
            }

            public void setPublishDate(String publishDate) {
                this.publishDate = publishDate;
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
