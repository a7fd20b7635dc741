/*
 * Login body with its three fields at the top level and no MSG_BODY wrapper, unlike the other
 * request types here; it also does not implement Serializable.
 */
package com.alviria.spms.entity.request;

/**
 * Flat login body: {"userName","password","userType"}.
 */
public class LoginRequest {

    private String userName;
    /**
     * Held as plain text in memory until the body is sent.
     */
    private String password;
    private String userType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
