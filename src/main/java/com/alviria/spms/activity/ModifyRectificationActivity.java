/*
 * Lets the user edit an existing hazard rectification record and its photos. onCreate loads the
 * record's details by inspection number, and bindData fills the form and then loads the record's
 * files by improvement number, keeping only image files for a 4-column grid. The handler and the
 * unit are picked on other screens, whose results come back through onActivityResult, while new
 * photos are compressed with Tiny and added as local entries. Removing a server image records it
 * in temporaryImageList. On commit, the text update, the upload of local images, the batch delete
 * of removed server images and the final common() run as a chain, each step started only from the
 * previous step's successful response.
 */
package com.alviria.spms.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.RectifyImageAdapter;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.entity.RectifyDetailResponse;
import com.alviria.spms.entity.RectifyListResponse;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.entity.request.RectifySaveRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.DeleteImageListener;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.interfaces.SelectImageClickListener;
import com.alviria.spms.util.GetPathFromUri;
import com.alviria.spms.util.ImageUtils;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.SingleChoiceDialog;
import com.alviria.spms.util.Statics;
import com.alviria.spms.util.SystemVersionUtils;
import com.alviria.spms.views.NavigationBar;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改的界面
 */

public class ModifyRectificationActivity extends BaseActivity implements SingleChoiceDialog.OnItemClickListener, DeleteImageListener, SelectImageClickListener {
    //在修改之前由服务器获取的id值
    private String improveNo;
    //隐患定位
    @BindView(R.id.et_input_rectify_position_modify)
    EditText rectifyPositionModify;
    //不合格因素编辑框
    @BindView(R.id.ed_modify_input_unqualified)
    EditText inputUnqualified;
    //导航栏
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    //整改期限
    @BindView(R.id.tv_modify_term)
    TextView term;
    //经办人
    @BindView(R.id.tv_modify_initiator)
    TextView initiator;
    //单位名称
    @BindView(R.id.tv_modify_company)
    TextView company;
    //整改意见编辑框
    @BindView(R.id.ed_modify_rectification_describe)
    EditText inputDescribe;
    //RecyclerVIew控件
    @BindView(R.id.new_rectify_photo_picker_recyclerView_edit)
    RecyclerView recyclerView;
    //隐患整改单号
    @BindView(R.id.tv_modify_rectification_odd_numbers)
    TextView oddNumbers;
    //记录责任人对象集合
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> responsibilityList = new ArrayList<>();
    //记录隐患整改单位集合
    private List<ResponsibilityUnitResponse> selectedUnitList = new ArrayList<>();
    //记录责任单位的id值
    private String dpNo;
    //记录检查单号
    private String inspectRecordNo;
    //记录责任人id
    private String acctNo;
    //RecyclerView的适配器
    private RectifyImageAdapter rectifyImageAdapter;
    //选择照片还是拍照的弹出框
    private List<String> list = new ArrayList<>();
    /**
     * Created once in init() and shared by the camera and the album compression calls, so both
     * sources are compressed with the same settings.
     */
    private Tiny.FileCompressOptions options;
    //记录上个界面传递过来的对象
    private RectifyListResponse.MSGBODYBean.ResultBean bean;
    //记录服务器请求返回的图片数据
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> imageFormatList = new ArrayList<>();
    //记录备份页面删除的图片
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> temporaryImageList = new ArrayList<>();
    //隐患整改图片列表
    @BindView(R.id.ll_rectify_image_layout)
    LinearLayout ll;
    //本地修改的图片
    private List<String> modifyImageList = new ArrayList<>();

    /**
     * 实例化受控制的方法的类的实例对象
     */
    @Override
    public BasePresenter initPresenter() {
        // Returns null because this screen uses no presenter; every network call is made directly
        // through RetrofitRequest in this class.
        return null;
    }

