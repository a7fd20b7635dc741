/*
 * Holds the reply to an unread-message count request: the common header from CommonResponse plus a
 * MSG_BODY that carries the account it counted for and the count itself.
 */
package com.alviria.spms.entity;

/**
 * MSG_BODY.Result is the number of unread messages.
 */
public class MessageUnreadNumberResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        private String acctNo;
        /**
         * An int, so it reads 0 until set.
         */
        private int Result;

        public String getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public int getResult() {
            return Result;
        }

        public void setResult(int Result) {
            this.Result = Result;
        }
    }
}
