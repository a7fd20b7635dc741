/*
 * Carries an integer result and a recipient string, under a header that holds ORG_ID beside the
 * RET code and message. The classes only store values. The body's count is a primitive, so reading
 * it never yields null.
 */
package com.alviria.spms.entity;

public class NoticeUnreadNumberResponse {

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

    public static class SYSHEADBean {

        /**
         * ORG_ID sits in the header next to RET. It is set on its own and is not derived from
         * anything in the body.
         */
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

        private String recipient;
        /**
         * A primitive int, so it starts at 0. An unset result therefore cannot be told apart from
         * a real count of zero.
         */
        private int Result;

        public String getRecipient() {
            return recipient;
        }

        public void setRecipient(String recipient) {
            this.recipient = recipient;
        }

        public int getResult() {
            return Result;
        }

        public void setResult(int Result) {
            this.Result = Result;
        }


    }
}
