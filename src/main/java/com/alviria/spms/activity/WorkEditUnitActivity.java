/*
 * Shows a pull-to-refresh list of all departments as responsibility units and marks those chosen
 * earlier. init reads the earlier selection from the launching intent and sets up the
 * RecyclerView, the adapter and the refresh listener. It then loads once, and each swipe reloads
 * through the same getAllDepartmentList. A successful load marks entries whose dpNo matches an
 * earlier selection, then replaces the contents of the list the adapter was built with.
 */
package com.alviria.spms.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.ResponsibilityUnitAdapter;
import com.alviria.spms.entity.DepartmentResponse;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 责任单位
 */
public class WorkEditUnitActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.responsibility_unit_refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.responsibility_unit_recyclerView)
    RecyclerView recyclerView;

    private ResponsibilityUnitAdapter responsibilityUnitAdapter;
    /**
     * The same List object is handed to the adapter in init, then cleared and refilled in place
     * and never reassigned, so notifyDataSetChanged sees the new contents.
     */
    private List<ResponsibilityUnitResponse> list = new ArrayList<>();
    //接收之前选择的集合
    private List<DepartmentResponse.MSGBODYBean.ResultBean> selectedList;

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

    private void init(){
        Bundle b = getIntent().getBundleExtra("common_bun");
        // The launching intent must carry a bundle under common_bun with a Serializable list under
        // common_data. The cast is unchecked, and this list is compared against on every load.
        selectedList = (List<DepartmentResponse.MSGBODYBean.ResultBean>) b.getSerializable("common_data");

        navigationBar.setTitle("责任单位");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        responsibilityUnitAdapter = new ResponsibilityUnitAdapter(this,list);
        recyclerView.setAdapter(responsibilityUnitAdapter);
        refreshLayout.setColorSchemeResources(R.color.color_dl);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllDepartmentList();
            }
        });
        getAllDepartmentList();
    }

    //获取所有部门
    private void getAllDepartmentList(){
        // The loading dialog also shows on swipe refreshes, alongside the refresh spinner; both
        // callbacks stop both indicators.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().
                getAllDepartmentList().
                enqueue(new Callback<List<ResponsibilityUnitResponse>>() {
                    @Override
                    public void onResponse(Call<List<ResponsibilityUnitResponse>> call, Response<List<ResponsibilityUnitResponse>> response) {
                        refreshLayout.setRefreshing(false);
                        dismissLoadingDialog();
                        if(response != null && response.body() != null){
                            List<ResponsibilityUnitResponse> responsibilityUnitResponses = response.body();
                            //更新选中的状态
                            for (int i = 0; i < responsibilityUnitResponses.size(); i++){
                                for (int j = 0; j < selectedList.size(); j++){
                                    // Every server entry is compared with every earlier selection
                                    // by dpNo; e.g. server units A, B, C with selection [B] leave
                                    // only B set to checked. Matches only ever set check to true,
                                    // so duplicates in the selection are harmless.
                                    if (responsibilityUnitResponses.get(i).getDpNo().equals(selectedList.get(j).getDpNo())){
                                        responsibilityUnitResponses.get(i).setCheck(true);
                                    }
                                }
                            }
                            list.clear();
                            list.addAll(responsibilityUnitResponses);
                            responsibilityUnitAdapter.notifyDataSetChanged();
                        }else{
                            // A null body, which Retrofit gives for unsuccessful HTTP statuses,
                            // leaves the current list unchanged and reports a server failure.
                            commonFail(getResources().getString(R.string.server_fai),false);
                        }
                    }
                    @Override
                    public void onFailure(Call<List<ResponsibilityUnitResponse>> call, Throwable t) {
                        refreshLayout.setRefreshing(false);
                        dismissLoadingDialog();
                        commonFail(getResources().getString(R.string.get_data_fai),false);
                    }
                });
    }
}
