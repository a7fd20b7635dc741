/*
 * Holds the home statistics reply as MSG_BODY, then Result, then four counts. Only getters and
 * setters; nothing is computed.
 */
package com.alviria.spms.entity;

/**
 * Home statistics: MSG_BODY.Result holds the pending count of each module.
 */
public class HomeIndexResponse extends CommonResponse {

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
             * The counts are primitive ints, so a count that is never set reads as 0 and cannot be
             * told apart from a real zero.
             */
            private int inspect;
            private int improve;
            private int work;
            private int accident;

            public int getInspect() {
                return inspect;
            }

            public void setInspect(int inspect) {
                this.inspect = inspect;
            }

            public int getImprove() {
                return improve;
            }

            public void setImprove(int improve) {
                this.improve = improve;
            }

            public int getWork() {
                return work;
            }

            public void setWork(int work) {
                this.work = work;
            }

            public int getAccident() {
                return accident;
            }

            public void setAccident(int accident) {
                this.accident = accident;
            }
        }
    }
}
