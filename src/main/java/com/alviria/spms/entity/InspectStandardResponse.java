/*
 * Holds the reply for a reported inspection. MSG_BODY.Result has the inspection's address and
 * area, and a list of checklist items with each item's standard, result and problem description.
 * All of these are stored as set. The one exception is isShow, a public field with no accessors,
 * which screens change directly to track whether a row is expanded.
 */
package com.alviria.spms.entity;

import java.util.List;

/**
 * A reported inspection: place and checklist results; isShow is the client-side expanded state.
 */
public class InspectStandardResponse extends CommonResponse {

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

            private InspectBean inspect;
            /**
             * May be null or empty. Each entry is one checklist item, kept in list order.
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

                /**
                 * Address and area are separate strings; nothing here joins or checks them.
                 */
                private String inspectAddr;
                private String inspectArea;

                public String getInspectAddr() {
                    return inspectAddr;
                }

                public void setInspectAddr(String inspectAddr) {
                    this.inspectAddr = inspectAddr;
                }

                public String getInspectArea() {
                    return inspectArea;
                }

                public void setInspectArea(String inspectArea) {
                    this.inspectArea = inspectArea;
                }
            }

            public static class TemplateItemListBean {

                private String checkItem;
                private String checkStandard;
                /**
                 * Kept as a string. This class does not map it to the normal, rectify or
                 * not-applicable flags of InspectModel.
                 */
                private String inspectResult;
                private String questionDesc;
                /**
                 * Read and written directly rather than through accessors. It starts false for
                 * every new item, so rows start collapsed.
                 */
                public boolean isShow;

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

                public String getInspectResult() {
                    return inspectResult;
                }

                public void setInspectResult(String inspectResult) {
                    this.inspectResult = inspectResult;
                }

                public String getQuestionDesc() {
                    return questionDesc;
                }

                public void setQuestionDesc(String questionDesc) {
                    this.questionDesc = questionDesc;
                }
            }
        }
    }
}
