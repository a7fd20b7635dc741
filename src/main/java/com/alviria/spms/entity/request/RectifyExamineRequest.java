/*
 * Request body for reviewing a rectification: MSG_BODY names the inspection record, the outcome,
 * an opinion and an improvement date. Every field is a String with no default, so any field left
 * unset stays null.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * MSG_BODY : {"inspectRecordNo","auditStatus":"PASS"|"NOT_PASS","auditOpinion","improveDate"}
 */
public class RectifyExamineRequest implements Serializable {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {

        private String inspectRecordNo;
        /**
         * Takes the status text as given; nothing here checks that it is one of the two values the
         * body expects.
         */
        private String auditStatus;
        /**
         * Null when no opinion is set.
         */
        private String auditOpinion;
        /**
         * Free text; no format is checked here.
         */
        private String improveDate;

        public String getInspectRecordNo() {
            return inspectRecordNo;
        }

        public void setInspectRecordNo(String inspectRecordNo) {
            this.inspectRecordNo = inspectRecordNo;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getAuditOpinion() {
            return auditOpinion;
        }

        public void setAuditOpinion(String auditOpinion) {
            this.auditOpinion = auditOpinion;
        }

        public String getImproveDate() {
            return improveDate;
        }

        public void setImproveDate(String improveDate) {
            this.improveDate = improveDate;
        }
    }
}
