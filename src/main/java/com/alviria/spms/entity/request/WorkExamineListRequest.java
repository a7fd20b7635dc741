/*
 * Carries a body with no header, holding a workArrangementNo that identifies one arrangement and
 * an authority flag. Both are Strings, and MSG_BODY starts null until set.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 工作安排考核
 * 页面数据请求类
 */

public class WorkExamineListRequest implements Serializable {

    /**
     * MSG_BODY : {"workArrangementNo":"000017921208546639"}
     */

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean{
        /**
         * 是否考核权限，
         * 可不传；如果传：不是考核负责人，不能进行考核：true，是考核负责人，可以进行考核；
         */
        private String authority = "true";
        /**
         * workArrangementNo : 000017921208546639
         */
        /** 首页工作安排过来必须传 */
        private String workArrangementNo;//工作安排编号

        public String getWorkArrangementNo() {
            return workArrangementNo;
        }

        public void setWorkArrangementNo(String workArrangementNo) {
            this.workArrangementNo = workArrangementNo;
        }

        /**
         * authority is a String, not a boolean, and starts as the text true. Callers therefore
         * pass the strings true or false rather than Boolean values.
         */
        public String getAuthority() {
            return authority;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }
    }
}
