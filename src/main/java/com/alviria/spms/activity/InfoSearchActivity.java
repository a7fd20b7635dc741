/*
 * Hosts a SearchView that reports searches back through ICallBack. An empty query gets a prompt
 * toast, and any other text is echoed back as a toast.
 */
package com.alviria.spms.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.ICallBack;
import com.alviria.spms.views.NavigationBar;
import com.alviria.spms.views.SearchView;

public class InfoSearchActivity extends BaseActivity implements ICallBack {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.info_search_view)
    SearchView searchView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getResources().getString(R.string.search_name));
        // Registers this activity as the receiver of SearchAction calls.
        searchView.setOnClickSearch(this);
    }

    /**
     * 初始化Presenter
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void SearchAction(String s) {
        // TextUtils.isEmpty is true for both null and "", so both show the prompt and stop;
        // whitespace-only text passes through and is echoed.
        if (TextUtils.isEmpty(s)){
            showToastMessage("您还没有输入呢");
            return;
        }
        showToastMessage(s);
    }
}
