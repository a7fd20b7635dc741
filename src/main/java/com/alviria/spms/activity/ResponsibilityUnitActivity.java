/*
 * Shows all departments as responsible units, marks those the caller already chose, and lets the
 * user reload by swiping. init reads the caller's selection, sets up the list and the refresh
 * handler, and then loads once. The initial load and each swipe both go through
 * getAllDepartmentList, whose callback marks matches and refills the shared list the adapter was
 * built on.
 */
package com.alviria.spms.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.ResponsibilityUnitAdapter;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponsibilityUnitActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.responsibility_unit_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.responsibility_unit_recyclerView)
    RecyclerView recyclerView;
    private ResponsibilityUnitAdapter responsibilityUnitAdapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place on every successful load.
     */
    private List<ResponsibilityUnitResponse> list = new ArrayList<>();
    /**
     * Caller's selection from the intent bundle; its department numbers decide which units start
     * checked. The response loop reads it, so it must be non-null whenever any unit comes back.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> selectedList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_responsibility_unit;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Requires a bundle under "common_bun" in the launching intent.
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        selectedList = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
        navigationBar.setTitle("责任单位");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        responsibilityUnitAdapter = new ResponsibilityUnitAdapter(this, list);
        recyclerView.setAdapter(responsibilityUnitAdapter);
        //设置刷新时动画的颜色
        refreshLayout.setColorSchemeResources(R.color.color_dl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllDepartmentList();
            }
        });
        getAllDepartmentList();
    }

    public void getAllDepartmentList() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getAllDepartmentList().enqueue(new Callback<List<ResponsibilityUnitResponse>>() {
            @Override
            public void onResponse(Call<List<ResponsibilityUnitResponse>> call, Response<List<ResponsibilityUnitResponse>> response) {
                // Both callbacks stop the swipe spinner and dismiss the dialog, since either a
                // swipe or the initial call may have started this request.
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                // Any non-null body counts as success; unlike the person picker, no return code is
                // checked.
                if (null != response && null != response.body()) {
                    List<ResponsibilityUnitResponse> body = response.body();
                    // Marks a unit checked when its department number equals that of any selected
                    // entry. A unit matching two selected entries is simply set true twice. Marks
                    // go onto the fresh response objects, so every reload reapplies them to server
                    // data.
                    for (int j = 0; j < body.size(); j++) {
                        for (int i = 0; i < selectedList.size(); i++) {
                            if (body.get(j).getDpNo().equals(selectedList.get(i).getDpNo())) {
                                body.get(j).setCheck(true);
                            }
                        }
                    }
                    list.clear();
                    list.addAll(body);
                    responsibilityUnitAdapter.notifyDataSetChanged();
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
}
