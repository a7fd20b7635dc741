/*
 * Reply that hands out a fresh inspection number: the common header plus MSG_BODY.Result, kept as
 * text.
 */
package com.alviria.spms.entity;

/**
 * MSG_BODY.Result is a new inspection number (String).
 */
public class TemplateNumberResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * Null until set; as a String it keeps any leading zeros the number has.
         */
        private String Result;

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }
    }
}
