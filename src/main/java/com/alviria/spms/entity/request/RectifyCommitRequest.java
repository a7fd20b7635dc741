/*
 * Carries the body of a rectification submission as eight String fields: the linked inspection
 * record number, the rectification record number, the person and unit who did the work, when it
 * was done, what was done, the funds, and the deadline. Unlike the list requests, it has no paging
 * header. Nothing is parsed or checked, so both dates must already be text in the format their
 * field notes give.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 安全整改处理---提交请求类
 */

public class RectifyCommitRequest implements Serializable {
    /**
     * MSG_BODY : {"inspectRecordNo":"1111112","improveRecordNo":"222222","improvePerson":"数量计划部","improveDate":"2009-09-08","improveSituation":"sfsdfsdf",
     * "improveFinishDate":"2009-09-08"}
     */

    private MSGBODYBean MSG_BODY;

    /**
     * Returns null until setMSG_BODY has been called. The body is never created lazily.
     */
    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * inspectRecordNo : 1111112
         * improveRecordNo : 222222
         * improvePerson : 数量计划部
         * improveDate : 2009-09-08
         * improveSituation : sfsdfsdf
         * improveFinishDate : 2009-09-08
         */

        private String inspectRecordNo;//安全检查记录编号
        private String improveRecordNo;//安全整改编号
        private String improvePerson;//整改人
        private String improveDate;//整改日期，yyyy-MM-dd 格式
        private String improveSituation;//整改情况
        /**
         * This is text, not a number, so an amount keeps whatever formatting the caller supplies.
         * It is also absent from the sample body above.
         */
        private String governanceFunds;//改善资金
        private String improveFinishDate;//完成整改期限，yyyy-MM-dd 格式
        /**
         * Also missing from the sample body. Like every field here, it stays null unless set.
         */
        private String improveUnit;//整改单位

        public String getInspectRecordNo() {
            return inspectRecordNo;
        }

        public void setInspectRecordNo(String inspectRecordNo) {
            this.inspectRecordNo = inspectRecordNo;
        }

        public String getImproveRecordNo() {
            return improveRecordNo;
        }

        public void setImproveRecordNo(String improveRecordNo) {
            this.improveRecordNo = improveRecordNo;
        }

        public String getImproveDate() {
            return improveDate;
        }

        public void setImproveDate(String improveDate) {
            this.improveDate = improveDate;
        }

        public String getImproveSituation() {
            return improveSituation;
        }

        public void setImproveSituation(String improveSituation) {
            this.improveSituation = improveSituation;
        }

        public String getGovernanceFunds() {
            return governanceFunds;
        }

        public void setGovernanceFunds(String governanceFunds) {
            this.governanceFunds = governanceFunds;
        }

        public String getImproveFinishDate() {
            return improveFinishDate;
        }

        public void setImproveFinishDate(String improveFinishDate) {
            this.improveFinishDate = improveFinishDate;
        }

        public String getImprovePerson() {
            return improvePerson;
        }

        public void setImprovePerson(String improvePerson) {
            this.improvePerson = improvePerson;
        }

        public String getImproveUnit() {
            return improveUnit;
        }

        public void setImproveUnit(String improveUnit) {
            this.improveUnit = improveUnit;
        }
    }
}
