/*
 * Shows three switchable, paged lists of rectification orders for the logged-in account. One list
 * is fetched with the account as workingPerson, and the other two with it as publishPerson. Each
 * list has its own Retrofit request object, page counter, server total and backing list, and sits
 * in a RecyclerView behind a load-more wrapper and a SwipeRefreshLayout. A swipe refresh resets
 * that list to page 1 with START_ROW 1, and scrolling to the end asks for the next block of 20
 * rows. Tab clicks, onResume checks of flags in Statics, and a local broadcast decide which list
 * is shown and when it is reloaded. Item taps open detail screens through ScreenManager.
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
import com.alviria.spms.adapter.RectifyExamineAdapter;
import com.alviria.spms.adapter.RectifyListAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.adapter.WaitRectificationAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.RectifyExamineResponse;
import com.alviria.spms.entity.RectifyListResponse;
import com.alviria.spms.entity.WaitListResponse;
import com.alviria.spms.entity.request.ExamineListRequest;
import com.alviria.spms.entity.request.NewRectifyListRequest;
import com.alviria.spms.entity.request.WaitListRequest;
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
 * Implements OnViewClickListener and passes itself to the examine and wait adapters' constructors,
 * so taps on inner views of their rows arrive in onViewClick.
 */
public class RectificationActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnViewClickListener {

