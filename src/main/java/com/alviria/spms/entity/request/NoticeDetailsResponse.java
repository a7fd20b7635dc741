/*
 * Reply for a single notice: the common header plus MSG_BODY.Result.notice, the notice's HTML as
 * one String. It sits among the request types but extends CommonResponse like the other replies.
 */
package com.alviria.spms.entity.request;

import com.alviria.spms.entity.CommonResponse;

/**
 * One notice; MSG_BODY.Result.notice is its HTML.
 */
public class NoticeDetailsResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        private ResultBean Result;

        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            /**
             * Null until set; the markup is kept as sent and is not parsed here.
             */
            private String notice;

            public String getNotice() {
                return notice;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }
        }
    }
}
