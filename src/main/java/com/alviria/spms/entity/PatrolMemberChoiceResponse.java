/*
 * Carries a list of user records under a header that holds ORG_ID and a RET code and message. Each
 * ResultBean mixes received account fields with three fields (isCheck, letters, agent) that are
 * given initial values of false and empty strings. A freshly constructed entry therefore returns
 * those values instead of null before any setter runs. All classes implement Serializable, and the
 * list passed to setResult is kept by reference.
 */
package com.alviria.spms.entity;

import java.io.Serializable;
import java.util.List;

public class PatrolMemberChoiceResponse implements Serializable {


    private SYSHEADBean SYS_HEAD;
    private MSGBODYBean MSG_BODY;


    public SYSHEADBean getSYS_HEAD() {
        return SYS_HEAD;
    }


    public void setSYS_HEAD(SYSHEADBean SYS_HEAD) {
        this.SYS_HEAD = SYS_HEAD;
    }


    public MSGBODYBean getMSG_BODY() {
        return MSG_BODY;
    }


    public void setMSG_BODY(MSGBODYBean MSG_BODY) {
        this.MSG_BODY = MSG_BODY;
    }


    public static class SYSHEADBean implements Serializable{


        private String ORG_ID;
        private RETBean RET;


        public String getORG_ID() {
            return ORG_ID;
        }


        public void setORG_ID(String ORG_ID) {
            this.ORG_ID = ORG_ID;
        }


        public RETBean getRET() {
            return RET;
        }


        public void setRET(RETBean RET) {
            this.RET = RET;
        }


        public static class RETBean implements Serializable{


            private String RET_CODE;
            private String RET_MSG;


            public String getRET_CODE() {
                return RET_CODE;
            }


            public void setRET_CODE(String RET_CODE) {
                this.RET_CODE = RET_CODE;
            }


            public String getRET_MSG() {
                return RET_MSG;
            }


            public void setRET_MSG(String RET_MSG) {
                this.RET_MSG = RET_MSG;
            }
        }
    }

    public static class MSGBODYBean implements Serializable{
        /**
         * Null until set, and distinct from an empty list. The stored reference is the caller's
         * own list, so changes to it show through getResult.
         */
        private List<ResultBean> Result;

        public List<ResultBean> getResult() {
            return Result;
        }

        public void setResult(List<ResultBean> Result) {
            this.Result = Result;
        }

        public static class ResultBean implements Serializable {

            /**
             * Starts false. Its accessors are isCheck() and setCheck(boolean), so under JavaBean
             * naming the property is called check, not isCheck.
             */
            private boolean isCheck = false;
            /**
             * letters and agent start as empty strings, so readers get an empty string rather than
             * null unless a setter later stores null explicitly.
             */
            private String letters = "";
            private String agent = "";

            public String getAgent() {
                return agent;
            }

            public void setAgent(String agent) {
                this.agent = agent;
            }

            public String getLetters() {
                return letters;
            }

            public void setLetters(String letters) {
                this.letters = letters;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            /**
             * A primitive int that reads 0 until set. The string fields below, unlike the three
             * above, start null.
             */
            private int seqNo;
            private String acctPwd;

            private String dpName;
            private String orgId;
            /**
             * isLeader is a String, not a boolean, and its getter is getIsLeader. The bean
             * property name therefore stays isLeader, unlike the boolean isCheck field above.
             */
            private String isLeader;
            private String createDate;
            private String acctNo;
            private String userType;
            private String dpNo;
            private String userStatus;
            private String userName;

            public String getDpNo() {
                return dpNo;
            }

            public void setDpNo(String dpNo) {
                this.dpNo = dpNo;
            }

            public String getAcctNo() {
                return acctNo;
            }

            public void setAcctNo(String acctNo) {
                this.acctNo = acctNo;
            }

            public String getUserStatus() {
                return userStatus;
            }

            public void setUserStatus(String userStatus) {
                this.userStatus = userStatus;
            }

            public int getSeqNo() {
                return seqNo;
            }

            public void setSeqNo(int seqNo) {
                this.seqNo = seqNo;
            }

            public String getDpName() {
                return dpName;
            }

            public void setDpName(String dpName) {
                this.dpName = dpName;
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

            public String getAcctPwd() {
                return acctPwd;
            }

            public void setAcctPwd(String acctPwd) {
                this.acctPwd = acctPwd;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getIsLeader() {
                return isLeader;
            }

            public void setIsLeader(String isLeader) {
                this.isLeader = isLeader;
            }


        }
    }
}
