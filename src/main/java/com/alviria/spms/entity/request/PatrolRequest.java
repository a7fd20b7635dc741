/*
 * Carries a single flat body describing one inspection: its number, name, type, date, person,
 * description, unit, template and a leaderStatus. There is no paging header or nested list. Every
 * instance value is a String that starts null and is stored without parsing, so the date must
 * already be text in the format its field note gives.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 安全检查 的请求类
 */

public class PatrolRequest implements Serializable {

    /**
     * Starts null, so getMSG_BODY returns null until a body is set, and chaining a setter onto a
     * fresh request throws.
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
         * inspectNo : 检查编号
         * inspectName : 检查名称
         * inspectType : 检查类型
         * inspectDate : 检查日期
         * inspectPerson : 检查人员
         * inspectDescribe : 检查说明
         * inspectUnit : 检查单位
         * inspectTemplate : 模板编号
         */


        private String inspectNo;//计划编号（供检查处理 新增检查记录时使用），可为空
        private String inspectName;//检查名称
        private String inspectType;//检查类型
        private String inspectDate;//检查日期 yyyy-MM-dd格式
        private String inspectPerson;//检查人员
        private String inspectDescribe;//检查说明
        private String inspectUnit;//检查单位
        private String inspectTemplate;//模板编号
        /**
         * Has no default and no format note. Like the other fields, it keeps exactly the string it
         * is given.
         */
        private String leaderStatus;
        /**
         * Being static and final, this is one class constant shared by all bodies, not
         * per-instance state. It has no accessor, and Java serialization skips static fields, so
         * it is not written with an instance.
         */
        static final String  client = "app";


        public String getInspectNo() {
            return inspectNo;
        }

        public void setInspectNo(String inspectNo) {
            this.inspectNo = inspectNo;
        }

        public String getInspectName() {
            return inspectName;
        }

        public void setInspectName(String inspectName) {
            this.inspectName = inspectName;
        }

        public String getInspectType() {
            return inspectType;
        }

        public void setInspectType(String inspectType) {
            this.inspectType = inspectType;
        }

        public String getInspectDate() {
            return inspectDate;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public String getInspectPerson() {
            return inspectPerson;
        }

        public void setInspectPerson(String inspectPerson) {
            this.inspectPerson = inspectPerson;
        }

        public String getInspectDescribe() {
            return inspectDescribe;
        }

        public void setInspectDescribe(String inspectDescribe) {
            this.inspectDescribe = inspectDescribe;
        }

        public String getInspectUnit() {
            return inspectUnit;
        }

        public void setInspectUnit(String inspectUnit) {
            this.inspectUnit = inspectUnit;
        }

        public String getInspectTemplate() {
            return inspectTemplate;
        }

        public void setInspectTemplate(String inspectTemplate) {
            this.inspectTemplate = inspectTemplate;
        }

        public String getLeaderStatus() {
            return leaderStatus;
        }

        public void setLeaderStatus(String leaderStatus) {
            this.leaderStatus = leaderStatus;
        }
    }
}
