/*
 * Holds a message as nested mutable beans: a header whose RET part carries a code and a text, and
 * a body whose Result groups one improve record, a list of log entries and a list of
 * improve-record entries. The outer object owns the two parts, SYS_HEAD and MSG_BODY, and each
 * lower level hangs off the one above it, so a reader walks getMSG_BODY(), then getResult(), then
 * getImprove(), getLogList() or getImproveRecordList(). There is no logic at all: each getter
 * returns the field as stored and each setter overwrites it, with no checks, copies or defaults,
 * so any level may be null until something sets it. Every class here implements Serializable, so
 * the whole tree can be written as one graph with Java serialization.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared on this class or its nested classes, so Java serialization
 * derives one from each class's shape. Adding, removing or retyping a field therefore changes that
 * id, and bytes written before the change will fail to deserialize afterwards.
 */
public class RectifyExamineDetailsResponse implements Serializable{

    /**
     * Under JavaBeans naming, getSYS_HEAD and setSYS_HEAD expose a property named SYS_HEAD with
     * its case kept, because a name whose first two letters are capitals is not lower-cased.
     * Renaming the accessors changes the property name that bean-based tools see.
     */
    private SYSHEADBean SYS_HEAD;
    /**
     * Starts as null and stays null until setMSG_BODY is called, so a caller reaching into the
     * body has to check this level and each level below it.
     */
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
     * Holds only RET. The header classes in the other two response types also carry an ORG_ID, so
     * code that handles all three headers cannot read an organisation id from this one.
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
         * Code and message are kept as raw strings. Nothing here parses, compares or maps
         * RET_CODE, so deciding what counts as success is left to the caller.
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

    /**
     * Result here is a single object, while the list responses below hold a List of results under
     * the same field name. Under JavaBeans naming the accessor pair exposes a property named
     * result in lower case, whereas the field itself is named Result, so a tool that reads fields
     * instead of accessors sees the capitalised name.
     */
    public static class MSGBODYBean implements Serializable {

        private ResultBean Result;

        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        /**
         * Bundles three independent parts, and any of them can be null on its own. Setting one
         * part never touches the others. Nothing here checks that the log and record entries
         * belong to the same improve record.
         */
        public static class ResultBean implements Serializable {

            private ImproveBean improve;
            private List<LogListBean> logList;
            private List<ImproveRecordListBean> improveRecordList;

            public ImproveBean getImprove() {
                return improve;
            }

            public void setImprove(ImproveBean improve) {
                this.improve = improve;
            }

            /**
             * Returns the stored list reference itself, so adding to or removing from the returned
             * list changes this object. A list that was never set comes back as null, not as an
             * empty list. For Java serialization to succeed, the list implementation stored here
             * and its elements must both be serializable.
             */
            public List<LogListBean> getLogList() {
                return logList;
            }

            public void setLogList(List<LogListBean> logList) {
                this.logList = logList;
            }

            public List<ImproveRecordListBean> getImproveRecordList() {
                return improveRecordList;
            }

            public void setImproveRecordList(List<ImproveRecordListBean> improveRecordList) {
                this.improveRecordList = improveRecordList;
            }

            /**
             * Every field but seqNo is a String, including the dates, the level, the result and
             * the status. None of them is parsed, trimmed or checked, so whatever text is set is
             * the text read back. Several values appear as a pair of a plain field and a ...Name
             * field, and each member of a pair is set independently: no setter fills in or clears
             * the other.
             */
            public static class ImproveBean implements Serializable {

                private String auditStatus;
                private String dangerLevel;
                private String dangerResult;
                private String disqualifyFactor;
                /**
                 * Dates are kept as text with no format enforced, so sorting or comparing them as
                 * strings only gives date order if every producer uses the same fixed-width
                 * layout.
                 */
                private String improveDate;
                private String improveNo;
                private String improveOpinion;
                private String improveSponsor;
                private String improveSponsorName;
                /**
                 * inspectRecordNo and inspectRecordNoDisplay are separate fields, and neither is
                 * derived from the other here. Changing one leaves the other as it was.
                 */
                private String inspectRecordNo;
                private String inspectRecordNoDisplay;
                private String location;
                private String orgId;
                private String publishDate;
                private String publishPerson;
                private String publishPersonName;
                private String publishUnit;
                private String publishUnitName;
                private String responsibleUnit;
                private String responsibleUnitName;
                /**
                 * A primitive int, so an unset seqNo reads back as 0 and cannot be told apart from
                 * a real value of 0. Switching it to Integer would allow null, but it would also
                 * change the getter's return type for every caller.
                 */
                private int seqNo;

                public String getImproveSponsorName() {
                    return improveSponsorName;
                }

                public void setImproveSponsorName(String improveSponsorName) {
                    this.improveSponsorName = improveSponsorName;
                }

                public String getAuditStatus() {
                    return auditStatus;
                }

                public void setAuditStatus(String auditStatus) {
                    this.auditStatus = auditStatus;
                }

