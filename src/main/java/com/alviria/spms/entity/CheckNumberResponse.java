/*
 * Models a reply with a system head and a message body, all as plain beans with getters and
 * setters. The head carries an organization id and a return code and message. The body carries two
 * filter values and a list of inspection rows. Every class in the tree implements Serializable, so
 * a reply can go through Java serialization as one object graph if the list set into it is
 * serializable too. Unlike the accident reply it has no paging head. The sample in the comments
 * shows a successful head with an empty ORG_ID.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

public class CheckNumberResponse implements Serializable {
    /**
     * SYS_HEAD : {"ORG_ID":"","RET":{"RET_CODE":"000000","RET_MSG":"调用成功！"}}
     */

    private MSGBODYBean MSG_BODY;
    /**
     * Without a serialVersionUID, the serialized form's version is computed from the fields.
     * Changing any field in this tree breaks reading bytes written with the earlier shape.
     */
    private SYSHEADBean SYS_HEAD;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public SYSHEADBean getSYS_HEAD() {
        return SYS_HEAD;
    }

    public void setSYS_HEAD(SYSHEADBean SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }

    /**
     * inspectType and improveStatus appear both here and in every ResultBean. The two levels are
     * separate fields, and setting one never changes the other.
     */
    public static class MSGBODYBean implements Serializable{
        private String inspectType;

        public String getInspectType() {
            return inspectType;
        }

        public void setInspectType(String inspectType) {
            this.inspectType = inspectType;
        }

        private String improveStatus;

        public String getImproveStatus() {
            return improveStatus;
        }

        public void setImproveStatus(String improveStatus) {
            this.improveStatus = improveStatus;
        }

        /**
         * The field is named Result, but the JavaBean property from getResult is result, so
         * field-based and accessor-based binding see different keys. The getter hands back the
         * stored list, not a copy.
         */
        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        public static class ResultBean implements Serializable{
            private String leaderStatus;

            /**
             * isCheck starts false and is not one of the inspection values. Its accessors isCheck
             * and setCheck give the JavaBean property the name check, not isCheck, so
             * accessor-based binding reads and writes it under that name.
             */
            private boolean isCheck = false;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getLeaderStatus() {
                return leaderStatus;
            }

            public void setLeaderStatus(String leaderStatus) {
                this.leaderStatus = leaderStatus;
            }

            /**
             * All inspection values, including inspectDate, are kept as Strings and are neither
             * parsed nor validated here.
             */
            private String inspectType;
            private String inspectName;
            private String inspectUnit;
            private String inspectDate;
            private String improveStatus;
            private String inspectNo;
            private String inspectPerson;
            private String inspectUnitName;
            private String inspectRecordNo;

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
        }
    }

    /**
     * Matches the head in the sample above: ORG_ID plus a nested return object.
     */
    public static class SYSHEADBean implements Serializable{
        /**
         * ORG_ID :
         * RET : {"RET_CODE":"000000","RET_MSG":"调用成功！"}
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
         * This is its own RETBean type, unrelated to the same-shaped classes in other responses,
         * so values move between them only field by field.
         */
        public static class RETBean implements Serializable {
            /**
             * RET_CODE : 000000
             * RET_MSG : 调用成功！
             */

            private String RET_CODE;
            /**
             * The sample pairs the success code with its message. Nothing here checks that a code
             * and its message agree.
             */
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
}
