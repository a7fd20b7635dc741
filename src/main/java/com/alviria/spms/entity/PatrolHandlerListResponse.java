/*
 * Carries one page of inspection records. APP_HEAD holds three paging integers (PAGE_SIZE,
 * TOTAL_COUNT, START_ROW). MSG_BODY holds a list of ResultBean records plus a single workingPerson
 * string. SYS_HEAD holds ORG_ID and a RET code and message. The outer class and each nested bean
 * implement Serializable without declaring serialVersionUID, so adding or removing a field changes
 * the computed identifier and breaks reading of earlier serialized data. Nothing here copies,
 * validates or cross-checks values, so the paging numbers and the list length can disagree freely.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

public class PatrolHandlerListResponse implements Serializable {


    private SYSHEADBean SYS_HEAD;
    /**
     * Paging header. The object itself can be null, but once it exists, its unset counts read 0
     * rather than null because they are primitives.
     */
    private APPHEADBean APP_HEAD;
    private MSGBODYBean MSG_BODY;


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


    public static class SYSHEADBean implements Serializable {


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


        public static class RETBean implements Serializable {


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
         * Stored independently. For example, PAGE_SIZE 20 with TOTAL_COUNT 45 is accepted next to
         * a Result list of any length, since no method compares these numbers with each other or
         * with the list.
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

    public static class MSGBODYBean implements Serializable {
        /**
         * The list of records, null until set and distinct from an empty list. A caller that later
         * changes a list it passed to setResult also changes what getResult returns.
         */
        private List<ResultBean> Result;

        /**
         * workingPerson belongs to the body as a whole, not to each record, so all records in one
         * response share a single value.
         */
        private String workingPerson;

        public String getWorkingPerson() {
            return workingPerson;
        }

        public void setWorkingPerson(String workingPerson) {
            this.workingPerson = workingPerson;
        }

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        public static class ResultBean implements Serializable {


            private String inspectDescribe;
            private String inspectName;
            private String inspectNo;
            private String inspectPerson;
            private String inspectUnit;
            //检查日期
            private String inspectDate;
            private String inspectUnitName;
            /**
             * Status fields are plain strings with no set of allowed values defined here, so any
             * text the sender supplies is kept.
             */
            private String improveStatus;
            private String inspectPersonName;
            private String leaderStatus;
            /**
             * inspectType and inspectTypeName are set separately. No code derives the name from
             * the type, so the two can disagree.
             */
            private String inspectType;
            //记录号
            private String inspectRecordNo;
            //检查类型名称
            private String inspectTypeName;
            //是否为预警
            private String warning;

            public String getInspectTypeName() {
                return inspectTypeName;
            }

            public void setInspectTypeName(String inspectTypeName) {
                this.inspectTypeName = inspectTypeName;
            }

            /**
             * warning is a String rather than a boolean. Its content is whatever text was stored,
             * and callers must compare strings to test it.
             */
            public String getWarning() {
                return warning;
            }

            public void setWarning(String warning) {
                this.warning = warning;
            }

            public String getLeaderStatus() {
                return leaderStatus;
            }

            public void setLeaderStatus(String leaderStatus) {
                this.leaderStatus = leaderStatus;
            }

            public String getInspectDescribe() {
                return inspectDescribe;
            }

            public void setInspectDescribe(String inspectDescribe) {
                this.inspectDescribe = inspectDescribe;
            }

            public String getInspectType() {
                return inspectType;
            }

            public void setInspectType(String inspectType) {
                this.inspectType = inspectType;
            }

            public String getInspectName() {
                return inspectName;
            }


            public void setInspectName(String inspectName) {
                this.inspectName = inspectName;
            }


            public String getInspectUnit() {
                return inspectUnit;
            }


            public void setInspectUnit(String inspectUnit) {
                this.inspectUnit = inspectUnit;
            }


            public String getInspectDate() {
                return inspectDate;
            }


            public void setInspectDate(String inspectDate) {
                this.inspectDate = inspectDate;
            }


            public String getImproveStatus() {
                return improveStatus;
            }


            public void setImproveStatus(String improveStatus) {
                this.improveStatus = improveStatus;
            }


            public String getInspectNo() {
                return inspectNo;
            }


            public void setInspectNo(String inspectNo) {
                this.inspectNo = inspectNo;
            }


            public String getInspectPerson() {
                return inspectPerson;
            }


            public void setInspectPerson(String inspectPerson) {
                this.inspectPerson = inspectPerson;
            }


            public String getInspectUnitName() {
                return inspectUnitName;
            }


            public void setInspectUnitName(String inspectUnitName) {
                this.inspectUnitName = inspectUnitName;
            }

            public String getInspectRecordNo() {
                return inspectRecordNo;
            }

            public void setInspectRecordNo(String inspectRecordNo) {
                this.inspectRecordNo = inspectRecordNo;
            }

            public String getInspectPersonName() {
                return inspectPersonName;
            }

            public void setInspectPersonName(String inspectPersonName) {
                this.inspectPersonName = inspectPersonName;
            }
        }
    }
}
