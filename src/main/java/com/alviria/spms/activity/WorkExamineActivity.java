/*
 * Shows one work arrangement, named by the number passed in the launching intent, and lets the
 * user approve finished items and submit a summary. Startup fires two requests side by side. The
 * basic-info request binds the header fields and records the status, then chains the
 * finished-items request and, for a SUMMARIED arrangement, the summary request. The other is the
 * attachment-list request. Every Retrofit callback follows one ladder: "000000" is success,
 * "100403" goes to commonFail with true, and any other code, a missing header or a missing body
 * goes to commonFail with false. Submitting a summary is a chain of fetching a trade number and
 * then committing with it, while attachment downloads run in a CommonFileDownloadTask built with
 * this activity as its first argument.
 */
package com.alviria.spms.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.adapter.WorkExamineImageAdapter;
import com.alviria.spms.adapter.WorkExamineListAdapter;
import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.TradeNumberResponse;
import com.alviria.spms.entity.WorkExamineBasicInfoResponse;
import com.alviria.spms.entity.WorkExamineListResponse;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.entity.WorkSummaryResponse;
import com.alviria.spms.entity.request.WorkExamineListRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.FileDownloadListener;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.util.CommonFileDownloadTask;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statics;
import com.alviria.spms.views.NavigationBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//工作安排审核
public class WorkExamineActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener, RecyclerViewBaseAdapter.OnViewClickListener, FileDownloadListener, PermissionListener {
    /**
     * Only receives its title, set in init from a string resource.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.ed_input_work_name_modify_examine)
    EditText workName;//工作名称
    @BindView(R.id.tv_degrees_examine)
    TextView degrees;//紧急程度
    @BindView(R.id.tv_work_propose_date_examine)
    TextView proposeDate;//要求完成时间
    @BindView(R.id.tv_work_agent_examine)
    TextView agent;//工作负责人
    @BindView(R.id.tv_responsibility_unit_examine)
    TextView responsibilityUnit;//责任单位
    @BindView(R.id.ed_work_describes_examine)
    TextView describes;//工作说明
    @BindView(R.id.rv_work_examine_image)
    RecyclerView examineImageRecyclerView;
    @BindView(R.id.tv_work_arrangement_person_examine)
    TextView arrangementPerson;//安排人员
    @BindView(R.id.tv_work_arrangement_time_examine)
    TextView arrangementTime;//安排时间
    @BindView(R.id.tv_work_send_department_examine)
    TextView department;//安排部门

    /**
     * Its visibility is decided in two places: hidden in bindBasicInfo for a SUMMARIED
     * arrangement, otherwise shown or hidden by the showSummary flag of the finished-items
     * response.
     */
    @BindView(R.id.ll_work_summary)
    LinearLayout workSummaryLayout;
    /**
     * Made visible only in bindBasicInfo when status is SUMMARIED, after which getSummary fills
     * the four summary fields below.
     */
    @BindView(R.id.ll_work_summary_finish)
    LinearLayout workSummaryFinishLayout;
    /**
     * Its trimmed text is copied into content when the submit button is clicked.
     */
    @BindView(R.id.et_input_work_summary)
    EditText inputWorkSummary;

    @BindView(R.id.rv_work_finish_list)
    RecyclerView recyclerView;//已完工

    @BindView(R.id.tv_work_summaride_person)
    TextView workSummaryPerson;//总结人员
    @BindView(R.id.tv_work_summaride_unit)
    TextView workSummaryUnit;//总结单位
    @BindView(R.id.tv_work_summaride_date)
    TextView workSummaryDate;//总结日期
    @BindView(R.id.et_work_summaride_content)
    TextView summaryContent;//工作总结内容


    //工作安排编号
    private String workArrangementNo;

    /**
     * The image adapter is built on this same list, so queryFile appends into it before notifying,
     * and a clicked position indexes straight into it; it starts empty and queryFile runs once,
     * from init.
     */
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> imageFormatList = new ArrayList<>();
    private WorkExamineImageAdapter workExamineImageAdapter;

    //已完工列表
    private WorkExamineListAdapter workExamineListAdapter;
    /**
     * Holds only entries whose finishStatus is "Y" and is rebuilt by each workExamineList success;
     * positions reported by the finished-items adapter index this filtered list, not the raw
     * response list.
     */
    private List<WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean> workFinishList = new ArrayList<>();

