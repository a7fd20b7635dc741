package com.alviria.spms.entity;

/**
 * One module cell of the home grid: icon, label and an optional badge (shown when flag is set).
 */
public class HomeModel {

    private int resId;
    private String name;
    private boolean flag;
    private String number;

    public HomeModel(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
