/*
 * Shows one rectify record handed in by the caller. Its fields are written to text views, and up
 * to two audit sections appear only when they are complete. The record's attached files are
 * fetched from the server, and only those with an image extension are kept and shown in a
 * four-column grid. Data flows from the intent bundle into bindData, which sets up the grid
 * adapter and then starts queryRecordFile. The request's callback appends into the list the
 * adapter already holds and notifies it.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.RectifyExamineRecordImageAdapter;
import com.alviria.spms.entity.RectifyExamineDetailsResponse;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName RectifyRecordDetailsActivity
 * @Description 整改记录详情
 */
public class RectifyRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    /**
     * 整改情况
     */
    @BindView(R.id.ed_rectify_situation_examine)
    TextView rectifySituation;

    /**
     * 整改期限
     */
    @BindView(R.id.tv_rectify_record_term_date_examine)
    TextView rectifyRecordTerm;

    /**
     * 整改经费
     */
    @BindView(R.id.tv_rectify_record_capital_examine)
    TextView capital;

    /**
     * 整改完成日期
     */
    @BindView(R.id.tv_rectify_record_finish_date)
    TextView finishDate;

    /**
     * 整改记录拍照和图片查看
     */
    @BindView(R.id.rv_rectify_record_examine_image)
    RecyclerView recyclerView;

    /**
     * 整改记录拍照和图片查看的适配器
     */
    private RectifyExamineRecordImageAdapter rectifyExamineRecordImageAdapter;

    /**
     * 经办人姓名
     */
    @BindView(R.id.tv_rectify_record_person)
    TextView rectifyRecordPerson;

    /**
     * 整改单位
     */
    @BindView(R.id.tv_rectify_record_rectify_unit)
    TextView recordRectifyUnit;

    /**
     * 整改记录详情
     */
    private RectifyExamineDetailsResponse.MSGBODYBean.ResultBean.ImproveRecordListBean bean;

    /**
     * 存储整改记录（图片）
     */
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> imageFormatRecordList = new ArrayList<>();

    /**
     * 第一次审核
     */
    @BindView(R.id.ll_examine_layout)
    LinearLayout examine;

    /**
     * 审核意见
     */
    @BindView(R.id.ed_rectify_record_examine_opinion)
    TextView examineOpinion;
    /**
     * 审核人
     */
    @BindView(R.id.tv_rectify_record_examine_person)
    TextView examinePerson;
    /**
     * 审核时间
     */
    @BindView(R.id.tv_rectify_record_examine_date)
    TextView recordExamineDate;

    /**
     * 整改记录中得到两次审核之间的线
     */
    @BindView(R.id.v_record_line)
    View line;

    /**
     * 整改记录中整改记录和得到第一次审核之间的线
     */
    @BindView(R.id.v_one_line)
    View oneLine;


    /**
     * 第二次审核
     */
    @BindView(R.id.ll_examine_layout_second)
    LinearLayout secondExamine;

    /**
     * 审核意见
     */
    @BindView(R.id.ed_rectify_record_examine_opinion_second)
    TextView secondExamineOpinion;
    /**
     * 审核人
     */
    @BindView(R.id.tv_rectify_record_examine_person_second)
    TextView secondExaminePerson;
    /**
     * 审核时间
     */
    @BindView(R.id.tv_rectify_record_examine_date_second)
    TextView secondRecordExamineDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rectify_record_details;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标题
        navigationBar.setTitle("整改记录详情");
        // Requires a "common_bun" bundle on the intent. A missing "common_data" entry leaves bean
        // null, so the screen keeps only its title and no request is made.
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("common_bun");
        bean = (RectifyExamineDetailsResponse.MSGBODYBean.ResultBean.ImproveRecordListBean) bundle.getSerializable("common_data");
        if (bean == null) {
            return;
        }
        bindData(bean);
    }

    /**
     * @param bean
     * @describe 绑定数据
     */
    private void bindData(RectifyExamineDetailsResponse.MSGBODYBean.ResultBean.ImproveRecordListBean bean) {
        //本次整改期限
        rectifyRecordTerm.setText(bean.getImproveDate());
        //整改情况
        rectifySituation.setText(bean.getImproveSituation());
        //整改经费
        capital.setText(bean.getGovernanceFunds());
        //整改完成日期
        finishDate.setText(bean.getImproveFinishDate());
        //经办人姓名
        rectifyRecordPerson.setText(bean.getImprovePersonName());
        //整改单位名称
        recordRectifyUnit.setText(bean.getImproveUnitName());

        //第一次审核
        //审核意见
        String auditOpinion = bean.getAuditOpinion();
        //审核人
        String auditPersonName = bean.getAuditPersonName();
        //审核时间
        String auditDate = bean.getAuditDate();
        // A section is shown only when opinion, person and date are all non-empty. oneLine, the
        // divider above the first audit, follows the same rule. Example: an opinion and person
        // with an empty date hide the whole first section.
        if (TextUtils.isEmpty(auditOpinion) || TextUtils.isEmpty(auditPersonName) || TextUtils.isEmpty(auditDate)) {
            examine.setVisibility(View.GONE);
            oneLine.setVisibility(View.GONE);
        } else {
            examine.setVisibility(View.VISIBLE);
            oneLine.setVisibility(View.VISIBLE);
            examineOpinion.setText(auditOpinion);
            examinePerson.setText(auditPersonName);
            recordExamineDate.setText(auditDate);
        }

        //第二次审核
        //第二次审核信息
        String secondAuditOpinion = bean.getSecondAuditOpinion();
        String secondAuditPersonName = bean.getSecondAuditPersonName();
        String secondAuditDate = bean.getSecondAuditDate();
        // line separates the two audits, so it shows only when both sections are visible. This
        // relies on the first section's visibility already having been set above. Example: if the
        // first audit is incomplete and the second is complete, only the second section shows,
        // with neither divider.
        if (TextUtils.isEmpty(secondAuditOpinion) || TextUtils.isEmpty(secondAuditPersonName) || TextUtils.isEmpty(secondAuditDate)) {
            secondExamine.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            if (examine.getVisibility() == View.VISIBLE) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            secondExamine.setVisibility(View.VISIBLE);
            secondExamineOpinion.setText(secondAuditOpinion);
            secondExaminePerson.setText(secondAuditPersonName);
            secondRecordExamineDate.setText(secondAuditDate);
        }

        //对整改记录中的拍照和图片的处理
        //四列显示
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        // Four items per row. setHasFixedSize tells RecyclerView that adapter changes do not alter
        // the view's own size.
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        //构建适配器类
        rectifyExamineRecordImageAdapter = new RectifyExamineRecordImageAdapter(this, this, imageFormatRecordList);
        // Must be called before setAdapter, because RecyclerView throws IllegalStateException if
        // stable ids change while the adapter has observers.
        rectifyExamineRecordImageAdapter.setHasStableIds(true);
        //添加适配器控制器
        recyclerView.setAdapter(rectifyExamineRecordImageAdapter);
        //查询图片查看
        queryRecordFile(bean.getImproveRecordNo());
    }

    /**
     * @param recordNo
     * @describe 查询整改记录文件，只保留图片
     */
    private void queryRecordFile(String recordNo) {
        //调用loading
        showLoadingDialog("");
        // Asynchronous; both callbacks dismiss the loading dialog before anything else.
        Call<WorkQueryResponse> workQuery = RetrofitRequest.getRetrofit().api().queryWorkFileList(recordNo);
        workQuery.enqueue(new Callback<WorkQueryResponse>() {
            @Override
            public void onResponse(Call<WorkQueryResponse> call, Response<WorkQueryResponse> response) {
                dismissLoadingDialog();
                if (response == null || response.body() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                WorkQueryResponse res = response.body();
                if (res.getSYS_HEAD() == null || res.getSYS_HEAD().getRET() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                // Only "000000" is treated as success. "100403" and other codes show the code and
                // message through commonFail, passing true only for "100403".
                if ("000000".equals(res.getSYS_HEAD().getRET().getRET_CODE())) {
                    // A missing body or result list adds nothing, but the adapter is still
                    // notified.
                    List<WorkQueryResponse.MSGBODYBean.ResultBean> result = res.getMSG_BODY() != null ? res.getMSG_BODY().getResult() : null;
                    for (int i = 0; result != null && i < result.size(); i++) {
                        // The file type must equal one of six exact strings, so mixed case such as
                        // ".Jpg", or a type without the leading dot, is dropped. Matches are
                        // appended without clearing; the list is filled once, because bindData
                        // runs only from onCreate.
                        if (".jpg".equals(result.get(i).getFileType()) || ".JPG".equals(result.get(i).getFileType())
                                || ".png".equals(result.get(i).getFileType()) || ".PNG".equals(result.get(i).getFileType())
                                || ".jpeg".equals(result.get(i).getFileType()) || ".JPEG".equals(result.get(i).getFileType())) {
                            imageFormatRecordList.add(result.get(i));
                        }
                    }
                    //刷新适配器，改变数据源，list更改时，adapter数据源也会更改
                    rectifyExamineRecordImageAdapter.notifyDataSetChanged();

                } else if ("100403".equals(res.getSYS_HEAD().getRET().getRET_CODE())) {
                    commonFail(res.getSYS_HEAD().getRET().getRET_CODE() + " " + res.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    commonFail(res.getSYS_HEAD().getRET().getRET_CODE() + " " + res.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            @Override
            public void onFailure(Call<WorkQueryResponse> call, Throwable t) {
                dismissLoadingDialog();
                // On failure no images are added, and the grid stays empty.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }
}
