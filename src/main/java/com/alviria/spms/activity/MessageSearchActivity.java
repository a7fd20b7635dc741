/*
 * Shows a search field whose submit callback only checks the entered text and echoes it back as a
 * toast. No request is sent, and the bound list is never filled.
 */
package com.alviria.spms.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.ICallBack;
import com.alviria.spms.views.NavigationBar;
import com.alviria.spms.views.SearchView;

/**
 * 消息通知搜索(暂未实现)
 */
public class MessageSearchActivity extends BaseActivity implements ICallBack {

    @BindView(R.id.navigationBar) NavigationBar navigationBar;//顶部导航条
    @BindView(R.id.message_search_view) SearchView searchView;//搜索
    @BindView(R.id.message_search_recyclerView) RecyclerView recyclerView;//消息通知列表

    @Override
    protected int getLayoutId() { return R.layout.activity_message_search; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 初始化页面数据
     */
    private void init() {
        navigationBar.setTitle(getResources().getString(R.string.search_name));
        // Registers this activity as the callback, so SearchAction runs when the search view
        // submits.
        searchView.setOnClickSearch(this);
    }

    @Override
    public void SearchAction(String string) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one only shows the prompt.
        if (TextUtils.isEmpty(string)) {
            showToastMessage("您还没有输入呢");
            return;
        }
        // A non-empty query is just echoed as a toast.
        showToastMessage(string);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
