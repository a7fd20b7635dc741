/*
 * Holds one accident record and a status block as a tree of plain JavaBean holders. The top object
 * carries a header (SYS_HEAD) and a body (MSG_BODY). The header wraps a RET pair of code and
 * message strings, and the body wraps a single IrAccidentExpressBean of nine string fields. Every
 * class only stores what its setters receive and returns it unchanged, with no validation,
 * defaults or conversion. Callers reach the accident data through
 * getMSG_BODY().getIrAccidentExpress(), and any level that was never set comes back null.
 */
package com.alviria.spms.entity;

public class NewAccidentResponse {


    /**
     * Header section. It stays null until setSYS_HEAD is called, so getSYS_HEAD().getRET() throws
     * NullPointerException on an object whose header was never set.
     */
    private SYSHEADBean SYS_HEAD;
    private MSGBODYBean MSG_BODY;


    public SYSHEADBean getSYS_HEAD() {
        return SYS_HEAD;
    }


    public void setSYS_HEAD(SYSHEADBean sYS_HEAD) {
        SYS_HEAD = sYS_HEAD;
    }


    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }


    public void setMSG_BODY(MSGBODYBean mSG_BODY) {
        MSG_BODY = mSG_BODY;
    }


    /**
     * Declared static, so it can be created without an enclosing NewAccidentResponse instance; the
     * same holds for every nested bean here.
     */
    public static class SYSHEADBean {


        private RETBean RET;


        public RETBean getRET() {
            return RET;
        }


        public void setRET(RETBean rET) {
            RET = rET;
        }


        public static class RETBean {


            /**
             * Code and message are kept as raw strings. Nothing here parses RET_CODE or decides
             * success, so that interpretation belongs to the caller.
             */
            private String RET_CODE;
            private String RET_MSG;


            public String getRET_CODE() {
                return RET_CODE;
            }


            public void setRET_CODE(String rET_CODE) {
                RET_CODE = rET_CODE;
            }


            public String getRET_MSG() {
                return RET_MSG;
            }


            public void setRET_MSG(String rET_MSG) {
                RET_MSG = rET_MSG;
            }
        }
    }

    public static class MSGBODYBean {

        /**
         * A single record rather than a list, so this body can carry at most one accident.
         */
        private IrAccidentExpressBean irAccidentExpress;

        public IrAccidentExpressBean getIrAccidentExpress() {
            return irAccidentExpress;
        }

        public void setIrAccidentExpress(IrAccidentExpressBean irAccidentExpress) {
            this.irAccidentExpress = irAccidentExpress;
        }

        /**
         * Every field, including occurrenceTime, is a String. Dates, grades and unit numbers are
         * stored exactly as given, with no format or range check.
         */
        public static class IrAccidentExpressBean {

            private String accidentCategory;
            private String accidentDesc;
            private String accidentGrade;
            private String accidentName;
            private String accidentPerson;
            private String expressNo;
            private String occurrenceTime;
            private String place;
            private String unitNo;

            public String getAccidentCategory() {
                return accidentCategory;
            }

            public void setAccidentCategory(String accidentCategory) {
                this.accidentCategory = accidentCategory;
            }

            public String getAccidentDesc() {
                return accidentDesc;
            }

            public void setAccidentDesc(String accidentDesc) {
                this.accidentDesc = accidentDesc;
            }

            public String getAccidentGrade() {
                return accidentGrade;
            }

            public void setAccidentGrade(String accidentGrade) {
                this.accidentGrade = accidentGrade;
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

            public String getExpressNo() {
                return expressNo;
            }

            public void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
            }

            public String getOccurrenceTime() {
                return occurrenceTime;
            }

            public void setOccurrenceTime(String occurrenceTime) {
                this.occurrenceTime = occurrenceTime;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getUnitNo() {
                return unitNo;
            }

            public void setUnitNo(String unitNo) {
                this.unitNo = unitNo;
            }
        }
    }
}
