/*
 * Shows the current user's department, name and creation date. onCreate reads a saved registration
 * name from shared preferences, shows a loading dialog and requests user info through Retrofit.
 * The callback hides the dialog. On the success code it fills the three text views and stores the
 * department number in UserConfig, and every other outcome goes to commonFail. navigationBar is
 * read straight after super.onCreate, so the views must be bound by then.
 */
package com.alviria.spms.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.UserInfoResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar; //头部导航条

    @BindView(R.id.tv_user_department_name)
    TextView departmentName; //所属部门

    @BindView(R.id.tv_user_name)
    TextView userName; //用户名称

    @BindView(R.id.tv_user_create_time)
    TextView createTime; //创建时间

    /**
     * Empty when nothing is saved; used only to replace one fixed server user name in the display.
     */
    private String registerUserName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE; the empty default makes the later length check fail when no name
        // was saved.
        SharedPreferences RegisterUsername_share = getSharedPreferences(
                "file", 0);

        //获取注册用户名
        registerUserName = RegisterUsername_share.getString(
                "RegisterUsername", "");
        Log.d("registerUserName",registerUserName);
        navigationBar.setTitle(getResources().getString(R.string.user_info_name));
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().queryUserInfo().
                enqueue(new Callback<UserInfoResponse>() {
                    @Override
                    public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                        dismissLoadingDialog();
                        // Retrofit gives a null body for unsuccessful HTTP statuses, so those
                        // responses get the generic server failure message.
                        if (response != null && response.body() != null) {
                            UserInfoResponse result = response.body();
                            if (result.getSYS_HEAD() != null && result.getSYS_HEAD().getRET() != null) {
                                // Only RET_CODE 000000 fills the screen. 100403 calls commonFail
                                // with true and any other code calls it with false, and the
                                // message is the code, a space, then RET_MSG.
                                if("000000".equals(result.getSYS_HEAD().getRET().getRET_CODE())){
                                    UserInfoResponse.MSGBODYBean.ResultBean.UserBean userBean = result.getMSG_BODY().getResult().getUser();
                                    if(userBean != null){
                                        // The department number is stored even when the text
                                        // fields below stay unchanged because their values are
                                        // empty.
                                        UserConfig.getInstance().setDpNo(userBean.getDpNo());
                                        if (!TextUtils.isEmpty(userBean.getDpName())){
                                            departmentName.setText("所属部门  " + userBean.getDpName());
                                        }
                                        if (!TextUtils.isEmpty(userBean.getUserName())){
                                            // If the server returns that one fixed name and a
                                            // registration name was saved, the saved name is shown
                                            // under a different label; e.g. saved "abc" shows
                                            // 用户账号: abc.
                                            if (userBean.getUserName().equals("张三") && registerUserName.length()>0){
                                                userName.setText("用户账号: " + registerUserName);
                                            }
                                            else{
                                                userName.setText("用户名称  " + userBean.getUserName());
                                            }
                                        }
                                        if (!TextUtils.isEmpty(userBean.getCreateDate())){
                                            createTime.setText("创建时间  " + userBean.getCreateDate());
                                        }
                                    }
                                }else if("100403".equals(result.getSYS_HEAD().getRET().getRET_CODE())){
                                    commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), true);
                                }else{
                                    commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), false);
                                }
                            }else{
                                commonFail(getResources().getString(R.string.server_fai),false);
                            }
                        }else{
                            commonFail(getResources().getString(R.string.server_fai),false);
                        }
                    }
                    @Override
                    public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                        dismissLoadingDialog();
                        // Network and response-conversion failures use a different message
                        // resource from the server-error paths.
                        commonFail(getResources().getString(R.string.get_data_fai),false);
                    }
                });
    }
}
