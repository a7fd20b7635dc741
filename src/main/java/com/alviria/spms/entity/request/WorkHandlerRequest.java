/*
 * Carries a single body naming a work arrangement, its auditStatus and the workingPerson handling
 * it, with no paging header. MSG_BODY starts null until set.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 工作安排处理
 * 提交请求类
 */

public class WorkHandlerRequest implements Serializable {
    /**
     * MSG_BODY : {"workArrangementNo":"","auditStatus":"N","workingPerson":"操作员A"}
     */

    private MSGBODYBean MSG_BODY;

    /**
     * Returns null until setMSG_BODY has been called.
     */
    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * workArrangementNo :
         * auditStatus : N
         * workingPerson : 操作员A
         */

        private String workArrangementNo;//工作安排编号
        private String workingPerson;//处理人
        /**
         * Defaults to N, so a body sent without setAuditStatus carries N. workArrangementNo and
         * workingPerson have no default and stay null unless set.
         */
        private String auditStatus = "N";//审核状态

        public String getWorkArrangementNo() {
            return workArrangementNo;
        }

        public void setWorkArrangementNo(String workArrangementNo) {
            this.workArrangementNo = workArrangementNo;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getWorkingPerson() {
            return workingPerson;
        }

        public void setWorkingPerson(String workingPerson) {
            this.workingPerson = workingPerson;
        }
    }
}
