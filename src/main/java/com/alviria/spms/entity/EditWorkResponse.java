/*
 * Models a reply for one work arrangement. The body holds a single arrangement record and a list
 * of finish entries, and the head holds a return code and message, all as plain beans with getters
 * and setters. The arrangement and each finish entry both carry workArrangementNo and
 * planFinishDate, but these are separate fields and nothing here keeps them in step. None of its
 * classes implements Serializable.
 */
package com.alviria.spms.entity;

import java.util.List;

public class EditWorkResponse {
    /**
     * SYS_HEAD : {"RET":{"RET_CODE":"000000","RET_MSG":"success"}}
     */

    private MSGBODYBean MSG_BODY;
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
     * Either part may be null: neither field has a default, and each getter returns whatever was
     * last set.
     */
    public static class MSGBODYBean {

        private WorkArrangementBean workArrangement;
        /**
         * The list is stored by reference. getFinishList hands back the same list, so edits made
         * to it change this body.
         */
        private List<FinishListBean> finishList;

        public WorkArrangementBean getWorkArrangement() {
            return workArrangement;
        }

        public void setWorkArrangement(WorkArrangementBean workArrangement) {
            this.workArrangement = workArrangement;
        }

        public List<FinishListBean> getFinishList() {
            return finishList;
        }

        public void setFinishList(List<FinishListBean> finishList) {
            this.finishList = finishList;
        }

        /**
         * All eight values are Strings. planFinishDate is text, not a date, so its format is
         * whatever the sender used, and nothing here parses it.
         */
        public static class WorkArrangementBean {

            /**
             * uploadFileNo is only a reference string; this bean never reads or checks any file.
             */
            private String uploadFileNo;
            private String waName;
            private String waPersonLiable;
            private String planFinishDate;
            private String workArrangementNo;
            private String waType;
            private String waUrgency;
            private String workDesc;

            public String getPlanFinishDate() {
                return planFinishDate;
            }

            public void setPlanFinishDate(String planFinishDate) {
                this.planFinishDate = planFinishDate;
            }

            public String getUploadFileNo() {
                return uploadFileNo;
            }

            public void setUploadFileNo(String uploadFileNo) {
                this.uploadFileNo = uploadFileNo;
            }

            public String getWaName() {
                return waName;
            }

            public void setWaName(String waName) {
                this.waName = waName;
            }

            public String getWaPersonLiable() {
                return waPersonLiable;
            }

            public void setWaPersonLiable(String waPersonLiable) {
                this.waPersonLiable = waPersonLiable;
            }

            public String getWorkArrangementNo() {
                return workArrangementNo;
            }

            public void setWorkArrangementNo(String workArrangementNo) {
                this.workArrangementNo = workArrangementNo;
            }

            public String getWaType() {
                return waType;
            }

            public void setWaType(String waType) {
                this.waType = waType;
            }

            public String getWaUrgency() {
                return waUrgency;
            }

            public void setWaUrgency(String waUrgency) {
                this.waUrgency = waUrgency;
            }

            public String getWorkDesc() {
                return workDesc;
            }

            public void setWorkDesc(String workDesc) {
                this.workDesc = workDesc;
            }
        }

        /**
         * An empty finish list and a null one are different states, and the enclosing body keeps
         * whichever was set.
         */
        public static class FinishListBean {

            private String workArrangementNo;
            private String planFinishDate;
            /**
             * workingPerson is a free String with no link to waPersonLiable in the arrangement
             * record.
             */
            private String workingPerson;

            public String getPlanFinishDate() {
                return planFinishDate;
            }

            public void setPlanFinishDate(String planFinishDate) {
                this.planFinishDate = planFinishDate;
            }

            public String getWorkArrangementNo() {
                return workArrangementNo;
            }

            public void setWorkArrangementNo(String workArrangementNo) {
                this.workArrangementNo = workArrangementNo;
            }

            public String getWorkingPerson() {
                return workingPerson;
            }

            public void setWorkingPerson(String workingPerson) {
                this.workingPerson = workingPerson;
            }
        }
    }

    /**
     * This head holds only the nested return object, matching the sample above.
     */
    public static class SYSHEADBean {
        /**
         * RET : {"RET_CODE":"000000","RET_MSG":"success"}
         */

        private RETBean RET;

        public RETBean getRET() {
            return RET;
        }

        public void setRET(RETBean RET) {
            this.RET = RET;
        }

        /**
         * This is its own RETBean type, unrelated to same-shaped ones elsewhere, so values cross
         * between them only field by field.
         */
        public static class RETBean {
            /**
             * RET_CODE : 000000
             * RET_MSG : success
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
}