    /**
     * 待整改整改单
     */
    @BindView(R.id.tv_rectify)
    TextView rectify;
    /**
     * 待整改整改单视图
     */
    @BindView(R.id.v_rectify_line)
    View rectifyLine;
    /**
     * 待审批整改单
     */
    @BindView(R.id.tv_rectify_examine)
    TextView rectifyExamine;
    /**
     * 待审批整改单视图
     */
    @BindView(R.id.v_rectify_examine_line)
    View rectifyExamineLine;
    /**
     * 已审批完成
     */
    @BindView(R.id.tv_rectify_examine_text)
    TextView rectifyExamineText;
    /**
     * 已审批完成视图
     */
    @BindView(R.id.v_rectify_examine_line_view)
    View rectifyExamineLineView;
    /**
     * 待下发整改单数量
     */
    @BindView(R.id.tv_rectify_number)
    TextView rectifyNumber;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.rectification_RecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rectificationRefreshLayout)
    SwipeRefreshLayout rectifyRefreshLayout;
    /**
     * Adapter for recyclerView, the list filled by rectifyList(); waitExamine shows its refresh
     * layout.
     */
    private RectifyListAdapter rectifyListAdapter;
    //整改
    private int page = 1;
    /**
     * TOTAL_COUNT from the last successful rectifyList response; load-more stops once rectifyList
     * holds this many rows.
     */
    private int totalCount;
    /**
     * Built once in initNewRectify and reused for every call; after setup only START_ROW changes.
     */
    private NewRectifyListRequest newRectifyListRequest;
    /**
     * Rows loaded so far for the rectifyList screen, handed to rectifyListAdapter at setup;
     * replaced on page 1 and appended to on later pages.
     */
    private List<RectifyListResponse.MSGBODYBean.ResultBean> rectifyList = new ArrayList<>();
    /**
     * Wraps rectifyListAdapter and is the adapter actually set on recyclerView, so footer states
     * (LOADING, LOADING_COMPLETE, LOADING_END) go through it.
     */
    private LoadMoreWrapperAdapter loadMoreAdapter;
    //已完成广播
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    /**
     * Kept in a field so onDestroy can unregister the same instance that was registered.
     */
    private RectifyReceiver rectifyReceiver;
    //待整改
    @BindView(R.id.rectificationRecyclerView)
    RecyclerView rectificationRecyclerView;
    @BindView(R.id.wait_rectify_RefreshLayout)
    SwipeRefreshLayout waitRectifyRefreshLayout;
    private WaitRectificationAdapter waitRectificationAdapter;
    /**
     * TOTAL_COUNT from the last successful waitRectifyList response; it bounds load-more for the
     * wait list.
     */
    private int total;
    private LoadMoreWrapperAdapter loadMoreWrapperAdapter;
    /**
     * 1-based page of the wait list, with START_ROW = currentPage*20-20+1 for load-more.
     */
    private int currentPage = 1;
    private WaitListRequest waitListRequest;
    private List<WaitListResponse.MSGBODYBean.ResultBean> waitRectificationResponseList = new ArrayList<>();
    //待审批列表
    private ExamineListRequest examineListRequest;
    /**
     * 1-based page of the examine list, with START_ROW = listPage*20-20+1 for load-more.
     */
    private int listPage = 1;
    /**
     * TOTAL_COUNT from the last successful examineList response; it bounds load-more for the
     * examine list.
     */
    private int listCurrentTotalCount;
    private RectifyExamineAdapter rectifyExamineAdapter;
    private LoadMoreWrapperAdapter wrapperAdapter;
    private List<RectifyExamineResponse.MSGBODYBean.ResultBean> rectificationExamineList = new ArrayList<>();
    @BindView(R.id.rectify_examine_RecyclerView)
    RecyclerView rectifyExamineRecyclerView;
    @BindView(R.id.rectify_examine_RefreshLayout)
    SwipeRefreshLayout rectifyExamineRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rectification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The init calls build the three request objects that onResume and the tab methods read
        // later. Of them, only initWaitRectify fetches data here. The other two lists first load
        // on a tab switch, a swipe refresh or a Statics flag.
        initNavigationBar();
        initNewRectify();
        initWaitRectify();
        initRegisterBroadcast();
        initExamine();
    }

    /**
     * 待审批列表
     */
    private void initExamine() {
        // Page 1 uses START_ROW 1, which matches the formula 1*20-20+1. The account number goes
        // out as publishPerson.
        examineListRequest = new ExamineListRequest();
        examineListRequest.setAPP_HEAD(new ExamineListRequest.APPHEADBean());
        examineListRequest.getAPP_HEAD().setSTART_ROW(listPage);
        examineListRequest.setMSG_BODY(new ExamineListRequest.MSGBODYBean());
        examineListRequest.getMSG_BODY().setPublishPerson(UserConfig.getInstance().getAcctNo());
        rectifyExamineRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rectifyExamineAdapter = new RectifyExamineAdapter(this, rectificationExamineList, this);
        // A row tap sends only the record number, as a string extra, to the details screen.
        rectifyExamineAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(RectificationActivity.this, RectifyExamineDetailsActivity.class);
                intent.putExtra("common_data", rectificationExamineList.get(position).getInspectRecordNo());
                ScreenManager.getScreenManager().startPage(RectificationActivity.this, intent, true);
            }
        });
        // The wrapper, not rectifyExamineAdapter, is set on the RecyclerView, so footer state
        // changes go through wrapperAdapter.
        wrapperAdapter = new LoadMoreWrapperAdapter(rectifyExamineAdapter);
        rectifyExamineRecyclerView.setAdapter(wrapperAdapter);
        rectifyExamineRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Asks for more only while fewer rows are held than the server total. Example:
                // with a total of 45 and 40 rows held, listPage goes from 2 to 3, START_ROW
                // becomes 41, and the footer shows LOADING. Once all 45 are held, the footer shows
                // LOADING_END instead.
                if (rectificationExamineList.size() < listCurrentTotalCount) {
                    wrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    listPage++;
                    examineListRequest.getAPP_HEAD().setSTART_ROW(listPage * 20 - 20 + 1);
                    examineList();
                } else {
                    wrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        rectifyExamineRefreshLayout.setColorSchemeResources(R.color.color_dl);
        rectifyExamineRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from the first page; examineList then clears the list
                // because listPage is 1.
                listPage = 1;
                examineListRequest.getAPP_HEAD().setSTART_ROW(listPage);
                examineList();
            }
        });
    }

    /**
     * Fetches one page of the examine list using the current examineListRequest. On success it
     * replaces or extends rectificationExamineList. On any failure it calls examineLoadFailed so
     * that a failed load-more can be retried.
     */
    private void examineList() {
        // The dialog appears for load-more and refresh calls alike; every callback branch
        // dismisses it.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().examineList(examineListRequest).enqueue(new Callback<RectifyExamineResponse>() {
            @Override
            public void onResponse(Call<RectifyExamineResponse> call, Response<RectifyExamineResponse> response) {
                // Stops the refresh spinner in every outcome, so a swipe refresh never stays
                // spinning.
                rectifyExamineRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                if (null != response && null != response.body()) {
                    RectifyExamineResponse rectifyExamineResponse = response.body();
                    if (null != rectifyExamineResponse.getSYS_HEAD() && null != rectifyExamineResponse.getSYS_HEAD().getRET()) {
                        // "000000" counts as success. "100403" is passed to commonFail with true,
                        // and any other code with false; both show the code and message joined by
                        // a space.
                        if ("000000".equals(rectifyExamineResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // The total is updated on each success, so the onLoadMore bound
                            // follows the server's current count.
                            listCurrentTotalCount = rectifyExamineResponse.getAPP_HEAD().getTOTAL_COUNT();
                            List<RectifyExamineResponse.MSGBODYBean.ResultBean> result = rectifyExamineResponse.getMSG_BODY().getResult();
                            // Page 1 (first load or refresh) discards old rows. Later pages
                            // append. Example: listPage 2 with 20 rows returned gives 40 rows held
                            // if page 1 had 20.
                            if (listPage == 1) {
                                rectificationExamineList.clear();
                                rectificationExamineList.addAll(result);
                            } else {
                                rectificationExamineList.addAll(result);
                            }
                            // Leaves the footer's LOADING state after rows are added.
                            wrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        } else if ("100403".equals(rectifyExamineResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            examineLoadFailed();
                            commonFail(rectifyExamineResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + rectifyExamineResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            examineLoadFailed();
                            commonFail(rectifyExamineResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + rectifyExamineResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        // A body without SYS_HEAD or RET, or a missing body, is reported with the
                        // server_fai text.
                        examineLoadFailed();
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    examineLoadFailed();
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<RectifyExamineResponse> call, Throwable t) {
                // Network or parse failures take the same rollback path, but show the get_data_fai
                // text.
                rectifyExamineRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                examineLoadFailed();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * Steps the examine page counter and START_ROW back after a failed load-more, so the same
     * page is asked for again, and leaves the footer's loading state.
     */
    private void examineLoadFailed() {
        // Only a load-more page is rolled back; a failed page-1 load or refresh already has
        // START_ROW 1. Example: a failure while fetching page 3 sets listPage back to 2 and
        // START_ROW to 21, so the next scroll to the end asks for page 3 again.
        if (listPage > 1) {
            listPage--;
            examineListRequest.getAPP_HEAD().setSTART_ROW(listPage * 20 - 20 + 1);
            wrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    /**
     * 注册广播
     */
    private void initRegisterBroadcast() {
        // Listens on the app-local action "com.rectify.list"; RectifyReceiver handles it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.rectify.list");
        rectifyReceiver = new RectifyReceiver();
        localBroadcastManager.registerReceiver(rectifyReceiver, intentFilter);
    }

    private void initNewRectify() {
        // Page 1 uses START_ROW 1. The account number goes out as publishPerson, the same field
        // the examine request uses.
        newRectifyListRequest = new NewRectifyListRequest();
        newRectifyListRequest.setAPP_HEAD(new NewRectifyListRequest.APPHEADBean());
        newRectifyListRequest.getAPP_HEAD().setSTART_ROW(page);
        newRectifyListRequest.setMSG_BODY(new NewRectifyListRequest.MSGBODYBean());
        newRectifyListRequest.getMSG_BODY().setPublishPerson(UserConfig.getInstance().getAcctNo());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Unlike the other two adapters, this one receives null as its third argument.
        rectifyListAdapter = new RectifyListAdapter(this, rectifyList, null);
        rectifyListAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(RectificationActivity.this, ModifyRectificationActivity.class);
                Bundle bundle = new Bundle();
                // Passes the whole row object, cast to Serializable, as "common_data" inside the
                // "common_bun" bundle.
                bundle.putSerializable("common_data", (Serializable) rectifyList.get(position));
                intent.putExtra("common_bun", bundle);
                ScreenManager.getScreenManager().startPage(RectificationActivity.this, intent, true);
            }
        });

        rectifyListAdapter.setOnItemLongClickListener(new RecyclerViewBaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // The menu holds a single delete entry, so choosing any item starts the delete;
                // the index is not checked.
                new MenuDialog.Builder(RectificationActivity.this).setTitle("").addList(getResources().getString(R.string.delete_name)).setOnItemClickListener(new MenuDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String string, int index) {
                        showLoadingDialog("");
                        // Deletes by the inspectRecordNo of the row at the long-pressed position,
                        // read when the menu entry is chosen.
                        RetrofitRequest.getRetrofit().api().deleteRectifyList(rectifyList.get(position).getInspectRecordNo()).enqueue(new Callback<CommonResponse>() {
                            @Override
                            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                                dismissLoadingDialog();
                                if (null != response && null != response.body()) {
                                    CommonResponse commonResponse = response.body();
                                    if (null != commonResponse.getSYS_HEAD() && null != commonResponse.getSYS_HEAD().getRET()) {
                                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                            showToastMessage(getResources().getString(R.string.delete_success_name));
                                            // After a successful delete, the list reloads from
                                            // page 1 so the removed row disappears and the total
                                            // is refreshed.
                                            page = 1;
                                            newRectifyListRequest.getAPP_HEAD().setSTART_ROW(page);
                                            rectifyList();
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
                                // A failed delete request leaves the list as it was and shows
                                // delete_fail_name.
                                dismissLoadingDialog();
                                commonFail(getResources().getString(R.string.delete_fail_name), false);
                            }
                        });
                    }
                }).show();
            }
        });

        loadMoreAdapter = new LoadMoreWrapperAdapter(rectifyListAdapter);
        recyclerView.setAdapter(loadMoreAdapter);
        // Example: totalCount 30 with 20 rows held moves page to 2 and START_ROW to 21; with 30
        // held the footer shows LOADING_END instead.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (rectifyList.size() < totalCount) {
                    loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    page++;
                    newRectifyListRequest.getAPP_HEAD().setSTART_ROW(page * 20 - 20 + 1);
                    rectifyList();
                } else {
                    loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        rectifyRefreshLayout.setColorSchemeResources(R.color.color_dl);
        rectifyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1; rectifyList then replaces the rows.
                page = 1;
                newRectifyListRequest.getAPP_HEAD().setSTART_ROW(page);
                rectifyList();
            }
        });
    }

    /**
     * Fetches one page of the rectifyList screen with newRectifyListRequest. Page 1 replaces
     * rectifyList and later pages append to it. A failed load-more steps page back so the same
     * page is asked for again.
     */
    public void rectifyList() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().rectifyList(newRectifyListRequest).enqueue(new Callback<RectifyListResponse>() {
            @Override
            public void onResponse(Call<RectifyListResponse> call, Response<RectifyListResponse> response) {
                // loaded becomes true only on the "000000" branch, so every other outcome reaches
                // the rollback below.
                boolean loaded = false;
                rectifyRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                if (null != response && null != response.body()) {
                    RectifyListResponse rectifyListResponse = response.body();
                    if (null != rectifyListResponse.getSYS_HEAD() && null != rectifyListResponse.getSYS_HEAD().getRET()) {
                        if ("000000".equals(rectifyListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            loaded = true;
                            // Stored on each success; onLoadMore compares rectifyList.size()
                            // against it.
                            totalCount = rectifyListResponse.getAPP_HEAD().getTOTAL_COUNT();
                            List<RectifyListResponse.MSGBODYBean.ResultBean> result = rectifyListResponse.getMSG_BODY().getResult();
                            if (page == 1) {
                                rectifyList.clear();
                                rectifyList.addAll(result);
                            } else {
                                rectifyList.addAll(result);
                            }
                            loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        } else if ("100403".equals(rectifyListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(rectifyListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + rectifyListResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(rectifyListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + rectifyListResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
                // Undoes the page++ from onLoadMore when a load-more gets no data. The next scroll
                // increments page again and recomputes START_ROW. Example: a failure on page 2
                // brings page back to 1, and the next scroll asks for row 21 again.
                if (!loaded && page > 1) {
                    page--;
                    loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }

            @Override
            public void onFailure(Call<RectifyListResponse> call, Throwable t) {
                // Rolls back before the spinner and dialog are cleared, matching the onResponse
                // rollback.
                if (page > 1) {
                    page--;
                    loadMoreAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                rectifyRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is cleared before its reload, so a flag set once triggers exactly one reload.
        // Every reload starts at page 1.
        if (Statics.isRectifyListRefresh) {
            Statics.isRectifyListRefresh = false;
            page = 1;
            newRectifyListRequest.getAPP_HEAD().setSTART_ROW(page);
            rectifyList();
        }
        if (Statics.isWaitListRefresh) {
            Statics.isWaitListRefresh = false;
            currentPage = 1;
            waitListRequest.getAPP_HEAD().setSTART_ROW(currentPage);
            waitRectifyList();
        }
        if (Statics.isExamineListRefresh) {
            Statics.isExamineListRefresh = false;
            listPage = 1;
            examineListRequest.getAPP_HEAD().setSTART_ROW(listPage);
            examineList();
        }
    }

    /**
     * 待整改列表
     */
    private void initWaitRectify() {
        // Page 1 uses START_ROW 1. The account number goes out as workingPerson rather than
        // publishPerson.
        waitListRequest = new WaitListRequest();
        waitListRequest.setAPP_HEAD(new WaitListRequest.APPHEADBean());
        waitListRequest.getAPP_HEAD().setSTART_ROW(currentPage);
        waitListRequest.setMSG_BODY(new WaitListRequest.MSGBODYBean());
        waitListRequest.getMSG_BODY().setWorkingPerson(UserConfig.getInstance().getAcctNo());
        rectificationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This adapter receives the activity twice, once as context and once as listener, besides
        // the list.
        waitRectificationAdapter = new WaitRectificationAdapter(this, this, waitRectificationResponseList, this);
        waitRectificationAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(RectificationActivity.this, RectificationDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The details screen gets the record number, the improve date and common_flag true
                // inside the "common_bun" bundle.
                bundle.putString("common_data", waitRectificationResponseList.get(position).getInspectRecordNo());
                bundle.putString("common_other", waitRectificationResponseList.get(position).getImproveDate());
                bundle.putBoolean("common_flag", true);
                intent.putExtra("common_bun", bundle);
                ScreenManager.getScreenManager().startPage(RectificationActivity.this, intent, true);
            }
        });
        loadMoreWrapperAdapter = new LoadMoreWrapperAdapter(waitRectificationAdapter);
        rectificationRecyclerView.setAdapter(loadMoreWrapperAdapter);
        rectificationRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: total 25 with 20 rows held moves currentPage to 2 and START_ROW to 21;
                // at 25 held the footer shows LOADING_END.
                if (waitRectificationResponseList.size() < total) {
                    loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    currentPage++;
                    waitListRequest.getAPP_HEAD().setSTART_ROW(currentPage * 20 - 20 + 1);
                    waitRectifyList();
                } else {
                    loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });
        waitRectifyRefreshLayout.setColorSchemeResources(R.color.color_dl);
        waitRectifyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts at page 1; waitRectifyList then clears the old rows.
                currentPage = 1;
                waitListRequest.getAPP_HEAD().setSTART_ROW(currentPage);
                waitRectifyList();
            }
        });
        // Initial fetch; it runs during onCreate once the request and adapters exist.
        waitRectifyList();
    }

    /**
     * Fetches one page of the wait list with waitListRequest. It uses the same success codes,
     * replace-or-append rule and load-more rollback as rectifyList, but works on currentPage,
     * total and waitRectificationResponseList.
     */
    public void waitRectifyList() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().rectifyWaitList(waitListRequest).enqueue(new Callback<WaitListResponse>() {
            @Override
            public void onResponse(Call<WaitListResponse> call, Response<WaitListResponse> response) {
                boolean loaded = false;
                waitRectifyRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                if (null != response && null != response.body()) {
                    WaitListResponse waitListResponse = response.body();
                    if (null != waitListResponse.getSYS_HEAD() && null != waitListResponse.getSYS_HEAD().getRET()) {
                        if ("000000".equals(waitListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            loaded = true;
                            // Stored on each success; the wait list's onLoadMore compares against
                            // it.
                            total = waitListResponse.getAPP_HEAD().getTOTAL_COUNT();
                            List<WaitListResponse.MSGBODYBean.ResultBean> result = waitListResponse.getMSG_BODY().getResult();
                            // currentPage 1 replaces the rows; any later page is appended.
                            if (currentPage == 1) {
                                waitRectificationResponseList.clear();
                                waitRectificationResponseList.addAll(result);
                            } else {
                                waitRectificationResponseList.addAll(result);
                            }
                            loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        } else if ("100403".equals(waitListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(waitListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + waitListResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(waitListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + waitListResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
                // A failed load-more steps currentPage back, so the next scroll to the end asks
                // for the same page.
                if (!loaded && currentPage > 1) {
                    currentPage--;
                    loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }

            @Override
            public void onFailure(Call<WaitListResponse> call, Throwable t) {
                // Undoes the load-more increment on network failure as well; page 1 stays
                // unchanged.
                if (currentPage > 1) {
                    currentPage--;
                    loadMoreWrapperAdapter.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                waitRectifyRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    public void initNavigationBar() {
        // Adds a text button on the right of the bar that opens NewRectifyActivity.
        navigationBar.setTitle(getResources().getString(R.string.rectification_name));
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.new_name));
        textView.setTextSize(15.0F);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RectificationActivity.this, NewRectifyActivity.class);
                ScreenManager.getScreenManager().startPage(RectificationActivity.this, intent, true);
            }
        });
        navigationBar.addRightView(textView);
    }

    /**
     * Each of the three tab rows calls the method that shows its list and hides the other two.
     */
    @OnClick({R.id.rl_rectify, R.id.rl_rectify_examine, R.id.rl_rectify_examine_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_rectify:
                waitRectify();
                break;
            case R.id.rl_rectify_examine:
                // "Y" asks waitExamine to reload; the broadcast path passes "N" instead.
                waitExamine("Y");
                break;
            case R.id.rl_rectify_examine_layout:
                rectifyExamine();
                break;
            default:
                break;
        }
    }

    /**
     * 待下发整改单
     */
    public void waitExamine(String flag) {
        // Returns early when this tab's underline is already visible, so tapping the current tab
        // neither redraws nor reloads.
        if (rectifyExamineLine.getVisibility() == View.VISIBLE) {
            return;
        }
        rectify.setTextColor(ContextCompat.getColor(this, R.color.black));
        rectifyLine.setVisibility(View.GONE);
        waitRectifyRefreshLayout.setVisibility(View.GONE);

        rectifyExamineText.setTextColor(ContextCompat.getColor(this, R.color.black));
        rectifyExamineLineView.setVisibility(View.GONE);
        rectifyExamineRefreshLayout.setVisibility(View.GONE);

        rectifyExamine.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
        rectifyExamineLine.setVisibility(View.VISIBLE);
        rectifyRefreshLayout.setVisibility(View.VISIBLE);

        // Only "Y" reloads from page 1; any other flag just switches the visible list and keeps
        // the rows already held.
        if ("Y".equals(flag)) {
            page = 1;
            newRectifyListRequest.getAPP_HEAD().setSTART_ROW(page);
            rectifyList();
        }
    }

    /**
     * 待整改整改单
     */
    public void waitRectify() {
        // An already-active tab is left alone, so there is no duplicate request.
        if (rectifyLine.getVisibility() == View.VISIBLE) {
            return;
        }
        rectifyExamine.setTextColor(ContextCompat.getColor(this, R.color.black));
        rectifyExamineLine.setVisibility(View.GONE);
        rectifyRefreshLayout.setVisibility(View.GONE);

        rectifyExamineText.setTextColor(ContextCompat.getColor(this, R.color.black));
        rectifyExamineLineView.setVisibility(View.GONE);
        rectifyExamineRefreshLayout.setVisibility(View.GONE);

        rectify.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
        rectifyLine.setVisibility(View.VISIBLE);
        waitRectifyRefreshLayout.setVisibility(View.VISIBLE);

        // Switching to this tab always reloads the wait list from page 1.
        currentPage = 1;
        waitListRequest.getAPP_HEAD().setSTART_ROW(currentPage);
        waitRectifyList();
    }

    /**
     * 已审批完成
     */
    public void rectifyExamine() {
        // Skips work when this tab is already showing.
        if (rectifyExamineLineView.getVisibility() == View.VISIBLE) {
            return;
        }
        rectifyExamine.setTextColor(ContextCompat.getColor(this, R.color.black));
        rectifyExamineLine.setVisibility(View.GONE);
        rectifyRefreshLayout.setVisibility(View.GONE);

        rectify.setTextColor(ContextCompat.getColor(this, R.color.black));
        rectifyLine.setVisibility(View.GONE);
        waitRectifyRefreshLayout.setVisibility(View.GONE);

        rectifyExamineText.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
        rectifyExamineLineView.setVisibility(View.VISIBLE);
        rectifyExamineRefreshLayout.setVisibility(View.VISIBLE);
        // Switching to this tab always reloads the examine list from page 1.
        listPage = 1;
        examineListRequest.getAPP_HEAD().setSTART_ROW(listPage);
        examineList();
    }

    /**
     * 点击事件
     *
     * @param position 列表位置
     * @param type     点击类型
     */
    @Override
    public void onViewClick(int position, int type) {
        // Type 0 opens RectifyExamineActivity for the row at that position in
        // rectificationExamineList; other types are ignored.
        if (type == 0) {
            Intent intent = new Intent(this, RectifyExamineActivity.class);
            intent.putExtra("common_data", rectificationExamineList.get(position).getInspectRecordNo());
            ScreenManager.getScreenManager().startPage(RectificationActivity.this, intent, true);
        }
    }


    /**
     * Handles "com.rectify.list" broadcasts. Type "0" switches to the waitExamine tab without
     * reloading. A missing or empty type, or any other value, does nothing.
     */
    class RectifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                String type = intent.getStringExtra("type");
                if (TextUtils.isEmpty(type)) {
                    return;
                }
                switch (type) {
                    case "0":
                        // With "N" this only changes which list is visible; it also returns early
                        // if that tab is already shown.
                        waitExamine("N");
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initRegisterBroadcast; the null checks cover a
        // destroy before registration happened.
        if (null != localBroadcastManager && null != rectifyReceiver) {
            localBroadcastManager.unregisterReceiver(rectifyReceiver);
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is supplied; this class makes its network calls directly through
        // RetrofitRequest.
        return null;
    }

}
