/*
 * Request body for the unread-message count: MSG_BODY carries the account to count for, and
 * MessageUnreadNumberResponse also carries an acctNo.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * MSG_BODY : {"acctNo":""}
 */
public class MessageUnreadNumberRequest implements Serializable {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {

        /**
         * Null until set.
         */
        private String acctNo;

        public String getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }
    }
}
