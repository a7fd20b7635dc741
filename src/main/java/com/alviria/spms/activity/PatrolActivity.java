/*
 * Shows two paged lists of inspection records on one screen: inspections published by the current
 * account and records waiting for rectification by it. Each tab owns a request object, a page
 * counter and a total taken from the server. It also owns an adapter wrapped for a load-more
 * footer, a scroll listener that asks for the next page and a swipe-refresh that restarts at page
 * 1. Both fetch methods read their page counter to decide between replacing and appending. They
 * roll the counter back when a later page fails. Tab taps, a local broadcast and static flags
 * checked in onResume all end in the same tab-switch or fetch methods. The init methods must run
 * in onCreate first, because every later path dereferences the request objects they build.
 */
package com.alviria.spms.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.EndlessRecyclerOnScrollListener;
import com.alviria.spms.adapter.LoadMoreWrapperAdapter;
import com.alviria.spms.adapter.PatrolAdapter;
import com.alviria.spms.adapter.PatrolListAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.PatrolHandlerListResponse;
import com.alviria.spms.entity.PatrolNewListResponse;
import com.alviria.spms.entity.request.NewPatrolListRequest;
import com.alviria.spms.entity.request.PatrolHandlerListRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.MenuDialog;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statics;
import com.alviria.spms.views.NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 巡检
 */
