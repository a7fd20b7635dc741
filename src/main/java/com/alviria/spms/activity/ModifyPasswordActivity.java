/*
 * Lets a logged-in user set a new password and then signs in again with it. onCreate reads the
 * account and the stored current password from UserConfig. A tap on btn_login runs login(), which
 * checks both inputs with isNormal before it sends modifyPassword. A success reply leads to
 * reLogin(), which sends a fresh login with the new password and passes the reply to
 * loginSuccess(); that method stores the new credentials and user info and opens MainActivity.
 * password and ensurePassword are set by login() and read later by reLogin() and loginSuccess(),
 * so those two rely on login() having run first.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.LoginResponse;
import com.alviria.spms.entity.ModifyPasswordResponse;
import com.alviria.spms.entity.request.LoginRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statics;
import com.alviria.spms.views.LoginClearEditText;
import com.alviria.spms.views.NavigationBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPasswordActivity extends BaseActivity {

    // 导航栏
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.et_input_pass)
    LoginClearEditText inputPass;          // 输入 密码
    @BindView(R.id.et_input_ensure_pass)
    LoginClearEditText inputEnsurePass;          // 确认 密码

    /**
     * Read once in onCreate from UserConfig and sent unchanged as the account in both the modify
     * request and the re-login request.
     */
    private String acctNo;//用户名
    /**
     * Taken from the stored credentials rather than typed in, so the user never re-enters the
     * current password on this screen.
     */
    private String oldPwd;//旧密码
    /**
     * Filled by login() from the trimmed inputs. Once its checks pass the two are equal, and
     * ensurePassword is the value the requests and the saved credentials use.
     */
    private String password, ensurePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        acctNo = UserConfig.getInstance().getAcctNo();
        oldPwd = UserConfig.getInstance().getPass();
        Log.d("acctNo", acctNo);
        initNavigationBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    /**
     * 初始化导航栏
     */
    private void initNavigationBar() {
        navigationBar.setTitle("修改密码");
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null; this class makes its network calls directly through RetrofitRequest rather
        // than through a presenter.
        return null;
    }

    @OnClick(R.id.btn_login)
    void click(View view) {
        // btn_login is the only id the binding routes here, so the default branch does nothing in
        // normal use.
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns true only when all five tests pass: a digit, a lowercase a–z letter, a length of at
     * least 8, an uppercase A–Z letter, and one of @ ! % $ * ? & or a dot. '.' in these regexes
     * does not match line terminators, so any string containing a line break fails. For example,
     * "Abcdefg1!" has nine characters plus 1, b, A and !, so it passes. "abcdefg1!" fails because
     * it has no uppercase letter. A null str throws NullPointerException.
     */
    public static boolean isNormal(String str) {
        Pattern pattern1 = Pattern.compile(".*[0-9]+.*");
        Matcher matcher1 = pattern1.matcher(str);
        Matcher matcher2 = Pattern.compile("^.{8,}$").matcher(str);
        // Needs at least one lowercase ASCII letter.
        Pattern pattern3 = Pattern.compile(".*[a-z]+.*");
        Matcher matcher3 = pattern3.matcher(str);

        int index = 0;
        // Tries A to Z in turn and stops at the first one found. indexOf matches exact characters,
        // so capitals outside A–Z, such as accented letters, do not count.
        boolean isBigWriter = false;
        String[] splitStr1 = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        while (index < splitStr1.length) {
            if (str.indexOf(splitStr1[index]) != -1) {
                //条件一满足
                isBigWriter = true;
                break;
            }
            index++;
        }
        // Resets the shared counter so the same index can walk the special-character list.
        index = 0;

        // Only these eight characters count as special. A password whose only symbol is, for
        // example, # or - fails this test.
        String[] splitStr2 = new String[]{"@", "!", "%", "$", "*", "?", "&", "."};
        boolean specialStr = false;
        while (index < splitStr2.length) {
            if (str.indexOf(splitStr2[index]) != -1) {
                //条件二满足
                specialStr = true;
                break;
            }
            index++;
        }

        return matcher1.matches() && matcher3.matches() && matcher2.matches() && isBigWriter && specialStr;
    }

    /**
     * 修改密码
     */

    public void login() {
        // Both inputs are trimmed, so leading or trailing spaces are neither compared nor sent.
        password = inputPass.getText().toString().trim();

        if (TextUtils.isEmpty(password)) {
            showToastMessage(getResources().getString(R.string.pass_no_null_name));
            return;
        }
        ensurePassword = inputEnsurePass.getText().toString().trim();

        if (TextUtils.isEmpty(ensurePassword)) {
            showToastMessage(getResources().getString(R.string.ensure_pass_no_null_name));
            return;
        }

        // Emptiness and equality are checked before strength, so a mismatch is reported even when
        // the password is also too weak.
        if (!password.equals(ensurePassword)) {
            showToastMessage(getResources().getString(R.string.pass_not_same));
            return;
        }

        if (!ModifyPasswordActivity.isNormal(password)) {
            showToastMessage("密码中至少为8位并且至少包含一个大写字母，一个小写字母，一个数字和一个特殊字符喔");
            return;
        }

        // Both callbacks dismiss this dialog first, so it closes whether the request gets a reply
        // or fails.
        showLoadingDialog("");
        // Sends the account, the stored old password and the new password. The reply arrives later
        // through the callback below, and this method returns at once.
        RetrofitRequest.getRetrofit().api().modifyPassword(acctNo,oldPwd,ensurePassword).
                enqueue(new Callback<ModifyPasswordResponse>() {
                    @Override
                    public void onResponse(Call<ModifyPasswordResponse> call, Response<ModifyPasswordResponse> response) {
                        dismissLoadingDialog();
                        // Only RET_CODE "000000" is success; "100403" ends the session and any
                        // other code shows the server's message, as on the other screens.
                        ModifyPasswordResponse.SYSHEADBean head = response != null && response.body() != null ? response.body().getSYS_HEAD() : null;
                        if (head != null && head.getRET() != null && "000000".equals(head.getRET().getRET_CODE())) {
                            Log.d("修改密码成功", "onResponse: 修改密码成功");
                            showToastMessage(getResources().getString(R.string.modify_password_success_name));
                            //重新登陆
                            reLogin();

                        } else if (head != null && head.getRET() != null) {
                            // The toast text joins code and message with a space; for example,
                            // code "123" with message "x" gives "123 x".
                            commonFail(head.getRET().getRET_CODE() + " " + head.getRET().getRET_MSG(), "100403".equals(head.getRET().getRET_CODE()));
                        } else {
                            Log.d("修改密码失败onResponse", "onResponse: 修改密码失败");
                            commonFail(getResources().getString(R.string.modify_password_failure_name), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ModifyPasswordResponse> call, Throwable t) {
                        dismissLoadingDialog();
                        Log.d("修改密码失败", "onResponse: 修改密码失败");
                        commonFail(getResources().getString(R.string.modify_password_failure_name), false);
                    }
                });
    }

    public void reLogin() {

        // Runs only after the modify call reported success. It clears the current token and resets
        // Statics.isAliasSuccess before it logs in again with the account and the new password.
        UserConfig.getInstance().clearToken();
        Statics.isAliasSuccess = false;

        String userName = acctNo;

        String password = ensurePassword;


        if (TextUtils.isEmpty(userName)) {
            showToastMessage(getResources().getString(R.string.user_no_null_name));
            return;
        }
        // Repeats login()'s empty check; it can only trigger if reLogin is called before login()
        // has set ensurePassword.
        if (TextUtils.isEmpty(password)) {
            showToastMessage(getResources().getString(R.string.pass_no_null_name));
            return;
        }

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUserName(userName);
        loginRequest.setPassword(password);

        showLoadingDialog("");

        RetrofitRequest.getRetrofit().api().login(loginRequest).
                enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        dismissLoadingDialog();
                        // Any body is passed on whatever its code, because loginSuccess decides
                        // success from RET_CODE.
                        if (response != null && response.body() != null) {
                            LoginResponse loginResponse = response.body();
                            loginSuccess(loginResponse);
                        } else {
                            commonFail(getResources().getString(R.string.login_failure_name), false);
                        }

                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        dismissLoadingDialog();
                        commonFail(getResources().getString(R.string.login_failure_name), false);
                    }
                });

    }

    public void loginSuccess(LoginResponse loginResponse) {
        LoginResponse.SYSHEADBean sysHead = loginResponse.getSYS_HEAD();
        // Every failure path in this method shows a toast and stays on this screen; only the full
        // success path navigates away.
        if (sysHead == null || sysHead.getRET() == null) {
            showToastMessage(getResources().getString(R.string.login_failure_name));
            return;
        }

        LoginResponse.SYSHEADBean.RETBean retBean = sysHead.getRET();
        if (retBean != null && "000000".equals(retBean.getRET_CODE())) {
            LoginResponse.MSGBODYBean msgbodyBean = loginResponse.getMSG_BODY();

            if (msgbodyBean != null) {

                String userName = acctNo;

                String password = ensurePassword;

                //更新存入的用户名密码
                UserConfig.getInstance().saveUserAndPass(false, userName, password);

                UserConfig.getInstance().setIsToHome(false);

                UserConfig.getInstance().saveUserInfo(msgbodyBean);
                showToastMessage(getResources().getString(R.string.login_success_name));
                jumpToMainActivity();
            } else {
                showToastMessage(getResources().getString(R.string.login_failure_name));
            }
        } else {
            // A failing reply that carries a message shows the code and the message together;
            // without a message, the generic login-failure text is shown.
            if (retBean != null && retBean.getRET_MSG() != null) {
                showToastMessage(retBean.getRET_CODE() + " " + retBean.getRET_MSG());
            } else {
                showToastMessage(getResources().getString(R.string.login_failure_name));
            }
        }

    }

    /**
     * 跳转主页面
     */
    public void jumpToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        ScreenManager.getScreenManager().startPage(this, intent, false);

    }
}
