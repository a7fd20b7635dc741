/*
 * Holds three application values that are set once through the constructor. The class has no
 * setters or getters, so the fields cannot be changed through it after construction.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 保留用户申请信息。
 */

public class SaveUserApplyInfoRequest implements Serializable {
    private String applyAcctNo;//申请人
    private String applyDpNo;
    private String applyRsNo;

    public SaveUserApplyInfoRequest(String applyAcctNo, String applyDpNo, String applyRsNo) {
        this.applyAcctNo = applyAcctNo;
        this.applyDpNo = applyDpNo;
        this.applyRsNo = applyRsNo;
    }
}
