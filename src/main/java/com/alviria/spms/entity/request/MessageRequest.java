/*
 * Builds a paged query keyed by an account number: a head with START_ROW and PAGE_SIZE, and a body
 * holding acctNo. A new head holds START_ROW 0 and PAGE_SIZE 30. acctNo, the head and the body
 * start null, and every setter stores its argument without checks.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

public class MessageRequest {
    /**
     * APP_HEAD : {"START_ROW":0,"PAGE_SIZE":30}
     * MSG_BODY : {"acctNo":""}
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

    public static class APPHEADBean implements Serializable {
        /**
         * START_ROW : 0
         * PAGE_SIZE : 30
         */

        private int START_ROW;
        /**
         * Same 30-row default as the info list head; setPAGE_SIZE can change it, and nothing here
         * rejects zero or negative values.
         */
        private int PAGE_SIZE = 30;

        public int getSTART_ROW() {
            return START_ROW;
        }

        public void setSTART_ROW(int START_ROW) {
            this.START_ROW = START_ROW;
        }

        public int getPAGE_SIZE() {
            return PAGE_SIZE;
        }

        public void setPAGE_SIZE(int PAGE_SIZE) {
            this.PAGE_SIZE = PAGE_SIZE;
        }
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * acctNo :
         */

        private String acctNo;

        public String getAcctNo() {
            return acctNo;
        }

        /**
         * Stored as given; the sample body shows it empty, and an empty or null account number is
         * accepted.
         */
        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }
    }
}
