/*
 * Request body that asks for templates of one type, given as MSG_BODY.templateType. The value is
 * stored as given, and nothing here limits it to the two types the body expects.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;

/**
 * MSG_BODY : {"templateType":"DANGER"|"DAILY"}
 */
public class TemplateRequest implements Serializable {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {

        private String templateType;

        public String getTemplateType() {
            return templateType;
        }

        public void setTemplateType(String templateType) {
            this.templateType = templateType;
        }
    }
}
