/*
 * Models a reply reduced to its head: a return code and message inside SYS_HEAD, with no body.
 * Callers can read just the outcome from it. None of its classes implements Serializable.
 */
package com.alviria.spms.entity;

public class CommonResponse {

    private SYSHEADBean SYS_HEAD;

    public SYSHEADBean getSYS_HEAD() {
        return SYS_HEAD;
    }

    public void setSYS_HEAD(SYSHEADBean SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }

    public static class SYSHEADBean {


        /**
         * RET is null until set, so callers must check it before reading the code or message.
         */
        private RETBean RET;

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
}
