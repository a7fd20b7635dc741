/*
 * Builds a paged list query: a head with PAGE_SIZE and START_ROW, and a body with a publishing
 * person and an improvement status. Field initializers give a new head PAGE_SIZE 20 and START_ROW
 * 0 and a new body improveStatus APP_AUDIT. publishPerson and both sections stay null until the
 * caller creates and sets them.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 待处理的隐患
 */

public class ExamineListRequest implements Serializable {

    /**
     * APP_HEAD : {"PAGE_SIZE":20,"START_ROW":0}
     * MSG_BODY : {"publishPerson":"","improveStatus":"APP_AUDIT"}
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
         * PAGE_SIZE : 20
         * START_ROW : 0
         */

        private int PAGE_SIZE = 20;
        private int START_ROW;

        public int getPAGE_SIZE() {
            return PAGE_SIZE;
        }

        /**
         * Nothing here rejects a zero or negative page size; the value is stored as given.
         */
        public void setPAGE_SIZE(int PAGE_SIZE) {
            this.PAGE_SIZE = PAGE_SIZE;
        }

        public int getSTART_ROW() {
            return START_ROW;
        }

        /**
         * START_ROW is never advanced here; the caller sets it when asking for a later page.
         */
        public void setSTART_ROW(int START_ROW) {
            this.START_ROW = START_ROW;
        }
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * publishPerson :
         * improveStatus : APP_AUDIT
         */

        private String publishPerson;
        /**
         * Preset to APP_AUDIT so a new body carries it without a setter call; setImproveStatus
         * overwrites it, null included.
         */
        private String improveStatus = "APP_AUDIT";

        public String getImproveStatus() {
            return improveStatus;
        }

        public void setImproveStatus(String improveStatus) {
            this.improveStatus = improveStatus;
        }

        public String getPublishPerson() {
            return publishPerson;
        }

        /**
         * Stored as given; an empty or null person is accepted.
         */
        public void setPublishPerson(String publishPerson) {
            this.publishPerson = publishPerson;
        }
    }
}
