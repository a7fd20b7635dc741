/*
 * Reply to saving a visit application: the common header plus MSG_BODY.seqNo, the number given to
 * the saved record.
 */
package com.alviria.spms.entity;

/**
 * Reply of saveUserApplyInfo: MSG_BODY.seqNo identifies the saved visit.
 */
public class SaveUserApplyInfoResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * An int, so it reads 0 until set.
         */
        private int seqNo;

        public int getSeqNo() {
            return seqNo;
        }

        public void setSeqNo(int seqNo) {
            this.seqNo = seqNo;
        }
    }
}
