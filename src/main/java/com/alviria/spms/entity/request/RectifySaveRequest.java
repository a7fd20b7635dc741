/*
 * Carries the body for saving a rectification order as eight String fields. They link the order to
 * an inspection record and record the failing factor, start date, who raised it, the responsible
 * unit and the opinion, plus a location and an improveNo. Everything starts null and is stored
 * exactly as given.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 安全整改处理---保存请求类
 */

public class RectifySaveRequest implements Serializable {

    /**
     * MSG_BODY : {"inspectRecordNo":"1111112","disqualifyFactor":"不合格因素","improveDate":"2009-10-10","improveSponsor":"发起整改人","responsibleUnit":"整改责任单位","improveOpinion":"整改意见"}
     */

    private MSGBODYBean MSG_BODY;

    /**
     * Returns null until setMSG_BODY has been called, so callers set a body before filling any
     * field.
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
         * disqualifyFactor : 不合格因素
         * improveDate : 2009-10-10
         * improveSponsor : 发起整改人
         * responsibleUnit : 整改责任单位
         * improveOpinion : 整改意见
         */
        private String location;//地点
        /**
         * location and improveNo do not appear in the sample body. Both stay null unless their
         * setters are called.
         */
        private String improveNo;//整改编号
        private String inspectRecordNo;//安全检查记录编号
        private String disqualifyFactor;//不合格因素
        /**
         * Here improveDate is the start date, whereas the same field name in RectifyCommitRequest
         * holds the rectification date. Nothing checks the string's format.
         */
        private String improveDate;//整改开始日期
        private String improveSponsor;//整改发起人
        private String responsibleUnit;//整改责任单位
        private String improveOpinion;//整改意见

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getImproveNo() {
            return improveNo;
        }

        public void setImproveNo(String improveNo) {
            this.improveNo = improveNo;
        }

        public String getInspectRecordNo() {
            return inspectRecordNo;
        }

        public void setInspectRecordNo(String inspectRecordNo) {
            this.inspectRecordNo = inspectRecordNo;
        }

        public String getDisqualifyFactor() {
            return disqualifyFactor;
        }

        public void setDisqualifyFactor(String disqualifyFactor) {
            this.disqualifyFactor = disqualifyFactor;
        }

        public String getImproveDate() {
            return improveDate;
        }

        public void setImproveDate(String improveDate) {
            this.improveDate = improveDate;
        }

        public String getImproveSponsor() {
            return improveSponsor;
        }

        public void setImproveSponsor(String improveSponsor) {
            this.improveSponsor = improveSponsor;
        }

        public String getResponsibleUnit() {
            return responsibleUnit;
        }

        public void setResponsibleUnit(String responsibleUnit) {
            this.responsibleUnit = responsibleUnit;
        }

        public String getImproveOpinion() {
            return improveOpinion;
        }

        public void setImproveOpinion(String improveOpinion) {
            this.improveOpinion = improveOpinion;
        }
    }
}
