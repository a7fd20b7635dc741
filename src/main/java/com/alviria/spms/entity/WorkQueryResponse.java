/*
 * Lists the files attached to a work record. The same row type serves both files from the reply
 * and files the user has picked but not yet uploaded, which the local flag tells apart. One list
 * can therefore hold both kinds together.
 */
package com.alviria.spms.entity;

import java.util.List;

/**
 * Files attached to a record; local marks a picked file not yet uploaded (client only).
 */
public class WorkQueryResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            /**
             * Kept apart from originalFileName; the two can differ, and neither is derived from
             * the other here.
             */
            private String fileName;
            private String fileType;
            private String originalFileName;
            /**
             * Starts false for every row built from the reply, so only rows the app creates and
             * marks itself count as local.
             */
            private boolean local;

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public String getOriginalFileName() {
                return originalFileName;
            }

            public void setOriginalFileName(String originalFileName) {
                this.originalFileName = originalFileName;
            }

            public boolean isLocal() {
                return local;
            }

            public void setLocal(boolean local) {
                this.local = local;
            }
        }
    }
}
