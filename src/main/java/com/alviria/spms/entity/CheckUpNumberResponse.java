/*
 * Models a short reply whose body carries a single Result string and whose head carries only a
 * return code and message, as the sample comments show. None of its classes implements
 * Serializable, unlike the accident and inspection replies, so it can't be written with Java
 * serialization.
 */
package com.alviria.spms.entity;

public class CheckUpNumberResponse {
    /**
     * MSG_BODY : {"Result":"1"}
     * SYS_HEAD : {"RET":{"RET_CODE":"000000","RET_MSG":"success"}}
     */

    private MSGBODYBean MSG_BODY;
    private SYSHEADBean SYS_HEAD;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public SYSHEADBean getSYS_HEAD() {
        return SYS_HEAD;
    }

    public void setSYS_HEAD(SYSHEADBean SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }

    /**
     * Result is a single String here, not a list as in the other replies. The sample value 1
     * arrives as text and is never converted to a number.
     */
    public static class MSGBODYBean {
        /**
         * Result : 1
         */

        private String Result;

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }
    }

    public static class SYSHEADBean {
        /**
         * RET : {"RET_CODE":"000000","RET_MSG":"success"}
         */

        private RETBean RET;

        public RETBean getRET() {
            return RET;
        }

        public void setRET(RETBean RET) {
            this.RET = RET;
        }

        /**
         * This is a separate RETBean type with the same two fields as in the other replies, so
         * values can't be assigned across those types.
         */
        public static class RETBean {
            /**
             * RET_CODE : 000000
             * RET_MSG : success
             */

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
}
