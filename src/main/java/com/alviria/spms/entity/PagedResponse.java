package com.alviria.spms.entity;

/**
 * A reply page: the system header plus APP_HEAD, whose TOTAL_COUNT is the full number of rows.
 */
public class PagedResponse extends CommonResponse {

    private APPHEADBean APP_HEAD;

    public APPHEADBean getAPP_HEAD() {
        return APP_HEAD;
    }

    public static class APPHEADBean {

        private int TOTAL_COUNT;

        public int getTOTAL_COUNT() {
            return TOTAL_COUNT;
        }
    }
}