    /**
     * Passed to the finished-items adapter's constructor, so it must be assigned first;
     * reassigning this field later does not change the reference the adapter already holds.
     */
    private String createPersonUnit = "";

    //工作安排状态
    private String status;

    /**
     * The running download, if any; onSuccess, onFailed and onDestroy reset it to null, and
     * onDestroy cancels it only while it is still set.
     */
    private CommonFileDownloadTask fileDownloadTask;
    /**
     * Folder of the latest download, the external cache directory after an item click or
     * Statics.PATH after onGranted; onSuccess shows its path, so it is assigned before each task
     * starts.
     */
    private File downloadDir;
    /**
     * Index into imageFormatList of the last clicked attachment; onGranted downloads the entry at
     * this index.
     */
    private int pos;

    //工作安排已完工列表请求参数
    private WorkExamineListRequest workExamineListRequest;

    /**
     * Trimmed summary text captured by onClick and sent later by commitSummary, after the
     * trade-number request returns, so edits made while those requests run are not submitted.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_examine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs after super.onCreate and reads the bound view fields and the launching intent
        // directly.
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Reads the arrangement number and wires the attachment list, then starts queryBasicInfo and
     * queryFile back to back without waiting, so their callbacks can arrive in either order.
     */
    private void init(){
        navigationBar.setTitle(getResources().getString(R.string.details_name));

        Intent intent = getIntent();
        // The arrangement number arrives under the "common_data" extra and keys every request that
        // follows; if the extra is absent the field stays null and is passed on as is.
        workArrangementNo = intent.getStringExtra("common_data");

        //附件列表适配器
        examineImageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        workExamineImageAdapter = new WorkExamineImageAdapter(this, imageFormatList);
        examineImageRecyclerView.setAdapter(workExamineImageAdapter);
        workExamineImageAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stored so onGranted can later download this same entry into Statics.PATH.
                pos = position;
                WorkQueryResponse.MSGBODYBean.ResultBean resultBean = imageFormatList.get(pos);
                // This path saves into the app's external cache directory; downloadDir is set here
                // so the success toast can name it.
                downloadDir = WorkExamineActivity.this.getExternalCacheDir();
                fileDownloadTask = new CommonFileDownloadTask(WorkExamineActivity.this,
                        downloadDir,
                        resultBean.getFileName(),
                        resultBean.getOriginalFileName());
                // The dialog stays open until onSuccess or onFailed dismisses it.
                showLoadingDialog("");
                // Both download paths use this one endpoint under HttpConfig.BASE_URL; the entry's
                // file name and original file name go to the task's constructor, not into the URL.
                fileDownloadTask.execute(HttpConfig.BASE_URL + "api-user/file/down");
            }
        });

        //查询基本信息
        queryBasicInfo();
        //查询上传文件
        queryFile();
    }

    //查询基本信息
    private void queryBasicInfo(){
        // Opened here but closed by whichever returns first of this callback and queryFile's,
        // since queryFile dismisses without showing.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().workExamineBasicInfo(workArrangementNo).enqueue(new Callback<WorkExamineBasicInfoResponse>() {
            @Override
            public void onResponse(Call<WorkExamineBasicInfoResponse> call, Response<WorkExamineBasicInfoResponse> response) {
                dismissLoadingDialog();
                // Checks run from the outside in: a null response or body, then a missing SYS_HEAD
                // or RET, then the return code, and each failed check reports through commonFail.
                if (response != null && response.body() != null) {
                    WorkExamineBasicInfoResponse workExamineBasicInfoResponse = response.body();
                    if (workExamineBasicInfoResponse.getSYS_HEAD() != null && workExamineBasicInfoResponse.getSYS_HEAD().getRET() != null) {
                        // On success with a null MSG_BODY nothing is bound and no message appears;
                        // bindBasicInfo likewise ignores a null result.
                        if ("000000".equals(workExamineBasicInfoResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            if (workExamineBasicInfoResponse.getMSG_BODY() != null) {
                                //绑定基本信息
                                bindBasicInfo(workExamineBasicInfoResponse.getMSG_BODY().getResult());
                            }
                        } else if ("100403".equals(workExamineBasicInfoResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // Builds the same message as the branch below, the code, a space, then
                            // RET_MSG, so code "100403" with message "X" gives "100403 X"; the
                            // only difference is the true flag.
                            commonFail(workExamineBasicInfoResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workExamineBasicInfoResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(workExamineBasicInfoResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workExamineBasicInfoResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<WorkExamineBasicInfoResponse> call, Throwable t) {
                dismissLoadingDialog();
                // Transport failures show get_data_fai, whereas malformed replies above show
                // server_fai.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    //绑定基本信息
    private void bindBasicInfo(WorkExamineBasicInfoResponse.MSGBODYBean.ResultBean resultBean){
        // With no result nothing is shown, and neither the finished-items list nor the summary is
        // requested.
        if(resultBean == null){
            return;
        }
        workName.setText(resultBean.getWaName());
        degrees.setText(resultBean.getWaUrgencyName());
        proposeDate.setText(resultBean.getPlanFinishDate());
        agent.setText(resultBean.getWaPersonLiableName());
        responsibilityUnit.setText(resultBean.getAccountabilityUnitName());
        describes.setText(resultBean.getWorkDesc());
        arrangementPerson.setText(resultBean.getCreatePersonName());
        arrangementTime.setText(resultBean.getDateArrangementStr());
        department.setText(resultBean.getCreatePersonUnitName());
        createPersonUnit = resultBean.getCreatePersonUnit();
        // status steers two later decisions: whether the summary section is swapped below, and
        // whether workExamineList's callback may toggle the input section.
        status = resultBean.getStatus();

        //工作安排已完工列表请求参数
        workExamineListRequest = new WorkExamineListRequest();
        workExamineListRequest.setMSG_BODY(new WorkExamineListRequest.MSGBODYBean());
        workExamineListRequest.getMSG_BODY().setWorkArrangementNo(workArrangementNo);

        //已完工列表适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is passed to the constructor and set as the item-click listener, so
        // row taps reach onItemClick.
        workExamineListAdapter = new WorkExamineListAdapter(this, workFinishList,this, createPersonUnit);
        recyclerView.setAdapter(workExamineListAdapter);
        workExamineListAdapter.setOnItemClickListener(this);

        //请求已完工列表
        workExamineList();

        //判断是否为已总结的，是已总结的界面就变化
        if("SUMMARIED".equals(status)){
            workSummaryLayout.setVisibility(View.GONE);
            workSummaryFinishLayout.setVisibility(View.VISIBLE);
            getSummary();
        }
    }

    //获取总结主体明细
    private void getSummary(){
        // Unlike the basic-info and attachment loaders, this neither shows nor dismisses the
        // loading dialog.
        RetrofitRequest.getRetrofit().api().getSummary(workArrangementNo).enqueue(new Callback<WorkSummaryResponse>() {
            @Override
            public void onResponse(Call<WorkSummaryResponse> call, Response<WorkSummaryResponse> response) {
                if (response != null && response.body() != null) {
                    WorkSummaryResponse workSummaryResponse = response.body();
                    if (workSummaryResponse.getSYS_HEAD() != null && workSummaryResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(workSummaryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // A null result leaves the four read-only summary fields untouched.
                            WorkSummaryResponse.MSGBODYBean.ResultBean resultBean = workSummaryResponse.getMSG_BODY().getResult();
                            if (resultBean != null) {
                                workSummaryPerson.setText(resultBean.getCreatePersonName());
                                workSummaryUnit.setText(resultBean.getUnitName());
                                workSummaryDate.setText(resultBean.getCreateDate());
                                summaryContent.setText(resultBean.getWorkSummaryContent());
                            }
                        } else if ("100403".equals(workSummaryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(workSummaryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workSummaryResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(workSummaryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workSummaryResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<WorkSummaryResponse> call, Throwable t) {
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    //查询工作安排附件列表
    private void queryFile(){
        // Shows no dialog of its own but dismisses the one opened by queryBasicInfo.
        RetrofitRequest.getRetrofit().api().queryWorkFileList(workArrangementNo).enqueue(new Callback<WorkQueryResponse>() {
            @Override
            public void onResponse(Call<WorkQueryResponse> call, Response<WorkQueryResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    WorkQueryResponse workQueryResponse = response.body();
                    if (workQueryResponse.getSYS_HEAD() != null && workQueryResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            if (workQueryResponse.getMSG_BODY() != null && workQueryResponse.getMSG_BODY().getResult() != null) {
                                // Appended rather than replaced; the list starts empty because
                                // this method runs only once.
                                imageFormatList.addAll(workQueryResponse.getMSG_BODY().getResult());
                            }
                            // Notified on every success, even when the body carried no result.
                            workExamineImageAdapter.notifyDataSetChanged();
                        } else if ("100403".equals(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workQueryResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workQueryResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<WorkQueryResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    //查询已完工列表
    private void workExamineList(){
        // Also called from adopt, so the list reloads after each approval; it does not touch the
        // loading dialog.
        RetrofitRequest.getRetrofit().api().workExamineList(workExamineListRequest).enqueue(new Callback<WorkExamineListResponse>() {
            @Override
            public void onResponse(Call<WorkExamineListResponse> call, Response<WorkExamineListResponse> response) {
                if (response != null && response.body() != null) {
                    WorkExamineListResponse workExamineListResponse = response.body();
                    if (workExamineListResponse.getSYS_HEAD() != null && workExamineListResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(workExamineListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            List<WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean> list = workExamineListResponse.getMSG_BODY().getResult().getList();
                            // Cleared only on success, so a failed reload keeps the previous rows.
                            workFinishList.clear();
                            if(list != null){
                                for (int i = 0; i < list.size(); i++) {
                                    // Keeps finished entries only. For example, statuses "Y", "N",
                                    // "Y" yield two rows, and row 1 then maps to the third
                                    // response entry.
                                    if("Y".equals(list.get(i).getFinishStatus())){
                                        workFinishList.add(list.get(i));
                                    }
                                }

                            }

                            workExamineListAdapter.notifyDataSetChanged();

                            //如果是已经总结的状态
                            if("SUMMARIED".equals(status)){
                               //什么都不做
                            }else {
                                //判断是否显示总结
                                if("Y".equals(workExamineListResponse.getMSG_BODY().getResult().getShowSummary())){
                                    workSummaryLayout.setVisibility(View.VISIBLE);
                                }else {
                                    workSummaryLayout.setVisibility(View.GONE);
                                }
                            }

                        } else if ("100403".equals(workExamineListResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(workExamineListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workExamineListResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(workExamineListResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workExamineListResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<WorkExamineListResponse> call, Throwable t) {
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    @Override
    public void onItemClick(int position) {
        //已完工列表条目点击事件
        Intent intent = new Intent(this, WorkFinishListSeeActivity.class);
        Bundle bundle = new Bundle();
        // Passes the clicked finished entry whole, as a Serializable under "common_data" inside
        // the "common_bun" bundle, to WorkFinishListSeeActivity.
        bundle.putSerializable("common_data",workFinishList.get(position));
        intent.putExtra("common_bun",bundle);
        ScreenManager.getScreenManager().startPage(this, intent, true);
    }

    @Override
    public void onViewClick(int position, int tag) {
        //审核通过按钮点击事件
        if(tag == 1){
            adopt(workFinishList.get(position).getSeqNo());
        }
    }

    public void adopt(int seqNo) {
        showLoadingDialog("");
        // The sequence number is sent as its decimal string, so 42 becomes "42".
        RetrofitRequest.getRetrofit().api().workExamineAdopt(String.valueOf(seqNo)).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commitResponse = response.body();
                    if (commitResponse.getSYS_HEAD() != null && commitResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commitResponse.getSYS_HEAD().getRET().getRET_CODE())) {

                            // Sets the shared Statics flag, which this file only writes, then
                            // reloads this screen's list through workExamineList using the stored
                            // request.
                            Statics.isWorkExamineListRefresh = true;
                            WorkExamineActivity.this.showToastMessage("审核通过");
                            //重新请求数据
                            workExamineList();

                        } else if ("100403".equals(commitResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(commitResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commitResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(commitResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commitResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                // Approval failures show commit_data_fai rather than the fetch-failure message.
                commonFail(getResources().getString(R.string.commit_data_fai), false);
            }
        });
    }

    @OnClick({R.id.btn_work_summary})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_work_summary ://工作总结提交按钮点击事件
                //判断是否输入工作总结内容
                content = inputWorkSummary.getText().toString().trim();
                // Whitespace-only input is rejected as well, because the text is trimmed before
                // the emptiness check, and no request is made.
                if(TextUtils.isEmpty(content)){
                    showToastMessage("总结内容不能为空");
                }else {
                    // The summary is not sent directly: a trade number is fetched first and handed
                    // to commitSummary.
                    getNumber();
                }
                break;
        }
    }

    public void getNumber() {
        showLoadingDialog("");
        // Asks for a number with the literal "PW"; a success whose result is empty ends the chain
        // with no message.
        RetrofitRequest.getRetrofit().api().getTradeNumber("PW").enqueue(new Callback<TradeNumberResponse>() {
            @Override
            public void onResponse(Call<TradeNumberResponse> call, Response<TradeNumberResponse> response) {
                // Dismissed before commitSummary opens its own dialog, so each of the two requests
                // shows one.
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    TradeNumberResponse tradeNumberResponse = response.body();
                    if (tradeNumberResponse.getSYS_HEAD() != null && tradeNumberResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            if(!TextUtils.isEmpty(tradeNumberResponse.getMSG_BODY().getResult())){
                                commitSummary(tradeNumberResponse.getMSG_BODY().getResult());
                            }
                        } else if ("100403".equals(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + tradeNumberResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + tradeNumberResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<TradeNumberResponse> call, Throwable t) {
                dismissLoadingDialog();
                // A failed number fetch has its own message, separate from commitSummary's failure
                // message.
                commonFail(getResources().getString(R.string.get_business_number_fail_name), false);
            }
        });
    }

    public void commitSummary(String businessNo) {
        showLoadingDialog("");
        // Sends the fetched number, the arrangement number and the content captured at click time.
        RetrofitRequest.getRetrofit().api().commitSummary(businessNo, workArrangementNo, content).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commitResponse = response.body();
                    if (commitResponse.getSYS_HEAD() != null && commitResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commitResponse.getSYS_HEAD().getRET().getRET_CODE())) {

                            WorkExamineActivity.this.showToastMessage("提交成功");
                            // Sets the shared refresh flag, calls ScreenManager.goBlackPage and
                            // finishes this activity, so a successful submit closes the screen.
                            Statics.isWorkExamineListRefresh = true;
                            ScreenManager.getScreenManager().goBlackPage();
                            finish();

                        } else if ("100403".equals(commitResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(commitResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commitResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(commitResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commitResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                commonFail(getResources().getString(R.string.commit_fail_name), false);
            }
        });
    }

    /**
     * Progress is not shown; the loading dialog opened when the download started is the only
     * indicator until onSuccess or onFailed.
     */
    @Override
    public void onProgressUpdate(int pos, long total, int done) {

    }

    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void onSuccess(File file) {
        dismissLoadingDialog();
        // Cleared so onDestroy does not cancel a download that has already ended.
        fileDownloadTask = null;
        // Names the folder recorded in downloadDir when the download started, not the path of the
        // file argument.
        showToastMessage("下载成功,请到\""+downloadDir.getPath()+"\"查看");
    }

    private void openAssignFolder(File file){
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(new File(Statics.PATH));
        intent.setDataAndType(uri, "file/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailed() {
        dismissLoadingDialog();
        fileDownloadTask = null;
        showToastMessage("下载失败!");
    }

    @Override
    public void onGranted() {
        // Downloads the attachment chosen by the last item click, at index pos, but into
        // Statics.PATH instead of the cache directory.
        WorkQueryResponse.MSGBODYBean.ResultBean resultBean = imageFormatList.get(pos);

        File file = new File(Statics.PATH);
        if (!file.exists()) {
            // Creates any missing parent folders before the task writes there.
            file.mkdirs();
        }

        // Recorded so the success toast names this folder.
        downloadDir = file;
        fileDownloadTask = new CommonFileDownloadTask(WorkExamineActivity.this,
                file,
                resultBean.getFileName(),
                resultBean.getOriginalFileName());
        showLoadingDialog("");
        fileDownloadTask.execute(HttpConfig.BASE_URL + "api-user/file/down");
    }

    @Override
    public void onDenied(List<String> deniedPermission) {
        // Only a toast; no download starts when the permission is refused.
        showToastMessage("当前无访问存储目录权限，无法下载!");
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is supplied; every request is made directly from this activity.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a download still in progress when the screen is destroyed, passing true to
        // cancel, and drops the reference.
        if (fileDownloadTask != null) {
            fileDownloadTask.cancel(true);
            fileDownloadTask = null;
        }
    }
}
