/*
 * Carries one daily inspection submission: a body with a list of per-item results, a bean naming
 * the inspection template, and a bean describing the inspection record. The item list is created
 * empty with the body, so callers can add results straight into the list returned by
 * getInspectRecordItem. The template and record beans stay null until set. InspectBean fills in
 * inspectType as DAILY on construction; every other value is a String stored and returned as
 * given.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 基层班组日常检查
 */

public class DailyInspectionRequest implements Serializable {

    /**
     * MSG_BODY : {"inspectRecordItem":[{"inspectTemplateNo":"24","templateItemNo":"1","inspectResult":"hao","questionDesc":"hao"}],"inspect":{"inspectTemplate":"24","templateName":"日常检查"},"inspectRecord":{"inspectReportType":"DAILY","inspectAddr":"深圳","inspectArea":"福田"}}
     */

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * Initialised to an empty ArrayList so a new body's getter returns a list rather than
         * null; setInspectRecordItem replaces it outright, and passing null makes the getter
         * return null.
         */
        private List<InspectRecordItemBean> inspectRecordItem = new ArrayList<>();
        /**
         * inspect : {"inspectTemplate":"24","inspectType":"Daily","templateName":"日常检查"}
         * inspectRecord : {"inspectReportType":"DAILY","inspectAddr":"深圳","inspectArea":"福田"}
         */

        private InspectBean inspect;
        private InspectRecordBean inspectRecord;

        /**
         * Null until setInspectRecord is called.
         */
        public InspectRecordBean getInspectRecord() {
            return inspectRecord;
        }

        public void setInspectRecord(InspectRecordBean inspectRecord) {
            this.inspectRecord = inspectRecord;
        }

        public InspectBean getInspect() {
            return inspect;
        }

        public void setInspect(InspectBean inspect) {
            this.inspect = inspect;
        }

        /**
         * Returns the live list, not a copy, so items added or removed through it change what this
         * body holds.
         */
        public List<InspectRecordItemBean> getInspectRecordItem() {
            return inspectRecordItem;
        }

        /**
         * Replaces the whole list reference; items added earlier to the old list no longer belong
         * to this body.
         */
        public void setInspectRecordItem(List<InspectRecordItemBean> inspectRecordItem) {
            this.inspectRecordItem = inspectRecordItem;
        }

        /**
         * Result for one template item. inspectTemplateNo and templateItemNo are separate Strings,
         * and nothing checks that they match the template named in InspectBean or that an item
         * number appears only once in the list.
         */
        public static class InspectRecordItemBean implements Serializable {
            /**
             * inspectTemplateNo : 24
             * templateItemNo : 1
             * inspectResult : hao
             * questionDesc : hao
             */

            private String inspectTemplateNo;
            private String templateItemNo;
            private String inspectResult;
            private String questionDesc;

            public String getInspectTemplateNo() {
                return inspectTemplateNo;
            }

            public void setInspectTemplateNo(String inspectTemplateNo) {
                this.inspectTemplateNo = inspectTemplateNo;
            }

            public String getTemplateItemNo() {
                return templateItemNo;
            }

            public void setTemplateItemNo(String templateItemNo) {
                this.templateItemNo = templateItemNo;
            }

            public String getInspectResult() {
                return inspectResult;
            }

            /**
             * Stored as given; any text, empty or null, is accepted as the result.
             */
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

        public static class InspectBean implements Serializable {
            /**
             * inspectTemplate : 24
             * inspectType : Daily
             * templateName : 日常检查
             */

            private String inspectTemplate;
            /**
             * Each new InspectBean holds DAILY here until setInspectType changes it, so callers
             * building a daily inspection need not set it.
             */
            private String inspectType = "DAILY";
            private String templateName;

            public String getInspectTemplate() {
                return inspectTemplate;
            }

            /**
             * Template reference kept as text; nothing ties it to the inspectTemplateNo values in
             * the item list.
             */
            public void setInspectTemplate(String inspectTemplate) {
                this.inspectTemplate = inspectTemplate;
            }

            public String getInspectType() {
                return inspectType;
            }

            public void setInspectType(String inspectType) {
                this.inspectType = inspectType;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }
        }

        /**
         * Record details: address, area and report type as in the sample, plus a record number and
         * a map value. All are Strings that start null and are stored as given.
         */
        public static class InspectRecordBean implements Serializable {
            /**
             * inspectReportType : DAILY
             * inspectAddr : 深圳
             * inspectArea : 福田
             */

            private String inspectReportType;
            private String inspectAddr;
            private String inspectArea;
            private String inspectRecordNo;
            private String inspectMap;

            public void setInspectReportType(String inspectReportType) {
                this.inspectReportType = inspectReportType;
            }

            public String getInspectRecordNo() {
                return inspectRecordNo;
            }

            /**
             * Record number starts null; nothing here generates one.
             */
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

            /**
             * Stores the map value as given, with no check on its contents.
             */
            public void setInspectMap(String inspectMap) {
                this.inspectMap = inspectMap;
            }
        }
    }
}
