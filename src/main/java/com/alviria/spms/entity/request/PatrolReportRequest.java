/*
 * Packages a submitted inspection as one InspectRecordBean describing the record and a list of
 * InspectRecordItemBean entries holding each checklist item's result. The caller sets the record,
 * then appends items to the list from getInspectRecordItem, which starts empty rather than null.
 * Every value is a String stored as given, and no codes or numbers are validated. MSG_BODY itself
 * starts null and is the only top-level part.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 安全检查处理--提交 请求类
 */

public class PatrolReportRequest implements Serializable {

    /**
     * MSG_BODY : {"inspectRecord":{"inspectTemplateNo":"8a4090cd5ebd12ab015ebd2579c00000","inspectReportType":"0"},"inspectRecordItem":[{"templateItemNo":"02","inspectResult":"YES"}]}
     */

    private MSGBODYBean MSG_BODY;

    /**
     * Returns null until setMSG_BODY has been called, so a body is created and set before the
     * record or items are filled in.
     */
    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * inspectTemplateNo : 8a4090cd5ebd12ab015ebd2579c00000
         * inspectReportType : 0
         */

        private InspectRecordBean inspectRecord;
        /**
         * templateItemNo : 02
         * inspectResult : YES
         */

        private List<InspectRecordItemBean> inspectRecordItem = new ArrayList<>();

        public InspectRecordBean getInspectRecord() {
            return inspectRecord;
        }

        public void setInspectRecord(InspectRecordBean inspectRecord) {
            this.inspectRecord = inspectRecord;
        }

        /**
         * Returns the list object itself, not a copy, so items added to it become part of the
         * request. With no additions the body carries an empty list.
         */
        public List<InspectRecordItemBean> getInspectRecordItem() {
            return inspectRecordItem;
        }

        /**
         * Replaces the list reference. Passing null makes the getter return null, and adds through
         * it would then throw.
         */
        public void setInspectRecordItem(List<InspectRecordItemBean> inspectRecordItem) {
            this.inspectRecordItem = inspectRecordItem;
        }

        /**
         * All six fields start null. The sample body sets only inspectTemplateNo and
         * inspectReportType, so the others stay null unless their setters are called.
         */
        public static class InspectRecordBean  implements Serializable{
            private String inspectTemplateNo;
            private String inspectArea;
            private String inspectAddr;
            /**
             * The setter stores any string, with no check against the letters listed here. The
             * sample above even carries a digit instead.
             */
            private String inspectReportType;//安全检查报告级别	Y表正常 N 表轻微隐患，W表警告隐患
            private String inspectRecordNo;//检查记录编号（检查已提交之后，可对相同记录进行二次编辑）
            private String inspectMap;//安全标准图编号
            public String getInspectTemplateNo() {
                return inspectTemplateNo;
            }

            public void setInspectTemplateNo(String inspectTemplateNo) {
                this.inspectTemplateNo = inspectTemplateNo;
            }

            public String getInspectRecordNo() {
                return inspectRecordNo;
            }

            public void setInspectRecordNo(String inspectRecordNo) {
                this.inspectRecordNo = inspectRecordNo;
            }

            public String getInspectAddr() {
                return inspectAddr;
            }

            public void setInspectAddr(String inspectAddr) {
                this.inspectAddr = inspectAddr;
            }

            public String getInspectArea() {
                return inspectArea;
            }

            public void setInspectArea(String inspectArea) {
                this.inspectArea = inspectArea;
            }

            public void setInspectMap(String inspectMap) {
                this.inspectMap = inspectMap;
            }

            public void setInspectReportType(String inspectReportType) {
                this.inspectReportType = inspectReportType;
            }
        }

        /**
         * Each item pairs a templateItemNo with an inspectResult plus a free-text questionDesc.
         * All three start null and keep whatever the setters receive.
         */
        public static class InspectRecordItemBean implements Serializable {
            private String templateItemNo;//检查表列表编号
            /**
             * No default. The sample uses YES, but any string is accepted.
             */
            private String inspectResult;
            private String questionDesc;//检查内容
            public String getTemplateItemNo() {
                return templateItemNo;
            }

            public void setTemplateItemNo(String templateItemNo) {
                this.templateItemNo = templateItemNo;
            }

            public String getInspectResult() {
                return inspectResult;
            }

            public void setInspectResult(String inspectResult) {
                this.inspectResult = inspectResult;
            }

            public String getQuestionDesc() {
                return questionDesc;
            }

            public void setQuestionDesc(String questionDesc) {
                this.questionDesc = questionDesc;
            }
        }
    }
}
