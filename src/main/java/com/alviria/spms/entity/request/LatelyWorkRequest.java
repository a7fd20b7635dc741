/*
 * Builds a paged query for work arrangements: a head with PAGE_SIZE and START_ROW, and a body with
 * createPerson and a nested search object holding a status. A new head holds PAGE_SIZE 20 and
 * START_ROW 0, and a new search object holds ARRANGED. The body, head and search object are all
 * null until the caller creates and sets them, so ARRANGED is only present once a
 * SearchWorkArrangementBean is attached.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 近期工作
 */

public class LatelyWorkRequest implements Serializable {

    /**
     * APP_HEAD : {"PAGE_SIZE":20,"START_ROW":0}
     * MSG_BODY : {"searchWorkArrangement":{"status":"ARRANGED"},"createPerson":""}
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

    public static class APPHEADBean implements Serializable {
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
            // Not advanced automatically; the caller sets the start row for each later page.
            this.START_ROW = START_ROW;
        }
    }

    public static class MSGBODYBean implements Serializable {
        /**
         * searchWorkArrangement : {"status":"ARRANGED"}
         * createPerson :
         */

        private SearchWorkArrangementBean searchWorkArrangement;
        /**
         * Creator filter; starts null and is stored as given, empty or null included.
         */
        private String createPerson;

        public String getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(String createPerson) {
            this.createPerson = createPerson;
        }

        public SearchWorkArrangementBean getSearchWorkArrangement() {
            return searchWorkArrangement;
        }

        public void setSearchWorkArrangement(SearchWorkArrangementBean searchWorkArrangement) {
            this.searchWorkArrangement = searchWorkArrangement;
        }

        /**
         * Nested status holder starting at ARRANGED, kept in its own object to match the
         * searchWorkArrangement key in the sample body.
         */
        public static class SearchWorkArrangementBean implements Serializable {
            /**
             * status : ARRANGED
             */

            private String status = "ARRANGED";

            public String getStatus() {
                return status;
            }

            /**
             * Overwrites ARRANGED with whatever is passed, null included.
             */
            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
