/*
 * Builds a work-arrangement submission whose body pairs one WorkArrangementBean with a list of
 * FinishListBean entries. The caller sets the arrangement through setWorkArrangement and appends
 * entries to the list that getFinishList returns, which starts empty rather than null. Every value
 * is a String, so urgency codes, unit numbers and dates go in as text and are neither parsed nor
 * checked here. There is no paging header: MSG_BODY is the only top-level part, and it starts null
 * until set.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//工作安排，
public class NewWorkRequest implements Serializable {

    /**
     * MSG_BODY : {"workArrangement":{"waUrgency":"EMERGENCY_YES","waType":"PRODUCTION","waPersonLiable":"admin","accountabilityUnitNo":"01","workDesc":"安排生产","uploadFileNo":"22222","planFinishDate":"2017/12/12"},"finishList":[{"workArrangementNo":"000017901251748176",
     * "planFinishDate":"2017-12-12",
     * "workingPerson":"操作员A"}]}
     */

    private MSGBODYBean MSG_BODY;

    /**
     * Returns null until setMSG_BODY has been called. Nothing creates a body lazily, so callers
     * set one before filling in the arrangement or the finish list.
     */
    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * waUrgency : EMERGENCY_YES
         * waType : PRODUCTION
         * waPersonLiable : admin
         * accountabilityUnitNo : 01
         * workDesc : 安排生产
         * planFinishDate : 2017/12/12
         */

        private WorkArrangementBean workArrangement;
        /**
         * workArrangementNo : 000017901251748176
         * planFinishDate : 2017-12-12
         * workingPerson : 操作员A
         */

        private List<FinishListBean> finishList = new ArrayList<>();
        /**
         * workArrangement starts null, so this getter returns null until setWorkArrangement is
         * called. The body holds exactly one arrangement, while it can hold any number of finish
         * entries.
         */
        public WorkArrangementBean getWorkArrangement() {
            return workArrangement;
        }

        public void setWorkArrangement(WorkArrangementBean workArrangement) {
            this.workArrangement = workArrangement;
        }

        /**
         * Returns the list object itself rather than a copy, so entries added to it go straight
         * into the request. If nothing is added, the body still carries an empty list, not null.
         */
        public List<FinishListBean> getFinishList() {
            return finishList;
        }

        /**
         * Replaces the list reference outright and keeps no link to the old list. Passing null
         * makes getFinishList return null, and any later add through it would throw.
         */
        public void setFinishList(List<FinishListBean> finishList) {
            this.finishList = finishList;
        }

        /**
         * Each entry ties a workArrangementNo to a planned finish date and a workingPerson.
         * Entries are independent objects, so the same arrangement number may appear in several of
         * them.
         */
        public static class FinishListBean implements Serializable {

            /**
             * workArrangementNo : 000017901251748176
             * planFinishDate : 2017-12-12
             * workingPerson : 操作员A
             */


            private String workArrangementNo;//安排编号
            /**
             * The sample gives this date dash-separated, while the arrangement's own
             * planFinishDate sample uses slashes. Neither is parsed here, so each string is kept
             * exactly as the caller gives it.
             */
            private String planFinishDate;//计划完成日期
            private String workingPerson;//处理人

            /**
             * This is the only constructor, so Java provides no no-argument constructor and every
             * entry must be created with all three values. Any of them may still be null, because
             * nothing checks them.
             */
            public FinishListBean(String workArrangementNo, String planFinishDate, String workingPerson) {
                this.workArrangementNo = workArrangementNo;
                this.planFinishDate = planFinishDate;
                this.workingPerson = workingPerson;
            }

            public String getWorkArrangementNo() {
                return workArrangementNo;
            }

            public void setWorkArrangementNo(String workArrangementNo) {
                this.workArrangementNo = workArrangementNo;
            }

            public String getPlanFinishDate() {
                return planFinishDate;
            }

            public void setPlanFinishDate(String planFinishDate) {
                this.planFinishDate = planFinishDate;
            }

            public String getWorkingPerson() {
                return workingPerson;
            }

            public void setWorkingPerson(String workingPerson) {
                this.workingPerson = workingPerson;
            }
        }

        /**
         * Describes the arrangement itself. All nine fields are Strings that start null and keep
         * exactly what their setters receive.
         */
        public static class WorkArrangementBean implements Serializable {
            private String waName;//工作安排名称
            /**
             * The setter does not check the value against the two listed codes, so any string is
             * stored.
             */
            private String waUrgency;//紧急程度（紧急,EMERGENCY_YES；不紧急，EMERGENCY_NO）
            private String waType;//安排类型
            private String waPersonLiable;//考核负责人
            private String accountabilityUnitNo;//考核单位编号
            private String workDesc;//工作描述
            /**
             * Holds only a reference number as text. The uploaded content itself is not part of
             * this bean.
             */
            private String uploadFileNo;//上传文件编号
            private String planFinishDate;//计划完成日期
            private String workArrangementNo;//工作安排编号，可为空
            public String getWaName() {
                return waName;
            }

            public void setWaName(String waName) {
                this.waName = waName;
            }

            public String getWaUrgency() {
                return waUrgency;
            }

            public void setWaUrgency(String waUrgency) {
                this.waUrgency = waUrgency;
            }

            public String getWaType() {
                return waType;
            }

            public void setWaType(String waType) {
                this.waType = waType;
            }

            public String getWaPersonLiable() {
                return waPersonLiable;
            }

            public void setWaPersonLiable(String waPersonLiable) {
                this.waPersonLiable = waPersonLiable;
            }

            public String getAccountabilityUnitNo() {
                return accountabilityUnitNo;
            }

            public void setAccountabilityUnitNo(String accountabilityUnitNo) {
                this.accountabilityUnitNo = accountabilityUnitNo;
            }

            public String getWorkDesc() {
                return workDesc;
            }

            public void setWorkDesc(String workDesc) {
                this.workDesc = workDesc;
            }

            public String getWorkArrangementNo() {
                return workArrangementNo;
            }

            public void setWorkArrangementNo(String workArrangementNo) {
                this.workArrangementNo = workArrangementNo;
            }

            public String getUploadFileNo() {
                return uploadFileNo;
            }

            public void setUploadFileNo(String uploadFileNo) {
                this.uploadFileNo = uploadFileNo;
            }

            public String getPlanFinishDate() {
                return planFinishDate;
            }

            public void setPlanFinishDate(String planFinishDate) {
                this.planFinishDate = planFinishDate;
            }
        }
    }
}
