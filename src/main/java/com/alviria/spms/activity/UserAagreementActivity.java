/*
 * Shows the user agreement on the shared text-page layout, with the navigation bar titled from
 * resources and no presenter.
 */
package com.alviria.spms.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

/**
 * 用户协议: shows the user agreement text.
 */
public class UserAagreementActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The body comes from a string resource rather than an asset, so unlike the privacy screen
        // no I/O happens and nothing here can fail.
        navigationBar.setTitle(getResources().getString(R.string.user_agreement_name));
        ((TextView) findViewById(R.id.tv_page_text)).setText(R.string.user_agreement_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_page;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
