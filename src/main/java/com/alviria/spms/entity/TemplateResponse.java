/*
 * Lists the inspection templates, each with its number and name from the reply plus a selection
 * flag that the screen toggles. Rows are Serializable and hold only String and boolean fields, so
 * a selected template can be stored or passed whole.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Inspection templates; check is the client-side selection.
 */
public class TemplateResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * Null until set; an empty list means there are no rows to show.
         */
        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        public static class ResultBean implements Serializable {

            private String templateNo;
            private String templateName;
            /**
             * Starts false for every parsed row; it is client state, not part of the reply.
             */
            private boolean check;

            public String getTemplateNo() {
                return templateNo;
            }

            public void setTemplateNo(String templateNo) {
                this.templateNo = templateNo;
            }

            public String getTemplateName() {
                return templateName;
            }

            public void setTemplateName(String templateName) {
                this.templateName = templateName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
