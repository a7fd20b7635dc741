/*
 * Holds one response as a tree of plain beans. A head wraps a return code and message, and the
 * body's result carries two lists of text/value string pairs, one for WORK_TYPE and one for
 * WORK_URGENCY. Readers walk getMSG_BODY().getResult() and then one of the two lists. No class
 * here validates or computes anything, and every reference field stays null until its setter runs.
 */
package com.alviria.spms.entity;

import java.util.List;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one. Tools that build
 * beans by reflection rely on that constructor.
 */
public class WorkCategoryResponse {

    private SYSHEADBean SYS_HEAD;
    private MSGBODYBean MSG_BODY;

    /**
     * JavaBeans introspection keeps a name as written when its first two letters are capitals, so
     * this accessor maps to the property "SYS_HEAD".
     */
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

    /**
     * Because this class is static, it can be created without an enclosing response instance.
     */
    public static class SYSHEADBean {

        private RETBean RET;

        public RETBean getRET() {
            return RET;
        }

        public void setRET(RETBean RET) {
            this.RET = RET;
        }

        /**
         * This class has the same shape as the RETBean classes in the other responses of this
         * package, but it is a separate type, so an instance of one cannot be assigned to another.
         */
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

        private ResultBean Result;

        /**
         * Introspection names this accessor's property "result", while the field is spelled
         * Result. A mapper that matches by field and one that matches by accessor therefore look
         * for different names.
         */
        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {
            private List<WORKTYPEBean> WORK_TYPE;
            private List<WORKURGENCYBean> WORK_URGENCY;

            /**
             * Returns the stored list itself, so adding to it changes this bean.
             */
            public List<WORKTYPEBean> getWORK_TYPE() {
                return WORK_TYPE;
            }

            public void setWORK_TYPE(List<WORKTYPEBean> WORK_TYPE) {
                this.WORK_TYPE = WORK_TYPE;
            }

            public List<WORKURGENCYBean> getWORK_URGENCY() {
                return WORK_URGENCY;
            }

            public void setWORK_URGENCY(List<WORKURGENCYBean> WORK_URGENCY) {
                this.WORK_URGENCY = WORK_URGENCY;
            }

            /**
             * Has the same two-field shape as WORKURGENCYBean, but the types differ, so elements
             * of one list cannot be put into the other.
             */
            public static class WORKTYPEBean {

                private String text;
                private String value;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            public static class WORKURGENCYBean {

                private String text;
                private String value;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
