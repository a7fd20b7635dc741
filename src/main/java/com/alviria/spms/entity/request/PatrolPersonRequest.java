/*
 * Wraps a body with no fields, so the request carries only the MSG_BODY key. That part stays null
 * until setMSG_BODY is called.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * 检查人  请求类
 */

public class PatrolPersonRequest implements Serializable {

    /**
     * MSG_BODY : {}
     */

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {
    }
}