                public int getSeqNo() {
                    return seqNo;
                }

                public void setSeqNo(int seqNo) {
                    this.seqNo = seqNo;
                }

                public String getResponsibleUnitName() {
                    return responsibleUnitName;
                }

                public void setResponsibleUnitName(String responsibleUnitName) {
                    this.responsibleUnitName = responsibleUnitName;
                }

                public String getDangerLevel() {
                    return dangerLevel;
                }

                public void setDangerLevel(String dangerLevel) {
                    this.dangerLevel = dangerLevel;
                }

                public String getPublishDate() {
                    return publishDate;
                }

                public void setPublishDate(String publishDate) {
                    this.publishDate = publishDate;
                }

                public String getPublishUnitName() {
                    return publishUnitName;
                }

                public void setPublishUnitName(String publishUnitName) {
                    this.publishUnitName = publishUnitName;
                }

                public String getImproveDate() {
                    return improveDate;
                }

                public void setImproveDate(String improveDate) {
                    this.improveDate = improveDate;
                }

                public String getPublishPersonName() {
                    return publishPersonName;
                }

                public void setPublishPersonName(String publishPersonName) {
                    this.publishPersonName = publishPersonName;
                }

                public String getPublishUnit() {
                    return publishUnit;
                }

                public void setPublishUnit(String publishUnit) {
                    this.publishUnit = publishUnit;
                }

