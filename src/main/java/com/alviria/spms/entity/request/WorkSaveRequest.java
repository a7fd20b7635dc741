/*
 * Request body that records files handed in against work plans. MSG_BODY.finishList holds one
 * entry per plan date, and each entry ties a sequence number and a work arrangement to an uploaded
 * file number.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MSG_BODY : {"finishList":[{"seqNo","workArrangementNo","uploadFileNo"}]} - files handed in per plan date.
 */
public class WorkSaveRequest implements Serializable {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {

        /**
         * Starts empty so entries can be added at once; the setter can replace it with null.
         */
        private List<FinishListBean> finishList = new ArrayList<>();

        public List<FinishListBean> getFinishList() {
            return finishList;
        }

        public void setFinishList(List<FinishListBean> finishList) {
            this.finishList = finishList;
        }

        /**
         * Serializable like the outer classes, so the whole body, entries included, serializes
         * together.
         */
        public static class FinishListBean implements Serializable {

            /**
             * An int, so it reads 0 until set.
             */
            private int seqNo;
            private String workArrangementNo;
            /**
             * Kept as text and not checked against any uploaded file here.
             */
            private String uploadFileNo;

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getWorkArrangementNo() {
                return workArrangementNo;
            }

            public void setWorkArrangementNo(String workArrangementNo) {
                this.workArrangementNo = workArrangementNo;
            }

            public String getUploadFileNo() {
                return uploadFileNo;
            }

            public void setUploadFileNo(String uploadFileNo) {
                this.uploadFileNo = uploadFileNo;
            }
        }
    }
}
