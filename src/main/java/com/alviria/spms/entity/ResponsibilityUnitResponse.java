/*
 * One department row, not a reply wrapper, so it has no header because the list call returns a
 * bare array. It is Serializable and holds only String and boolean fields, so rows serialize
 * without extra work.
 */
package com.alviria.spms.entity;

import java.io.Serializable;

/**
 * One department row (dept/list/all returns a bare array); check is the client-side selection.
 */
public class ResponsibilityUnitResponse implements Serializable {

    private String dpNo;
    private String dpName;
    private boolean check;

    public String getDpNo() {
        return dpNo;
    }

    public void setDpNo(String dpNo) {
        this.dpNo = dpNo;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
