/*
 * Models the checklist of one inspection template. MSG_BODY.Result is a single object, not a list,
 * and holds the template reference and its item list. Each item carries its check text and
 * standard from the reply plus a flag the screen flips to show or hide it. The list's display
 * state therefore lives in the same objects the reply produced.
 */
package com.alviria.spms.entity;

import java.util.List;

/**
 * A template's checklist; isShow is the client-side expanded state of an item.
 */
public class PatrolSecurityStandardResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * One object per reply; unlike the paged replies, this one has no row count.
         */
        private ResultBean Result;

        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            /**
             * Only its inspectTemplate text is read from it.
             */
            private InspectBean inspect;
            /**
             * Null until set, so code that iterates it has to allow for that.
             */
            private List<TemplateItemListBean> templateItemList;

            public InspectBean getInspect() {
                return inspect;
            }

            public void setInspect(InspectBean inspect) {
                this.inspect = inspect;
            }

            public List<TemplateItemListBean> getTemplateItemList() {
                return templateItemList;
            }

            public void setTemplateItemList(List<TemplateItemListBean> templateItemList) {
                this.templateItemList = templateItemList;
            }

            public static class InspectBean {

                private String inspectTemplate;

                public String getInspectTemplate() {
                    return inspectTemplate;
                }

                public void setInspectTemplate(String inspectTemplate) {
                    this.inspectTemplate = inspectTemplate;
                }
            }

            public static class TemplateItemListBean {

                private String templateNo;
                private String itemNo;
                private String checkItem;
                private String checkStandard;
                /**
                 * Public and without accessors, so code reads and writes it directly. As a boolean
                 * it starts false, so every item starts collapsed after parsing, and the flag
                 * lasts only as long as this object does.
                 */
                public boolean isShow;

                public String getTemplateNo() {
                    return templateNo;
                }

                public void setTemplateNo(String templateNo) {
                    this.templateNo = templateNo;
                }

                public String getItemNo() {
                    return itemNo;
                }

                public void setItemNo(String itemNo) {
                    this.itemNo = itemNo;
                }

                public String getCheckItem() {
                    return checkItem;
                }

                public void setCheckItem(String checkItem) {
                    this.checkItem = checkItem;
                }

                public String getCheckStandard() {
                    return checkStandard;
                }

                public void setCheckStandard(String checkStandard) {
                    this.checkStandard = checkStandard;
                }
            }
        }
    }
}