public class PatrolActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    /**
     * The first tab's header; newPatrol reads the visibility of patrolLine to tell whether this
     * tab is already showing.
     */
    @BindView(R.id.tv_patrol)
    TextView patrol;
    @BindView(R.id.v_patrol_line)
    View patrolLine;
    /**
     * The second tab's header; waitPatrol reads the visibility of waitRectifyLine the same way.
     */
    @BindView(R.id.tv_wait_rectify)
    TextView waitRectify;
    @BindView(R.id.v_wait_rectify_line)
    View waitRectifyLine;
    @BindView(R.id.new_patrol_recyclerView)
    RecyclerView recyclerView;

    /**
     * Wraps patrolListAdapter and is the adapter set on the first RecyclerView; its load state
     * drives the footer.
     */
    private LoadMoreWrapperAdapter loadMoreAdapter;
    /**
     * Built once in initNewPatrol and reused for every fetch; after that only its START_ROW is
     * changed.
     */
    private NewPatrolListRequest newPatrolListRequest;
    private PatrolListAdapter patrolListAdapter;
    private List<PatrolNewListResponse.MSGBODYBean.ResultBean> patrolList = new ArrayList<>();
    /**
     * 1-based page of the first tab; getPatrolList replaces the list when it is 1 and appends
     * otherwise.
     */
    private int page = 1;
    /**
     * TOTAL_COUNT from the last successful first-tab response; it stays 0 until one arrives.
     */
    private int totalCount;
    @BindView(R.id.new_patrol_refreshLayout)
    SwipeRefreshLayout patrolRefreshLayout;
    @BindView(R.id.wait_patrol_recyclerView)
    RecyclerView waitPatrolRecyclerView;
    //待整改数据
    private LoadMoreWrapperAdapter loadMoreWrapperAdapter;
    private PatrolAdapter patrolAdapter;
    private PatrolHandlerListRequest patrolHandlerListRequest;
    private List<PatrolHandlerListResponse.MSGBODYBean.ResultBean> handlerList = new ArrayList<>();
    /**
     * currentPage and total play the same roles for the rectification tab as page and totalCount
     * do for the first tab.
     */
    private int currentPage = 1;
    private int total;
    @BindView(R.id.wait_patrol_refreshLayout)
    SwipeRefreshLayout patrolHandlerRefreshLayout;

    /**
     * Kept as fields so onDestroy can unregister the same receiver instance.
     */
    private PatrolReceiver patrolReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After super.onCreate the inits run in this order, and only initWaitHandler issues a
        // request. At creation, then, just the rectification list is fetched; the first tab's list
        // waits for a tab tap, a pull-to-refresh or the onResume flag.
        super.onCreate(savedInstanceState);
        initNavigationBar();
        initNewPatrol();
        initWaitHandler();
        initRegisterBroadcast();
    }

    private void initRegisterBroadcast() {
        // Registering with LocalBroadcastManager means only broadcasts sent through it inside this
        // app process, with action "com.patrol.list", reach the receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.patrol.list");
        patrolReceiver = new PatrolReceiver();
        localBroadcastManager.registerReceiver(patrolReceiver, intentFilter);
    }

    /**
     * Type "0" switches to the first tab without reloading it. Type "2", any other type, a null
     * intent or an empty type does nothing.
     */
    class PatrolReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String type = intent.getStringExtra("type");
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "0":
                            newPatrol("N");
                            break;
                        case "2":
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 新建巡检列表
     */
    private void initNewPatrol() {
        newPatrolListRequest = new NewPatrolListRequest();
        newPatrolListRequest.setAPP_HEAD(new NewPatrolListRequest.APPHEADBean());
        // page is still 1 here, so the first request starts at row 1.
        newPatrolListRequest.getAPP_HEAD().setSTART_ROW(page);
        newPatrolListRequest.setMSG_BODY(new NewPatrolListRequest.MSGBODYBean());
        // The request carries the account number from UserConfig as publishPerson.
        newPatrolListRequest.getMSG_BODY().setPublishPerson(UserConfig.getInstance().getAcctNo());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        patrolListAdapter = new PatrolListAdapter(this, patrolList);
        // A tap opens PatrolEditActivity. The tapped item is serialized under "common_data" inside
        // a bundle stored as "common_bun".
        patrolListAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(PatrolActivity.this, PatrolEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("common_data", (Serializable) patrolList.get(position));
                intent.putExtra("common_bun", bundle);

                ScreenManager.getScreenManager().startPage(PatrolActivity.this, intent, true);
            }
        });
        // A long press shows a one-entry menu; picking the entry deletes that item on the server
        // by its inspection number.
        patrolListAdapter.setOnItemLongClickListener(new RecyclerViewBaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                new MenuDialog.Builder(PatrolActivity.this)
                        .setTitle("")
                        .addList(getResources().getString(R.string.delete_name))
                        .setOnItemClickListener(new MenuDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String content, int which) {

                                showLoadingDialog("");

                                // position was captured when the long press happened, and the item
                                // is looked up in patrolList only when the menu entry is picked.
                                Call<CommonResponse> call = RetrofitRequest.getRetrofit().api().deletePatrolList(patrolList.get(position).getInspectNo());

                                call.enqueue(new Callback<CommonResponse>() {
                                    @Override
                                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                                        dismissLoadingDialog();
                                        if (response != null && response.body() != null) {
                                            CommonResponse commonResponse = response.body();
                                            if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                                                // After a successful delete the list is not edited
                                                // locally. Instead page goes back to 1 and the list
                                                // is refetched, which clears and refills it from row
                                                // 1.
                                                if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                                    showToastMessage(getResources().getString(R.string.delete_success_name));
                                                    page = 1;
                                                    newPatrolListRequest.getAPP_HEAD().setSTART_ROW(page);
                                                    getPatrolList();
                                                } else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                                } else {
                                                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                                                }
                                            } else {
                                                commonFail(getResources().getString(R.string.server_fai), false);
                                            }
                                        } else {
                                            commonFail(getResources().getString(R.string.server_fai), false);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<CommonResponse> call, Throwable t) {
                                        dismissLoadingDialog();
                                        // A transport failure shows the delete-failed message and
                                        // leaves the list unchanged.
                                        commonFail(getResources().getString(R.string.delete_fail_name), false);
                                    }
                                });

                            }
                        }).show();
            }
        });
        loadMoreAdapter = new LoadMoreWrapperAdapter(patrolListAdapter);
        recyclerView.setAdapter(loadMoreAdapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // More is fetched only while fewer items are held than the server's last
                // TOTAL_COUNT. Until a first successful response, totalCount is 0, so the footer
                // goes straight to LOADING_END.
                if (patrolList.size() < totalCount) {
                    loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    page++;
                    // START_ROW advances by 20 rows per page: page 2 gives 2*20-20+1 = 21 and page
                    // 3 gives 41. Page 1 would give 1, matching the reset paths.
                    newPatrolListRequest.getAPP_HEAD().setSTART_ROW(page * 20 - 20 + 1);
                    getPatrolList();
                } else {
                    loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        patrolRefreshLayout.setColorSchemeResources(R.color.color_dl);
        patrolRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets both the counter and START_ROW, so the response replaces
                // the list instead of appending to it.
                page = 1;
                newPatrolListRequest.getAPP_HEAD().setSTART_ROW(page);
                getPatrolList();
            }
        });
    }

    /**
     * 获取巡检列表
     */
    private void getPatrolList() {
        // This fetch is shared by refresh, scroll, delete, onResume and the tab switch. Callers
        // must set page and START_ROW together beforehand, because the response branch reads page
        // alone.
        showLoadingDialog("");
        Call<PatrolNewListResponse> call = RetrofitRequest.getRetrofit().api().newPatrolList(newPatrolListRequest);
        call.enqueue(new Callback<PatrolNewListResponse>() {
            @Override
            public void onResponse(Call<PatrolNewListResponse> call, Response<PatrolNewListResponse> response) {
                dismissLoadingDialog();
                // The refresh spinner is stopped on every response path, success or not.
                patrolRefreshLayout.setRefreshing(false);
                // loaded becomes true only on code "000000" and decides below whether the page
                // counter is rolled back.
                boolean loaded = false;
                if (response != null && response.body() != null) {
                    PatrolNewListResponse patrolNewListResponse = response.body();
                    if (patrolNewListResponse.getSYS_HEAD() != null && patrolNewListResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(patrolNewListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            loaded = true;
                            totalCount = patrolNewListResponse.getAPP_HEAD().getTOTAL_COUNT();
                            List<PatrolNewListResponse.MSGBODYBean.ResultBean> result = patrolNewListResponse.getMSG_BODY().getResult();
                            // Example: page 1 returns 20 items with TOTAL_COUNT 45, so the list
                            // holds 20. Since 20 < 45, the next scroll to the end fetches page 2
                            // from row 21 and appends.
                            if (page == 1) {
                                patrolList.clear();
                                patrolList.addAll(result);
                            } else {
                                patrolList.addAll(result);
                            }
                            // The footer is set to LOADING before fetching more,
                            // LOADING_COMPLETE after a successful page, and LOADING_END once
                            // every item is held.
                            loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        } else if ("100403".equals(patrolNewListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(patrolNewListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolNewListResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(patrolNewListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolNewListResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
                // A page after the first that came back without success code is undone. The
                // counter steps back so the next scroll requests the same start row again, and the
                // footer leaves LOADING. Example: page 3 fails, page becomes 2, and the next
                // onLoadMore sets page 3 and START_ROW 41 again.
                if (!loaded && page > 1) {
                    page--;
                    loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }

            @Override
            public void onFailure(Call<PatrolNewListResponse> call, Throwable t) {
                // Same rollback as an unsuccessful response; a failed page 1 keeps page at 1 and
                // leaves the list as it was.
                patrolRefreshLayout.setRefreshing(false);
                if (page > 1) {
                    page--;
                    loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * 待整改列表
     */
    private void initWaitHandler() {
        // Mirrors initNewPatrol for the rectification tab, using currentPage, total and
        // workingPerson instead, and ends by fetching the first page.
        patrolHandlerListRequest = new PatrolHandlerListRequest();
        patrolHandlerListRequest.setAPP_HEAD(new PatrolHandlerListRequest.APPHEADBean());
        patrolHandlerListRequest.getAPP_HEAD().setSTART_ROW(currentPage);
        patrolHandlerListRequest.setMSG_BODY(new PatrolHandlerListRequest.MSGBODYBean());
        // The account number from UserConfig is sent as workingPerson for this list.
        patrolHandlerListRequest.getMSG_BODY().setWorkingPerson(UserConfig.getInstance().getAcctNo());

        waitPatrolRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        patrolAdapter = new PatrolAdapter(this, this, handlerList);
        patrolAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The tap is routed by ImproveStatus. "NOT_INSPECT" opens PatrolReportActivity
                // with the record number and a true flag in a "common_bun" bundle. "Improve" opens
                // RectificationStandardActivity with the record number as "recordNo". Any other
                // status does nothing.
                if ("NOT_INSPECT".equals(handlerList.get(position).getImproveStatus())) {

                    Intent patrolIntent = new Intent(PatrolActivity.this, PatrolReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("common_data", handlerList.get(position).getInspectRecordNo());
                    bundle.putBoolean("common_flag", true);
                    patrolIntent.putExtra("common_bun", bundle);
                    ScreenManager.getScreenManager().startPage(PatrolActivity.this, patrolIntent, true);
                } else if ("Improve".equals(handlerList.get(position).getImproveStatus())) {
                    Intent intent = new Intent(PatrolActivity.this, RectificationStandardActivity.class);
                    intent.putExtra("recordNo", handlerList.get(position).getInspectRecordNo());
                    ScreenManager.getScreenManager().startPage(PatrolActivity.this, intent, true);
                }
            }
        });
        loadMoreWrapperAdapter = new LoadMoreWrapperAdapter(patrolAdapter);
        waitPatrolRecyclerView.setAdapter(loadMoreWrapperAdapter);

        waitPatrolRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // Same gating as the first tab: total is 0 until a successful response, so the
                // footer goes to LOADING_END before then.
                if (handlerList.size() < total) {
                    loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    currentPage++;
                    // Same arithmetic as the first tab: currentPage 2 starts at row 21.
                    patrolHandlerListRequest.getAPP_HEAD().setSTART_ROW(currentPage * 20 - 20 + 1);
                    getHandlerList();
                } else {
                    loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        patrolHandlerRefreshLayout.setColorSchemeResources(R.color.color_dl);
        patrolHandlerRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                patrolHandlerListRequest.getAPP_HEAD().setSTART_ROW(currentPage);
                getHandlerList();
            }
        });
        // This is the only fetch made during onCreate.
        getHandlerList();
    }

    /**
     * Same flow as getPatrolList but on the rectification tab's state, replacing handlerList when
     * currentPage is 1 and appending otherwise.
     */
    public void getHandlerList() {

        showLoadingDialog("");

        Call<PatrolHandlerListResponse> call = RetrofitRequest.getRetrofit().api().patrolHandlerList(patrolHandlerListRequest);

        call.enqueue(new Callback<PatrolHandlerListResponse>() {
            @Override
            public void onResponse(Call<PatrolHandlerListResponse> call, Response<PatrolHandlerListResponse> response) {
                patrolHandlerRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                boolean loaded = false;
                if (response != null && response.body() != null) {
                    PatrolHandlerListResponse patrolHandlerListResponse = response.body();
                    if (patrolHandlerListResponse.getSYS_HEAD() != null && patrolHandlerListResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(patrolHandlerListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            loaded = true;
                            // total is only overwritten on success, so a failed response keeps the
                            // last known count for the scroll check.
                            total = patrolHandlerListResponse.getAPP_HEAD().getTOTAL_COUNT();
                            List<PatrolHandlerListResponse.MSGBODYBean.ResultBean> result = patrolHandlerListResponse.getMSG_BODY().getResult();
                            if (currentPage == 1) {
                                handlerList.clear();
                                handlerList.addAll(result);
                            } else {
                                handlerList.addAll(result);
                            }
                            loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        } else if ("100403".equals(patrolHandlerListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(patrolHandlerListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolHandlerListResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(patrolHandlerListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolHandlerListResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
                // A failed later page is undone: currentPage steps back and the footer leaves
                // LOADING, so scrolling retries the same start row.
                if (!loaded && currentPage > 1) {
                    currentPage--;
                    loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }

            @Override
            public void onFailure(Call<PatrolHandlerListResponse> call, Throwable t) {
                // A failed first page leaves currentPage at 1 and handlerList untouched.
                patrolHandlerRefreshLayout.setRefreshing(false);
                if (currentPage > 1) {
                    currentPage--;
                    loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * Sets the title and adds a text button on the right of the bar that opens NewPatrolActivity.
     */
    private void initNavigationBar() {
        navigationBar.setTitle(getResources().getString(R.string.check_up_name));
        TextView newButton = new TextView(this);
        newButton.setText(getResources().getString(R.string.new_name));
        newButton.setTextSize(15);
        newButton.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PatrolActivity.this, NewPatrolActivity.class);
                ScreenManager.getScreenManager().startPage(PatrolActivity.this, intent, true);
            }
        });
        navigationBar.addRightView(newButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each static flag is cleared as it is read, so one setting causes one reload. That reload
        // starts from row 1 whichever page was showing.
        if (Statics.isPatrolListRefresh) {
            Statics.isPatrolListRefresh = false;
            page = 1;
            newPatrolListRequest.getAPP_HEAD().setSTART_ROW(page);
            getPatrolList();
        }
        // Both flags may be set together, in which case both lists are fetched in the same resume,
        // each with its own loading dialog.
        if (Statics.isPatrolHandlerListRefresh) {
            Statics.isPatrolHandlerListRefresh = false;
            currentPage = 1;
            patrolHandlerListRequest.getAPP_HEAD().setSTART_ROW(currentPage);
            getHandlerList();
        }
    }

    /**
     * ButterKnife wires the two tab rows. The first tab is always asked to reload, but newPatrol
     * ignores that when its tab is already showing.
     */
    @OnClick({R.id.rl_patrol, R.id.rl_wait_rectify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_patrol:
                newPatrol("Y");
                break;
            case R.id.rl_wait_rectify:
                waitPatrol();
                break;
        }
    }

    /**
     * 待整改
     */
    private void waitPatrol() {
        // Tapping the tab that is already shown returns here, so it neither reloads nor resets
        // paging.
        if (waitRectifyLine.getVisibility() == View.VISIBLE) {
            return;
        }
        patrol.setTextColor(ContextCompat.getColor(this, R.color.black));
        patrolLine.setVisibility(View.GONE);
        patrolRefreshLayout.setVisibility(View.GONE);

        waitRectify.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
        waitRectifyLine.setVisibility(View.VISIBLE);
        patrolHandlerRefreshLayout.setVisibility(View.VISIBLE);

        // Every switch to this tab restarts at row 1, dropping whatever pages were appended
        // before.
        currentPage = 1;
        patrolHandlerListRequest.getAPP_HEAD().setSTART_ROW(currentPage);
        getHandlerList();

    }

    /**
     * 新建
     */
    private void newPatrol(String refresh) {
        // When the first tab is already showing, both a tap and the broadcast stop here, so
        // neither reloads it.
        if (patrolLine.getVisibility() == View.VISIBLE) {
            return;
        }
        waitRectify.setTextColor(ContextCompat.getColor(this, R.color.black));
        waitRectifyLine.setVisibility(View.GONE);
        patrolHandlerRefreshLayout.setVisibility(View.GONE);

        patrol.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
        patrolLine.setVisibility(View.VISIBLE);
        patrolRefreshLayout.setVisibility(View.VISIBLE);

        // Only "Y" reloads; the broadcast passes "N" and just switches the visible tab.
        if ("Y".equals(refresh)) {
            page = 1;
            newPatrolListRequest.getAPP_HEAD().setSTART_ROW(page);
            getPatrolList();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that ended before registration; unregistering comes
        // before super.onDestroy.
        if (localBroadcastManager != null && patrolReceiver != null) {
            localBroadcastManager.unregisterReceiver(patrolReceiver);
        }
        super.onDestroy();
    }
}
