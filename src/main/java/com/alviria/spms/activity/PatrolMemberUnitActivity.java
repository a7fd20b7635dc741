/*
 * Lets the user tick inspected units in a list fetched from the server and hands the ticked set
 * back to the calling screen. The caller's current selection arrives in the intent bundle under
 * "common_bun"/"common_data"; each time the unit list loads, rows whose dpNo matches an entry of
 * that selection are pre-ticked. Tapping a row flips its check flag on the shared item. The
 * confirm text view in the navigation bar gathers the ticked rows, puts them into the received
 * selection list and returns that list with RESULT_OK. The field list backs the adapter, so every
 * load and toggle updates it in place and then notifies the adapter.
 */
package com.alviria.spms.activity;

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
import com.alviria.spms.adapter.PatrolMemberUnitAdapter;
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

public class PatrolMemberUnitActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.patrol_member_unit_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.patrol_member_unit_recyclerView)
    RecyclerView recyclerView;
    private PatrolMemberUnitAdapter patrolMemberUnitAdapter;
    /**
     * Shared with the adapter by reference, so loads clear and refill it rather than reassigning
     * it; the check state lives on the items themselves.
     */
    private List<ResponsibilityUnitResponse> list = new ArrayList<>();
    /**
     * The selection list received from the caller; confirm overwrites its contents and sends the
     * same object back. It stays null when the extra holds no list, and confirm then refuses with
     * a toast.
     */
    private List<ResponsibilityUnitResponse> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar();
        init();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patro_member_unit;
    }

    private void initNavigationBar() {
        navigationBar.setTitle("受检单位");
        // The selection must be read here, before the first load, because the load callback uses
        // it to pre-tick rows.
        selected = (List<ResponsibilityUnitResponse>) getIntent().getBundleExtra("common_bun").getSerializable("common_data");
        TextView textView = new TextView(this);
        String title = getResources().getString(R.string.title_right_confirm);
        textView.setText(title);
        textView.setTextSize(15f);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected == null) {
                    showToastMessage("数据有误，请稍后重试!");
                    return;
                }
                // Ticked rows are copied out first, so clearing selected below cannot affect what
                // gets returned; for example, with three rows and only the second ticked, ticked
                // holds that one row.
                List<ResponsibilityUnitResponse> ticked = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        ticked.add(list.get(i));
                    }
                }
                if (ticked.size() == 0) {
                    showToastMessage("您还未选择受检单位!");
                    return;
                }
                // Clearing and refilling replaces the contents of the caller's list object instead
                // of creating a new list, and the confirm step never runs with an empty result
                // because of the check above.
                selected.clear();
                selected.addAll(ticked);
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("common_data", (Serializable) selected);
                data.putExtra("common_bun", bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        navigationBar.addRightView(textView);
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        patrolMemberUnitAdapter = new PatrolMemberUnitAdapter(this, list);
        recyclerView.setAdapter(patrolMemberUnitAdapter);
        patrolMemberUnitAdapter.setOnItemClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.color_dl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllDepartmentList();
            }
        });
        // Initial load; a swipe on the refresh layout runs the same request again.
        getAllDepartmentList();
    }

    public void getAllDepartmentList() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getAllDepartmentList().enqueue(new Callback<List<ResponsibilityUnitResponse>>() {
            @Override
            public void onResponse(Call<List<ResponsibilityUnitResponse>> call, Response<List<ResponsibilityUnitResponse>> response) {
                // Both callbacks stop the swipe spinner and the loading dialog before handling the
                // result, so neither one stays visible after an error.
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    // The rows are replaced wholesale, so after a refresh the ticks come only from
                    // the new items plus the match against selected.
                    list.clear();
                    list.addAll(response.body());
                    if (selected != null) {
                        // Nested loop marks a row when its dpNo equals the dpNo of any selected
                        // entry; a row that matches several entries is simply set to true again.
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < selected.size(); j++) {
                                if (list.get(i).getDpNo().equals(selected.get(j).getDpNo())) {
                                    list.get(i).setCheck(true);
                                }
                            }
                        }
                    }
                    patrolMemberUnitAdapter.notifyDataSetChanged();
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<List<ResponsibilityUnitResponse>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Flips the tapped row's flag; notifyDataSetChanged rebinds every row, not just the tapped
        // one.
        if (list.get(position).isCheck()) {
            list.get(position).setCheck(false);
        } else {
            list.get(position).setCheck(true);
        }
        patrolMemberUnitAdapter.notifyDataSetChanged();
    }
}
