/*
 * The body class declares no fields, so the request carries no parameters; MSG_BODY stays null
 * until set.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

public class HomeIndexRequest implements Serializable {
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
