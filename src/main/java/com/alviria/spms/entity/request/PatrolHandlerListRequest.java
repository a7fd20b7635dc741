/*
 * Carries a paged list query made of a header with PAGE_SIZE and START_ROW and a body with an
 * inspection-status filter and a workingPerson. Both parts start null on the outer object, so a
 * caller sets each one before filling it. The field names match the keys in the sample JSON.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 检查处理列表页面请求类
 */

public class PatrolHandlerListRequest implements Serializable {

    /**
     * APP_HEAD : {"PAGE_SIZE":30,"START_ROW":0}
     * MSG_BODY : {"inspectStatus":"APP_NOT_INSPECT"}
     */

    private APPHEADBean APP_HEAD;
    /**
     * Starts null, so getMSG_BODY returns null until setMSG_BODY is called, and chaining a setter
     * onto a fresh request throws.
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
         * 检查状态。
         * APP_NOT_INSPECT:待整改；
         * APP_INSPECT:已完整改；
         * DELAY_INSPECT:逾期整改。
         */
        private String inspectStatus = "APP_NOT_INSPECT";

        /**
         * No default, so this stays null unless set. inspectStatus, by contrast, starts at
         * APP_NOT_INSPECT, so a fresh body carries only the status.
         */
        private String workingPerson;//处理人

        public String getInspectStatus() {
            return inspectStatus;
        }

        public void setInspectStatus(String inspectStatus) {
            this.inspectStatus = inspectStatus;
        }

        public String getWorkingPerson() {
            return workingPerson;
        }

        public void setWorkingPerson(String workingPerson) {
            this.workingPerson = workingPerson;
        }
    }

    public static class APPHEADBean implements Serializable {
        /**
         * PAGE_SIZE defaults to 20 rather than the sample's 30. START_ROW, an int with no
         * initializer, starts at 0, so an untouched header asks for the first 20 rows.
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
