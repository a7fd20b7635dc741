/*
 * Carries a paged list query whose body has a single status filter defaulting to APP_AUDIT. The
 * header and the body both start null on the outer object, so a caller sets each before use.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 工作安排考核
 * 页面数据请求类
 */

public class WorkExamineRequest implements Serializable {

    /**
     * APP_HEAD : {"PAGE_SIZE":30,"START_ROW":0}
     * MSG_BODY : {"status":"APP_AUDIT"}
     */

    private APPHEADBean APP_HEAD;
    /**
     * Starts null, so getMSG_BODY returns null until setMSG_BODY is called.
     */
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

    public static class MSGBODYBean {
        /**
         * status : APP_AUDIT
         */

        private String status = "APP_AUDIT";//app传APP_AUDIT

        /**
         * Returns APP_AUDIT unless setStatus has replaced it. Any string is accepted.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class APPHEADBean {
        /**
         * PAGE_SIZE defaults to 20 rather than the sample's 30. START_ROW starts at 0.
         */
        private int PAGE_SIZE=20;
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
}
