/*
 * Models a reply that lists departments: a head with a return code and message, and a body with a
 * list of department rows, each a plain bean with getters and setters. Every class in the tree
 * implements Serializable, so the reply can travel through Java serialization as one object graph
 * if the list it holds is serializable. There is no paging head, and unlike the accident reply,
 * the head has no ORG_ID.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

public class DepartmentResponse implements Serializable {

    private SYSHEADBean SYS_HEAD;
    private MSGBODYBean MSG_BODY;

    public SYSHEADBean getSYS_HEAD() {
        return SYS_HEAD;
    }

    public void setSYS_HEAD(SYSHEADBean SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    /**
     * Static nesting lets the head be created without an enclosing DepartmentResponse instance.
     */
    public static class SYSHEADBean implements Serializable {

        private RETBean RET;

        public RETBean getRET() {
            return RET;
        }

        public void setRET(RETBean RET) {
            this.RET = RET;
        }

        /**
         * This is its own RETBean type. Though the shape matches other replies, values can only be
         * copied across field by field.
         */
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

    public static class MSGBODYBean implements Serializable {

        /**
         * The field is named Result, but the JavaBean property from getResult is result. The
         * getter returns the stored list itself, so changes made through it change this reply. It
         * is null until set.
         */
        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        /**
         * One department row. All values except dpOrder are Strings, so createDate is plain text
         * and no date parsing happens here.
         */
        public static class ResultBean implements Serializable{

            private String dpNo;
            private String dpDesc;
            private String dpName;
            private String dpStatus;
            private String orgId;
            /**
             * dpOrder is a primitive int, so an absent value reads as 0 and can't be told apart
             * from a real 0.
             */
            private int dpOrder;
            private String createDate;
            /**
             * parentNo is kept as a String, and nothing in this class checks that it matches any
             * row's dpNo.
             */
            private String parentNo;
            private String dpType;

            public String getDpType() {
                return dpType;
            }

            public void setDpType(String dpType) {
                this.dpType = dpType;
            }

            public String getParentNo() {
                return parentNo;
            }

            public void setParentNo(String parentNo) {
                this.parentNo = parentNo;
            }

            public String getDpNo() {
                return dpNo;
            }

            public void setDpNo(String dpNo) {
                this.dpNo = dpNo;
            }

            public String getDpDesc() {
                return dpDesc;
            }

            public void setDpDesc(String dpDesc) {
                this.dpDesc = dpDesc;
            }

            public String getDpName() {
                return dpName;
            }

            public void setDpName(String dpName) {
                this.dpName = dpName;
            }

            public String getDpStatus() {
                return dpStatus;
            }

            public void setDpStatus(String dpStatus) {
                this.dpStatus = dpStatus;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public int getDpOrder() {
                return dpOrder;
            }

            public void setDpOrder(int dpOrder) {
                this.dpOrder = dpOrder;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
