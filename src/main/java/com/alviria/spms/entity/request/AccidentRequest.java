/*
 * Carries a new accident report as a body holding one report bean of eleven String fields.
 * Everything starts null: the caller fills the report through its setters, sets it on the body,
 * then sets the body on the request. Each getter returns exactly what was stored, with no
 * validation or conversion. All three classes implement Serializable and the nested ones are
 * static, so the tree serializes without an outer reference.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 交通事故申报
 */

public class AccidentRequest implements Serializable {

    /**
     * MSG_BODY : {"irAccidentExpress":{"expressNo":"12","accidentGrade":"2","accidentCategory":"2","unitNo":"102","accidentName":"","accidentPerson":"","plateNo":"105BB","place":"深圳","occurrenceTime":"2018-04-07","accidentDesc":"描述"}}
     */

    private MSGBODYBean MSG_BODY;

    /**
     * Null until setMSG_BODY is called; callers must check before reaching into the report.
     */
    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    /**
     * Body with a single report; unlike AccidentExamineRequest there is no handling record part
     * here.
     */
    public static class MSGBODYBean implements Serializable {
        /**
         * irAccidentExpress : {"expressNo":"12","accidentGrade":"2","accidentCategory":"2","unitNo":"102","accidentName":"","accidentPerson":"","plateNo":"105BB","place":"深圳","occurrenceTime":"2018-04-07","accidentDesc":"描述"}
         */

        private IrAccidentExpressBean irAccidentExpress;

        public IrAccidentExpressBean getIrAccidentExpress() {
            return irAccidentExpress;
        }

        public void setIrAccidentExpress(IrAccidentExpressBean irAccidentExpress) {
            this.irAccidentExpress = irAccidentExpress;
        }

        /**
         * Report fields are all free text: grade, category and unit codes are kept as Strings, so
         * leading zeros or non-numeric values pass through untouched, and occurrenceTime gets no
         * date parsing.
         */
        public static class IrAccidentExpressBean implements Serializable {
            /**
             * expressNo : 12
             * accidentGrade : 2
             * accidentCategory : 2
             * unitNo : 102
             * accidentName :
             * accidentPerson :
             * plateNo : 105BB
             * place : 深圳
             * occurrenceTime : 2018-04-07
             * accidentDesc : 描述
             */

            private String expressNo;
            private String accidentGrade;
            private String accidentCategory;
            private String unitNo;
            private String accidentName;
            private String accidentPerson;
            private String plateNo;
            private String place;
            private String occurrenceTime;
            private String accidentDesc;
            /**
             * Reporter field not present in the sample body; it stays null unless
             * setAccidentExpressPerson is called.
             */
            private String accidentExpressPerson;

            public String getAccidentExpressPerson() {
                return accidentExpressPerson;
            }

            public void setAccidentExpressPerson(String accidentExpressPerson) {
                this.accidentExpressPerson = accidentExpressPerson;
            }

            /**
             * Report number as text; nothing here generates, checks or deduplicates it.
             */
            public String getExpressNo() {
                return expressNo;
            }

            public void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public String getAccidentGrade() {
                return accidentGrade;
            }

            public void setAccidentGrade(String accidentGrade) {
                this.accidentGrade = accidentGrade;
            }

            public String getAccidentCategory() {
                return accidentCategory;
            }

            public void setAccidentCategory(String accidentCategory) {
                this.accidentCategory = accidentCategory;
            }

            public String getUnitNo() {
                return unitNo;
            }

            /**
             * Stored as given; an empty or null unit number is not rejected.
             */
            public void setUnitNo(String unitNo) {
                this.unitNo = unitNo;
            }

            public String getAccidentName() {
                return accidentName;
            }

            public void setAccidentName(String accidentName) {
                this.accidentName = accidentName;
            }

            public String getAccidentPerson() {
                return accidentPerson;
            }

            public void setAccidentPerson(String accidentPerson) {
                this.accidentPerson = accidentPerson;
            }

            public String getPlateNo() {
                return plateNo;
            }

            /**
             * Plate text is kept exactly as passed, with no case change or trimming.
             */
            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getOccurrenceTime() {
                return occurrenceTime;
            }

            /**
             * Stored as given; no check that it is a date or follows the year-month-day form seen
             * in the sample.
             */
            public void setOccurrenceTime(String occurrenceTime) {
                this.occurrenceTime = occurrenceTime;
            }

            public String getAccidentDesc() {
                return accidentDesc;
            }

            /**
             * Like every setter here it overwrites the previous value, so calling it twice keeps
             * only the second description.
             */
            public void setAccidentDesc(String accidentDesc) {
                this.accidentDesc = accidentDesc;
            }
        }
    }
}
