/*
 * Request body for the unread-notice count, with the recipient inside MSG_BODY. Both classes are
 * Serializable and hold only a String, so the body can be stored or passed whole.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * MSG_BODY : {"recipient":""}
 */
public class NoticeUnreadNumberRequest implements Serializable {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {

        private String recipient;

        public String getRecipient() {
            return recipient;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }
    }
}
