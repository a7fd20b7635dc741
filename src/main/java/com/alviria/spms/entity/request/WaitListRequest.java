/*
 * Carries a paged list query: a header with PAGE_SIZE and START_ROW, and a body holding a
 * rectification-status filter and a workingPerson. The outer object owns both parts, which start
 * null until set.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 安全整改---列表页面请求类
 */

public class WaitListRequest implements Serializable {
    /**
     * APP_HEAD : {"PAGE_SIZE":10,"START_ROW":0}
     * MSG_BODY : {"improveStatus":"NOT_IMPROVE","workingPerson":"操作员"}
     */

    private APPHEADBean APP_HEAD;
    /**
     * Starts null, so getMSG_BODY returns null until setMSG_BODY is called, and a chained setter
     * on a fresh request throws.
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

    public static class MSGBODYBean implements Serializable {
        /**
         * 整改状态描述
         * NOT_IMPROVE:待整改
         * IMPROVE:已完成整改
         * DELAY_IMPROVE:延期整改
         */
        private String improveStatus = "NOT_IMPROVE";

        /**
         * improveStatus : NOT_IMPROVE
         * workingPerson : 操作员
         */


        private String workingPerson;//处理人

        /**
         * workingPerson has no default and stays null unless set, while improveStatus starts at
         * NOT_IMPROVE.
         */
        public String getWorkingPerson() {
            return workingPerson;
        }

        public void setWorkingPerson(String workingPerson) {
            this.workingPerson = workingPerson;
        }

        public String getImproveStatus() {
            return improveStatus;
        }

        public void setImproveStatus(String improveStatus) {
            this.improveStatus = improveStatus;
        }
    }

    public static class APPHEADBean implements Serializable {
        /**
         * PAGE_SIZE defaults to 20, not the 10 in the sample, so an untouched header asks for
         * twenty rows from START_ROW 0. If a caller advances START_ROW by the page size, the third
         * page uses 0 + 20 + 20 = 40.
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
