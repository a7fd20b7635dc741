/*
 * Builds the query for a paged list of accident reports: a head with page size and start row, and
 * a body whose nested search object holds a status. Field initializers give a new head PAGE_SIZE
 * 20 and START_ROW 0 and a new search object status EXPRESSED. Neither the head, the body nor the
 * search object exists until the caller creates and sets it, so those defaults are only present
 * once the objects are attached.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 交通事故处理 -- 待处理事故
 */

public class AccidentListRequest implements Serializable {

    /**
     * APP_HEAD : {"PAGE_SIZE":20,"START_ROW":0}
     * MSG_BODY : {"searchIrAccidentExpress":{"status":"EXPRESSED"},"accident_express_person":""}
     */

    private APPHEADBean APP_HEAD;
    private MSGBODYBean MSG_BODY;

    public APPHEADBean getAPP_HEAD() {
        return APP_HEAD;
    }

    public void setAPP_HEAD(APPHEADBean APP_HEAD) {
        this.APP_HEAD = APP_HEAD;
    }

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class APPHEADBean {
        /**
         * PAGE_SIZE : 20
         * START_ROW : 0
         */

        private int PAGE_SIZE = 20;
        private int START_ROW;

        public int getPAGE_SIZE() {
            return PAGE_SIZE;
        }

        public void setPAGE_SIZE(int PAGE_SIZE) {
            this.PAGE_SIZE = PAGE_SIZE;
        }

        public int getSTART_ROW() {
            return START_ROW;
        }

        public void setSTART_ROW(int START_ROW) {
            // Nothing here advances START_ROW; a caller fetching a further page must set it
            // itself.
            this.START_ROW = START_ROW;
        }
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * searchIrAccidentExpress : {"status":"EXPRESSED"}
         * accident_express_person :
         */

        private SearchIrAccidentExpressBean searchIrAccidentExpress;
        /**
         * The field is camel case while its accessors are named after the snake_case key in the
         * sample body; which name a mapper writes depends on whether it reads fields or accessors.
         */
        private String accidentExpressPerson;

        public String getAccident_express_person() {
            return accidentExpressPerson;
        }

        public void setAccident_express_person(String accidentExpressPerson) {
            this.accidentExpressPerson = accidentExpressPerson;
        }

        public SearchIrAccidentExpressBean getSearchIrAccidentExpress() {
            return searchIrAccidentExpress;
        }

        public void setSearchIrAccidentExpress(SearchIrAccidentExpressBean searchIrAccidentExpress) {
            this.searchIrAccidentExpress = searchIrAccidentExpress;
        }

        /**
         * Search holder whose status starts as EXPRESSED; setStatus can replace it with any
         * String, null included.
         */
        public static class SearchIrAccidentExpressBean implements Serializable {
            /**
             * status : EXPRESSED
             */

            private String status = "EXPRESSED";

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
