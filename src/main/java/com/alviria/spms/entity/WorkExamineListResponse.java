/*
 * Holds a list response as a tree of beans. The head has ORG_ID and RET, and the body has three
 * strings next to Result. Result holds showSummary and a list of entries, and each entry holds its
 * own list of attachment records. Every class, nested ones included, implements Serializable, so a
 * whole response can go through Java object serialization. That works only if every List instance
 * stored in it is itself serializable. Readers go through getMSG_BODY().getResult().getList() and
 * then getAttachFiles() per entry, where any link may be null.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and streams written with the old structure then
 * fail to read with InvalidClassException. Each nested class has its own computed value.
 */
public class WorkExamineListResponse implements Serializable{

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
     * A nested class must implement Serializable itself, because the outer class's declaration
     * does not extend to the types of its fields. If the head lacked it, writing a response with a
     * head set would throw NotSerializableException.
     */
    public static class SYSHEADBean implements Serializable{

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
         * The same serialVersionUID rule applies here. Changing this class's fields breaks reading
         * stored responses even if the outer classes stay unchanged.
         */
        public static class RETBean implements Serializable{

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

    public static class MSGBODYBean implements Serializable{

        /**
         * authority, workArrangementNo and orgId sit in the body beside Result. ListBean has its
         * own workArrangementNo and orgId, and nothing here keeps the body copies and the entry
         * copies equal.
         */
        private String authority;
        private String workArrangementNo;
        private String orgId;
        private ResultBean Result;

        public String getAuthority() {
            return authority;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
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
         * Bean introspection names this property "result", while the field is Result.
         * Accessor-based and field-based mappers therefore look for different names.
         */
        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean implements Serializable{

            /**
             * This is a String rather than a boolean. How its value is read is left to callers.
             */
            private String showSummary;
            /**
             * The declared type is the List interface, so serializability depends on the concrete
             * list passed to setList. An ArrayList works, while a list class that is not
             * Serializable makes writing the whole response fail.
             */
            private List<ListBean> list;

            public String getShowSummary() {
                return showSummary;
            }

            public void setShowSummary(String showSummary) {
                this.showSummary = showSummary;
            }

            /**
             * Returns the stored list itself, or null if setList was never called. Changes a
             * caller makes to the returned list show up in this bean.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Each entry carries its own identifiers, status strings and attachment list. The
             * entries are held in the order the list was given, and nothing here sorts them or
             * checks them for duplicates.
             */
            public static class ListBean implements Serializable{

                /**
                 * A primitive int, so an entry without a sequence number reads 0.
                 */
                private int seqNo;
                private String workingPersonName;
                /**
                 * uploadFileNo is a single string stored beside the attachFiles list. This class
                 * does not link it to any attachment's referenceNo or fileName.
                 */
                private String uploadFileNo;
                private String workUnitNo;
                private String orgId;
                private String workUnitName;
                private String finishStatus;
                private String workingPerson;
                /**
                 * secondAuditDate, secondAuditStatus and secondAuditPerson form a second set of
                 * audit fields, separate from auditStatus. Each is set on its own, and no ordering
                 * between the two audits is enforced here.
                 */
                private String secondAuditDate;
                private String secondAuditStatus;
                private String processDate;
                private String waName;
                private String workArrangementNo;
                private String auditStatus;
                private String secondAuditPerson;
                private String planFinishDate;
                /**
                 * This field is null until setAttachFiles runs. When the entry is serialized, this
                 * nested list is written with it, so its elements must be Serializable too.
                 */
                private List<AttachFilesBean> attachFiles;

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

                public String getUploadFileNo() {
                    return uploadFileNo;
                }

                public void setUploadFileNo(String uploadFileNo) {
                    this.uploadFileNo = uploadFileNo;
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

                public String getSecondAuditDate() {
                    return secondAuditDate;
                }

                public void setSecondAuditDate(String secondAuditDate) {
                    this.secondAuditDate = secondAuditDate;
                }

                public String getSecondAuditStatus() {
                    return secondAuditStatus;
                }

                public void setSecondAuditStatus(String secondAuditStatus) {
                    this.secondAuditStatus = secondAuditStatus;
                }

                public String getProcessDate() {
                    return processDate;
                }

                public void setProcessDate(String processDate) {
                    this.processDate = processDate;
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

                public String getSecondAuditPerson() {
                    return secondAuditPerson;
                }

                public void setSecondAuditPerson(String secondAuditPerson) {
                    this.secondAuditPerson = secondAuditPerson;
                }

                public String getPlanFinishDate() {
                    return planFinishDate;
                }

                public void setPlanFinishDate(String planFinishDate) {
                    this.planFinishDate = planFinishDate;
                }

                /**
                 * May return null, so loops over the attachments need a null check first.
                 */
                public List<AttachFilesBean> getAttachFiles() {
                    return attachFiles;
                }

                public void setAttachFiles(List<AttachFilesBean> attachFiles) {
                    this.attachFiles = attachFiles;
                }

                /**
                 * One attachment record. Every field is set directly by the caller, and none is
                 * derived from another.
                 */
                public static class AttachFilesBean implements Serializable{

                    private int seqNo;
                    private String fileName;
                    /**
                     * The path is stored exactly as given, and nothing in this class resolves or
                     * checks it.
                     */
                    private String filePath;
                    private String fileType;
                    private String referenceNo;
                    private String createDate;
                    /**
                     * originalFileName is kept alongside fileName. Neither is computed from the
                     * other, so both must be set if both are needed.
                     */
                    private String originalFileName;

                    public int getSeqNo() {
                        return seqNo;
                    }

                    public void setSeqNo(int seqNo) {
                        this.seqNo = seqNo;
                    }

                    public String getFileName() {
                        return fileName;
                    }

                    public void setFileName(String fileName) {
                        this.fileName = fileName;
                    }

                    public String getFilePath() {
                        return filePath;
                    }

                    public void setFilePath(String filePath) {
                        this.filePath = filePath;
                    }

                    public String getFileType() {
                        return fileType;
                    }

                    public void setFileType(String fileType) {
                        this.fileType = fileType;
                    }

                    public String getReferenceNo() {
                        return referenceNo;
                    }

                    public void setReferenceNo(String referenceNo) {
                        this.referenceNo = referenceNo;
                    }

                    public String getCreateDate() {
                        return createDate;
                    }

                    public void setCreateDate(String createDate) {
                        this.createDate = createDate;
                    }

                    public String getOriginalFileName() {
                        return originalFileName;
                    }

                    public void setOriginalFileName(String originalFileName) {
                        this.originalFileName = originalFileName;
                    }
                }
            }
        }
    }
}
