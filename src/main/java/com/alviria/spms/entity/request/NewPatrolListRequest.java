/*
 * Builds a paged list query filtered by inspection status: a head with PAGE_SIZE and START_ROW,
 * and a body with publishPerson and inspectStatus. A new head holds PAGE_SIZE 20 and START_ROW 0,
 * and a new body holds inspectStatus NOT_INSPECT. publishPerson and both sections stay null until
 * the caller creates and sets them.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 待核查隐患处理列表
 */

public class NewPatrolListRequest implements Serializable {

    /**
     * APP_HEAD : {"PAGE_SIZE":20,"START_ROW":0}
     * MSG_BODY : {"publishPerson":"","inspectStatus":"NOT_INSPECT"}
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

        public void setPAGE_SIZE(int PAGE_SIZE) {
            this.PAGE_SIZE = PAGE_SIZE;
        }

        public int getSTART_ROW() {
            return START_ROW;
        }

        public void setSTART_ROW(int START_ROW) {
            // Stored as given; negative start rows are not rejected here, and nothing advances the
            // value between pages.
            this.START_ROW = START_ROW;
        }
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * publishPerson :
         * inspectStatus : NOT_INSPECT
         */

        private String publishPerson;
        /**
         * Preset to NOT_INSPECT; the body otherwise has the same shape as the examine list body,
         * with this field in place of improveStatus.
         */
        private String inspectStatus = "NOT_INSPECT";

        public String getInspectStatus() {
            return inspectStatus;
        }

        public void setInspectStatus(String inspectStatus) {
            this.inspectStatus = inspectStatus;
        }

        public String getPublishPerson() {
            return publishPerson;
        }

        /**
         * Stored as given; empty in the sample body, and null is accepted too.
         */
        public void setPublishPerson(String publishPerson) {
            this.publishPerson = publishPerson;
        }
    }
}
