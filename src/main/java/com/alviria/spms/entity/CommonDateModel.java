/*
 * Pairs a date label with a date string. The two-argument constructor is the only one, so Java
 * adds no no-argument constructor. Both fields are public as well as reachable through the
 * accessors.
 */
package com.alviria.spms.entity;

import java.io.Serializable;

public class CommonDateModel implements Serializable {
    public String dateName;
    public String planDate;

    public CommonDateModel(String dateName, String planDate) {
        this.dateName = dateName;
        this.planDate = planDate;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }
}
