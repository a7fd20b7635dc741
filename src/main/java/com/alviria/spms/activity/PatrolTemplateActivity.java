/*
 * Shows the DANGER-type inspection templates fetched from the server and returns the ones the user
 * chooses to the screen that opened it. onCreate first reads the caller's current selection from
 * the intent and adds a confirm button to the title bar. It then sets up the adapter and starts
 * the request. When the response arrives, templates whose number matches a previous selection are
 * checked in advance. Tapping a row leaves only that row checked. Confirm collects the checked
 * rows into the selection list and returns it with RESULT_OK.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.PatrolTemplateAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.entity.TemplateResponse;
import com.alviria.spms.entity.request.TemplateRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
巡检模板列表
 */
public class PatrolTemplateActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.patrol_template_recyclerView)
    RecyclerView recyclerView;

    //适配器
    private PatrolTemplateAdapter patrolTemplateAdapter;
    //请求实体类
    private TemplateRequest templateRequest;
    //列表集合
    private List<TemplateResponse.MSGBODYBean.ResultBean> list = new ArrayList<>();
    //选中的列表集合
    private List<TemplateResponse.MSGBODYBean.ResultBean> selectedList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_template;
    }

    /**
     * No presenter is used; this activity sends its network request itself.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads selectedList before initList starts the request, so the response handler can check
        // templates that were already selected.
        initNavigationBar();
        initList();
    }

    /*
    初始化列表
     */
    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same list instance that this activity clears and refills, so a
        // notifyDataSetChanged call is enough to refresh it.
        patrolTemplateAdapter = new PatrolTemplateAdapter(this, list);
        patrolTemplateAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(patrolTemplateAdapter);
        templateRequest = new TemplateRequest();
        templateRequest.setMSG_BODY(new TemplateRequest.MSGBODYBean());
        // Only templates of type DANGER are requested.
        templateRequest.getMSG_BODY().setTemplateType("DANGER");
        getTemplateList();
    }

    /*
    初始化标题栏
     */
    private void initNavigationBar() {
        //获取传递过来的值
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        // The same key names are used again for the result, so the caller reads the returned
        // selection the same way it sent it.
        selectedList = (List<TemplateResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");

        navigationBar.setTitle("检查模板");
        TextView textView = new TextView(this);
        textView.setText(getResources().getString(R.string.title_right_confirm));
        textView.setTextSize(15f);
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an incoming selection list there is nothing to fill, so the screen stays
                // open.
                if (selectedList == null) {
                    showToastMessage("数据有误，请稍后重试!");
                    return;
                }
                // Rebuilds the selection from the current check flags. Earlier entries are
                // replaced, not merged. For example, if rows 0 and 2 of three are checked, the
                // result is a two-item list in list order.
                selectedList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        //添加选中的模板
                        selectedList.add(list.get(i));
                    }
                }

                // An empty selection keeps the screen open instead of returning an empty result.
                if (selectedList.size() == 0) {
                    showToastMessage("您还未选择模板");
                    return;
                }

                Intent intent = new Intent();
                Bundle resultBundle = new Bundle();
                resultBundle.putSerializable("common_data", (Serializable) selectedList);
                intent.putExtra("common_bun", resultBundle);
                PatrolTemplateActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        navigationBar.addRightView(textView);
    }

    /*
    获取模板
     */
    public void getTemplateList() {
        // The loading dialog is dismissed first in both callbacks, so it closes on every outcome.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getTemplate(templateRequest).enqueue(new Callback<TemplateResponse>() {
            @Override
            public void onResponse(Call<TemplateResponse> call, Response<TemplateResponse> response) {
                dismissLoadingDialog();
                // A missing response or body is reported with the general server failure message,
                // the same message used for a missing head or RET below.
                if (response == null || response.body() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                TemplateResponse templateResponse = response.body();
                if (templateResponse.getSYS_HEAD() == null || templateResponse.getSYS_HEAD().getRET() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                // Return code 000000 means success. On success the whole list is replaced with the
                // server result.
                if ("000000".equals(templateResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                    //操作成功
                    list.clear();
                    list.addAll(templateResponse.getMSG_BODY().getResult());
                    //更新选中状态
                    if (selectedList != null) {
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < selectedList.size(); j++) {
                                if (list.get(i).getTemplateNo().equals(selectedList.get(j).getTemplateNo())) {
                                    list.get(i).setCheck(true);
                                }
                            }
                        }
                    }
                    patrolTemplateAdapter.notifyDataSetChanged();
                } else {
                    // Return code 100403 is passed to commonFail with true, and every other
                    // failure code with false. Both show the code followed by the message.
                    if ("100403".equals(templateResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                        commonFail(templateResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + templateResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                    } else {
                        commonFail(templateResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + templateResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                    }
                }
            }

            @Override
            public void onFailure(Call<TemplateResponse> call, Throwable t) {
                dismissLoadingDialog();
                // A transport failure uses a different message from a bad server reply.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        // Single selection: every row is re-evaluated, so only rows whose template number equals
        // the tapped row's number stay checked. For example, tapping row 1 of three unchecks rows
        // 0 and 2.
        TemplateResponse.MSGBODYBean.ResultBean bean = list.get(position);
        for (int i = 0; i < list.size(); i++) {
            if (bean.getTemplateNo().equals(list.get(i).getTemplateNo())) {
                list.get(i).setCheck(true);
            } else {
                list.get(i).setCheck(false);
            }
        }
        patrolTemplateAdapter.notifyDataSetChanged();
    }
}
