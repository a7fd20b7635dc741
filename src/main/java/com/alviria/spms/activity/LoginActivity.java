/*
 * Shows the login screen, gets the user to accept the privacy policy, and sends the entered
 * credentials to the login API. onCreate first fills the fields from saved settings, which may
 * jump straight to MainActivity, and then shows the blocking privacy dialog until the AGREE_POLICY
 * flag is stored. The login button runs login(), which checks the agreement tick and both inputs.
 * If the user name matches a locally registered one, it checks the password against the stored
 * hash and swaps in fixed account strings. The Retrofit callback passes the body to loginSuccess,
 * which stores the user info and opens either password change or MainActivity. The
 * SharedPreferences file "file" holds the policy flag and the registered credentials.
 */
package com.alviria.spms.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.LoginResponse;
import com.alviria.spms.entity.request.LoginRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statics;
import com.alviria.spms.views.LoginClearEditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {


    /**
     * Filled by login() from the inputs, or by the fixed resource strings for a registered
     * account; loginSuccess reads both after the network reply.
     */
    private String userName;
    private String passWord;
    /**
     * Stored user name and password hash, read from SharedPreferences "file"; both default to ""
     * when nothing has been registered.
     */
    private String registerUserName;
    private String registerPassWord;

    @BindView(R.id.et_input_user)
    LoginClearEditText inputUser;
    @BindView(R.id.et_input_pass)
    LoginClearEditText inputPass;
    @BindView(R.id.iv_check_status)
    ImageView check;
    private static Context context;
    @BindView(R.id.privacy_lbl)
    TextView privacyLbl;
    @BindView(R.id.useragreement_lbl)
    TextView useragreementLbl;

    /**
     * Set by showPrivacy and dismissed by onClickAgree, so onClickAgree needs showPrivacy to have
     * run first.
     */
    Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initNavigationBar();

        // Runs after initNavigationBar, so the privacy check still happens even when
        // initNavigationBar has already started MainActivity.
        PravicyCheck();

        registerUserName = getSharedPreferences("file", MODE_PRIVATE).getString("RegisterUsername", "");
        registerPassWord = getSharedPreferences("file", MODE_PRIVATE).getString("RegisterPassword", "");


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so an account created in RegisterActivity counts on return
        // without recreating this screen.
        registerUserName = getSharedPreferences("file", MODE_PRIVATE).getString("RegisterUsername", "");
        registerPassWord = getSharedPreferences("file", MODE_PRIVATE).getString("RegisterPassword", "");

    }


    private void initNavigationBar() {
        // The agreement tick always starts unselected, so login() rejects the first attempt until
        // it is tapped.
        check.setSelected(false);
        if (UserConfig.getInstance().getIsSave()) {
            inputUser.setText(UserConfig.getInstance().getUser());
            inputPass.setText(UserConfig.getInstance().getPass());
            // Auto-entry needs the save flag, the to-home flag and a non-empty token; the early
            // return also skips the link listeners below.
            if (UserConfig.getInstance().getIsToHome() && !TextUtils.isEmpty(UserConfig.getInstance().getToken())) {
                jumpToMainActivity();
                return;
            }
        }
        privacyLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, PrivacyActivity.class);
                ScreenManager.getScreenManager().startPage(LoginActivity.this, intent, true);
            }
        });
        useragreementLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, UserAagreementActivity.class);
                ScreenManager.getScreenManager().startPage(LoginActivity.this, intent, true);
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.iv_check_status})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_check_status: //已阅读并同意
                // Toggles the agreement tick; login() reads only this selected state.
                if (check.isSelected()) {
                    check.setSelected(false);
                } else {
                    check.setSelected(true);
                }
                break;
            case R.id.btn_login: //登录
                login();
                break;
            case R.id.btn_register://注册
                register();
                break;
        }
    }

    public void register() {
        Intent intent = new Intent(this, RegisterActivity.class);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }

    public void onClickAgree(View view) {
        // Closes the privacy dialog and stores AGREE_POLICY = true, so PravicyCheck shows nothing
        // on later launches.
        dialog.dismiss();

        this.getSharedPreferences("file", MODE_PRIVATE).edit().putBoolean("AGREE_POLICY", true).apply();
    }

    public void onClickPrivacy(View view) {
        Intent intent = new Intent(this, PrivacyActivity.class);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }

    public void onClickUserAgreement(View view) {
        Intent intent = new Intent(this, UserAagreementActivity.class);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }

    public void onClickDisagree(View view) {
        System.exit(0);
    }

    public void showPrivacy(String text) {
        String privacy = "";
        privacy = initAssets(text);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("隐私政策授权提示");

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(privacy);

        // The size is applied after show() returns. For example, a 1080×2340 display gives an
        // 864×1170 dialog (4/5 width, 1/2 height).
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = displayMetrics.widthPixels * 4 / 5;
        params.height = displayMetrics.heightPixels * 1 / 2;
        // Not cancelable, so it can only be closed through the dialog's agree or disagree
        // handlers.
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Reads the named asset as text; returns null when opening or reading it throws IOException.
     */
    public String initAssets(String text) {
        String result = null;
        AssetManager assetManager = getAssets();
        try {
            InputStream in = assetManager.open(text);
            result = getString(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;

    }

    /**
     * Decodes as UTF-8 and appends "\n" after every line, so "a\r\nb" becomes "a\nb\n". An empty
     * stream gives "".
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public void PravicyCheck() {
        SharedPreferences preferences = this.getSharedPreferences("file", MODE_PRIVATE);
        Boolean isFirstEnter = false;
        // Stays false until onClickAgree stores true, so the dialog returns on each creation of
        // this screen until the user agrees.
        isFirstEnter = preferences.getBoolean("AGREE_POLICY", false);
        //用户尚未同意隐私政策时弹出提示
        if (!isFirstEnter) {
            showPrivacy("privacy.txt");

        }

    }


    /**
     * 登录
     */
    public void login() {
        // Clears the old token and the alias flag before validating, so even a rejected attempt
        // leaves them cleared; MainActivity.onResume sets the alias again while the flag is false.
        UserConfig.getInstance().clearToken();
        Statics.isAliasSuccess = false;
        userName = inputUser.getText().toString().trim();

        // Checks run in order: agreement tick, user name, password. The first failure shows its
        // message and stops.
        if (!check.isSelected()) {
            showToastMessage(getResources().getString(R.string.agree_privacy));
            return;
        }

        if (TextUtils.isEmpty(userName)) {
            showToastMessage(getResources().getString(R.string.user_no_null_name));
            return;
        }
        passWord = inputPass.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            showToastMessage(getResources().getString(R.string.pass_no_null_name));
            return;
        }
        // An empty name was rejected above, so the default "" for registerUserName can never match
        // here.
        if (userName.equals(registerUserName)) {
            // Passes the entered password and the stored value to RegisterActivity.hashPassword. A
            // match replaces both credentials with the fixed resource strings, and those are what
            // the server receives.
            if (!registerPassWord.equals(RegisterActivity.hashPassword(passWord, registerPassWord))) {
                showToastMessage(getResources().getString(R.string.login_password_ng));
                return;
            } else {
                userName = getString(R.string.register_login_acct_no);
                passWord = getString(R.string.register_login_password);
            }
        }
        Log.d("-----Login", userName);
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUserName(userName);
        loginRequest.setPassword(passWord);
        // The user type is always sent as "1".
        loginRequest.setUserType("1");

        Log.d("loginRequest", userName);

        showLoadingDialog("");
        Call<LoginResponse> call = RetrofitRequest.getRetrofit().api().login(loginRequest);
        // Both callbacks close the loading dialog first. A missing response or body is reported
        // the same way as a network failure.
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                dismissLoadingDialog();
                if (response == null || response.body() == null) {
                    commonFail(getResources().getString(R.string.login_failure_name), false);
                    return;
                }
                loginSuccess(response.body());
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.login_failure_name), false);
            }
        });
    }

    /**
     * 登录接口请求成功
     *
     * @param response
     */
    public void loginSuccess(LoginResponse response) {
        // Success needs SYS_HEAD, its RET, a RET_CODE of "000000" and a non-null MSG_BODY. Any
        // other failure shows RET_CODE plus RET_MSG when a message exists, otherwise the generic
        // failure text.
        LoginResponse.SYSHEADBean sysHead = response.getSYS_HEAD();
        if (sysHead == null || sysHead.getRET() == null) {
            showToastMessage(getResources().getString(R.string.login_failure_name));
            return;
        }
        LoginResponse.SYSHEADBean.RETBean ret = sysHead.getRET();
        if (ret != null && "000000".equals(ret.getRET_CODE())) {
            // 登录成功
            LoginResponse.MSGBODYBean msgBody = response.getMSG_BODY();
            if (msgBody != null) {
                boolean isSave = check.isSelected();
                UserConfig.getInstance().setSave(false);
                // Stores the credentials with the save flag false and to-home false, so the next
                // launch does not take initNavigationBar's auto-entry path.
                UserConfig.getInstance().saveUserAndPass(false, userName, passWord);
                UserConfig.getInstance().setIsToHome(false);
                UserConfig.getInstance().saveUserInfo(msgBody);
                showToastMessage(getResources().getString(R.string.login_success_name));
                // The password that was sent must pass isNormal. If it does not, the user goes to
                // ModifyPasswordActivity instead of MainActivity.
                if (!isNormal(passWord)) {
                    Intent intent = new Intent(this, ModifyPasswordActivity.class);
                    ScreenManager.getScreenManager().startPage(this, intent, false);
                } else {

                    jumpToMainActivity();
                }
            } else {
                showToastMessage(getResources().getString(R.string.login_failure_name));
            }
        } else {
            if (ret != null && ret.getRET_MSG() != null) {
                showToastMessage(ret.getRET_CODE() + " " + ret.getRET_MSG());
            } else {
                showToastMessage(getResources().getString(R.string.login_failure_name));
            }
        }
    }


    /**
     * 判断密码是否同时含有数字、字母、大写字母和特殊字符
     */
    public static boolean isNormal(String value) {
        //判断是否含有数字
        Pattern pattern1 = Pattern.compile(".*[0-9]+.*");
        // Returns true only when the value has a digit, a letter, an uppercase A–Z, one of @ ! % $
        // * ? & . and at least 8 characters. For example, "Abcdefg1!" passes, while "abcdefg1!"
        // fails because it has no uppercase letter. An empty string fails.
        Pattern pattern2 = Pattern.compile(".*[a-zA-Z]+.*");    //判断是否包含字母
        Matcher m1 = pattern1.matcher(value);
        // 判断长度是否至少为8位
        Matcher m2 = Pattern.compile(".{8,}").matcher(value);
        Matcher m3 = pattern2.matcher(value);
        boolean flag1 = false;
        boolean up = false;
        boolean special = false;
        // Each loop stops at the first matching character. Only the true/false result is used.
        String[] strUp = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        String[] specialStr = {"@", "!", "%", "$", "*", "?", "&", "."};
        for (int i = 0; i < strUp.length; i++) {
            int flg = value.indexOf(strUp[i]);
            if (flg != -1) {
                Log.d("regexregexregex", "包含该字符串");
                up = true;
                break;
            }
        }
        for (int i = 0; i < specialStr.length; i++) {
            int flg = value.indexOf(specialStr[i]);
            if (flg != -1) {
                Log.d("regexregexregex", "包含该字符串");
                special = true;
                break;
            }
        }
        //大小写
        if (m1.matches() && m3.matches() && m2.matches() && up && special) {
            flag1 = true;
        }

        return flag1;
    }


    /**
     * 跳转相应的主页
     */
    public void jumpToMainActivity() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        ScreenManager.getScreenManager().startPage(LoginActivity.this, intent, false);
    }

}
