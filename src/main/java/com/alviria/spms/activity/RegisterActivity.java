/*
 * Registers an account on the device only. Once the agreement box is ticked and the inputs pass
 * every check, it stores the phone number and a salted PBKDF2 hash of the password in the "file"
 * preferences, then goes back to the previous screen. The register button and the check image both
 * lead to click, which either runs register or toggles the check image's selected state. That
 * selected state is the only record that the user agreed. hashPassword and isNormal are public and
 * static, so they need no activity instance.
 */
package com.alviria.spms.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.views.LoginClearEditText;
import com.alviria.spms.views.NavigationBar;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class RegisterActivity extends BaseActivity {
    private static Context context;
    Dialog dialog;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.et_input_user)
    LoginClearEditText inputUser;
    @BindView(R.id.et_input_pass)
    LoginClearEditText inputPass;
    @BindView(R.id.et_input_ensure_pass)
    LoginClearEditText inputEnsurePass;
    @BindView(R.id.useragreement_lbl)
    TextView useragreementLbl;
    @BindView(R.id.privacy_lbl)
    TextView privacyLbl;
    @BindView(R.id.iv_check_status)
    ImageView check;
    private String userName;
    private String passWord;
    private String ensurePassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar();
        privacyLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RegisterActivity.this, PrivacyActivity.class);

                ScreenManager.getScreenManager().startPage(RegisterActivity.this, intent, true);
            }
        });

        useragreementLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(RegisterActivity.this, UserAagreementActivity.class);

                ScreenManager.getScreenManager().startPage(RegisterActivity.this, intent, true);
            }
        });

    }

    /**
     * 顶部栏目
     */
    private void initNavigationBar() {
        navigationBar.setTitle("欢迎注册");
        // The agreement starts unticked, so register is refused until the user taps the check
        // image.
        check.setSelected(false);
    }

    @OnClick({R.id.btn_login, R.id.iv_check_status})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                register();
                break;
            case R.id.iv_check_status:

                // The check image's selected state is the agreement flag that register reads; each
                // tap flips it.
                if (check.isSelected()) {
                    check.setSelected(false);
                } else {
                    check.setSelected(true);
                }
                break;
        }
    }

    public void register() {
        // The checks run in a fixed order and stop at the first failure, so the user sees only one
        // message at a time.
        if (!check.isSelected()) {
            showToastMessage(getResources().getString(R.string.register_tips));
            return;
        }
        userName = inputUser.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToastMessage(getResources().getString(R.string.user_no_null_name));
            return;
        }
        // Only the length is checked: any trimmed input of exactly 11 characters passes, digits or
        // not.
        if (userName.length() != 11) {
            showToastMessage(getResources().getString(R.string.phoneNumber_ng));
            return;
        }
        passWord = inputPass.getText().toString().trim();
        if (TextUtils.isEmpty(passWord)) {
            showToastMessage(getResources().getString(R.string.pass_no_null_name));
            return;
        }
        ensurePassword = inputEnsurePass.getText().toString().trim();
        if (TextUtils.isEmpty(ensurePassword)) {
            showToastMessage(getResources().getString(R.string.pass_ensure_no_null_name));
            return;
        }
        // The two entries are compared before the strength check, so a mismatch is reported even
        // for a weak password.
        if (!passWord.equals(ensurePassword)) {
            showToastMessage(getResources().getString(R.string.ensure_pass_ng));
            return;
        }
        if(!isNormal(passWord)){
            showToastMessage("密码中至少为8位并且至少包含一个大写字母，一个小写字母，一个数字和一个特殊字符喔");
            return;
        }
        // 保存到本地
        SharedPreferences spUser = getSharedPreferences("file", MODE_PRIVATE);
        spUser.edit().putString("RegisterUsername", userName).apply();

        SharedPreferences spPwd = getSharedPreferences("file", MODE_PRIVATE);
        spPwd.edit().putString("RegisterPassword", hashPassword(passWord, null)).apply();

        showToastMessage(getResources().getString(R.string.register_success_name));
        // 退回登录页面
        onBackPressed();
    }

    /**
     * What registration keeps on the phone in place of the password: "salt:hash", the PBKDF2 hash
     * with a new random salt, or with the salt of the stored value, so that the right password
     * gives that value again. Null where the stored value holds no salt.
     */
    public static String hashPassword(String password, String stored) {
        // A fresh random salt is made on every call, but it is used only when stored is null.
        byte[] seed = new byte[16];
        new SecureRandom().nextBytes(seed);
        // With a stored value, the salt is its text before the first colon, or the whole string
        // when it has no colon. The salt's text bytes feed PBKDF2, not its Base64-decoded bytes.
        String salt = stored == null ? Base64.encodeToString(seed, Base64.NO_WRAP) : stored.split(":")[0];
        try {
            // 10000 iterations with a 256-bit key give a 32-byte hash, which is 44 Base64
            // characters. A new 16-byte salt is 24 characters, so a new value is 24 + 1 + 44 = 69
            // characters long.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded();
            return salt + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Returns true only when all five tests pass: a digit, a lowercase letter, at least 8
     * characters, an uppercase A–Z, and one of @ ! % $ * ? & . For example, "Abcdefg1!" passes,
     * but "abcdefg1!" fails for lack of an uppercase letter.
     */
    public static boolean isNormal(String password){
        // matches() must cover the whole string, so the leading and trailing .* make this mean
        // "contains a digit anywhere".
        Pattern pattern =Pattern.compile(".*[0-9]+.*");
        Matcher number =pattern.matcher(password);//判断是否包含0-9的

        Pattern pattern0 =Pattern.compile(".*[a-z]+.*");
        Matcher letter=pattern0.matcher(password);//判断是否包含小写字母

        String regex = "^.{8,}$";
        Pattern pat =Pattern.compile(regex);
        Matcher LENGTH =pat.matcher(password);//判断长度至少为8位的

        boolean hasUpperCase = false;//判断大写字母
        String upperCaseLetter = "A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z";
        String []  upperLetter = upperCaseLetter.split(",");
        for(int i=0;i<upperLetter.length;i++) {
            if (password.indexOf(upperLetter[i]) !=-1) {
                hasUpperCase=true;
                Log.d("regexregexregex","包含该字符串");
                break;
            }
        }

        boolean hasSpecialLetter  = false;//判断特殊字符
        // Only these eight characters count as special; any other symbol, such as #, does not
        // satisfy this test.
        String specialLetter = "@,!,%,$,*,?,&,.";
        String []  specialLetterArray = specialLetter.split(",");
        for(int j=0;j<specialLetterArray.length;j++) {
            if (password.indexOf(specialLetterArray[j]) !=-1) {
                hasSpecialLetter=true;
                Log.d("regexregexregex","包含该字符串");
                break;
            }
        }
        if(number.matches() && letter.matches() && LENGTH.matches() && hasUpperCase && hasSpecialLetter){
            return true;
        }
        else{
            return false;
        }
    }
}
