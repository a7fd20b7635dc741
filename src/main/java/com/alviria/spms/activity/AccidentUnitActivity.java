/*
 * Shows a pull-to-refresh list of responsibility units loaded from the server, lets the user tick
 * one, and returns the choice to the caller. The caller passes earlier choices in the "common_bun"
 * bundle under "common_data". After every load, rows whose dpNo matches one of those choices start
 * checked. Tapping a row leaves checked only the rows that share its dpNo. The confirm text in the
 * navigation bar copies the checked rows into the passed-in list and returns it with RESULT_OK.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.AccidentUnitAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccidentUnitActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.selected_accident_unit_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.selected_accident_unit_recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter keeps this same list instance, so loads refill it in place rather than replacing
     * it.
     */
    private List<ResponsibilityUnitResponse> list = new ArrayList<>();
    /**
     * Comes from the starting intent; it is null when the bundle has no "common_data" entry.
     */
    private List<ResponsibilityUnitResponse> selectedList;
    private AccidentUnitAdapter accidentUnitAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_unit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Callers must start this screen with a "common_bun" bundle; without it, bundle is null
        // and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        // The stored list object itself is later cleared and refilled on confirm.
        selectedList = (List<ResponsibilityUnitResponse>) bundle.getSerializable("common_data");
        navigationBar.setTitle("所属单位");
        // The confirm action is a TextView built here and added to the right side of the
        // navigation bar.
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.title_right_confirm));
        textView.setTextSize(15);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedList is the list object read from the intent, and it is refilled in
                // place from the checked rows once at least one is checked.
                if (selectedList == null) {
                    showToastMessage("数据有误，请稍后重试!");
                    return;
                }
                List<ResponsibilityUnitResponse> ticked = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        ticked.add(list.get(i));
                    }
                }
                if (ticked.size() == 0) {
                    showToastMessage("您还未选择所属单位");
                    return;
                }
                // The list is refilled only after the empty check, so confirming with nothing
                // ticked leaves the caller's earlier choice untouched.
                selectedList.clear();
                selectedList.addAll(ticked);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result is returned under the same keys it arrived with, so the caller reads
                // it the same way. For example, tapping the row with dpNo "A" and confirming
                // returns [A].
                bundle.putSerializable("common_data", (Serializable) selectedList);
                intent.putExtra("common_bun", bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        navigationBar.addRightView(textView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        accidentUnitAdapter = new AccidentUnitAdapter(this, list);
        accidentUnitAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(accidentUnitAdapter);
        refreshLayout.setColorSchemeResources(R.color.color_dl);
        // A swipe reloads the whole list from the server.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllDepartmentList();
            }
        });
        // Initial load; a failure is reported by toast.
        getAllDepartmentList();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * 获取责任单位
     */
    public void getAllDepartmentList() {
        // The loading dialog is dismissed in both callbacks, success and failure alike.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getAllDepartmentList().enqueue(new Callback<List<ResponsibilityUnitResponse>>() {
            @Override
            public void onResponse(Call<List<ResponsibilityUnitResponse>> call, Response<List<ResponsibilityUnitResponse>> response) {
                // The swipe spinner is stopped on every outcome, including a null body.
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    List<ResponsibilityUnitResponse> data = response.body();
                    // Putting the null check in the loop condition skips marking entirely when no
                    // earlier choice was passed. Otherwise each server row is compared with every
                    // earlier choice: data [A,B,C] with selected [B] checks only B.
                    for (int i = 0; selectedList != null && i < data.size(); i++) {
                        for (int i1 = 0; i1 < selectedList.size(); i1++) {
                            if (data.get(i).getDpNo().equals(selectedList.get(i1).getDpNo())) {
                                data.get(i).setCheck(true);
                            }
                        }
                    }
                    // The rows are replaced with fresh server objects, so ticks made by taps
                    // before a refresh are lost; only rows matching selectedList come back
                    // checked.
                    list.clear();
                    list.addAll(data);
                    accidentUnitAdapter.notifyDataSetChanged();
                } else {
                    // A missing body shows a generic server-failure toast; passing false means no
                    // re-login prompt.
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<List<ResponsibilityUnitResponse>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                commonFail("获取单位失败!", false);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Rows are matched by dpNo rather than by position, so every row sharing the tapped dpNo
        // becomes checked and all others are cleared.
        ResponsibilityUnitResponse response = list.get(position);
        for (int i = 0; i < list.size(); i++) {
            if (response.getDpNo().equals(list.get(i).getDpNo())) {
                list.get(i).setCheck(true);
            } else {
                list.get(i).setCheck(false);
            }
        }
        // A full redraw is needed because the tap can change the check state of every row.
        accidentUnitAdapter.notifyDataSetChanged();
    }
}
