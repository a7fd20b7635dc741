/*
 * Shows three paged, pull-to-refresh lists of work items under three tabs. Only one list's refresh
 * layout is visible at a time, and the underline view of each tab header records which tab is
 * selected. The first two lists are loaded through the presenter, which reports back through
 * getLatelyWorkListSuccess, getWaitHandlerListSuccess and commonFailure. The third list calls the
 * Retrofit API directly in getWorkExamineList. Each list keeps its own 1-based page counter,
 * server total and request object; the request's START_ROW is derived from the page with a page
 * size of 20. A local broadcast, the tab clicks and static refresh flags checked in onResume all
 * trigger reloads from page 1.
 */
package com.alviria.spms.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.EndlessRecyclerOnScrollListener;
import com.alviria.spms.adapter.LatelyWorkAdapter;
import com.alviria.spms.adapter.LoadMoreWrapperAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.adapter.WaitHandlerAdapter;
import com.alviria.spms.adapter.WorkExamineAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.contact.WorkContact;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.LatelyWorkResponse;
import com.alviria.spms.entity.request.LatelyWorkRequest;
import com.alviria.spms.entity.request.WaitHandlerRequest;
import com.alviria.spms.entity.request.WorkExamineRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.presenter.WorkPresenter;
import com.alviria.spms.util.MenuDialog;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statics;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements WorkContact.view, so the presenter returns results for the lately work and wait
 * handler lists through the overrides at the bottom of this class.
 */
public class WorkActivity extends BaseActivity<WorkContact.presenter> implements WorkContact.view {

    /**
     * ButterKnife fills these fields from the activity_work layout by their ids.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.wait_handler_recyclerView)
    RecyclerView waitHandlerRecyclerView;
    @BindView(R.id.lately_work_recyclerView)
    RecyclerView latelyWorkRecyclerView;
    @BindView(R.id.work_examine_recyclerView)
    RecyclerView workExamineRecyclerView;

    /**
     * Each refresh layout wraps one of the recycler views. The tab methods show exactly one of
     * them and set the other two to GONE.
     */
    @BindView(R.id.lately_work_swipe_refresh)
    SwipeRefreshLayout latelyWorkRefreshLayout;
    @BindView(R.id.wait_handler_swipe_refresh)
    SwipeRefreshLayout waitHandlerWorkRefreshLayout;
    @BindView(R.id.work_examine_swipe_refresh)
    SwipeRefreshLayout workExamineWorkRefreshLayout;

    /**
     * The underline views below also hold the selected-tab state. Each tab method returns early
     * when its own underline is already VISIBLE.
     */
    @BindView(R.id.tv_work_wait_handle)
    TextView workWaitHandle;
    @BindView(R.id.v_work_wait_handle_line)
    View workWaitHandleLine;
    @BindView(R.id.tv_work_wait_examine)
    TextView workWaitExamine;
    @BindView(R.id.v_work_wait_examine_line)
    View workWaitExamineLine;
    @BindView(R.id.tv_work_examine)
    TextView workExamine;
    @BindView(R.id.v_work_examine_line)
    View workExamineLine;

    /**
     * State for the lately work list. page is the last page requested, starting at 1, and
     * pageTotalCount is the server's total that onLoadMore compares against the list size.
     */
    private LatelyWorkRequest latelyWorkRequest;
    private LatelyWorkAdapter latelyWorkAdapter;
    private List<LatelyWorkResponse.MSGBODYBean.ResultBean> latelyWorkList = new ArrayList<>();
    /**
     * This counter is raised before a load-more request and lowered again in commonFailure if that
     * page never arrived.
     */
    private int page = 1;
    private int pageTotalCount;
    private LoadMoreWrapperAdapter loadMoreWrapper;

    /**
     * State for the wait handler list, in the same shape as the lately work fields, with
     * currentPage as its page counter.
     */
    private WaitHandlerRequest waitHandlerRequest;
    private WaitHandlerAdapter waitHandlerAdapter;
    private List<LatelyWorkResponse.MSGBODYBean.ResultBean> waitHandlerList = new ArrayList<>();
    private int currentPage = 1;
    private int currentTotalCount;
    private LoadMoreWrapperAdapter waitHandlerLoadMoreWrapper;

