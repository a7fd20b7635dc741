/*
 * Holds the login reply. MSG_BODY carries the session token, account number, user type, user name
 * and organization id, all as strings. Only getters and setters; nothing is checked or stored
 * elsewhere by this class.
 */
package com.alviria.spms.entity;

/**
 * Login reply: MSG_BODY carries the session token and the user's identity.
 */
public class LoginResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        /**
         * Every field is null until set. Even userType is a free string, so no check of allowed
         * values happens here.
         */
        private String token;
        private String acctNo;
        private String userType;
        private String userName;
        private String orgId;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAcctNo() {
            return acctNo;
        }

        public void setAcctNo(String acctNo) {
            this.acctNo = acctNo;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }
    }
}
