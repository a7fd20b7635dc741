/*
 * Models the reply for a single rectification order. MSG_BODY.Result is one object rather than a
 * list and holds the order's details. Every value is kept as the text the reply sent, and nothing
 * here parses dates or resolves names, so a screen can show the values as they are.
 */
package com.alviria.spms.entity;

/**
 * One rectification order.
 */
public class RectifyDetailResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * Null until set, so a reply without a body leaves getResult() returning null.
         */
        private ResultBean Result;

        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            private String improveNo;
            /**
             * Text as sent; no date format is checked or converted here.
             */
            private String improveDate;
            /**
             * The sponsor value and its display name arrive as two separate fields, and neither is
             * derived from the other here.
             */
            private String improveSponsor;
            private String improveSponsorName;
            /**
             * Split the same way as the sponsor pair: the unit's value and its name are stored
             * independently.
             */
            private String responsibleUnit;
            private String responsibleUnitName;
            /**
             * Free text; WaitListResponse rows carry a field of the same name for the list view.
             */
            private String disqualifyFactor;
            private String improveOpinion;
            /**
             * A plain String; no coordinates are parsed from it.
             */
            private String location;

            public String getImproveNo() {
                return improveNo;
            }

            public void setImproveNo(String improveNo) {
                this.improveNo = improveNo;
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

            public String getImproveSponsorName() {
                return improveSponsorName;
            }

            public void setImproveSponsorName(String improveSponsorName) {
                this.improveSponsorName = improveSponsorName;
            }

            public String getResponsibleUnit() {
                return responsibleUnit;
            }

            public void setResponsibleUnit(String responsibleUnit) {
                this.responsibleUnit = responsibleUnit;
            }

            public String getResponsibleUnitName() {
                return responsibleUnitName;
            }

            public void setResponsibleUnitName(String responsibleUnitName) {
                this.responsibleUnitName = responsibleUnitName;
            }

            public String getDisqualifyFactor() {
                return disqualifyFactor;
            }

            public void setDisqualifyFactor(String disqualifyFactor) {
                this.disqualifyFactor = disqualifyFactor;
            }

            public String getImproveOpinion() {
                return improveOpinion;
            }

            public void setImproveOpinion(String improveOpinion) {
                this.improveOpinion = improveOpinion;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }
    }
}
