/*
 * Shows the app's version name under a localized title and opens the phone dialer with a fixed
 * number when the call row is tapped. navigationBar is used right after super.onCreate, so the
 * views must already be bound from the layout named by getLayoutId by the time that call returns.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.SystemVersionUtils;
import com.alviria.spms.views.NavigationBar;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_system_version)
    TextView systemVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getResources().getString(R.string.about_app_name));
        getSystemVersion();
    }

    private void getSystemVersion() {
        String versionName = SystemVersionUtils.getVersionName(this);
        // TextUtils.isEmpty covers both null and "", and either leaves the layout's own text in
        // the field.
        if (!TextUtils.isEmpty(versionName)) {
            systemVersion.setText("系统版本  " + versionName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @OnClick(R.id.rl_call)
    void click(View view) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in and the user still
            // places the call, so no call permission is asked for here.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:02155550100"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            showToastMessage(getResources().getString(R.string.dial_fail_name));
        }
    }
}
