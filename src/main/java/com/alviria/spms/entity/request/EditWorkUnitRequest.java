/*
 * Request body that asks for the departments of a set of accounts, wrapped in MSG_BODY like the
 * other request bodies.
 */
package com.alviria.spms.entity.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MSG_BODY : {"acctNos":[...]} - departments of these accounts.
 */
public class EditWorkUnitRequest implements Serializable {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean implements Serializable {

        /**
         * Starts as an empty list, so callers can add accounts straight away; the setter replaces
         * it and can leave it null.
         */
        private List<String> acctNos = new ArrayList<>();

        public List<String> getAcctNos() {
            return acctNos;
        }

        public void setAcctNos(List<String> acctNos) {
            this.acctNos = acctNos;
        }
    }
}
