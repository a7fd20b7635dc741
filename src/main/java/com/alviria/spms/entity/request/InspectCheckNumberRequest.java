/*
 * Carries the parameters of a count query: a body with an inspection type and an improvement
 * status. Both fields are preset, to DANGER and Improve, so a new body carries them without any
 * setter calls. MSG_BODY itself stays null until set.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 安全检查统计：待整改的隐患数，待审批的隐患数
 */

public class InspectCheckNumberRequest implements Serializable {

    /**
     * MSG_BODY : {"inspectType":"DANGER","improveStatus":"Improve"}
     */

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * inspectType : DANGER
         * improveStatus : Improve
         */

        private String inspectType  = "DANGER";
        private String improveStatus = "Improve";

        public String getInspectType() {
            return inspectType;
        }

        /**
         * Replaces the preset DANGER; null or any other text is accepted.
         */
        public void setInspectType(String inspectType) {
            this.inspectType = inspectType;
        }

        public String getImproveStatus() {
            return improveStatus;
        }

        /**
         * Replaces the preset Improve value as given, null included.
         */
        public void setImproveStatus(String improveStatus) {
            this.improveStatus = improveStatus;
        }
    }
}
