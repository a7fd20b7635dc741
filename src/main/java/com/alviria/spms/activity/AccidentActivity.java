/*
 * Lists the user's accident reports in pages of 20, with pull-to-refresh and load-more on scroll.
 * A tap opens a report for editing and a long press offers delete. One request object is built
 * once and reused: each trigger sets page and START_ROW, then calls getAccidentList, whose
 * callback replaces the list for page 1 and appends otherwise. On any failure revertLoadMore rolls
 * page back so the same page can be asked for again. onResume reloads from page 1 when a static
 * flag has been set elsewhere, and storage permissions are requested at start.
 */
package com.alviria.spms.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.AccidentAdapter;
import com.alviria.spms.adapter.EndlessRecyclerOnScrollListener;
import com.alviria.spms.adapter.LoadMoreWrapperAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.AccidentListResponse;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.request.AccidentListRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.util.MenuDialog;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statics;
import com.alviria.spms.util.SystemVersionUtils;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccidentActivity extends BaseActivity implements PermissionListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.accident_list_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.accident_list_recyclerView)
    RecyclerView accidentRecyclerView;

    /**
     * 1-based page last requested; the value 1 makes the next successful response replace the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * Total row count from the last successful response. It stays 0 until then, so a scroll before
     * the first response only sets LOADING_END.
     */
    private int totalCount;
    private AccidentListRequest accidentListRequest;
    private LoadMoreWrapperAdapter loadMoreWrapper;
    private AccidentAdapter accidentAdapter;
    /**
     * Changed only in place, never reassigned; positions passed to the click listeners are read
     * against this list.
     */
    private List<AccidentListResponse.MSGBODYBean.ResultBean> accidentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar();
        checkPermission();
        initAccidentList();
    }

    private void initAccidentList() {
        accidentListRequest = new AccidentListRequest();
        accidentListRequest.setAPP_HEAD(new AccidentListRequest.APPHEADBean());
        // Page 1 maps to START_ROW 1, the same value the load-more formula gives for page 1.
        accidentListRequest.getAPP_HEAD().setSTART_ROW(page);
        accidentListRequest.setMSG_BODY(new AccidentListRequest.MSGBODYBean());
        // Every list request carries the current account number in this field and an empty search
        // bean.
        accidentListRequest.getMSG_BODY().setAccident_express_person(UserConfig.getInstance().getAcctNo());
        accidentListRequest.getMSG_BODY().setSearchIrAccidentExpress(new AccidentListRequest.MSGBODYBean.SearchIrAccidentExpressBean());

        accidentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        accidentAdapter = new AccidentAdapter(this, accidentList);
        accidentAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(AccidentActivity.this, AccidentEditActivity.class);
                // Only the row's express number is passed, under common_data, together with
                // common_flag set to true.
                intent.putExtra("common_data", accidentList.get(position).getExpressNo());
                intent.putExtra("common_flag", true);
                ScreenManager.getScreenManager().startPage(AccidentActivity.this, intent, true);
            }
        });
        accidentAdapter.setOnItemLongClickListener(new RecyclerViewBaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                // The menu has a single entry, so the item callback ignores text and pos and
                // always deletes the long-pressed row held in position.
                new MenuDialog.Builder(AccidentActivity.this)
                        .setTitle("")
                        .addList(getResources().getString(R.string.delete_name))
                        .setOnItemClickListener(new MenuDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String text, int pos) {
                                showLoadingDialog("");
                                // position is read again when the entry is chosen, so it takes
                                // whichever row is at that index at that time.
                                RetrofitRequest.getRetrofit().api().accidentDelete(accidentList.get(position).getExpressNo()).enqueue(new Callback<CommonResponse>() {
                                    @Override
                                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                                        dismissLoadingDialog();
                                        if (response != null && response.body() != null) {
                                            CommonResponse body = response.body();
                                            if (body.getSYS_HEAD() != null && body.getSYS_HEAD().getRET() != null) {
                                                // Both 000000 and 211012 reload from page 1 so the
                                                // list reflects the server after the delete; 211012
                                                // shows the server's message instead of the success
                                                // text.
                                                if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                                                    showToastMessage(getResources().getString(R.string.delete_success_name));
                                                    page = 1;
                                                    accidentListRequest.getAPP_HEAD().setSTART_ROW(page);
                                                    getAccidentList();
                                                } else if ("211012".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                                                    showToastMessage(body.getSYS_HEAD().getRET().getRET_MSG());
                                                    page = 1;
                                                    accidentListRequest.getAPP_HEAD().setSTART_ROW(page);
                                                    getAccidentList();
                                                } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                                                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                                                } else {
                                                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
                                                }
                                            } else {
                                                // A body without SYS_HEAD or RET is treated the same
                                                // as an empty response.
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
        loadMoreWrapper = new LoadMoreWrapperAdapter(accidentAdapter);
        accidentRecyclerView.setAdapter(loadMoreWrapper);
        accidentRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Requests another page only while fewer rows are held than the server reported.
                // Otherwise it sets LOADING_END and sends nothing.
                if (accidentList.size() < totalCount) {
                    loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING);
                    // Example: with page at 1, a scroll makes page 2 and START_ROW 2 * 20 - 20 + 1
                    // = 21.
                    page += 1;
                    // START_ROW is 1-based, 20 rows per page
                    accidentListRequest.getAPP_HEAD().setSTART_ROW(page * 20 - 20 + 1);
                    getAccidentList();
                } else {
                    // Once every reported row is held, each further scroll only sets this end
                    // state again.
                    loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_END);
                }
            }
        });

        refreshLayout.setColorSchemeResources(R.color.color_dl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response clear the list instead of appending,
                // even if several pages were loaded.
                page = 1;
                accidentListRequest.getAPP_HEAD().setSTART_ROW(page);
                getAccidentList();
            }
        });

        getAccidentList();
    }

    private void getAccidentList() {
        // Every path through both callbacks dismisses this dialog; a pull-to-refresh shows it
        // along with the swipe spinner.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().accidentList(accidentListRequest).enqueue(new Callback<AccidentListResponse>() {
            @Override
            public void onResponse(Call<AccidentListResponse> call, Response<AccidentListResponse> response) {
                dismissLoadingDialog();
                refreshLayout.setRefreshing(false);
                if (response != null && response.body() != null) {
                    AccidentListResponse body = response.body();
                    if (body.getSYS_HEAD() != null && body.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                            // Example: TOTAL_COUNT 45 gives pages of 20, 20 and 5; after the third
                            // page the size 45 is no longer below 45, so the next scroll ends
                            // loading.
                            totalCount = body.getAPP_HEAD().getTOTAL_COUNT();
                            List<AccidentListResponse.MSGBODYBean.ResultBean> result = body.getMSG_BODY().getResult();
                            if (page == 1) {
                                accidentList.clear();
                                accidentList.addAll(result);
                            } else {
                                accidentList.addAll(result);
                            }
                            // LOADING_COMPLETE is set after every successful load, whichever page it was.
                            loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
                        } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                            // Each failure path calls revertLoadMore before commonFail, so a
                            // failed later page can be requested again by scrolling.
                            revertLoadMore();
                            commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            revertLoadMore();
                            commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        revertLoadMore();
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    revertLoadMore();
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<AccidentListResponse> call, Throwable t) {
                // The spinner and the dialog are both cleared here as well, so neither stays
                // visible after a network failure.
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                revertLoadMore();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * Undoes the increment made by onLoadMore. Example: a failed page 3 sets page back to 2, and
     * the next scroll asks for page 3 again. At page 1 nothing changes. START_ROW is not reset
     * here because onLoadMore computes it again before the next request.
     */
    private void revertLoadMore() {
        if (page > 1) {
            page -= 1;
            loadMoreWrapper.setLoadState(LoadMoreWrapperAdapter.LOADING_COMPLETE);
        }
    }

    /**
     * Runs only when hasM is true, and asks for both storage permissions together if either one is
     * not granted, with this activity receiving the result.
     */
    public void checkPermission() {
        if (SystemVersionUtils.hasM()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                AccidentActivity.this.requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
            }
        }
    }

    private void initNavigationBar() {
        navigationBar.setTitle(getResources().getString(R.string.accident_name));
        TextView tvRight = new TextView(this);
        tvRight.setText(getResources().getString(R.string.new_name));
        tvRight.setTextSize(15);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccidentActivity.this, NewAccidentActivity.class);
                ScreenManager.getScreenManager().startPage(AccidentActivity.this, intent, true);
            }
        });
        navigationBar.addRightView(tvRight);
    }

    /**
     * Both buttons end this screen: the first through startAppSettings, the second directly after
     * a toast.
     */
    public void noPermission() {
        showCommonAlertDialog(getResources().getString(R.string.reminder_name),
                getResources().getString(R.string.no_read_external_name),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AccidentActivity.this.startAppSettings();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToastMessage(getResources().getString(R.string.granted_name));
                        AccidentActivity.this.finish();
                    }
                });
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens this app's own details page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();
    }

    /**
     * Nothing to do on grant, because the list is loaded in onCreate whatever the permission
     * result is.
     */
    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        noPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so one change made by another screen causes exactly one
        // reload; the request object already exists because onCreate runs before onResume.
        if (Statics.isAccidentListRefresh) {
            Statics.isAccidentListRefresh = false;
            page = 1;
            accidentListRequest.getAPP_HEAD().setSTART_ROW(page);
            getAccidentList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
