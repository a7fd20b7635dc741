/*
 * Shows the list of daily inspection templates and opens the inspection form for the one tapped.
 * init builds one TemplateRequest with type DAILY, wires the list and pull-to-refresh, and makes
 * the first load. getTemplateList posts that request and, on success, replaces the contents of
 * list and notifies the adapter. onItemClick reads from the same list, so a position refers to
 * whatever the last successful load put there, and the chosen entry travels to TypeInspectActivity
 * inside the intent.
 */
package com.alviria.spms.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.adapter.SecurityInspectTypeAdapter;
import com.alviria.spms.entity.TemplateResponse;
import com.alviria.spms.entity.request.TemplateRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 安全检查页面（日常检查）
 */

public class SecurityActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.type_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.type_RecyclerView)
    RecyclerView recyclerView;

    private SecurityInspectTypeAdapter securityInspectTypeAdapter;

    /**
     * Backing rows for the adapter; emptied and refilled in place on each successful load and
     * indexed directly by onItemClick.
     */
    private List<TemplateResponse.MSGBODYBean.ResultBean> list = new ArrayList<>();

    /**
     * Built once in init and resent unchanged on every load, including swipe refreshes.
     */
    private TemplateRequest templateRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init dereferences the @BindView fields, so it must run after super.onCreate.
        init();
    }

    @SuppressLint("ResourceAsColor")
    private void init(){
        navigationBar.setTitle(getResources().getString(R.string.daily_name));

        templateRequest = new TemplateRequest();
        TemplateRequest.MSGBODYBean msgbodyBean = new TemplateRequest.MSGBODYBean();
        templateRequest.setMSG_BODY(msgbodyBean);
        templateRequest.getMSG_BODY().setTemplateType("DAILY");

        //初始化列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        securityInspectTypeAdapter = new SecurityInspectTypeAdapter(this,list);
        recyclerView.setAdapter(securityInspectTypeAdapter);
        securityInspectTypeAdapter.setOnItemClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.color_dl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reruns the same query; the spinner is turned off in both callbacks of
                // getTemplateList.
                getTemplateList();
            }
        });

        // Initial load, so the list is filled without waiting for a swipe.
        getTemplateList();
    }

    public void getTemplateList(){
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getTemplate(templateRequest).enqueue(new Callback<TemplateResponse>() {
            @Override
            public void onResponse(Call<TemplateResponse> call, Response<TemplateResponse> response) {
                // The swipe spinner and the loading dialog are cleared before any check, so both
                // stop on every outcome, including the failure branches below.
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                if (response == null || response.body() == null){
                    commonFail(getResources().getString(R.string.server_fai),false);
                    return;
                }
                TemplateResponse templateResponse = response.body();
                if (templateResponse.getSYS_HEAD() == null || templateResponse.getSYS_HEAD().getRET() == null){
                    commonFail(getResources().getString(R.string.server_fai),false);
                    return;
                }
                // RET_CODE 000000 is the only case that touches the list: clear then addAll, so
                // rows from an earlier load never mix with new ones. 100403 reports code and
                // message through commonFail with its flag true; any other code reports them with
                // the flag false, e.g. code E1 with message M shows "E1 M".
                if ("000000".equals(templateResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                    list.clear();
                    list.addAll(templateResponse.getMSG_BODY().getResult());
                    securityInspectTypeAdapter.notifyDataSetChanged();
                }else if ("100403".equals(templateResponse.getSYS_HEAD().getRET().getRET_CODE())){
                    commonFail(templateResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + templateResponse.getSYS_HEAD().getRET().getRET_MSG(),true);
                }else {
                    commonFail(templateResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + templateResponse.getSYS_HEAD().getRET().getRET_MSG(),false);
                }
            }

            @Override
            public void onFailure(Call<TemplateResponse> call, Throwable e) {
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                // A transport failure leaves the current rows on screen and shows a generic fetch
                // error.
                commonFail(getResources().getString(R.string.get_data_fai),false);
            }
        });

    }

    @Override
    public void onItemClick(int position) {
        // Negative positions such as -1 are ignored; any other position indexes list directly.
        if (position<0) return;
        Intent intent = new Intent(this,TypeInspectActivity.class);
        Bundle bundle = new Bundle();
        // The selected template goes in as a Serializable under key common_data inside a Bundle
        // stored as extra common_bun, the two keys TypeInspectActivity reads.
        bundle.putSerializable("common_data",list.get(position));
        intent.putExtra("common_bun",bundle);
        ScreenManager.getScreenManager().startPage(SecurityActivity.this,intent,true);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen calls the API directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security;
    }
}
