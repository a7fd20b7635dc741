/*
 * Holds a list response. The head has ORG_ID and RET, and the body has four strings next to
 * Result. Result holds showSummary and a list of entries. Unlike most of the beans in this
 * package, each entry starts with non-null defaults: planFinishDate is an empty string and photos
 * is an empty ArrayList. A freshly built entry therefore yields no null for those two fields. No
 * class here implements Serializable, so these beans cannot go through Java object streams as they
 * stand.
 */
package com.alviria.spms.entity;

import java.util.ArrayList;
import java.util.List;

public class WorkHandlerResponse {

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
     * This head has ORG_ID beside RET, matching the head in WorkExamineListResponse. It is still a
     * separate type.
     */
    public static class SYSHEADBean {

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

        public static class RETBean {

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

    public static class MSGBODYBean {

        private ResultBean Result;
        /**
         * workArrangementNo, orgId, workingPerson and auditStatus in the body share their names
         * with fields in ListBean. They are separate values, and nothing copies one into the
         * other.
         */
        private String workArrangementNo;
        private String orgId;
        private String workingPerson;
        private String auditStatus;

        public String getWorkingPerson() {
            return workingPerson;
        }

        public void setWorkingPerson(String workingPerson) {
            this.workingPerson = workingPerson;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getWorkArrangementNo() {
            return workArrangementNo;
        }

        public void setWorkArrangementNo(String workArrangementNo) {
            this.workArrangementNo = workArrangementNo;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        /**
         * Bean introspection names this property "result", while the field is Result. Renaming
         * either one changes which name each mapping style matches.
         */
        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            private String showSummary;
            /**
             * This field is null until setList is called. The getter returns this same list.
             */
            private List<ListBean> list;

            public String getShowSummary() {
                return showSummary;
            }

            public void setShowSummary(String showSummary) {
                this.showSummary = showSummary;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                /**
                 * A primitive int, so an unset sequence number reads as 0.
                 */
                private int seqNo;
                private String workingPersonName;
                private String workUnitNo;
                private String orgId;
                private String workUnitName;
                private String finishStatus;
                private String workingPerson;
                private String waName;
                private String workArrangementNo;
                private String auditStatus;
                /**
                 * The initializer runs for every new entry, so planFinishDate reads "" until it is
                 * set. Calling setPlanFinishDate(null) still stores null.
                 */
                private String planFinishDate="";
                /**
                 * Each entry gets its own new list from this initializer, so entries never share a
                 * photo list unless one is passed to several setters.
                 */
                private ArrayList<String> photos = new ArrayList<>();

                /**
                 * Returns the entry's list itself, so adding a string to it adds a photo to this
                 * entry. The declared type is the concrete ArrayList.
                 */
                public ArrayList<String> getPhotos() {
                    return photos;
                }

                /**
                 * Replaces the list reference instead of copying it. Because the parameter type is
                 * ArrayList, other List types do not fit, and passing null makes getPhotos return
                 * null afterwards.
                 */
                public void setPhotos(ArrayList<String> photos) {
                    this.photos = photos;
                }

                public String getWorkUnitName() {
                    return workUnitName;
                }

                public void setWorkUnitName(String workUnitName) {
                    this.workUnitName = workUnitName;
                }

                public String getFinishStatus() {
                    return finishStatus;
                }

                public void setFinishStatus(String finishStatus) {
                    this.finishStatus = finishStatus;
                }

                public String getWorkingPerson() {
                    return workingPerson;
                }

                public void setWorkingPerson(String workingPerson) {
                    this.workingPerson = workingPerson;
                }

                public int getSeqNo() {
                    return seqNo;
                }

                public void setSeqNo(int seqNo) {
                    this.seqNo = seqNo;
                }

                public String getWorkingPersonName() {
                    return workingPersonName;
                }

                public void setWorkingPersonName(String workingPersonName) {
                    this.workingPersonName = workingPersonName;
                }

                public String getWaName() {
                    return waName;
                }

                public void setWaName(String waName) {
                    this.waName = waName;
                }

                public String getWorkArrangementNo() {
                    return workArrangementNo;
                }

                public void setWorkArrangementNo(String workArrangementNo) {
                    this.workArrangementNo = workArrangementNo;
                }

                public String getAuditStatus() {
                    return auditStatus;
                }

                public void setAuditStatus(String auditStatus) {
                    this.auditStatus = auditStatus;
                }

                public String getPlanFinishDate() {
                    return planFinishDate;
                }

                /**
                 * Overwrites the empty-string default. An explicit null passed here is kept as
                 * null.
                 */
                public void setPlanFinishDate(String planFinishDate) {
                    this.planFinishDate = planFinishDate;
                }

                public String getWorkUnitNo() {
                    return workUnitNo;
                }

                public void setWorkUnitNo(String workUnitNo) {
                    this.workUnitNo = workUnitNo;
                }

                public String getOrgId() {
                    return orgId;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }
            }
        }
    }
}