    /**
     * 提供活动的布局的ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_rectification;
    }

    /**
     * 活动被创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init() runs before the detail request, so rectifyImageAdapter already exists when the
        // file list response later calls notifyDataSetChanged on it.
        super.onCreate(savedInstanceState);
        //初始化对象
        init();
        Intent datas = getIntent();
        // The list screen passes its selected row under the "common_bun" bundle and the
        // "common_data" key; the same key pair is used when sending and receiving selections for
        // the person and unit screens.
        Bundle bun = datas.getBundleExtra("common_bun");
        //获取单号数据源
        bean = (RectifyListResponse.MSGBODYBean.ResultBean) bun.getSerializable("common_data");
        // When no row was passed, no request is made and the form keeps its empty layout values.
        if (bean != null) {
            //获取检查单号数据源
            inspectRecordNo = bean.getInspectRecordNo();
            // The number is shown only when it has the YHZLJC prefix. The same test in onClick
            // blocks changing the unit, so a record tied to such a number keeps the unit loaded
            // from the server.
            if (!TextUtils.isEmpty(inspectRecordNo) && inspectRecordNo.startsWith("YHZLJC")) {
                oddNumbers.setText(inspectRecordNo);
            }
            // Every path through onResponse and onFailure dismisses this dialog first, so it never
            // stays open after the call ends.
            showLoadingDialog("");
            // The details are looked up by inspectRecordNo. On the "000000" code, bindData fills
            // the form and starts the second request for the record's files.
            RetrofitRequest.getRetrofit().api().rectifyDetail(inspectRecordNo).enqueue(new Callback<RectifyDetailResponse>() {
                @Override
                public void onResponse(Call<RectifyDetailResponse> call, Response<RectifyDetailResponse> response) {
                    dismissLoadingDialog();
                    if (response != null && response.body() != null) {
                        RectifyDetailResponse detailResponse = response.body();
                        // Each callback in this class sorts its response the same way. "000000"
                        // continues the flow, "100403" goes to commonFail with true, any other
                        // code goes to commonFail with false, and a missing body, head or RET
                        // shows the server_fai text.
                        if (detailResponse.getSYS_HEAD() != null && detailResponse.getSYS_HEAD().getRET() != null) {
                            if ("000000".equals(detailResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                // Under the "000000" code with no body or result, nothing happens:
                                // no form data and no message.
                                if (detailResponse.getMSG_BODY() != null && detailResponse.getMSG_BODY().getResult() != null) {
                                    bindData(detailResponse.getMSG_BODY().getResult());
                                }
                            } else if ("100403".equals(detailResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(detailResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + detailResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(detailResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + detailResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                            }
                        } else {
                            commonFail(getResources().getString(R.string.server_fai), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                }

                @Override
                public void onFailure(Call<RectifyDetailResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    // A transport failure shows get_data_fai instead of a server code.
                    commonFail(getResources().getString(R.string.get_data_fai), false);
                }
            });
        }
    }

    /**
     * 绑定数据
     *
     * @param result
     */
    private void bindData(final RectifyDetailResponse.MSGBODYBean.ResultBean result) {
        //给本地定义的改进id赋值
        improveNo = result.getImproveNo();
        //绑定时间的数据
        String stringDate = result.getImproveDate();
        // The date is shown exactly as received. Commit sends the text of term back, so an
        // unchanged date returns unchanged, while a picked date takes the unpadded format set in
        // onDateSet.
        term.setText(stringDate);
        //绑定人们显示的数据
        initiator.setText(result.getImproveSponsorName());
        //存放获取的value值和id
        PatrolMemberChoiceResponse.MSGBODYBean.ResultBean response = new PatrolMemberChoiceResponse.MSGBODYBean.ResultBean();
        // The current handler is seeded as a one-element list holding only acctNo. The person
        // screen then receives the current selection, and acctNo is ready for commit even if the
        // user never changes the handler.
        acctNo = result.getImproveSponsor();
        response.setAcctNo(acctNo);
        responsibilityList.add(response);
        //给单位赋予单位的名字
        company.setText(result.getResponsibleUnitName());
        //记录责任单位
        ResponsibilityUnitResponse responseUnit = new ResponsibilityUnitResponse();
        // The responsible unit is seeded the same way, so dpNo is sent on commit even when the
        // unit screen is never opened.
        dpNo = result.getResponsibleUnit();
        responseUnit.setDpNo(dpNo);
        selectedUnitList.add(responseUnit);
        // The three editable texts are filled here; commit requires each to be non-empty after
        // trimming.
        inputUnqualified.setText(result.getDisqualifyFactor());
        inputDescribe.setText(result.getImproveOpinion());
        rectifyPositionModify.setText(result.getLocation());
        //在这里通过improveNo请求获取这条数据里面的图片个数
        showLoadingDialog("");
        // The files are keyed by improveNo, which is only known from the detail response, so this
        // request has to start inside bindData rather than in onCreate.
        RetrofitRequest.getRetrofit().api().queryWorkFileList(improveNo).enqueue(new Callback<WorkQueryResponse>() {
            @Override
            public void onResponse(Call<WorkQueryResponse> call, Response<WorkQueryResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    WorkQueryResponse workQueryResponse = response.body();
                    if (workQueryResponse.getSYS_HEAD() != null && workQueryResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            //获取到图片的集合存放到集合里面
                            List<WorkQueryResponse.MSGBODYBean.ResultBean> resultList = new ArrayList<>();
                            // A missing body or result leaves resultList empty, so the loop adds
                            // nothing and the grid is refreshed with no server images.
                            if (workQueryResponse.getMSG_BODY() != null && workQueryResponse.getMSG_BODY().getResult() != null) {
                                resultList = workQueryResponse.getMSG_BODY().getResult();
                            }
                            //遍历集合
                            for (int i = 0; i < resultList.size(); i++) {
                                // Only these six exact extension spellings are kept, so for
                                // example ".Jpg" or ".gif" entries never reach the grid and cannot
                                // be removed from this screen.
                                if (".jpg".equals(resultList.get(i).getFileType()) || ".JPG".equals(resultList.get(i).getFileType()) ||
                                        ".png".equals(resultList.get(i).getFileType()) || ".PNG".equals(resultList.get(i).getFileType()) ||
                                        ".jpeg".equals(resultList.get(i).getFileType()) || ".JPEG".equals(resultList.get(i).getFileType())) {
                                    // imageFormatList is the same list object the adapter was
                                    // built with, so adding to it and calling notifyDataSetChanged
                                    // is enough to show the images.
                                    imageFormatList.add(resultList.get(i));
                                }
                            }
                            rectifyImageAdapter.notifyDataSetChanged();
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

    /**
     * 初始化对象
     */
    private void init() {
        navigationBar.setTitle(getResources().getString(R.string.details_name));
        options = new Tiny.FileCompressOptions();
        // The same options object is reused for every compression started from onActivityResult.
        options.size = 200;
        // The camera label is added first and the album label second. onItemClick compares the
        // chosen text with the camera label, so any other item opens the album.
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));
        // Four images per row; the add cell and the images share this grid through the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        // The activity is passed as context and as the listener arguments. The adapter shares
        // imageFormatList, and every later add or remove in this class goes through that list.
        rectifyImageAdapter = new RectifyImageAdapter(this, this, imageFormatList, this, this);
        rectifyImageAdapter.setHasStableIds(true);
        recyclerView.setAdapter(rectifyImageAdapter);
    }

    /**
     * 回调activity的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes match those passed in onClick (507, 508) and onItemClick (10000, 10001).
        // resultCode is not checked, so each case relies on its own null and file checks to ignore
        // a return that carries nothing.
        switch (requestCode) {
            case 507://责任人修改整改的回调
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> list = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
                    // A missing or empty list keeps the previous selection in responsibilityList,
                    // and the next check then re-applies its first entry.
                    if (list != null && list.size() > 0) {
                        responsibilityList.clear();
                        responsibilityList.addAll(list);
                    }
                    if (responsibilityList.size() > 0) {
                        initiator.setText(responsibilityList.get(0).getUserName());
                        // Only the first chosen person is used; acctNo becomes improveSponsor in
                        // the commit request.
                        acctNo = responsibilityList.get(0).getAcctNo();
                    }
                }
                break;
            case 508://整改单位的修改界面回调
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<ResponsibilityUnitResponse> list = (List<ResponsibilityUnitResponse>) bundle.getSerializable("common_data");
                    if (list != null && list.size() > 0) {
                        selectedUnitList.clear();
                        selectedUnitList.addAll(list);
                    }
                    if (selectedUnitList.size() > 0) {
                        company.setText(selectedUnitList.get(0).getDpName());
                        // Only the first chosen unit is used; dpNo becomes responsibleUnit in the
                        // commit request.
                        dpNo = selectedUnitList.get(0).getDpNo();
                    }
                }
                break;
            case 10000://拍照回调
                // The camera case reads the path kept in ImageUtils.photoPath instead of the
                // returned intent, so it does not check data for null.
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    File file = new File(ImageUtils.photoPath);
                    // When no regular file exists at that path, the case ends quietly, without the
                    // toast the album case shows.
                    if (file.isFile()) {
                        // Compression runs asynchronously. On success, a new entry holding the
                        // compressed output path with isLocal set is appended, which marks it for
                        // upload on commit.
                        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                            @Override
                            public void callback(boolean isSuccess, String outfile, Throwable t) {
                                if (isSuccess) {
                                    //创建本地一个图片类
                                    WorkQueryResponse.MSGBODYBean.ResultBean bean = new WorkQueryResponse.MSGBODYBean.ResultBean();
                                    bean.setLocal(true);
                                    bean.setFileName(outfile);
                                    imageFormatList.add(bean);
                                    rectifyImageAdapter.notifyDataSetChanged();
                                } else {
                                    showToastMessage(getResources().getString(R.string.image_compress_fail));
                                }
                            }
                        });
                    }
                }
                break;
            case 10001://相册回调
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The content Uri is turned into a file path so that Tiny can compress it
                        // the same way as a camera file.
                        String path = GetPathFromUri.getInstance().getPath(this, uri);
                        File file = new File(path);
                        if (file.isFile()) {
                            Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                                @Override
                                public void callback(boolean isSuccess, String outfile, Throwable t) {
                                    if (isSuccess) {
                                        //创建本地一个图片类
                                        WorkQueryResponse.MSGBODYBean.ResultBean bean = new WorkQueryResponse.MSGBODYBean.ResultBean();
                                        bean.setLocal(true);
                                        bean.setFileName(outfile);
                                        imageFormatList.add(bean);
                                        rectifyImageAdapter.notifyDataSetChanged();
                                    } else {
                                        showToastMessage(getResources().getString(R.string.image_compress_fail));
                                    }
                                }
                            });
                        } else {
                            // Unlike the camera case, an album pick that does not resolve to a
                            // regular file tells the user with album_image_fail.
                            showToastMessage(getResources().getString(R.string.album_image_fail));
                        }
                    }
                }
                break;
        }

    }

    /**
     * 点击的方法
     */
    @OnClick({R.id.rl_modify_term, R.id.rl_modify_initiator, R.id.rl_modify_company, R.id.btn_modify_rectify_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_modify_term:
                //选择时间
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DATE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence the + 1. For example, month 2 and
                        // day 5 give "-3-5" after the year, with no zero padding.
                        term.setText(year + "" + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                datePickerDialog.show();
                break;
            case R.id.rl_modify_initiator:
                //经办人的修改操作
                Intent intent = new Intent(this, RectifyPersonActivity.class);
                Bundle bundle = new Bundle();
                // The label and the current selection go in the same bundle keys that
                // onActivityResult reads back for code 507.
                bundle.putString("common_other", "经办人");
                // The cast holds because the field is an ArrayList, which is Serializable.
                bundle.putSerializable("common_data", (Serializable) responsibilityList);
                intent.putExtra("common_bun", bundle);
                startActivityForResult(intent, 507);
                break;
            case R.id.rl_modify_company:
                //单位的修改操作,有检查单号选不了整改单位
                if (!TextUtils.isEmpty(inspectRecordNo) && inspectRecordNo.startsWith("YHZLJC")) {
                    showToastMessage("检查单号已经带有责任单位了,不能再进行选择!");
                    return;
                }
                Intent unitIntent = new Intent(this, RectifyUnitActivity.class);
                Bundle unitData = new Bundle();
                unitData.putString("common_other", "责任单位");
                unitData.putSerializable("common_data", (Serializable) selectedUnitList);
                unitIntent.putExtra("common_bun", unitData);
                // The chosen unit returns through onActivityResult case 508.
                startActivityForResult(unitIntent, 508);
                break;
            case R.id.btn_modify_rectify_commit:
                //修改了提交的操作
                //不合格因素、隐患定位和整改意见不能为空
                String unqualified = inputUnqualified.getText().toString().trim();
                if (TextUtils.isEmpty(unqualified)) {
                    showToastMessage("请输入隐患因素");
                    return;
                }
                //隐患定位不能少
                String inputRectify = rectifyPositionModify.getText().toString().trim();
                if (TextUtils.isEmpty(inputRectify)) {
                    showToastMessage("请输入隐患位置");
                    return;
                }
                String describe = inputDescribe.getText().toString().trim();
                if (TextUtils.isEmpty(describe)) {
                    showToastMessage("请输入整改意见");
                    return;
                }
                // improveNo and inspectRecordNo come from the loads, dpNo and acctNo come from
                // bindData or the child screens, and the date comes from the text of term.
                RectifySaveRequest request = new RectifySaveRequest();
                RectifySaveRequest.MSGBODYBean msgbodyBean = new RectifySaveRequest.MSGBODYBean();
                request.setMSG_BODY(msgbodyBean);
                msgbodyBean.setImproveNo(improveNo);
                msgbodyBean.setInspectRecordNo(inspectRecordNo);
                msgbodyBean.setResponsibleUnit(dpNo);
                // The factor and opinion are read and trimmed again here, giving the same values
                // that passed validation.
                msgbodyBean.setDisqualifyFactor(inputUnqualified.getText().toString().trim());
                msgbodyBean.setImproveDate(term.getText().toString().trim());
                msgbodyBean.setImproveSponsor(acctNo);
                msgbodyBean.setImproveOpinion(inputDescribe.getText().toString().trim());
                msgbodyBean.setLocation(inputRectify);
                showLoadingDialog("");
                // The text is updated first, and image work starts only after this succeeds, so a
                // failed text update leaves the server images untouched.
                RetrofitRequest.getRetrofit().api().rectifyUpdate(request).enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                                if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    //修改文字成功了执行修改图片
                                    isModifyImage();
                                } else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {
                                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                break;
        }
    }

    /**
     * 是否进行执行图片提交操作
     */
    private void isModifyImage() {
        //进入这个方法清理本地图片集合中所有的数据
        modifyImageList.clear();
        //循环图片还是本地的,把它放到集合里面进行上传操作,不是本地的图片不上传
        for (int i = 0; i < imageFormatList.size(); i++) {
            // Only local entries are collected; their fileName holds a device path, while the
            // fileName of a server entry is the name used later for deletion.
            if (imageFormatList.get(i).isLocal()) {
                modifyImageList.add(imageFormatList.get(i).getFileName());
            }
        }
        //图片不为空
        if (modifyImageList.size() > 0) {
            //执行上传操作
            uploadFile();
        } else {
            //判断修改页面如果有图片进行删除的操作
            if (temporaryImageList.size() > 0) {
                //批量删除服务器端的图片
                deleteManyFile();
            } else {
                // With no new images and no removed server images, the screen closes right after
                // the text update.
                common();
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // 创建 RequestBody，用于封装 构建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Each local path becomes one form part named "files", carrying the file's own name.
        for (int i = 0; i < modifyImageList.size(); i++) {
            File file = new File(modifyImageList.get(i));
            // A file body reads the file when the request is written, so the compressed file must
            // still exist when the upload is sent.
            RequestBody imageBody = RequestBody.create(
                    MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), imageBody);
        }
        // The parts are taken from the built multipart body so they can be passed as a list to
        // uploadFiles.
        List<MultipartBody.Part> parts = builder.build().parts();
        showLoadingDialog("");
        // The images are attached to the record by improveNo, together with the fixed "DM"
        // argument.
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "DM", improveNo).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commonResponse = response.body();
                    if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            //上传成功的图片不再视为本地图片
                            for (int i = 0; i < imageFormatList.size(); i++) {
                                // After a successful upload every entry is marked non-local, so a
                                // later run of isModifyImage does not upload the same files again.
                                imageFormatList.get(i).setLocal(false);
                            }
                            //判断删除集合的大小是否大于0,大于0才执行删除操作
                            if (temporaryImageList.size() > 0) {
                                //批量删除服务器端的图片
                                deleteManyFile();
                            } else {
                                common();
                            }
                        } else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                // A transport failure here stops the chain, so removed server images are not
                // deleted and common() is not reached.
                commonFail(getResources().getString(R.string.upload_image_fail_name), false);
            }
        });
    }

