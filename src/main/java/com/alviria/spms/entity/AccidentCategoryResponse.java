/*
 * Holds the reply with the accident option lists, nested as MSG_BODY, then Result, then four
 * lists. Each list holds option beans with a text and a value. Every level only stores what its
 * setter is given. A level or list that was never set is null, so readers must check each step on
 * the way down.
 */
package com.alviria.spms.entity;

import java.util.List;

/**
 * Accident dictionaries: each list holds {text, value} options.
 */
public class AccidentCategoryResponse extends CommonResponse {

    /**
     * Null until set; check it before calling getResult.
     */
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
             * Each of the four lists may be null or empty independently of the others.
             */
            private List<ACCIDENTGRADEBean> ACCIDENT_GRADE;
            private List<ACCIDENTCATEGORIESBean> ACCIDENT_CATEGORIES;
            private List<WHETHERADUTYBean> WHETHER_A_DUTY;
            private List<ACCIDENTLIAVILITYDETERMINATIONBean> ACCIDENT_LIAVILITY_DETERMINATION;

            public List<ACCIDENTGRADEBean> getACCIDENT_GRADE() {
                return ACCIDENT_GRADE;
            }

            public void setACCIDENT_GRADE(List<ACCIDENTGRADEBean> ACCIDENT_GRADE) {
                this.ACCIDENT_GRADE = ACCIDENT_GRADE;
            }

            public List<ACCIDENTCATEGORIESBean> getACCIDENT_CATEGORIES() {
                return ACCIDENT_CATEGORIES;
            }

            public void setACCIDENT_CATEGORIES(List<ACCIDENTCATEGORIESBean> ACCIDENT_CATEGORIES) {
                this.ACCIDENT_CATEGORIES = ACCIDENT_CATEGORIES;
            }

            public List<WHETHERADUTYBean> getWHETHER_A_DUTY() {
                return WHETHER_A_DUTY;
            }

            public void setWHETHER_A_DUTY(List<WHETHERADUTYBean> WHETHER_A_DUTY) {
                this.WHETHER_A_DUTY = WHETHER_A_DUTY;
            }

            public List<ACCIDENTLIAVILITYDETERMINATIONBean> getACCIDENT_LIAVILITY_DETERMINATION() {
                return ACCIDENT_LIAVILITY_DETERMINATION;
            }

            public void setACCIDENT_LIAVILITY_DETERMINATION(List<ACCIDENTLIAVILITYDETERMINATIONBean> ACCIDENT_LIAVILITY_DETERMINATION) {
                this.ACCIDENT_LIAVILITY_DETERMINATION = ACCIDENT_LIAVILITY_DETERMINATION;
            }

            /** One {text, value} option; the other lists' beans have the same shape. */
            public static class ACCIDENTGRADEBean {

                /**
                 * Both strings are stored as given; nothing here parses value or checks it against
                 * text.
                 */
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

            /**
             * These three subclasses add no members. Any code written against ACCIDENTGRADEBean
             * therefore also accepts an option from any of the other three lists.
             */
            public static class ACCIDENTCATEGORIESBean extends ACCIDENTGRADEBean {
            }

            public static class WHETHERADUTYBean extends ACCIDENTGRADEBean {
            }

            public static class ACCIDENTLIAVILITYDETERMINATIONBean extends ACCIDENTGRADEBean {
            }
        }
    }
}
