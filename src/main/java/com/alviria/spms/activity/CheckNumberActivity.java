/*
 * Shows a list of records fetched from the server, lets the user pick among them, and returns the
 * picks to the caller. onCreate first reads the caller's earlier picks through initNavigationBar,
 * then wires the adapter to the shared list and sends the request. On a "000000" reply the list is
 * refilled and rows whose InspectRecordNo matches an earlier pick are checked. The confirm view in
 * the navigation bar copies the checked rows into selectedList and finishes with RESULT_OK, using
 * the same "common_bun"/"common_data" keys it read.
 */
package com.alviria.spms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.CheckNumberAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.entity.CheckNumberResponse;
import com.alviria.spms.entity.request.InspectCheckNumberRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc：检查单号
 */
public class CheckNumberActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.check_number_recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter is built on this same list instance, so the list is cleared and refilled in
     * place rather than reassigned.
     */
    private List<CheckNumberResponse.MSGBODYBean.ResultBean> list = new ArrayList<>();//数据源
    /**
     * The caller's earlier picks, also reused as the result list on confirm; while null, no rows
     * are pre-checked and confirm does nothing.
     */
    private List<CheckNumberResponse.MSGBODYBean.ResultBean> selectedList;
    private CheckNumberAdapter checkNumberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets selectedList from the intent before the request goes out, so the response handler
        // below can pre-check the matching rows.
        initNavigationBar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        checkNumberAdapter = new CheckNumberAdapter(this, list);
        recyclerView.setAdapter(checkNumberAdapter);
        checkNumberAdapter.setOnItemClickListener(this);

        // The request carries an empty MSGBODYBean; nothing from the caller's picks is sent.
        InspectCheckNumberRequest request = new InspectCheckNumberRequest();
        InspectCheckNumberRequest.MSGBODYBean msgBodyBean = new InspectCheckNumberRequest.MSGBODYBean();
        request.setMSG_BODY(msgBodyBean);
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().checkNumber(request).enqueue(new Callback<CheckNumberResponse>() {
            @Override
            public void onResponse(Call<CheckNumberResponse> call, Response<CheckNumberResponse> response) {
                // The loading dialog is dismissed first in both callbacks, whatever the outcome.
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CheckNumberResponse checkNumberResponse = response.body();
                    if (checkNumberResponse.getSYS_HEAD() != null && checkNumberResponse.getSYS_HEAD().getRET() != null) {
                        // Only this branch refills the list; any other code, or a missing header,
                        // leaves the previous rows shown and reports through commonFail.
                        if ("000000".equals(checkNumberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            list.clear();
                            list.addAll(checkNumberResponse.getMSG_BODY().getResult());
                            // Compares every row with every earlier pick by InspectRecordNo and
                            // checks each match. For example, rows A, B, C and picks B give only B
                            // checked, while unmatched rows keep the check state they arrived
                            // with.
                            if (selectedList != null) {
                                for (int i = 0; i < list.size(); i++) { //所有
                                    for (int f = 0; f < selectedList.size(); f++) {//选择
                                        if (selectedList.get(f).getInspectRecordNo().equals(list.get(i).getInspectRecordNo())) {
                                            list.get(i).setCheck(true);
                                        }
                                    }
                                }
                            }
                            checkNumberAdapter.notifyDataSetChanged();
                        } else if ("100403".equals(checkNumberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // Reported like other codes, code and message joined by a space, but
                            // with true as commonFail's second argument.
                            commonFail(checkNumberResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + checkNumberResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(checkNumberResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + checkNumberResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        // A reply with no header or no RET, like an empty body below, shows the
                        // generic server string.
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<CheckNumberResponse> call, Throwable t) {
                dismissLoadingDialog();
                // Retrofit calls this when no usable response was obtained; it shows the
                // fetch-failure string rather than the server one.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    private void initNavigationBar() {
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        // Unchecked cast of the serialized list the caller put under "common_data"; a missing
        // entry leaves selectedList null.
        selectedList = (List<CheckNumberResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
        navigationBar.setTitle("检查单号");
        TextView tv_right = new TextView(CheckNumberActivity.this);
        tv_right.setText(getResources().getString(R.string.title_right_confirm));
        tv_right.setTextSize(15);
        tv_right.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        // Rebuilds the caller's list in place from the current check states, then returns it under
        // the same bundle and key names the activity read, so the caller reads it back the same
        // way.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no list passed in there is nothing to fill, so the tap is ignored and the
                // activity stays open.
                if (selectedList == null) {
                    return;
                }
                selectedList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        selectedList.add(list.get(i));
                    }
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("common_data", (Serializable) selectedList);
                intent.putExtra("common_bun", bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        navigationBar.addRightView(tv_right);
    }

    @Override
    public void onItemClick(int position) {
        // Checks every row sharing the tapped row's InspectRecordNo and unchecks all others, so
        // taps act as single choice; tapping an already checked row keeps it checked.
        CheckNumberResponse.MSGBODYBean.ResultBean resultBean = list.get(position);
        for (int f = 0; f < list.size(); f++) {
            if (resultBean.getInspectRecordNo().equals(list.get(f).getInspectRecordNo())) {
                list.get(f).setCheck(true);
            } else {
                list.get(f).setCheck(false);
            }
        }
        checkNumberAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化Presenter
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
