/*
 * Shows the signed-in account's message list with pull-to-refresh, endless scrolling, and tap and
 * long-press actions. One MessageRequest is built once and then mutated: its start row is reset to
 * 1 on resume, on refresh and after a delete, and advanced when the scroll listener asks for
 * another page. getMessageList posts that request, and its callback replaces or extends dataList.
 * dataList is shared with InfoAdapter, so it is updated in place, while the LoadMoreWrapperAdapter
 * footer moves between LOADING, LOADING_COMPLETE and LOADING_END. Failed loads roll the page back
 * so the next scroll retries the same page.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.EndlessRecyclerOnScrollListener;
import com.alviria.spms.adapter.InfoAdapter;
import com.alviria.spms.adapter.LoadMoreWrapperAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.InfoResponse;
import com.alviria.spms.entity.request.MessageRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.MenuDialog;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener,RecyclerViewBaseAdapter.OnItemLongClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.info_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_info_refresh)
    SwipeRefreshLayout refreshLayout;
    private InfoAdapter infoAdapter;
    private LoadMoreWrapperAdapter loadMoreWrapper;
    private MessageRequest messageRequest;
    /**
     * Shared by reference with InfoAdapter, so it must be cleared and refilled rather than
     * replaced.
     */
    private List<InfoResponse.MSGBODYBean.ResultBean> dataList = new ArrayList<>();
    /**
     * Total row count from the last successful response. It starts at 0, so a load-more before the
     * first reply goes straight to LOADING_END.
     */
    private int total;
    /**
     * 1-based number of the last page requested; revertLoadMore lowers it when that request fails.
     */
    private int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null, so this screen has no presenter and calls the API directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initNavigationBar builds messageRequest, which onResume uses right after
        // onCreate. initRecyclerView creates loadMoreWrapper, which the response handlers use.
        initNavigationBar();
        initRecyclerView();
    }

    public void initNavigationBar() {
        navigationBar.setTitle(getResources().getString(R.string.news_name));
        messageRequest = new MessageRequest();
        messageRequest.setAPP_HEAD(new MessageRequest.APPHEADBean());
        messageRequest.getAPP_HEAD().setSTART_ROW(page);
        messageRequest.setMSG_BODY(new MessageRequest.MSGBODYBean());
        // The account number is read once here, so the request keeps the value that was current
        // when it was created.
        messageRequest.getMSG_BODY().setAcctNo(UserConfig.getInstance().getAcctNo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including the first after onCreate, reloads from row 1.
        page = 1;
        messageRequest.getAPP_HEAD().setSTART_ROW(page);
        getMessageList();
    }

    private void getMessageList() {
        // Every branch of both callbacks stops the swipe spinner and dismisses this dialog, so
        // neither stays up after any outcome.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getMessageList(messageRequest).enqueue(new Callback<InfoResponse>() {
            @Override
            public void onResponse(Call<InfoResponse> call, Response<InfoResponse> response) {
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                // Only a body with SYS_HEAD.RET and code 000000 is treated as data; anything else
                // shows a message through commonFail.
                if (response != null&&response.body()!=null) {
                    InfoResponse infoResponse = response.body();
                    if (infoResponse.getSYS_HEAD()!=null&&infoResponse.getSYS_HEAD().getRET()!=null) {
                        if ("000000".equals(infoResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // total is the value onLoadMore compares dataList.size() against.
                            total = infoResponse.getAPP_HEAD().getTOTAL_COUNT();
                            List<InfoResponse.MSGBODYBean.ResultBean>  data = infoResponse.getMSG_BODY().getResult();
                            // Page 1 replaces the list and later pages append to it.
                            // setLoadState(LOADING_COMPLETE) is the only adapter call made after
                            // the list changes.
                            if (page == 1) {
                                dataList.clear();
                                dataList.addAll(data);
                            } else {
                                dataList.addAll(data);
                            }
                            loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        }else if ("100403".equals(infoResponse.getSYS_HEAD().getRET().getRET_CODE())){
                            revertLoadMore();
                            commonFail(infoResponse.getSYS_HEAD().getRET().getRET_CODE()+" "+infoResponse.getSYS_HEAD().getRET().getRET_MSG(),true);
                        } else {
                            revertLoadMore();
                            commonFail(infoResponse.getSYS_HEAD().getRET().getRET_CODE()+" "+infoResponse.getSYS_HEAD().getRET().getRET_MSG(),false);
                        }
                    } else {
                        // A reply without SYS_HEAD or RET is reported as a server failure.
                        revertLoadMore();
                        commonFail(getResources().getString(R.string.server_fai),false);
                    }
                }else {
                    revertLoadMore();
                    commonFail(getResources().getString(R.string.server_fai),false);
                }
            }
            @Override
            public void onFailure(Call<InfoResponse> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                // A network failure also rolls back the page counter, so a later scroll asks for
                // the same rows again.
                revertLoadMore();
                commonFail(getResources().getString(R.string.get_data_fai),false);
            }
        });
    }

    /**
     * Undoes the page++ from onLoadMore after a failed load and clears the footer spinner. For
     * example, if page 3 fails, page becomes 2 and the next scroll again requests page 3 from row
     * 61. On page 1 (first load or refresh) nothing changes, since no footer was shown and page
     * cannot go below 1.
     */
    private void revertLoadMore() {
        if (page > 1) {
            page--;
            loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    private void initRecyclerView() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        infoAdapter = new InfoAdapter(this, dataList);
        infoAdapter.setOnItemClickListener(this);
        infoAdapter.setOnItemLongClickListener(this);
        // The wrapper adds the load-more footer around InfoAdapter and is the adapter the
        // RecyclerView actually holds.
        loadMoreWrapper = new LoadMoreWrapperAdapter(infoAdapter);
        recyclerView.setAdapter(loadMoreWrapper);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // More rows are requested only while fewer than total are loaded. Otherwise the
                // footer is set to LOADING_END.
                if (dataList.size() < total) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    page++;
                    // Start rows assume pages of 30: page 2 starts at row 31 and page 3 at row 61.
                    // Page 1 uses row 1, which the same formula gives.
                    messageRequest.getAPP_HEAD().setSTART_ROW(page * 30 - 30 + 1);
                    getMessageList();
                } else {
                    loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Refresh resets to the first page; the response then clears and refills dataList.
                page = 1;
                messageRequest.getAPP_HEAD().setSTART_ROW(page);
                getMessageList();
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Negative positions are ignored.
        if (position < 0) return;
        Intent intent = new Intent(this, MessageDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen receives the message's sequence number as the int common_data inside
        // the bundle extra common_bun.
        bundle.putInt("common_data", dataList.get(position).getSeqNo());
        intent.putExtra("common_bun", bundle);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press offers a one-item menu. Choosing that item deletes the message by sequence
        // number and, on success, reloads from page 1.
        new MenuDialog.Builder(this)
                .setTitle("")
                .addList(getResources().getString(R.string.delete_name))
                .setOnItemClickListener(new MenuDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String item, int index) {
                        showLoadingDialog("");
                        // The item is looked up when the menu entry is chosen, not when the long
                        // press happened, and its sequence number is sent as a string.
                        RetrofitRequest.getRetrofit().api().deleteMessageList(String.valueOf(dataList.get(position).getSeqNo())).enqueue(new Callback<CommonResponse>() {
                            @Override
                            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                                dismissLoadingDialog();
                                if (response != null&&response.body()!=null) {
                                    CommonResponse commonResponse = response.body();
                                    if (commonResponse.getSYS_HEAD()!=null&&commonResponse.getSYS_HEAD().getRET()!=null) {
                                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                            showToastMessage(getResources().getString(R.string.delete_success_name));
                                            // After a delete, the list is reloaded from the start
                                            // rather than having the row removed locally.
                                            page = 1;
                                            messageRequest.getAPP_HEAD().setSTART_ROW(page);
                                            getMessageList();
                                        }else if ("211012".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                            // Code 211012 ends handling with no message; the
                                            // loading dialog was already dismissed above.
                                            return;
                                        }else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())){
                                            commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE()+" "+commonResponse.getSYS_HEAD().getRET().getRET_MSG(),true);
                                        } else {
                                            commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE()+" "+commonResponse.getSYS_HEAD().getRET().getRET_MSG(),false);
                                        }
                                    } else {
                                        commonFail(getResources().getString(R.string.server_fai),false);
                                    }
                                }else {
                                    commonFail(getResources().getString(R.string.server_fai),false);
                                }
                            }
                            @Override
                            public void onFailure(Call<CommonResponse> call, Throwable t) {
                                dismissLoadingDialog();
                                // A network failure shows the delete-failed text and leaves the
                                // list as it was.
                                commonFail(getResources().getString(R.string.delete_fail_name),false);
                            }
                        });
                    }
                }).show();
    }
}
