/*
 * Builds a paged query keyed by one recipient value: a head with page size and start row, and a
 * body holding recipient. A new head holds PAGE_SIZE 30 and START_ROW 0 from its initializers.
 * recipient and both sections start null, and every setter stores its argument without checks.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

public class InfoListRequest implements Serializable {

    /**
     * APP_HEAD : {"PAGE_SIZE":30,"START_ROW":0}
     * MSG_BODY : {"recipient":"001"}
     */

    private APPHEADBean APP_HEAD;
    private MSGBODYBean MSG_BODY;

    public APPHEADBean getAPP_HEAD() {
        return APP_HEAD;
    }

    public void setAPP_HEAD(APPHEADBean APP_HEAD) {
        this.APP_HEAD = APP_HEAD;
    }

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    /**
     * Page size defaults to 30 here, not the 20 used by the accident, examine, patrol and work
     * list heads.
     */
    public static class APPHEADBean implements Serializable {
        /**
         * PAGE_SIZE : 30
         * START_ROW : 0
         */

        private int PAGE_SIZE = 30;
        private int START_ROW;

        public int getPAGE_SIZE() {
            return PAGE_SIZE;
        }

        public void setPAGE_SIZE(int PAGE_SIZE) {
            this.PAGE_SIZE = PAGE_SIZE;
        }

        public int getSTART_ROW() {
            return START_ROW;
        }

        public void setSTART_ROW(int START_ROW) {
            this.START_ROW = START_ROW;
        }
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * recipient : 001
         */

        private String recipient;

        public String getRecipient() {
            return recipient;
        }

        /**
         * Stored as given; an empty or null recipient is not rejected here.
         */
        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }
    }
}
