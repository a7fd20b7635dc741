/*
 * Shows the inspection standards for one inspection record. It reads the record number from the
 * launching intent, fetches the record through the Retrofit API, and fills two header labels and a
 * RecyclerView. The list field starts empty and is handed to the adapter before the request
 * starts. The response callback then appends the returned template items to that list and asks the
 * adapter to redraw. Loading dialog and error reporting come from BaseActivity, and every callback
 * path closes the dialog before doing anything else.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.RectificationStandardAdapter;
import com.alviria.spms.entity.InspectStandardResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RectificationStandardActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_rectification_standard_inspection_address)
    TextView address;
    @BindView(R.id.tv_rectification_standard_inspection_regions)
    TextView region;
    @BindView(R.id.wait_rectification_standard_RecyclerView)
    RecyclerView recyclerView;
    /**
     * Built once in onCreate over the list below, and refreshed after the response has appended to
     * that list.
     */
    private RectificationStandardAdapter securityAdapter;
    /**
     * Starts empty, so the RecyclerView shows no rows until the request answers; only the response
     * callback adds to it.
     */
    private List<InspectStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rectification_standard;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; this screen makes its network call directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        navigationBar.setTitle("检查详情");

        // 获取传递的参数
        Intent intent = getIntent();
        // If the extra is absent this is null, and null is passed to the request unchanged.
        String inspectRecordNo = intent.getStringExtra("recordNo");

        // 设置LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(RectificationStandardActivity.this));
        // 设置Adapter
        securityAdapter = new RectificationStandardAdapter(RectificationStandardActivity.this, list);
        recyclerView.setAdapter(securityAdapter);


        // Both onResponse and onFailure dismiss this first, so every outcome closes it.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().checkInspectRecordNo(inspectRecordNo).enqueue(new retrofit2.Callback<InspectStandardResponse>() {
            @Override
            public void onResponse(Call<InspectStandardResponse> call, Response<InspectStandardResponse> response) {
                dismissLoadingDialog();
                // A missing body or missing header falls through to the generic server_fai
                // message. Only a header code of 000000 leads to reading the body.
                if (null != response && null != response.body()) {
                    InspectStandardResponse responseData = response.body();
                    if (null != responseData.getSYS_HEAD() && null != responseData.getSYS_HEAD().getRET()) {
                        if ("000000".equals(responseData.getSYS_HEAD().getRET().getRET_CODE())) {
                            if (null != responseData.getMSG_BODY() && null != responseData.getMSG_BODY().getResult()) {
                                // 区域
                                if (null != responseData.getMSG_BODY().getResult().getInspect()) {
                                    InspectStandardResponse.MSGBODYBean.ResultBean.InspectBean inspect =
                                            responseData.getMSG_BODY().getResult().getInspect();
                                    // Each label is written only when its value is non-empty;
                                    // otherwise the view keeps the text it already had.
                                    if (!TextUtils.isEmpty(inspect.getInspectAddr())) {
                                        address.setText("巡检地址  " + inspect.getInspectAddr());
                                    }
                                    if (!TextUtils.isEmpty(inspect.getInspectArea())) {
                                        region.setText("巡检区域  " + inspect.getInspectArea());
                                    }
                                }
                                // list
                                List<InspectStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean> resultBeans =
                                        responseData.getMSG_BODY().getResult().getTemplateItemList();
                                if (null != resultBeans) {
                                    // addAll appends rather than replaces, and onCreate issues a
                                    // single request, so the list goes from empty to the returned
                                    // items. A null item list leaves only the header labels
                                    // filled.
                                    list.addAll(resultBeans);
                                    securityAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if ("100403".equals(responseData.getSYS_HEAD().getRET().getRET_CODE())) {
                            // 100403 is the only code that passes true to commonFail. Every other
                            // non-success code passes false, and both join the code and message
                            // with a space.
                            commonFail(responseData.getSYS_HEAD().getRET().getRET_CODE() + " " + responseData.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(responseData.getSYS_HEAD().getRET().getRET_CODE() + " " + responseData.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<InspectStandardResponse> call, Throwable t) {
                dismissLoadingDialog();
                // Call failures, such as no reply or a body that cannot be converted, get
                // get_data_fai rather than the server_fai string.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });


    }
}
