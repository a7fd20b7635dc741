/*
 * Carries a paged list query whose body has no fields, so only PAGE_SIZE and START_ROW in the
 * header shape it. Both parts start null on the outer object until their setters are called.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 被检查单位负责人-----列表页面请求类
 */

public class ResponsibilityPersonRequest implements Serializable {

    /**
     * APP_HEAD : {"PAGE_SIZE":30,"START_ROW":0}
     * MSG_BODY : {}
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

    public static class MSGBODYBean {
    }

    public static class APPHEADBean {
        /**
         * PAGE_SIZE defaults to 30 here, matching the sample, whereas the other list headers in
         * this package default to 20. START_ROW starts at 0.
         */
        private int PAGE_SIZE=30;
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
