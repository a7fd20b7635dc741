/*
 * Records the answer given for one checklist item: three choice flags, the problem text used with
 * the rectify choice, a show flag, and the template and item numbers. Nothing here keeps the three
 * choice flags exclusive. A caller that sets one must clear the other two itself.
 */
package com.alviria.spms.entity;

/**
 * The answer given to one checklist item (normal / to rectify + problem / not applicable).
 */
public class InspectModel {

    private int position;
    private boolean normal;
    private boolean rectification;
    private boolean without;
    private String rectificationContent;
    /**
     * show is stored alongside the answer, but this class only holds it and never changes it on
     * its own.
     */
    private boolean show;
    /**
     * The two numbers are not constructor arguments, so they stay null until their setters are
     * called.
     */
    private String inspectTemplateNo;
    private String templateItemNo;

    /**
     * Example: new InspectModel(2, false, true, false, "loose cable", true) marks item 2 for
     * rectification with that problem text and show set.
     */
    public InspectModel(int position, boolean normal, boolean rectification, boolean without,
                       String rectificationContent, boolean show) {
        this.position = position;
        this.normal = normal;
        this.rectification = rectification;
        this.without = without;
        this.rectificationContent = rectificationContent;
        this.show = show;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public boolean isRectification() {
        return rectification;
    }

    public void setRectification(boolean rectification) {
        this.rectification = rectification;
    }

    public boolean isWithout() {
        return without;
    }

    public void setWithout(boolean without) {
        this.without = without;
    }

    public String getRectificationContent() {
        return rectificationContent;
    }

    public void setRectificationContent(String rectificationContent) {
        this.rectificationContent = rectificationContent;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getInspectTemplateNo() {
        return inspectTemplateNo;
    }

    public void setInspectTemplateNo(String inspectTemplateNo) {
        this.inspectTemplateNo = inspectTemplateNo;
    }

    public String getTemplateItemNo() {
        return templateItemNo;
    }

    public void setTemplateItemNo(String templateItemNo) {
        this.templateItemNo = templateItemNo;
    }
}
