/*
 * Shows the signed-in account's notices as a paged list with pull-to-refresh and
 * scroll-to-load-more, and opens a detail screen when a row is tapped. onCreate builds one shared
 * request object and the list views, and onResume then fetches page 1. Every later fetch reuses
 * that same request, changing only its START_ROW first. getNoticeList's callback either replaces
 * or extends noticeList, depending on the shared page counter. Because that counter is moved
 * forward before a load-more fetch, a failure path must call revertLoadMore so the next scroll
 * asks for the same page again.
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
import com.alviria.spms.adapter.LoadMoreWrapperAdapter;
import com.alviria.spms.adapter.MessageAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.NoticeResponse;
import com.alviria.spms.entity.request.InfoListRequest;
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
 * 消息通知
 */
public class MessageActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {

    /**
     * These three fields are set by the constructor of MessageActivity_ViewBinding and set back to
     * null by its unbind.
     */
    @BindView(R.id.navigationBar) NavigationBar navigationBar;//顶部导航条
    @BindView(R.id.swipe_message_refresh) SwipeRefreshLayout refreshLayout;//下拉刷新
    @BindView(R.id.message_recyclerView) RecyclerView recyclerView;//消息通知列表

    /**
     * Created once in initNavigationBar and reused for every fetch. Only the start row in its
     * APP_HEAD changes between calls, so it must exist before onResume or any refresh listener
     * runs.
     */
    private InfoListRequest infoListRequest;//消息通知列表请求实体类

    /**
     * MessageAdapter receives this same list instance. It is therefore only cleared and refilled
     * in place, never replaced.
     */
    private List<NoticeResponse.MSGBODYBean.ResultBean> noticeList = new ArrayList<>();//通告列表

    private MessageAdapter messageAdapter;//消息通知列表Adapter
    private LoadMoreWrapperAdapter loadMoreWrapper;//上拉加载Adapter

    /**
     * Holds TOTAL_COUNT from the last successful reply. It stays 0 until that first reply, so
     * onLoadMore reports everything loaded until then.
     */
    private int total;//消息通知总数量
    /**
     * One-based page counter. onLoadMore raises it before fetching, refresh and onResume set it
     * back to 1, and revertLoadMore lowers it after a failed load-more.
     */
    private int page = 1;//初始化页码为1

    @Override
    protected int getLayoutId() { return R.layout.activity_message; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request must be built before initRecyclerView wires the listeners that modify it.
        initNavigationBar();
        initRecyclerView();
    }

    /**
     * 初始化头部导航条
     */
    public void initNavigationBar() {
        navigationBar.setTitle(getResources().getString(R.string.message_name));
        infoListRequest = new InfoListRequest();
        infoListRequest.setAPP_HEAD(new InfoListRequest.APPHEADBean());
        // The first page starts at row 1. Load-more later overwrites this value with a computed
        // row.
        infoListRequest.getAPP_HEAD().setSTART_ROW(page);
        infoListRequest.setMSG_BODY(new InfoListRequest.MSGBODYBean());
        // Every fetch is scoped to the receiver account taken from UserConfig at creation time.
        infoListRequest.getMSG_BODY().setRecipient(UserConfig.getInstance().getAcctNo());//通知接收人ID
    }

