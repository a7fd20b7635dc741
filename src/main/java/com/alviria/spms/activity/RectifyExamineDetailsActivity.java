/*
 * Shows the details of one rectification examination, looked up by the record number passed in the
 * "common_data" intent extra. onCreate sets the title and starts examineDetails, whose callback
 * hands the result to bindBasicInfo. bindBasicInfo fills the text views, attaches the photo grid
 * adapter and then starts queryFile, whose callback appends image files to the list that adapter
 * already holds. Both requests check responses the same way: RET_CODE "000000" is success, while
 * other codes or a missing header go to commonFail. Tapping a row in the record list opens
 * RectifyRecordDetailsActivity with that record.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.RectifyExamineImageAdapter;
import com.alviria.spms.adapter.RectifyExamineRecordAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.entity.RectifyExamineDetailsResponse;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the record list, so onItemClick receives positions
 * into recordList.
 */
public class RectifyExamineDetailsActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.ed_input_rectify_name_modify_examine)
    EditText rectifyFactor;

    @BindView(R.id.tv_rectify_agent_examine)
    TextView agent;

    @BindView(R.id.tv_rectify_responsibility_unit_examine)
    TextView responsibilityUnit;

    @BindView(R.id.tv_rectify_location_examine)
    TextView location;

    @BindView(R.id.ed_rectify_describes_examine)
    TextView opinion;

    @BindView(R.id.tv_rectify_release_person_examine)
    TextView releasePerson;

    @BindView(R.id.tv_rectify_release_date_examine)
    TextView releaseDate;

    @BindView(R.id.tv_rectify_release_unit_examine)
    TextView releaseUnit;

    @BindView(R.id.rv_rectify_examine_image)
    RecyclerView recyclerViewImage;

    @BindView(R.id.ll_rectify_record)
    LinearLayout rectifyRecord;

    @BindView(R.id.rv_rectify_record_view)
    RecyclerView recyclerView;

    private String inspectRecordNo;                                                                 //巡检表单号
    private RectifyExamineImageAdapter rectifyExamineImageAdapter;                                  //整改信息照片
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> imageFormatList = new ArrayList<>();     //整改信息照片
    private RectifyExamineRecordAdapter rectifyExamineRecordAdapter;                                //整改记录
    /**
     * Backs the record list; onItemClick indexes it by adapter position, so it must keep the order
     * the adapter was given.
     */
    private List<RectifyExamineDetailsResponse.MSGBODYBean.ResultBean.ImproveRecordListBean> recordList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navigationBar.setTitle(getResources().getString(R.string.details_name));

        // The same key is used by onItemClick to hand a record to the next page; a missing extra
        // leaves inspectRecordNo null, and it is passed to the request as is.
        inspectRecordNo = getIntent().getStringExtra("common_data");

        examineDetails();
    }


    /**
     * 获取详情信息
     */
    private void examineDetails() {
        // The dialog opened here is dismissed first thing in both onResponse and onFailure, before
        // any result is checked.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api()
                .examineDetails(inspectRecordNo)
                .enqueue(new Callback<RectifyExamineDetailsResponse>() {
                    @Override
                    public void onResponse(Call<RectifyExamineDetailsResponse> call, Response<RectifyExamineDetailsResponse> response) {
                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {
                            RectifyExamineDetailsResponse rectifyExamineDetailsResponse = response.body();
                            // The branches are tried in order: a response with RET_CODE "000000"
                            // is bound, "100403" reports code and message, any other code reports
                            // the same way, and a missing head or RET shows the server_fai string.
                            if (rectifyExamineDetailsResponse.getSYS_HEAD() != null && rectifyExamineDetailsResponse.getSYS_HEAD().getRET() != null) {
                                if ("000000".equals(rectifyExamineDetailsResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    if (rectifyExamineDetailsResponse.getMSG_BODY() != null) {
                                        // On success with a null MSG_BODY, nothing is bound and no
                                        // error is shown.
                                        bindBasicInfo(rectifyExamineDetailsResponse.getMSG_BODY().getResult());
                                    }
                                } else if ("100403".equals(rectifyExamineDetailsResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    // Only code 100403 passes true as the second commonFail
                                    // argument; every other failure in this method passes false.
                                    commonFail(rectifyExamineDetailsResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + rectifyExamineDetailsResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {
                                    commonFail(rectifyExamineDetailsResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + rectifyExamineDetailsResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                                }
                            } else {
                                commonFail(getResources().getString(R.string.server_fai), false);
                            }
                        } else {
                            commonFail(getResources().getString(R.string.server_fai), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<RectifyExamineDetailsResponse> call, Throwable t) {
                        dismissLoadingDialog();
                        // Reached when Retrofit cannot complete the call or read the response, and
                        // shows the get_data_fai string.
                        commonFail(getResources().getString(R.string.get_data_fai), false);
                    }
                });
    }


    /**
     * 赋值到视图上
     */
    private void bindBasicInfo(RectifyExamineDetailsResponse.MSGBODYBean.ResultBean resultBean) {

        // A null result leaves every view as laid out and skips the file query.
        if (resultBean == null) {
            return;
        }
        RectifyExamineDetailsResponse.MSGBODYBean.ResultBean.ImproveBean improveBean = resultBean.getImprove();

        if (improveBean != null) {
            rectifyFactor.setText(improveBean.getDisqualifyFactor());//不合格因素
            agent.setText(improveBean.getImproveSponsorName());//整改责任人
            responsibilityUnit.setText(improveBean.getResponsibleUnitName());//责任单位
            location.setText(improveBean.getLocation());//地点
            opinion.setText(improveBean.getImproveOpinion());//整改意见
            releasePerson.setText(improveBean.getPublishPersonName());//下达人
            releaseDate.setText(improveBean.getPublishDate());//下达日期
            releaseUnit.setText(improveBean.getPublishUnitName());//下达单位


            // Photos show four per row; the adapter is built over imageFormatList while that list
            // is still empty, and queryFile fills it later.
            recyclerViewImage.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerViewImage.setHasFixedSize(true);
            rectifyExamineImageAdapter = new RectifyExamineImageAdapter(RectifyExamineDetailsActivity.this, this, imageFormatList);
            rectifyExamineImageAdapter.setHasStableIds(true);
            recyclerViewImage.setAdapter(rectifyExamineImageAdapter);

            // This must come after the adapter is set, because the queryFile callback calls
            // notifyDataSetChanged on rectifyExamineImageAdapter; the query is only started when
            // improveBean is non-null.
            queryFile(improveBean.getImproveNo());

            // Status "NOT_IMPROVE" hides the whole record section; any other status, including
            // null, keeps it visible.
            if ("NOT_IMPROVE".equals(improveBean.getAuditStatus())) {
                rectifyRecord.setVisibility(View.GONE);
            } else {
                // With a null or empty record list the section stays visible but its RecyclerView
                // gets no adapter, so it shows no rows.
                if (resultBean.getImproveRecordList() != null && resultBean.getImproveRecordList().size() > 0) {
                    recordList.addAll(resultBean.getImproveRecordList());
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    rectifyExamineRecordAdapter = new RectifyExamineRecordAdapter(this, recordList);
                    recyclerView.setAdapter(rectifyExamineRecordAdapter);
                    // Taps on a record row reach onItemClick below.
                    rectifyExamineRecordAdapter.setOnItemClickListener(this);
                }
            }

        }
    }

    /**
     * 查询整改文件，只保留图片
     */
    private void queryFile(String improveNo) {
        RetrofitRequest.getRetrofit().api().queryWorkFileList(improveNo)
                .enqueue(new Callback<WorkQueryResponse>() {
                    @Override
                    public void onResponse(Call<WorkQueryResponse> call, Response<WorkQueryResponse> response) {
                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {
                            WorkQueryResponse workQueryResponse = response.body();
                            if (workQueryResponse.getSYS_HEAD() != null && workQueryResponse.getSYS_HEAD().getRET() != null) {
                                if ("000000".equals(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    // A missing MSG_BODY gives null here, and the loop condition
                                    // then ends the loop before any get call.
                                    List<WorkQueryResponse.MSGBODYBean.ResultBean> resultList = workQueryResponse.getMSG_BODY() != null ? workQueryResponse.getMSG_BODY().getResult() : null;
                                    for (int a = 0; resultList != null && a < resultList.size(); a++) {
                                        // The match is exact and case-sensitive: ".jpg", ".JPG",
                                        // ".png", ".PNG", ".jpeg" and ".JPEG" are kept, while
                                        // ".Jpg", ".gif" or ".pdf" are dropped.
                                        if (".jpg".equals(resultList.get(a).getFileType()) || ".JPG".equals(resultList.get(a).getFileType()) ||
                                                ".png".equals(resultList.get(a).getFileType()) || ".PNG".equals(resultList.get(a).getFileType()) ||
                                                ".jpeg".equals(resultList.get(a).getFileType()) || ".JPEG".equals(resultList.get(a).getFileType())) {
                                            imageFormatList.add(resultList.get(a));
                                        }
                                    }

                                    // The grid is refreshed once, after the whole result is
                                    // scanned, even when no image was added.
                                    rectifyExamineImageAdapter.notifyDataSetChanged();
                                } else if ("100403".equals(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    // As in examineDetails, only 100403 passes true to commonFail.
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

    /**
     * 打开整改记录详情
     */
    @Override
    public void onItemClick(int position) {
        // Opens the record at the tapped position; position indexes recordList, the same list
        // given to rectifyExamineRecordAdapter.
        Intent intent = new Intent(RectifyExamineDetailsActivity.this, RectifyRecordDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The record goes under "common_data" inside a Bundle, and the Bundle itself goes under
        // "common_bun".
        bundle.putSerializable("common_data", recordList.get(position));
        intent.putExtra("common_bun", bundle);
        ScreenManager.getScreenManager().startPage(RectifyExamineDetailsActivity.this, intent, true);
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every view id bound in RectifyExamineDetailsActivity_ViewBinding.
        return R.layout.activity_rectify_examine_details;
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter and calls the API directly.
        return null;
    }
}