    /**
     * 删除多个文件
     */
    private void deleteManyFile() {
        // Collects the server file names of every removed server image; local images never enter
        // temporaryImageList, so none are sent here.
        List<String> list = new ArrayList<>();
        //遍历删除的集合
        for (int i = 0; i < temporaryImageList.size(); i++) {
            //收集要删除的图片文件名
            list.add(temporaryImageList.get(i).getFileName());
        }
        //删除集合的图片
        showLoadingDialog("");
        // One request deletes all collected names under this record's improveNo.
        RetrofitRequest.getRetrofit().api().deleteManyFile(improveNo, list).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commonResponse = response.body();
                    if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // common() is reached only after every earlier step in the chain
                            // succeeded, or was skipped because it had nothing to do.
                            common();
                        } else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                commonFail(getResources().getString(R.string.delete_fail_name), false);
            }

        });
    }

    /**
     * 共同部分抽取
     */
    private void common() {
        // The shared Statics.isRectifyListRefresh flag is set before leaving, so it is already set
        // when this screen finishes.
        Statics.isRectifyListRefresh = true;
        ScreenManager.getScreenManager().goBlackPage();
        finish();
    }

    /**
     * 执行图片删除的方法
     */
    @Override
    public void delete(int pos) {
        // A pos outside the list throws, and the catch shows a reminder dialog whose button
        // refreshes the grid so it matches the list again.
        try {
            WorkQueryResponse.MSGBODYBean.ResultBean resultBean = imageFormatList.get(pos);
            //添加到备份的集合中
            if (!resultBean.isLocal()) {
                temporaryImageList.add(resultBean);
            }
            imageFormatList.remove(pos);
            // The list is changed before the refresh, so the grid redraws without the removed
            // entry.
            rectifyImageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            showCommonAlertDialog(getResources().getString(R.string.reminder_name), getResources().getString(R.string.delete_file_tips_name), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rectifyImageAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 选择添加图片的方法
     */
    @Override
    public void onSelectClick(int pos) {
        // pos is ignored; any add click opens the same camera and album chooser, which reports
        // back to onItemClick.
        new SingleChoiceDialog.Builder(this).setTitle("请选择").addList(list).setOnItemClickListener(this).show();
    }

    /**
     * 选择其中的一个值
     */
    @Override
    public void onItemClick(String item, int pos) {
        // The choice is matched by its text, so anything other than the camera label takes the
        // album branch.
        if (getResources().getString(R.string.camera_name).equals(item)) {
            // When hasM() is true, the permission is checked at runtime; otherwise the camera
            // opens directly.
            if (SystemVersionUtils.hasM()) {
                //判断拍照权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // 10000 is the code that onActivityResult handles as a camera return.
                    ImageUtils.openCamera(this, 10000);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            // The outer class is named explicitly because this inside the listener
                            // refers to the listener itself.
                            ImageUtils.openCamera(ModifyRectificationActivity.this, 10000);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            // Denial shows a toast and opens nothing; the user can pick again from
                            // the chooser.
                            showToastMessage(getResources().getString(R.string.no_camera_permission_name));
                        }
                    });
                }
            } else {
                ImageUtils.openCamera(this, 10000);
            }

        } else {
            if (SystemVersionUtils.hasM()) {
                // The album branch follows the same pattern with READ_EXTERNAL_STORAGE.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // 10001 is the code that onActivityResult handles as an album return.
                    ImageUtils.openAlbum(this, 10001);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openAlbum(ModifyRectificationActivity.this, 10001);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            showToastMessage(getResources().getString(R.string.no_album_permission_name));
                        }
                    });
                }
            } else {
                ImageUtils.openAlbum(this, 10001);
            }
        }
    }
}
