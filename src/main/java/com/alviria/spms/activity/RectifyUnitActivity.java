/*
 * Lets the user pick one responsible unit from a list loaded from the server, and hands the choice
 * back to the calling screen. The caller passes a bundle under "common_bun" that holds the units
 * already chosen under "common_data" and an optional title under "common_other". init reads that
 * bundle, adds a confirm button to the navigation bar, sets up the adapter over list and starts
 * the first load. Each load marks the rows whose dpNo matches a preselected unit, and tapping a
 * row leaves only rows with that dpNo checked. Confirm writes the checked rows into selectedList
 * and returns them in the same bundle shape with RESULT_OK.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

/**
 * 责任单位
 */
public class RectifyUnitActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.selected_accident_unit_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.selected_accident_unit_recyclerView)
    RecyclerView recyclerView;

    private AccidentUnitAdapter accidentUnitAdapter;
    /**
     * The adapter's backing list. Loads change it in place with clear and addAll, so the adapter
     * created in init always sees the same object.
     */
    private List<ResponsibilityUnitResponse> list = new ArrayList<>();  // 临时数据
    /**
     * The units passed in by the caller. The unchecked cast trusts the caller to have sent a list
     * of this type. The list is null when "common_data" is absent, and confirm then shows an error
     * toast instead of returning.
     */
    private List<ResponsibilityUnitResponse> selectedList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_unit;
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
        // Requires that the caller started this screen with a "common_bun" bundle extra.
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        selectedList = (List<ResponsibilityUnitResponse>) bundle.getSerializable("common_data");
        String title = bundle.getString("common_other");
        if (!TextUtils.isEmpty(title)) {
            navigationBar.setTitle(title);
        }
        // 创建界面右边的确定按钮
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.title_right_confirm));
        textView.setTextSize(15);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定
                if (null == selectedList) {
                    showToastMessage("数据有误，请稍后重试!");
                    return;
                }
                // Collects the checked rows in list order, and these become the whole result.
                List<ResponsibilityUnitResponse> ticked = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        ticked.add(list.get(i));
                    }
                }
                // With nothing checked, the screen stays open and the caller's list is left as it
                // was.
                if (ticked.size() == 0) {
                    showToastMessage("您还未选择所属单位");
                    return;
                }
                // The list is emptied and refilled with only the checked rows, then sent back
                // under the same keys the caller used.
                selectedList.clear();
                selectedList.addAll(ticked);
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("common_data", (Serializable) selectedList);
                intent.putExtra("common_bun", mBundle);
                setResult(RESULT_OK, intent);
                RectifyUnitActivity.this.finish();
            }
        });
        navigationBar.addRightView(textView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        accidentUnitAdapter = new AccidentUnitAdapter(this, list);
        accidentUnitAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(accidentUnitAdapter);
        refreshLayout.setColorSchemeResources(R.color.color_dl);
        // Pulling down reloads the list; both server callbacks turn the spinner off again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllDepartmentList();
            }
        });
        getAllDepartmentList();
    }

    /**
     * 获取部门列表
     */
    public void getAllDepartmentList() {
        // Each callback below dismisses this dialog, whether the call succeeds or fails.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getAllDepartmentList().enqueue(new Callback<List<ResponsibilityUnitResponse>>() {
            @Override
            public void onResponse(Call<List<ResponsibilityUnitResponse>> call, Response<List<ResponsibilityUnitResponse>> response) {
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
                // A response with no body, such as an error status, falls through to the failure
                // message instead of clearing the list.
                if (null != response && null != response.body()) {
                    List<ResponsibilityUnitResponse> data = response.body();
                    for (int i = 0; i < data.size(); i++) {
                        // The null check sits in the loop condition, so with no preselection
                        // nothing gets marked. Example: preselected dpNos [B] and server rows [A,
                        // B, C] leave only B checked. This loop only ever sets checks to true.
                        for (int j = 0; null != selectedList && j < selectedList.size(); j++) {
                            if (data.get(i).getDpNo().equals(selectedList.get(j).getDpNo())) {
                                data.get(i).setCheck(true); // 表示选中
                            }
                        }
                    }
                    // The old rows are replaced, not appended to, so a refresh never duplicates
                    // units.
                    list.clear();
                    list.addAll(data);
                    accidentUnitAdapter.notifyDataSetChanged();
                } else {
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

    // 列表点击事件
    @Override
    public void onItemClick(int position) {
        // Single selection by dpNo, not by position. If the rows have dpNos A, B, A and the user
        // taps position 0, rows 0 and 2 are checked and row 1 is cleared.
        ResponsibilityUnitResponse responsibilityUnitResponse = list.get(position);
        for (int i = 0; i < list.size(); i++) {
            if (responsibilityUnitResponse.getDpNo().equals(list.get(i).getDpNo())) {
                list.get(i).setCheck(true);
            } else {
                list.get(i).setCheck(false);
            }
        }
        accidentUnitAdapter.notifyDataSetChanged();
    }
}
