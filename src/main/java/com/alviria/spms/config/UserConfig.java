/*
 * Stores the logged-in user's session values and flags under the file name user_config, through
 * the put and get helpers of SharedPreferencesUtil. A single instance, created eagerly, is reached
 * through getInstance. saveUserInfo writes the token, account number, user type, name and
 * organisation from the login body in one call. The department number, saved credentials, remember
 * flag and go-to-home flag each have their own setter. Every getter passes an empty string or
 * false as the fallback for a key that was never written.
 */
package com.alviria.spms.config;

import com.alviria.spms.CommonApplication;
import com.alviria.spms.entity.LoginResponse;
import com.alviria.spms.util.SharedPreferencesUtil;

public class UserConfig extends SharedPreferencesUtil{
    /**
     * Built during class initialization, so the constructor's getContext call runs the first time
     * UserConfig is touched; the application context has to be ready by then.
     */
    private static final UserConfig INSTANCE=new UserConfig();
    private static final String FILE_NAME="user_config";
    private static final String TOKEN="token";
    private static final String ACCTNO= "acctNo";
    private static final String USERTYPE= "userType";
    private static final String ORGID= "orgId";
    private static final String USER= "user";
    private static final String PASS= "pass";
    private static final String SAVE= "save";
    private static final String USERNAME="userName";
    private static final String DPNO="dpNo";
    private static final String TOHOME= "toHome";

    private UserConfig() {
        super(CommonApplication.getContext(), FILE_NAME);
    }

    public static UserConfig getInstance() {
        return INSTANCE;
    }

    //保存用户信息
    public void saveUserInfo(LoginResponse.MSGBODYBean msgBean){
        put(TOKEN,msgBean.getToken());
        put(ACCTNO,msgBean.getAcctNo());
        put(USERTYPE,msgBean.getUserType());
        put(USERNAME,msgBean.getUserName());
        put(ORGID,msgBean.getOrgId());
    }
    public void clearToken() {
        // Writes an empty token instead of removing the key, so getToken afterwards returns the
        // same value as before any login.
        put(TOKEN, "");
    }
    public String getToken(){
        return  getString(TOKEN,"");
    }

    public String getAcctNo() {
        return getString(ACCTNO,"");
    }

    public String getUserType() {
        return getString(USERTYPE,"");
    }

    public String getUserName() {
        return getString(USERNAME,"");
    }

    public String getOrgId() {
        return getString(ORGID,"");
    }

    public String getDpNo() {
        return getString(DPNO,"");
    }

    public void setDpNo(String dpNo) {
        put(DPNO,dpNo);
    }

    //保存用户名、密码
    public void saveUserAndPass(boolean isSave,String user,String pass){
        put(USER,user);
        put(PASS,pass);
        // The remember flag is written together with the credentials; setSave can also change it
        // on its own.
        setSave(isSave);
    }
    public String getUser(){
        return getString(USER,"");
    }
    public String getPass(){
        return getString(PASS,"");
    }

    //记住密码
    public void setSave(boolean save){
        put(SAVE,save);
    }
    public boolean getIsSave(){
        return getBoolean(SAVE,false);
    }

    //跳转至首页
    public void setIsToHome(boolean isToHome){
        put(TOHOME,isToHome);
    }
    public boolean getIsToHome(){
        return getBoolean(TOHOME,false);
    }
}