    /**
     * 获取消息通告列表信息
     */
    private void getNoticeList() {
        showLoadingDialog("");//加载对话框
        // The call is asynchronous, and the list is only touched inside the callbacks.
        Call<NoticeResponse> call = RetrofitRequest.getRetrofit().api().infoList(infoListRequest);
        call.enqueue(new Callback<NoticeResponse>() {
            @Override
            public void onResponse(Call<NoticeResponse> call, Response<NoticeResponse> response) {
                // The refresh spinner and the loading dialog are stopped first, whatever the
                // outcome.
                refreshLayout.setRefreshing(false);//刷新结束
                dismissLoadingDialog();//加载对话框消失
                if (response != null && response.body() != null) {
                    NoticeResponse noticeResponse = response.body();
                    if (noticeResponse.getSYS_HEAD() != null &&
                            noticeResponse.getSYS_HEAD().getRET() != null) {
                        // Only this return code counts as success. Every other code, and any
                        // missing header, goes to a failure branch.
                        if ("000000".equals(noticeResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            //获取记录总条数
                            total = noticeResponse.getAPP_HEAD().getTOTAL_COUNT();
                            //获取消息通告解析实体类
                            List<NoticeResponse.MSGBODYBean.ResultBean> results = noticeResponse.getMSG_BODY().getResult();
                            //第一页数据(下拉刷新)
                            if (1 == page) {
                                //清空数据
                                noticeList.clear();
                                // Page 1 replaces the list, so a pull-to-refresh drops stale rows.
                                noticeList.addAll(results);//添加数据
                            } else {//加载更多
                                // A later page is appended after the rows already shown.
                                noticeList.addAll(results);//添加数据
                            }
                            // The footer state goes back to complete so that the next scroll can
                            // trigger another load.
                            loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);//加载完成
                        } else if (("100403").equals(noticeResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // This code is handled like any other error, except that commonFail
                            // receives true as its second argument.
                            revertLoadMore();
                            commonFail(noticeResponse.getSYS_HEAD().getRET().getRET_CODE() + " " +
                                            noticeResponse.getSYS_HEAD().getRET().getRET_MSG()
                                    , true);
                        } else {//提示异常代码
                            revertLoadMore();
                            commonFail(noticeResponse.getSYS_HEAD().getRET().getRET_CODE() + " " +
                                    noticeResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        // A body without SYS_HEAD or RET is reported as a server failure.
                        revertLoadMore();
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    revertLoadMore();
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<NoticeResponse> call, Throwable t) {
                // Transport errors undo a pending load-more exactly as server errors do.
                refreshLayout.setRefreshing(false);//刷新结束
                dismissLoadingDialog();//加载对话框消失
                revertLoadMore();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * 加载更多失败时回退页码并结束加载状态
     */
    private void revertLoadMore() {
        // Only load-more requests are rolled back. A failed page-1 fetch keeps page at 1 and
        // leaves the footer state alone. Example: if page 3 fails, page drops to 2, and the next
        // scroll raises it to 3 again and recomputes START_ROW as 61.
        if (page > 1) {
            page--;
            loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);//设置下拉刷新进度圆环的颜色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);//设置下拉刷新进度圆环的背景色

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the shared noticeList, which the fetch callback refills.
        messageAdapter = new MessageAdapter(this, noticeList);
        messageAdapter.setOnItemClickListener(this);

        //新建一个上拉加载的Adapter
        loadMoreWrapper = new LoadMoreWrapperAdapter(messageAdapter);
        // The wrapper around messageAdapter is what the RecyclerView displays, and it carries the
        // load-more footer state.
        recyclerView.setAdapter(loadMoreWrapper);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                //还有记录数据,执行上拉加载
                if (noticeList.size() < total) {
                    // More rows exist only while fewer have been loaded than the server's total.
                    loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING);//显示正在加载
                    page++;
                    // Converts the page to a one-based start row for pages of 30. Page 2 gives 31
                    // and page 3 gives 61.
                    infoListRequest.getAPP_HEAD().setSTART_ROW((page * 30) - 30 + 1);
                    //获取消息通告列表信息
                    getNoticeList();
                } else {//该页面数据已全部加载
                    // Once the list holds total rows, the footer shows the end state and no
                    // request is sent.
                    loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_END);//显示已经加载全部内容
                }
            }
        });
        //下拉刷新加载数据更新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first row, so the callback clears the list.
                page = 1;
                infoListRequest.getAPP_HEAD().setSTART_ROW(page);
                //获取消息通告列表信息
                getNoticeList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched from page 1 each time the screen resumes, including the first time
        // after onCreate and each return from a detail screen.
        page = 1;
        infoListRequest.getAPP_HEAD().setSTART_ROW(page);
        //获取消息通告列表信息
        getNoticeList();
    }

    /**
     * RecyclerView的item点击事件
     *
     * @param position RecyclerView列表位置
     */
    @Override
    public void onItemClick(int position) {
        //忽略无效位置
        if (position < 0) return;
        // The tapped row's naaNo is passed inside a bundle under the key "bun".
        Intent intent = new Intent(this, InfoDetailsActivity.class);
        Bundle bun = new Bundle();
        bun.putString("naaNo", noticeList.get(position).getNaaNo());
        intent.putExtra("bun", bun);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