                public String getOrgId() {
                    return orgId;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public String getPublishPerson() {
                    return publishPerson;
                }

                public void setPublishPerson(String publishPerson) {
                    this.publishPerson = publishPerson;
                }

                public String getDangerResult() {
                    return dangerResult;
                }

                public void setDangerResult(String dangerResult) {
                    this.dangerResult = dangerResult;
                }

                public String getDisqualifyFactor() {
                    return disqualifyFactor;
                }

                public void setDisqualifyFactor(String disqualifyFactor) {
                    this.disqualifyFactor = disqualifyFactor;
                }

                public String getImproveNo() {
                    return improveNo;
                }

                public void setImproveNo(String improveNo) {
                    this.improveNo = improveNo;
                }

                public String getInspectRecordNoDisplay() {
                    return inspectRecordNoDisplay;
                }

                public void setInspectRecordNoDisplay(String inspectRecordNoDisplay) {
                    this.inspectRecordNoDisplay = inspectRecordNoDisplay;
                }

                public String getLocation() {
                    return location;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public String getResponsibleUnit() {
                    return responsibleUnit;
                }

                public void setResponsibleUnit(String responsibleUnit) {
                    this.responsibleUnit = responsibleUnit;
                }

                public String getImproveOpinion() {
                    return improveOpinion;
                }

                public void setImproveOpinion(String improveOpinion) {
                    this.improveOpinion = improveOpinion;
                }

                public String getInspectRecordNo() {
                    return inspectRecordNo;
                }

                public void setInspectRecordNo(String inspectRecordNo) {
                    this.inspectRecordNo = inspectRecordNo;
                }


                public String getImproveSponsor() {
                    return improveSponsor;
                }

                public void setImproveSponsor(String improveSponsor) {
                    this.improveSponsor = improveSponsor;
                }
            }

            /**
             * Describes one log entry: who created it, when it was created, the action and the
             * current status. The list that holds these entries is kept in the order it was set,
             * and nothing here sorts it by createDate.
             */
            public static class LogListBean implements Serializable {

                private String currentStatus;
                private String createPerson;
                private String createPersonName;
                private String inspectRecordNo;
                private String operateAction;
                /**
                 * Kept as an unparsed string, like every other date in this message.
                 */
                private String createDate;

                public String getCurrentStatus() {
                    return currentStatus;
                }

                public void setCurrentStatus(String currentStatus) {
                    this.currentStatus = currentStatus;
                }

                public String getCreatePerson() {
                    return createPerson;
                }

                public void setCreatePerson(String createPerson) {
                    this.createPerson = createPerson;
                }

                public String getCreatePersonName() {
                    return createPersonName;
                }

                public void setCreatePersonName(String createPersonName) {
                    this.createPersonName = createPersonName;
                }

                public String getInspectRecordNo() {
                    return inspectRecordNo;
                }

                public void setInspectRecordNo(String inspectRecordNo) {
                    this.inspectRecordNo = inspectRecordNo;
                }

                public String getOperateAction() {
                    return operateAction;
                }

                public void setOperateAction(String operateAction) {
                    this.operateAction = operateAction;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }
            }

            /**
             * Describes one improve-record entry. All fields but seqNo are strings, and the class
             * holds two independent groups of audit fields: the first audit (auditDate,
             * auditOpinion, auditPersonName, auditStatus) and the second audit (the secondAudit...
             * fields). Nothing here requires the first group to be filled before the second, or
             * ties either status to the other.
             */
            public static class ImproveRecordListBean implements Serializable {

                private String auditDate;
                private String auditOpinion;
                private String auditPersonName;
                private String auditStatus;
                private String createDate;
                private String createPerson;
                /**
                 * Stored as text, so no numeric parsing, rounding or range check happens here. Any
                 * arithmetic on it needs a conversion by the caller, and that conversion must
                 * handle null or non-numeric text.
                 */
                private String governanceFunds;
                private String improveDate;
                private String improveFinishDate;
                private String improvePerson;
                private String improvePersonName;
                /**
                 * improveRecordNo identifies this entry, while inspectRecordNo is carried
                 * alongside it. No uniqueness of either is enforced across the list.
                 */
                private String improveRecordNo;
                private String improveSituation;
                private String improveUnit;
                private String improveUnitName;
                private String inspectRecordNo;
                private String orgId;
                /**
                 * The second-audit group has both secondAuditPerson and secondAuditPersonName, but
                 * the first-audit group has only auditPersonName. Code that copies one group into
                 * the other cannot fill a first-audit person field.
                 */
                private String secondAuditDate;
                private String secondAuditOpinion;
                private String secondAuditPerson;
                private String secondAuditPersonName;
                private String secondAuditStatus;
                /**
                 * Same as in ImproveBean: an int that defaults to 0 when unset.
                 */
                private int seqNo;

                public String getAuditOpinion() {
                    return auditOpinion;
                }

                public void setAuditOpinion(String auditOpinion) {
                    this.auditOpinion = auditOpinion;
                }

                public String getAuditPersonName() {
                    return auditPersonName;
                }

                public void setAuditPersonName(String auditPersonName) {
                    this.auditPersonName = auditPersonName;
                }

                public String getAuditDate() {
                    return auditDate;
                }

                public void setAuditDate(String auditDate) {
                    this.auditDate = auditDate;
                }

                public String getImprovePersonName() {
                    return improvePersonName;
                }

                public void setImprovePersonName(String improvePersonName) {
                    this.improvePersonName = improvePersonName;
                }

                public String getImproveUnitName() {
                    return improveUnitName;
                }

                public void setImproveUnitName(String improveUnitName) {
                    this.improveUnitName = improveUnitName;
                }

                public int getSeqNo() {
                    return seqNo;
                }

                public void setSeqNo(int seqNo) {
                    this.seqNo = seqNo;
                }

                public String getSecondAuditPersonName() {
                    return secondAuditPersonName;
                }

                public void setSecondAuditPersonName(String secondAuditPersonName) {
                    this.secondAuditPersonName = secondAuditPersonName;
                }

                public String getCreatePerson() {
                    return createPerson;
                }

                public void setCreatePerson(String createPerson) {
                    this.createPerson = createPerson;
                }

                public String getImproveUnit() {
                    return improveUnit;
                }

                public void setImproveUnit(String improveUnit) {
                    this.improveUnit = improveUnit;
                }

                public String getImproveDate() {
                    return improveDate;
                }

                public void setImproveDate(String improveDate) {
                    this.improveDate = improveDate;
                }

                public String getOrgId() {
                    return orgId;
                }

                public void setOrgId(String orgId) {
                    this.orgId = orgId;
                }

                public String getSecondAuditDate() {
                    return secondAuditDate;
                }

                public void setSecondAuditDate(String secondAuditDate) {
                    this.secondAuditDate = secondAuditDate;
                }

                public String getImprovePerson() {
                    return improvePerson;
                }

                public void setImprovePerson(String improvePerson) {
                    this.improvePerson = improvePerson;
                }

                public String getSecondAuditStatus() {
                    return secondAuditStatus;
                }

                public void setSecondAuditStatus(String secondAuditStatus) {
                    this.secondAuditStatus = secondAuditStatus;
                }

                public String getImproveSituation() {
                    return improveSituation;
                }

                public void setImproveSituation(String improveSituation) {
                    this.improveSituation = improveSituation;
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

                public String getGovernanceFunds() {
                    return governanceFunds;
                }

                public void setGovernanceFunds(String governanceFunds) {
                    this.governanceFunds = governanceFunds;
                }

                public String getImproveFinishDate() {
                    return improveFinishDate;
                }

                public void setImproveFinishDate(String improveFinishDate) {
                    this.improveFinishDate = improveFinishDate;
                }

                /**
                 * inspectRecordNo is the one field name shared by ImproveBean, LogListBean and
                 * this class. Nothing in these beans checks that the three values agree.
                 */
                public String getInspectRecordNo() {
                    return inspectRecordNo;
                }

                public void setInspectRecordNo(String inspectRecordNo) {
                    this.inspectRecordNo = inspectRecordNo;
                }
                public String getImproveRecordNo() {
                    return improveRecordNo;
                }

                public void setImproveRecordNo(String improveRecordNo) {
                    this.improveRecordNo = improveRecordNo;
                }

                public String getSecondAuditOpinion() {
                    return secondAuditOpinion;
                }

                public void setSecondAuditOpinion(String secondAuditOpinion) {
                    this.secondAuditOpinion = secondAuditOpinion;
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
}
