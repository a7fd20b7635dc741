/*
 * Carries the logged-in user's profile three levels deep: MSG_BODY, then Result, then user.
 * Reading a field takes the whole chain getMSG_BODY().getResult().getUser(). Any link can be null
 * if it was never set, so each step needs a check before the next.
 */
package com.alviria.spms.entity;

/**
 * MSG_BODY.Result.user: the logged-in user's details.
 */
public class UserInfoResponse extends CommonResponse {

    private MSGBODYBean MSG_BODY;

    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }

    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }

    public static class MSGBODYBean {

        private ResultBean Result;

        public ResultBean getResult() {
            return Result;
        }

        public void setResult(ResultBean Result) {
            this.Result = Result;
        }

        public static class ResultBean {

            /**
             * The extra Result level holds only this user, with no other fields beside it.
             */
            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class UserBean {

                /**
                 * The department value and its name come as two Strings, and neither is looked up
                 * from the other here.
                 */
                private String dpNo;
                private String dpName;
                private String userName;
                /**
                 * Kept as the text sent; no date parsing happens in this class.
                 */
                private String createDate;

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

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(String createDate) {
                    this.createDate = createDate;
                }
            }
        }
    }
}
