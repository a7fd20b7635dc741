/*
 * Carries a paged list query: a header with PAGE_SIZE and START_ROW, and a body with a
 * finishStatus and a workingPerson. Both parts start null on the outer object, so a caller sets
 * each before filling it.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 工作安排处理
 * 提交请求类
 */

public class WaitHandlerRequest implements Serializable {

    /**
     * APP_HEAD : {"PAGE_SIZE":30,"START_ROW":0}
     * MSG_BODY : {"finishStatus":"N","workingPerson":"admin"}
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

    public static class MSGBODYBean implements Serializable {
        /**finishStatus = "N"不传，get接口需要
         * finishStatus : N
         * workingPerson : admin
         */
        private String finishStatus = "N";
        /**
         * No default. A body created without setter calls therefore carries finishStatus N and a
         * null workingPerson.
         */
        private String workingPerson;//处理人

        public String getWorkingPerson() {
            return workingPerson;
        }

        public void setWorkingPerson(String workingPerson) {
            this.workingPerson = workingPerson;
        }

        public String getFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(String finishStatus) {
            this.finishStatus = finishStatus;
        }
    }

    public static class APPHEADBean implements Serializable {
        /**
         * PAGE_SIZE defaults to 20 rather than the sample's 30. START_ROW starts at 0, so an
         * untouched header asks for the first 20 rows.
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