    /**
     * State for the work examine list. listPage is its page counter and listCurrentTotalCount the
     * server total. Its requests and rollbacks are handled inside getWorkExamineList rather than
     * by the presenter.
     */
    private WorkExamineAdapter workExamineAdapter;
    private WorkExamineRequest workExamineRequest;
    private List<LatelyWorkResponse.MSGBODYBean.ResultBean> workExamineList = new ArrayList<>();
    private int listCurrentTotalCount;
    private LoadMoreWrapperAdapter workExamineLoadMoreWrapper;
    private int listPage = 1;

    private String status = "";

    /**
     * Receiver registration is kept in fields so that onDestroy can unregister the same receiver
     * instance.
     */
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private WorkReceiver workReceiver;

    /**
     * Handles the local "com.work.list" broadcast by switching to the lately work tab with the
     * intent's "flag" extra. A missing extra is passed as null, which latelyWork treats as a
     * request to reload.
     */
    class WorkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String flag = intent.getStringExtra("flag");
                latelyWork(flag);
            }
        }
    }

    /**
     * Registered in onCreate and unregistered only in onDestroy, so broadcasts are still received
     * while another activity is in front of this one.
     */
    private void registerBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.work.list");
        workReceiver = new WorkReceiver();
        localBroadcastManager.registerReceiver(workReceiver, intentFilter);
    }

    /**
     * The presenter gets this activity as its view and calls back into the success and failure
     * methods below.
     */
    @Override
    public WorkContact.presenter initPresenter() {
        return new WorkPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work;
    }

    /**
     * latelyWork, which the receiver calls, reads latelyWorkRequest and the tab views, so
     * initLatelyWork runs before registerBroadcast. initWaitHandler also sends the first wait
     * handler request from here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar();
        initLatelyWork();
        initWaitHandler();
        registerBroadcast();
        initWorkExamine();
    }

    /**
     * Adds a text action to the right of the title bar that opens NewWorkActivity.
     */
    private void initNavigationBar() {
        navigationBar.setTitle(getResources().getString(R.string.work_name));
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.new_name));
        textView.setTextSize(15);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_dl));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkActivity.this, NewWorkActivity.class);
                ScreenManager.getScreenManager().startPage(WorkActivity.this, intent, true);
            }
        });
        navigationBar.addRightView(textView);
    }

    /**
     * Builds the work examine request with START_ROW 1 and an empty message body. It wires up the
     * adapter, long-press delete, endless scroll and pull-to-refresh, but it sends no request
     * itself. The first load comes from workExamine() or from onResume.
     */
    private void initWorkExamine() {
        workExamineRequest = new WorkExamineRequest();
        workExamineRequest.setAPP_HEAD(new WorkExamineRequest.APPHEADBean());
        workExamineRequest.getAPP_HEAD().setSTART_ROW(listPage);

        workExamineRequest.setMSG_BODY(new WorkExamineRequest.MSGBODYBean());

        workExamineRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        workExamineAdapter = new WorkExamineAdapter(this, workExamineList);
        workExamineAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(WorkActivity.this, WorkExamineActivity.class);
                // Only the item's work arrangement number is passed on, as the "common_data"
                // string extra.
                intent.putExtra("common_data", workExamineList.get(position).getWorkArrangementNo());
                ScreenManager.getScreenManager().startPage(WorkActivity.this, intent, true);
            }
        });

        workExamineAdapter.setOnItemLongClickListener(new RecyclerViewBaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // The item is captured when the long press happens. The delete request therefore
                // targets that item even if the list is reloaded while the dialogs are open.
                final LatelyWorkResponse.MSGBODYBean.ResultBean workExamineItem = workExamineList.get(position);
                // Only items whose status is "FEEDBACKED" get the delete menu; a long press on any
                // other item does nothing.
                if (workExamineItem.getStatus().equals("FEEDBACKED")) {
                    // The menu has a single entry, so the click handler ignores which string or
                    // index was chosen.
                    MenuDialog.Builder builder = new MenuDialog.Builder(WorkActivity.this).setTitle("").addList(getResources().getString(R.string.delete_name));
                    builder.setOnItemClickListener(new MenuDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(String str, int index) {
                            // A confirmation dialog sits between the menu and the delete request.
                            // The negative button only closes the dialog.
                            AlertDialog.Builder alter = new AlertDialog.Builder(WorkActivity.this);
                            alter.setTitle("提示");
                            alter.setMessage("确定删除吗？");

                            alter.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showLoadingDialog("");
                                    RetrofitRequest.getRetrofit().api().workExamineDelete(workExamineItem.getWorkArrangementNo()).enqueue(new Callback<CommonResponse>() {
                                        @Override
                                        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                                            dismissLoadingDialog();
                                            // Result codes follow the same pattern as the other
                                            // calls in this class. "000000" means success.
                                            // "100403" passes true as commonFail's second
                                            // argument. Any other code shows the code and message,
                                            // and a missing body, SYS_HEAD or RET shows the
                                            // server-failure string.
                                            if (response != null && response.body() != null) {
                                                CommonResponse body = response.body();
                                                if (body.getSYS_HEAD() != null && body.getSYS_HEAD().getRET() != null) {
                                                    if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                                                        showToastMessage(getResources().getString(R.string.delete_success_name));

                                                        // After a successful delete, the list is reloaded
                                                        // from page 1. The listPage == 1 branch in
                                                        // getWorkExamineList then replaces the list, so the
                                                        // deleted row disappears.
                                                        listPage = 1;
                                                        workExamineRequest.getAPP_HEAD().setSTART_ROW(listPage);
                                                        getWorkExamineList();
                                                    } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                                                        commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                                                    } else {
                                                        commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                                            // On a transport failure nothing is reloaded; only the
                                            // delete-failed message is shown.
                                            dismissLoadingDialog();
                                            commonFail(getResources().getString(R.string.delete_fail_name), false);
                                        }
                                    });
                                }
                            });

                            alter.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            alter.show();

                        }
                    }).show();
                }
            }
        });

        // The wrapper adds the load-more footer whose state is driven by LOADING, LOADING_COMPLETE
        // and LOADING_END.
        workExamineLoadMoreWrapper = new LoadMoreWrapperAdapter(workExamineAdapter);
        workExamineRecyclerView.setAdapter(workExamineLoadMoreWrapper);
        workExamineRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // More rows are requested only while fewer items are held than the server's total
                // count. Otherwise the wrapper is set to LOADING_END and no request is made.
                if (workExamineList.size() < listCurrentTotalCount) {
                    // LOADING is set before the request and LOADING_COMPLETE after a successful response.
                    workExamineLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // The page is raised before the request. getWorkExamineList lowers it again if
                    // that page does not load.
                    listPage += 1;
                    // Converts the page into a 1-based start row with 20 rows per page. For
                    // example, page 2 gives 2*20-20+1 = 21 and page 3 gives 41. Page 1 gives 1,
                    // which matches the START_ROW(listPage) used on reset.
                    workExamineRequest.getAPP_HEAD().setSTART_ROW((listPage * 20) - 20 + 1);
                    getWorkExamineList();
                } else {
                    workExamineLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        workExamineWorkRefreshLayout.setColorSchemeResources(R.color.color_dl);
        // Pull-to-refresh restarts from page 1, which makes getWorkExamineList replace the list
        // instead of appending to it.
        workExamineWorkRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listPage = 1;
                workExamineRequest.getAPP_HEAD().setSTART_ROW(listPage);
                getWorkExamineList();
            }
        });
    }

    /**
     * Loads the page that listPage and START_ROW currently describe, so callers set both before
     * calling. On success it replaces the list for page 1 and appends for later pages, and stores
     * the server total used by onLoadMore. The loaded flag records whether the page arrived, so a
     * failed load-more can roll listPage back.
     */
    private void getWorkExamineList() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().workExamineList(workExamineRequest).enqueue(new Callback<LatelyWorkResponse>() {
            @Override
            public void onResponse(Call<LatelyWorkResponse> call, Response<LatelyWorkResponse> response) {
                boolean loaded = false;
                dismissLoadingDialog();
                // The refresh spinner is stopped on every response, successful or not.
                workExamineWorkRefreshLayout.setRefreshing(false);

                if (response != null && response.body() != null) {
                    LatelyWorkResponse body = response.body();
                    if (body.getSYS_HEAD() != null && body.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                            loaded = true;
                            // This total is what onLoadMore compares workExamineList.size()
                            // against to decide whether more rows exist.
                            listCurrentTotalCount = body.getAPP_HEAD().getTOTAL_COUNT();
                            if (listPage == 1) {
                                workExamineList.clear();
                                workExamineList.addAll(body.getMSG_BODY().getResult());
                            } else {
                                workExamineList.addAll(body.getMSG_BODY().getResult());
                            }
                            workExamineLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);

                        } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
                // If a load-more page fails, the counter steps back one page. For example, a
                // failed request for page 3 (row 41) leaves listPage at 2, so the next scroll asks
                // for row 41 again. A failed page 1 keeps listPage at 1.
                if (!loaded && listPage > 1) {
                    listPage--;
                    workExamineLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
            }

            @Override
            public void onFailure(Call<LatelyWorkResponse> call, Throwable t) {
                // A transport failure gets the same rollback as an error response, followed by the
                // get-data failure message.
                if (listPage > 1) {
                    listPage--;
                    workExamineLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                }
                workExamineWorkRefreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * Builds the wait handler request with START_ROW 1 and the current account number as the
     * working person. It sets up the adapter, endless scroll and refresh, then sends the first
     * request through the presenter. The result arrives in getWaitHandlerListSuccess or
     * commonFailure.
     */
    private void initWaitHandler() {
        waitHandlerRequest = new WaitHandlerRequest();
        waitHandlerRequest.setAPP_HEAD(new WaitHandlerRequest.APPHEADBean());
        waitHandlerRequest.getAPP_HEAD().setSTART_ROW(currentPage);

        waitHandlerRequest.setMSG_BODY(new WaitHandlerRequest.MSGBODYBean());
        waitHandlerRequest.getMSG_BODY().setWorkingPerson(UserConfig.getInstance().getAcctNo());

        waitHandlerRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        waitHandlerAdapter = new WaitHandlerAdapter(WorkActivity.this, waitHandlerList);
        waitHandlerAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // A negative position is ignored so that waitHandlerList.get is never called with
                // it, which would throw.
                if (position < 0) {
                    return;
                }

                Intent intent = new Intent(WorkActivity.this, WorkHandlerActivity.class);
                intent.putExtra("common_data", waitHandlerList.get(position).getWorkArrangementNo());
                // Unlike the lately work list, this one opens WorkHandlerActivity with only the
                // arrangement number plus a "common_flag" of true.
                intent.putExtra("common_flag", true);
                ScreenManager.getScreenManager().startPage(WorkActivity.this, intent, true);
            }
        });
        waitHandlerLoadMoreWrapper = new LoadMoreWrapperAdapter(waitHandlerAdapter);
        waitHandlerRecyclerView.setAdapter(waitHandlerLoadMoreWrapper);

        waitHandlerRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Requests the next page only while fewer items are held than the server total.
                // The start row uses the same 20-per-page formula, for example currentPage 2 gives
                // row 21. commonFailure undoes the page increment if the request fails.
                if (waitHandlerList.size() < currentTotalCount) {
                    waitHandlerLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    currentPage += 1;
                    waitHandlerRequest.getAPP_HEAD().setSTART_ROW((currentPage * 20) - 20 + 1);
                    presenter.getWaitHandlerList(waitHandlerRequest);
                } else {
                    waitHandlerLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        waitHandlerWorkRefreshLayout.setColorSchemeResources(R.color.color_dl);
        waitHandlerWorkRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                waitHandlerRequest.getAPP_HEAD().setSTART_ROW(currentPage);
                presenter.getWaitHandlerList(waitHandlerRequest);
            }
        });

        presenter.getWaitHandlerList(waitHandlerRequest);
    }

    /**
     * Builds the lately work request with the current account number as the creator and an empty
     * search object, then sets up the adapter, delete menu, endless scroll and pull-to-refresh.
     * Unlike initWaitHandler, it sends no request here.
     */
    private void initLatelyWork() {
        latelyWorkRequest = new LatelyWorkRequest();

        latelyWorkRequest.setAPP_HEAD(new LatelyWorkRequest.APPHEADBean());
        latelyWorkRequest.getAPP_HEAD().setSTART_ROW(page);

        latelyWorkRequest.setMSG_BODY(new LatelyWorkRequest.MSGBODYBean());
        latelyWorkRequest.getMSG_BODY().setCreatePerson(UserConfig.getInstance().getAcctNo());
        latelyWorkRequest.getMSG_BODY().setSearchWorkArrangement(new LatelyWorkRequest.MSGBODYBean.SearchWorkArrangementBean());
        latelyWorkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        latelyWorkAdapter = new LatelyWorkAdapter(this, latelyWorkList);
        latelyWorkAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Guards against a negative position before latelyWorkList.get is called.
                if (position < 0) {
                    return;
                }

                Intent intent = new Intent(WorkActivity.this, EditWorkActivity.class);
                Bundle bundle = new Bundle();
                // The whole item is passed to EditWorkActivity as a Serializable inside a Bundle
                // under "common_bun", so ResultBean must stay Serializable.
                bundle.putSerializable("common_data", latelyWorkList.get(position));
                intent.putExtra("common_bun", bundle);
                ScreenManager.getScreenManager().startPage(WorkActivity.this, intent, true);
            }
        });

        latelyWorkAdapter.setOnItemLongClickListener(new RecyclerViewBaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // Every item in this list gets the delete menu, with no status check. Choosing the
                // entry sends the request straight away, without a confirmation dialog.
                MenuDialog.Builder builder = new MenuDialog.Builder(WorkActivity.this).setTitle("").addList(getResources().getString(R.string.delete_name));
                builder.setOnItemClickListener(new MenuDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String str, int index) {
                        showLoadingDialog("");

                        // The item is looked up by position when the menu entry is tapped, not
                        // when the long press happens.
                        RetrofitRequest.getRetrofit().api().workDelete(latelyWorkList.get(position).getWorkArrangementNo()).enqueue(new Callback<CommonResponse>() {
                            @Override
                            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                                dismissLoadingDialog();
                                if (response != null && response.body() != null) {
                                    CommonResponse body = response.body();
                                    if (body.getSYS_HEAD() != null && body.getSYS_HEAD().getRET() != null) {
                                        if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                                            showToastMessage(getResources().getString(R.string.delete_success_name));

                                            // A successful delete reloads page 1 through the
                                            // presenter, and getLatelyWorkListSuccess then
                                            // replaces the list.
                                            page = 1;
                                            latelyWorkRequest.getAPP_HEAD().setSTART_ROW(page);
                                            presenter.getLatelyWorkList(latelyWorkRequest);
                                        } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                                            commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                                        } else {
                                            commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                                commonFail(getResources().getString(R.string.delete_fail_name), false);
                            }
                        });
                    }
                }).show();
            }
        });

        loadMoreWrapper = new LoadMoreWrapperAdapter(latelyWorkAdapter);
        latelyWorkRecyclerView.setAdapter(loadMoreWrapper);

        latelyWorkRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Load-more works the same way as for the other lists: page 2 gives start row 21,
                // and once the list size reaches pageTotalCount the footer is set to LOADING_END.
                if (latelyWorkList.size() < pageTotalCount) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    page += 1;
                    latelyWorkRequest.getAPP_HEAD().setSTART_ROW((page * 20) - 20 + 1);
                    presenter.getLatelyWorkList(latelyWorkRequest);
                } else {
                    loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        latelyWorkRefreshLayout.setColorSchemeResources(R.color.color_dl);
        // Pull-to-refresh resets to page 1. getLatelyWorkListSuccess stops the spinner only when
        // page is 1.
        latelyWorkRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                latelyWorkRequest.getAPP_HEAD().setSTART_ROW(page);
                presenter.getLatelyWorkList(latelyWorkRequest);
            }
        });
    }

    /**
     * Maps the three tab header rows to the tab methods as written. rl_work_wait_examine calls
     * waitHandle, and rl_tv_work_wait_handle calls latelyWork with "Yes" so that the list reloads
     * on switching.
     */
    @OnClick({R.id.rl_work_wait_examine, R.id.rl_tv_work_wait_handle, R.id.rl_tv_work_examine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_work_wait_examine:
                waitHandle();
                break;
            case R.id.rl_tv_work_wait_handle:
                latelyWork("Yes");
                break;
            case R.id.rl_tv_work_examine:
                workExamine();
                break;
            default:
                break;
        }
    }

    /**
     * Each static flag, when set, is cleared and its list reloaded from page 1, whichever tab is
     * showing. The flag is cleared before the request, so one setting causes one reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Statics.isLatelyListRefresh) {
            Statics.isLatelyListRefresh = false;
            page = 1;
            latelyWorkRequest.getAPP_HEAD().setSTART_ROW(page);
            presenter.getLatelyWorkList(latelyWorkRequest);
        }
        if (Statics.isWaitHandlerListRefresh) {
            Statics.isWaitHandlerListRefresh = false;
            currentPage = 1;
            waitHandlerRequest.getAPP_HEAD().setSTART_ROW(currentPage);
            presenter.getWaitHandlerList(waitHandlerRequest);
        }
        if (Statics.isWorkExamineListRefresh) {
            Statics.isWorkExamineListRefresh = false;
            listPage = 1;
            workExamineRequest.getAPP_HEAD().setSTART_ROW(listPage);
            getWorkExamineList();
        }
    }

    /**
     * Switches to the lately work tab: it hides the other two lists, resets their header colours
     * and highlights this tab. If the tab is already selected it returns at once, so a repeated
     * tap or a broadcast while it is shown sends no request. A flag of "No" only switches tabs;
     * any other value, including null, also reloads page 1.
     */
    public void latelyWork(String flag) {
        if (workWaitHandleLine.getVisibility() == View.VISIBLE) {
            return;
        }

        workWaitExamine.setTextColor(ContextCompat.getColor(this, R.color.black));
        workWaitExamineLine.setVisibility(View.GONE);
        waitHandlerWorkRefreshLayout.setVisibility(View.GONE);

        workExamine.setTextColor(ContextCompat.getColor(this, R.color.black));
        workExamineLine.setVisibility(View.GONE);
        workExamineWorkRefreshLayout.setVisibility(View.GONE);

        workWaitHandle.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
        workWaitHandleLine.setVisibility(View.VISIBLE);
        latelyWorkRefreshLayout.setVisibility(View.VISIBLE);
        if ("No".equals(flag)) {
            return;
        }
        page = 1;
        latelyWorkRequest.getAPP_HEAD().setSTART_ROW(page);
        presenter.getLatelyWorkList(latelyWorkRequest);
    }

    /**
     * Switches to the wait handler tab in the same way, returning early if it is already selected.
     * Otherwise it always reloads page 1 through the presenter.
     */
    public void waitHandle() {
        if (workWaitExamineLine.getVisibility() == View.VISIBLE) {
            return;
        }

        workWaitHandle.setTextColor(ContextCompat.getColor(this, R.color.black));
        workWaitHandleLine.setVisibility(View.GONE);
        latelyWorkRefreshLayout.setVisibility(View.GONE);

        workExamine.setTextColor(ContextCompat.getColor(this, R.color.black));
        workExamineLine.setVisibility(View.GONE);
        workExamineWorkRefreshLayout.setVisibility(View.GONE);

        workWaitExamine.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
        workWaitExamineLine.setVisibility(View.VISIBLE);
        waitHandlerWorkRefreshLayout.setVisibility(View.VISIBLE);

        currentPage = 1;
        waitHandlerRequest.getAPP_HEAD().setSTART_ROW(currentPage);
        presenter.getWaitHandlerList(waitHandlerRequest);
    }

    /**
     * Switches to the work examine tab, returning early if it is already selected. Otherwise it
     * reloads page 1 through getWorkExamineList, which shows its own loading dialog.
     */
    public void workExamine() {
        if (workExamineLine.getVisibility() == View.VISIBLE) {
            return;
        }

        workWaitHandle.setTextColor(ContextCompat.getColor(this, R.color.black));
        workWaitHandleLine.setVisibility(View.GONE);
        latelyWorkRefreshLayout.setVisibility(View.GONE);

        workWaitExamine.setTextColor(ContextCompat.getColor(this, R.color.black));
        workWaitExamineLine.setVisibility(View.GONE);
        waitHandlerWorkRefreshLayout.setVisibility(View.GONE);

        workExamine.setTextColor(ContextCompat.getColor(this, R.color.colorDeepSkyBlue));
        workExamineLine.setVisibility(View.VISIBLE);
        workExamineWorkRefreshLayout.setVisibility(View.VISIBLE);

        listPage = 1;
        workExamineRequest.getAPP_HEAD().setSTART_ROW(listPage);
        getWorkExamineList();

    }

    /**
     * Uses the value of page at the time the response arrives to decide between replacing and
     * appending. The response does not say which page it carries, so page must not change while a
     * request is in flight. The total sets the limit for the next onLoadMore.
     */
    @Override
    public void getLatelyWorkListSuccess(List<LatelyWorkResponse.MSGBODYBean.ResultBean> result, int totalCount) {
        pageTotalCount = totalCount;
        if (page == 1) {
            latelyWorkRefreshLayout.setRefreshing(false);
            latelyWorkList.clear();
            latelyWorkList.addAll(result);
            loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);

        } else {
            latelyWorkList.addAll(result);
            loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    /**
     * Failure callback from the presenter, which serves only the lately work and wait handler
     * lists. That is why only those two refresh indicators are cleared here, and a list still
     * short of its requested page steps its page counter back.
     */
    @Override
    public void commonFailure(String msg, boolean isToken) {
        latelyWorkRefreshLayout.setRefreshing(false);
        waitHandlerWorkRefreshLayout.setRefreshing(false);
        // Steps back only if the list still lacks the requested page. For example, with page 3 and
        // 40 items, 40 <= 2*20, so page returns to 2 and the next scroll asks for row 41 again.
        // With 41 or more items, page 3 counts as loaded and stays.
        if (page > 1 && latelyWorkList.size() <= (page - 1) * 20) {
            page--;
            loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        // Applies the same check to the wait handler list using currentPage, so a failure on one
        // list only rolls back a list that is still short.
        if (currentPage > 1 && waitHandlerList.size() <= (currentPage - 1) * 20) {
            currentPage--;
            waitHandlerLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
        commonFail(msg, isToken);
    }

    /**
     * Mirrors getLatelyWorkListSuccess for the wait handler list. currentPage decides between
     * replace and append, and currentTotalCount sets the limit for the next onLoadMore.
     */
    @Override
    public void getWaitHandlerListSuccess(List<LatelyWorkResponse.MSGBODYBean.ResultBean> result, int totalCount) {
        currentTotalCount = totalCount;
        if (currentPage == 1) {
            waitHandlerWorkRefreshLayout.setRefreshing(false);
            waitHandlerList.clear();
            waitHandlerList.addAll(result);
            waitHandlerLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        } else {
            waitHandlerList.addAll(result);
            waitHandlerLoadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    /**
     * The receiver is unregistered before super.onDestroy. The null checks skip unregistering when
     * registerBroadcast never ran.
     */
    @Override
    protected void onDestroy() {
        if (localBroadcastManager != null && workReceiver != null) {
            localBroadcastManager.unregisterReceiver(workReceiver);
        }
        super.onDestroy();
    }
}
