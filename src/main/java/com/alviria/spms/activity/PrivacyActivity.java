/*
 * Shows the text of the privacy.txt asset under the privacy title, on the text-page layout that
 * the agreement screen also uses. The asset stream is read into a string by
 * LoginActivity.getString, and this screen has no presenter.
 */
package com.alviria.spms.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import java.io.IOException;
import java.io.InputStream;

/**
 * 隐私政策: shows the privacy text of the asset privacy.txt, the same text the first-run dialog shows.
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getResources().getString(R.string.privacy_name));
        // try-with-resources closes the asset stream whether reading succeeds or fails. On an
        // IOException only the stack trace is printed, and the text view keeps whatever the layout
        // gives it.
        try (InputStream in = getAssets().open("privacy.txt")) {
            ((TextView) findViewById(R.id.tv_page_text)).setText(LoginActivity.getString(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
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
