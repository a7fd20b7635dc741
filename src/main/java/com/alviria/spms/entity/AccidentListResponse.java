/*
 * Holds a reply as three nested parts, each a plain bean of private fields with getters and
 * setters and no logic. The system head carries an organization id and a return code and message.
 * The application head carries three paging counters. The message body carries a query echo and a
 * list of result rows. Every class in the tree implements Serializable, so a whole reply can go
 * through Java serialization as one object graph if the list set into it is serializable too.
 * Nothing is checked or derived; values are stored and returned exactly as set.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming a field changes that value, and bytes written with the earlier shape will no longer
 * deserialize.
 */
public class AccidentListResponse implements Serializable{

    /**
     * The field names stay upper-case with underscores, and the accessor names repeat them
     * exactly. Renaming a field therefore needs a matching accessor rename to keep the same bean
     * property name.
     */
    private SYSHEADBean SYS_HEAD;
    private APPHEADBean APP_HEAD;
    private MSGBODYBean MSG_BODY;

    /**
     * Returns the stored reference, which is null until setSYS_HEAD is called. Callers reaching
     * RET through it must check each level for null.
     */
    public SYSHEADBean getSYS_HEAD() {
        return SYS_HEAD;
    }

    public void setSYS_HEAD(SYSHEADBean SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }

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

    /**
     * Static nesting lets this head be created on its own, with no enclosing AccidentListResponse
     * instance. A non-static inner class could not be created that way.
     */
    public static class SYSHEADBean implements Serializable {

        /**
         * ORG_ID is a String, so an empty value and an absent one (null) stay distinct.
         */
        private String ORG_ID;
        private RETBean RET;

        public String getORG_ID() {
            return ORG_ID;
        }

        public void setORG_ID(String ORG_ID) {
            this.ORG_ID = ORG_ID;
        }

        public RETBean getRET() {
            return RET;
        }

        public void setRET(RETBean RET) {
            this.RET = RET;
        }

        /**
         * Each response type declares its own RETBean. The shape repeats in other classes of this
         * package, but the types are unrelated, so values can only be copied between them field by
         * field.
         */
        public static class RETBean implements Serializable{

            /**
             * RET_CODE is a String rather than a number, so leading zeros in a code survive
             * unchanged.
             */
            private String RET_CODE;
            private String RET_MSG;

            public String getRET_CODE() {
                return RET_CODE;
            }

            public void setRET_CODE(String RET_CODE) {
                this.RET_CODE = RET_CODE;
            }

            public String getRET_MSG() {
                return RET_MSG;
            }

            public void setRET_MSG(String RET_MSG) {
                this.RET_MSG = RET_MSG;
            }
        }
    }

    public static class APPHEADBean implements Serializable {

        /**
         * The paging counters are primitives, so a missing value reads as 0 rather than null. A
         * PAGE_SIZE of 0 can't be told apart from one that was never set.
         */
        private int PAGE_SIZE;
        private int TOTAL_COUNT;
        private int START_ROW;

        public int getPAGE_SIZE() {
            return PAGE_SIZE;
        }

        public void setPAGE_SIZE(int PAGE_SIZE) {
            this.PAGE_SIZE = PAGE_SIZE;
        }

        public int getTOTAL_COUNT() {
            return TOTAL_COUNT;
        }

        public void setTOTAL_COUNT(int TOTAL_COUNT) {
            this.TOTAL_COUNT = TOTAL_COUNT;
        }

        public int getSTART_ROW() {
            return START_ROW;
        }

        public void setSTART_ROW(int START_ROW) {
            this.START_ROW = START_ROW;
        }
    }

    /**
     * Combines one plain string, a nested echo object and the row list. Fields are declared
     * between their accessors, but declaration order has no effect on how the accessors behave.
     */
    public static class MSGBODYBean implements Serializable {
        private String accident_express_person;

        public String getAccident_express_person() {
            return accident_express_person;
        }

        public void setAccident_express_person(String accident_express_person) {
            this.accident_express_person = accident_express_person;
        }

        private SearchIrAccidentExpressBean searchIrAccidentExpress;

        public SearchIrAccidentExpressBean getSearchIrAccidentExpress() {
            return searchIrAccidentExpress;
        }

        public void setSearchIrAccidentExpress(SearchIrAccidentExpressBean searchIrAccidentExpress) {
            this.searchIrAccidentExpress = searchIrAccidentExpress;
        }

        /**
         * The field is named Result, but the JavaBean property derived from getResult is result. A
         * binder that goes by fields and one that goes by accessors therefore see different names.
         */
        private List<ResultBean> Result;

        /**
         * Hands back the stored list itself, not a copy, so adding or removing rows through it
         * changes this bean. It is null until set.
         */
        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        /**
         * One row of the result list. Every value except seqNo is a String, so dates, times and
         * codes arrive as text and are not parsed or checked here.
         */
        public static class ResultBean implements Serializable{

            private String accidentExpressPerson;
            private String accidentDesc;
            private String expressNo;
            private String accidentPerson;
            private String plateNo;//车牌
            private String accidentGradeName;
            private String accidentCategoryName;
            private String accidentCategory;
            private String place;
            private String orgId;
            private String accidentGrade;
            private String occurrenceTime;
            private String accidentName;
            private String status;
            private String expressDate;
            /**
             * seqNo is a primitive int, so an absent value becomes 0 instead of null.
             */
            private int seqNo;
            private String unitName;
            private String unitNo;

            public String getAccidentGradeName() {
                return accidentGradeName;
            }

            public void setAccidentGradeName(String accidentGradeName) {
                this.accidentGradeName = accidentGradeName;
            }

            public String getAccidentCategoryName() {
                return accidentCategoryName;
            }

            public void setAccidentCategoryName(String accidentCategoryName) {
                this.accidentCategoryName = accidentCategoryName;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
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

            public void setUnitNo(String unitNo) {
                this.unitNo = unitNo;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public void setExpressNo(String expressNo) {
                this.expressNo = expressNo;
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

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getAccidentGrade() {
                return accidentGrade;
            }

            public void setAccidentGrade(String accidentGrade) {
                this.accidentGrade = accidentGrade;
            }

            public String getAccidentExpressPerson() {
                return accidentExpressPerson;
            }

            public void setAccidentExpressPerson(String accidentExpressPerson) {
                this.accidentExpressPerson = accidentExpressPerson;
            }

            public String getOccurrenceTime() {
                return occurrenceTime;
            }

            public void setOccurrenceTime(String occurrenceTime) {
                this.occurrenceTime = occurrenceTime;
            }

            public String getAccidentName() {
                return accidentName;
            }

            public void setAccidentName(String accidentName) {
                this.accidentName = accidentName;
            }

            public String getPlace() {
                return place;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public String getExpressDate() {
                return expressDate;
            }

            public void setExpressDate(String expressDate) {
                this.expressDate = expressDate;
            }

            public String getAccidentDesc() {
                return accidentDesc;
            }

            public void setAccidentDesc(String accidentDesc) {
                this.accidentDesc = accidentDesc;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * Holds only a status string. It is separate from ResultBean.status, and this code never
         * links the two.
         */
        public static class SearchIrAccidentExpressBean implements Serializable{
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
