/*
 * Builds and submits a new work-arrangement form. On creation it asks the server for urgency and
 * work-type options and for a trade number. The user then picks urgency, type, responsible
 * persons, planned dates and photos; these come back through dialogs and onActivityResult into
 * shared lists and the completeDate string. The submit branch of onClick checks all of these
 * before sending anything. Submission is a chain: saveWork sends the form, its success calls
 * uploadFile to post the compressed images under the same trade number, and that step ends in
 * common(), which closes the screen.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.CommonImageChoiceAdapter;
import com.alviria.spms.entity.CommonDateModel;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.NewWorkResponse;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.entity.TradeNumberResponse;
import com.alviria.spms.entity.WorkCategoryResponse;
import com.alviria.spms.entity.request.NewWorkRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.PermissionListener;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener twice: image cell taps from the adapter arrive in onImageClick, and
 * picks from the camera/album dialog arrive in onItemClick.
 */
public class NewWorkActivity extends BaseActivity implements SingleChoiceDialog.OnItemClickListener, CommonImageChoiceAdapter.OnImageClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.ed_input_work_name)
    EditText inputWorkName;
    @BindView(R.id.tv_degree)
    TextView degree;
    @BindView(R.id.tv_person_liable)
    TextView personLiable;
    @BindView(R.id.ed_input_work_describe)
    EditText workDescribe;
    @BindView(R.id.new_work_image_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_complete_date_one)
    TextView completeDateOne;
    @BindView(R.id.tv_work_type)
    TextView workType;

    /**
     * Compression settings created once in init and reused for both camera and album images.
     */
    private Tiny.FileCompressOptions options;
    /**
     * Paths of compressed image files. The adapter is built on this same list, so each add is
     * followed by notifyDataSetChanged. uploadFile sends every entry.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    private CommonImageChoiceAdapter commonImageChoiceAdapter;
    /**
     * The two labels for the photo-source dialog, camera then album. onItemClick compares the
     * picked text with the camera label only, so any other pick opens the album.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Category keys sent to workCategory; filled in init.
     */
    private List<String> dataRequest = new ArrayList<>();
    /**
     * Display texts of the urgency options, filled when workCategory answers. The urgency dialog
     * shows this list, so it is empty until that response arrives.
     */
    private List<String> degreeList = new ArrayList<>();

    /**
     * Display texts of the work-type options, filled the same way as degreeList and empty until
     * workCategory answers.
     */
    private List<String> workTypeList = new ArrayList<>();
    /**
     * Planned dates returned by the date picker (request 500). They are handed back to that picker
     * when it reopens and expanded into finishList on submit.
     */
    private List<CommonDateModel> timeList = new ArrayList<>();
    /**
     * 完成日期
     */
    private String completeDate = null;
    /**
     * Number fetched from getTradeNumber with "PW". It is used as workArrangementNo, in every
     * finishList entry and as the upload key; submit stops while it is empty.
     */
    private String tradeNumber;
    /**
     * Persons returned by the picker (request 501). Their account numbers form waPersonLiable and
     * the finishList entries.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> personLiableList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each submit that passes validation.
     */
    private NewWorkRequest request;
    /**
     * Server urgency options holding both text and value. The dialog shows only texts, and the
     * picked text is matched back against this list to find degreeValue.
     */
    private List<WorkCategoryResponse.MSGBODYBean.ResultBean.WORKURGENCYBean> degreeValueList;
    private String degreeValue;
    /**
     * Server work-type options, used the same way as degreeValueList to find workTypeValue.
     */
    private List<WorkCategoryResponse.MSGBODYBean.ResultBean.WORKTYPEBean> workTypeValueList;
    private String workTypeValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_work;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; every network call is made directly from this activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts both server requests and sets up the title, photo labels, compression options and
        // image grid.
        init();
    }

    /**
     * 数据初始化
     */
    private void init() {


        // Both option groups are requested in one workCategory call; the response carries separate
        // WORK_URGENCY and WORK_TYPE lists.
        dataRequest.add("WORK_URGENCY");
        dataRequest.add("WORK_TYPE");
        // Asynchronous and shown with no loading dialog. Until it answers, the urgency and type
        // dialogs open with empty lists.
        RetrofitRequest.getRetrofit().api().workCategory(dataRequest).enqueue(new Callback<WorkCategoryResponse>() {
            @Override
            public void onResponse(Call<WorkCategoryResponse> call, Response<WorkCategoryResponse> response) {

                if (response != null && response.body() != null) {


                    WorkCategoryResponse responseBody = response.body();

                    if (responseBody.getSYS_HEAD() != null && responseBody.getSYS_HEAD().getRET() != null) {


                        // Only code 000000 reads the result. Code 100403 and every other code go
                        // to commonFail with the code and message; the two calls differ only in
                        // the boolean flag.
                        if ("000000".equals(responseBody.getSYS_HEAD().getRET().getRET_CODE())) {

                            // The full option objects are kept for the text-to-value lookup in
                            // onClick, and only their texts are copied into the display list.
                            degreeValueList = responseBody.getMSG_BODY().getResult().getWORK_URGENCY();
                            if (degreeValueList != null) {
                                for (int i = 0; i < degreeValueList.size(); i++) {
                                    degreeList.add(degreeValueList.get(i).getText());
                                }
                            }

                            workTypeValueList = responseBody.getMSG_BODY().getResult().getWORK_TYPE();
                            if (workTypeValueList != null) {
                                for (int i = 0; i < workTypeValueList.size(); i++) {
                                    workTypeList.add(workTypeValueList.get(i).getText());
                                }
                            }


                        } else if ("100403".equals(responseBody.getSYS_HEAD().getRET().getRET_CODE())) {

                            commonFail(responseBody.getSYS_HEAD().getRET().getRET_CODE() + " " + responseBody.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {

                            commonFail(responseBody.getSYS_HEAD().getRET().getRET_CODE() + " " + responseBody.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {

                        // A body with no SYS_HEAD or RET is reported with the generic server_fai
                        // text.
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }


                } else {

                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<WorkCategoryResponse> call, Throwable t) {

                // A transport failure gives get_data_fai, and both option lists stay empty.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });

        navigationBar.setTitle(getResources().getString(R.string.new_work_name));
        // The order only affects display; onItemClick decides by comparing the picked text with
        // camera_name.
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));
        options = new Tiny.FileCompressOptions();
        options.size = 200;

        // Four images per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter receives imagePathList itself, so later additions show up after
        // notifyDataSetChanged.
        commonImageChoiceAdapter = new CommonImageChoiceAdapter(this, imagePathList, this);
        recyclerView.setAdapter(commonImageChoiceAdapter);


        // This loading dialog covers only the trade-number request and is dismissed in both of its
        // callbacks.
        showLoadingDialog("");

        // Fetches the number that ties the saved record to its uploaded images.
        RetrofitRequest.getRetrofit().api().getTradeNumber("PW").enqueue(new Callback<TradeNumberResponse>() {
            @Override
            public void onResponse(Call<TradeNumberResponse> call, Response<TradeNumberResponse> response) {

                dismissLoadingDialog();
                if (response != null && response.body() != null) {

                    TradeNumberResponse responseBody = response.body();
                    if (responseBody.getSYS_HEAD() != null && responseBody.getSYS_HEAD().getRET() != null) {

                        if ("000000".equals(responseBody.getSYS_HEAD().getRET().getRET_CODE())) {

                            // Stored for submit, which refuses to build a request while it is
                            // empty.
                            tradeNumber = responseBody.getMSG_BODY().getResult();

                        } else if ("100403".equals(responseBody.getSYS_HEAD().getRET().getRET_CODE())) {

                            commonFail(responseBody.getSYS_HEAD().getRET().getRET_CODE() + " " + responseBody.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {

                            commonFail(responseBody.getSYS_HEAD().getRET().getRET_CODE() + " " + responseBody.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                // On a transport failure tradeNumber stays null, so a later submit shows this same
                // message again and stops.
                commonFail(getResources().getString(R.string.get_business_number_fail_name), false);
            }
        });
    }

    /**
     * Routes results by request code: 10000 is the camera, 10001 the album, 501 the responsible
     * persons and 500 the planned dates. Each branch decides from its own checks on the returned
     * data, not from resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case 10000:
                // The camera result is read from the path ImageUtils stored in photoPath when
                // openCamera ran. The image counts only if that path is a regular file.
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {

                    File file = new File(ImageUtils.photoPath);
                    if (file.isFile()) {

                        // Compression is asynchronous. The compressed output path, not the
                        // original, is added to the list and later uploaded; a failed compression
                        // shows a toast and adds nothing.
                        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                            @Override
                            public void callback(boolean isSuccess, String outfile, Throwable t) {

                                if (isSuccess) {

                                    imagePathList.add(outfile);
                                    commonImageChoiceAdapter.notifyDataSetChanged();
                                } else {

                                    showToastMessage(getResources().getString(R.string.image_compress_fail));
                                }
                            }
                        });
                    }
                }
                break;
            case 10001:
                if (data != null) {

                    Uri uri = data.getData();
                    if (uri != null) {

                        // The content Uri is resolved to a file path so Tiny can read the image.
                        // If that does not give a regular file, the user is told the album image
                        // failed.
                        String path = GetPathFromUri.getInstance().getPath(this, uri);
                        File file = new File(path);
                        if (file.isFile()) {

                            Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                                @Override
                                public void callback(boolean isSuccess, String outfile, Throwable t) {

                                    if (isSuccess) {

                                        imagePathList.add(outfile);
                                        commonImageChoiceAdapter.notifyDataSetChanged();
                                    } else {

                                        showToastMessage(getResources().getString(R.string.image_compress_fail));
                                    }
                                }
                            });

                        } else {

                            showToastMessage(getResources().getString(R.string.album_image_fail));
                        }
                    }
                }
                break;
            case 501:
                if (data != null) {

                    // Both pickers return their list in the bundle extra common_bun under the key
                    // common_data, the same keys used when onClick starts them.
                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> list_return = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
                    // An empty or missing list leaves the previous selection and label untouched.
                    if (list_return != null && list_return.size() > 0) {

                        // The old list is replaced, not appended to, so the picker's result
                        // becomes the full selection.
                        personLiableList.clear();
                        personLiableList.addAll(list_return);

                        // The label only shows that a choice was made; the chosen persons live in
                        // personLiableList.
                        personLiable.setText(getResources().getString(R.string.already_choose_name));
                    }
                }
                break;
            case 500:

                if (data != null) {

                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<CommonDateModel> list_return = (List<CommonDateModel>) bundle.getSerializable("common_data");
                    if (list_return != null && list_return.size() > 0) {

                        timeList.clear();
                        timeList.addAll(list_return);
                        // Joins the plan dates with commas and drops the trailing comma. For dates
                        // A and B the loop builds "A,B," and completeDate becomes "A,B".
                        String time = "";
                        for (int i = 0; i < timeList.size(); i++) {

                            time += timeList.get(i).getPlanDate() + ",";
                        }
                        // After at least one date the string ends with a comma, so the substring
                        // removes exactly that comma.
                        if (!TextUtils.isEmpty(time)) {

                            completeDate = time.substring(0, time.length() - 1);
                        }


                        completeDateOne.setText(getResources().getString(R.string.already_choose_name));

                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.rl_work_degree, R.id.rl_complete_date,  R.id.rl_person_liable, R.id.btn_new_work_commit,R.id.rl_work_type, R.id.rl_responsibilityUnit})
    public void onClick(View view) {

        // One handler covers six views: two option dialogs, two pickers started for a result, one
        // page opened through ScreenManager, and the submit button.
        switch (view.getId()) {
            case R.id.rl_work_degree:
                // The dialog shows texts, and the picked text is matched back to degreeValueList
                // to find the value sent as waUrgency. The loop does not stop at a match, so if
                // two options share a text the last one wins.
                new SingleChoiceDialog.Builder(this).setTitle("").addList(degreeList).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String data, int position) {
                        degree.setText(data);

                        if(degreeValueList!=null){

                            for(int i=0;i<degreeValueList.size();i++){

                                if(data.equals(degreeValueList.get(i).getText())){

                                    degreeValue = degreeValueList.get(i).getValue();
                                }
                            }
                        }

                    }
                }).show();
                break;

            case R.id.rl_work_type:
                // Same text-to-value lookup as the urgency dialog, giving workTypeValue for
                // waType.
                new SingleChoiceDialog.Builder(this).setTitle("").addList(workTypeList).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String data, int position) {
                        workType.setText(data);

                        if(workTypeValueList!=null){

                            for(int i=0;i<workTypeValueList.size();i++){

                                if(data.equals(workTypeValueList.get(i).getText())){

                                    workTypeValue = workTypeValueList.get(i).getValue();
                                }
                            }
                        }


                    }
                }).show();
                break;
            case R.id.rl_complete_date:
                // Passes the current dates so the picker opens with them; its answer returns as
                // request 500.
                Intent intent = new Intent(NewWorkActivity.this, WorkPlanDateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("common_data", (Serializable) timeList);
                intent.putExtra("common_bun", bundle);
                startActivityForResult(intent, 500);
                break;
            case R.id.rl_person_liable:
                // Passes the current persons so the picker opens with them; its answer returns as
                // request 501.
                Intent intent1 = new Intent(NewWorkActivity.this, ResponsibilityPersonActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("common_data", (Serializable) personLiableList);
                intent1.putExtra("common_bun", bundle1);
                startActivityForResult(intent1, 501);
                break;
            case R.id.rl_responsibilityUnit:

                // Opens the unit page through ScreenManager, passing personLiableList under the
                // same bundle keys the pickers use.
                Intent intent2 = new Intent(NewWorkActivity.this, ResponsibilityUnitActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("common_data", (Serializable) personLiableList);
                intent2.putExtra("common_bun", bundle2);
                ScreenManager.getScreenManager().startPage(this,intent2,true);
                break;

            case R.id.btn_new_work_commit:

                // Checks run in form order and stop at the first failure with a toast: name,
                // urgency, type, persons, dates, images, then trade number.
                String workName = inputWorkName.getText().toString().trim();
                if (TextUtils.isEmpty(workName)) {

                    showToastMessage("请输入工作名称");
                    return;
                }

                String degreeText = degree.getText().toString().trim();
                // Urgency and type count as unset while their labels still show the
                // please_choose_name text.
                if (TextUtils.equals(getResources().getString(R.string.please_choose_name), degreeText)) {

                    showToastMessage("请选择紧急程度");
                    return;
                }

                String workTypeText = workType.getText().toString().trim();
                if (TextUtils.equals(getResources().getString(R.string.please_choose_name), workTypeText)) {

                    showToastMessage("请选择工作类型");
                    return;
                }

                if (personLiableList.size() == 0) {

                    showToastMessage("请选择经办人");
                    return;
                }

                if (TextUtils.isEmpty(completeDate)) {

                    showToastMessage("请选择计划完成日期");
                    return;
                }

                // The description is the only field that is not checked, so it may be empty.
                String describe = workDescribe.getText().toString().trim();

                if (imagePathList.size() == 0) {

                    showToastMessage("请选择图片");
                    return;
                }
                // The trade number keys both the saved record and the image upload, so submit
                // waits until it has arrived.
                if (TextUtils.isEmpty(tradeNumber)) {
                    showToastMessage(getResources().getString(R.string.get_business_number_fail_name));
                    return;
                }

                // degreeValue and workTypeValue are the server values found in the dialogs, not
                // the displayed texts.
                request = new NewWorkRequest();
                request.setMSG_BODY(new NewWorkRequest.MSGBODYBean());
                request.getMSG_BODY().setWorkArrangement(new NewWorkRequest.MSGBODYBean.WorkArrangementBean());
                request.getMSG_BODY().getWorkArrangement().setWaName(workName);
                request.getMSG_BODY().getWorkArrangement().setWaUrgency(degreeValue);
                request.getMSG_BODY().getWorkArrangement().setWaType(workTypeValue);

                // Joins the non-null account numbers with commas and drops the final comma. For
                // accounts X and Y this gives "X,Y".
                String accNo = "";
                for (int i = 0; i < personLiableList.size(); i++) {

                    if (personLiableList.get(i).getAcctNo() != null) {

                        accNo+=personLiableList.get(i).getAcctNo()+",";
                    }
                }


                request.getMSG_BODY().getWorkArrangement().setWaPersonLiable(accNo.substring(0, accNo.length()-1));
                request.getMSG_BODY().getWorkArrangement().setWorkDesc(describe);
                request.getMSG_BODY().getWorkArrangement().setWorkArrangementNo(tradeNumber);
                request.getMSG_BODY().getWorkArrangement().setUploadFileNo("");
                request.getMSG_BODY().getWorkArrangement().setPlanFinishDate(completeDate);
                // Adds one entry per person and date pair: 2 persons and 3 dates give 6 entries.
                // Each entry holds the trade number, that date and that person's account.
                List<NewWorkRequest.MSGBODYBean.FinishListBean> finishList = request.getMSG_BODY().getFinishList();
                for (int i = 0; i < personLiableList.size(); i++) {

                    for (int j = 0; j < timeList.size(); j++) {

                        finishList.add(new NewWorkRequest.MSGBODYBean.FinishListBean(tradeNumber, timeList.get(j).getPlanDate(),personLiableList.get(i).getAcctNo()));
                    }
                }
                // Dismissed in both callbacks before the result is handled.
                showLoadingDialog("");
                RetrofitRequest.getRetrofit().api().saveWork(request).enqueue(new Callback<NewWorkResponse>() {
                    @Override
                    public void onResponse(Call<NewWorkResponse> call, Response<NewWorkResponse> response) {

                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {

                            NewWorkResponse responseBody = response.body();
                            if (responseBody.getSYS_HEAD() != null && responseBody.getSYS_HEAD().getRET() != null) {

                                if ("000000".equals(responseBody.getSYS_HEAD().getRET().getRET_CODE())) {

                                    // Images are uploaded only after the record has been saved,
                                    // under the same trade number.
                                    uploadFile();
                                } else if ("100403".equals(responseBody.getSYS_HEAD().getRET().getRET_CODE())) {

                                    commonFail(responseBody.getSYS_HEAD().getRET().getRET_CODE() + " " + responseBody.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {

                                    commonFail(responseBody.getSYS_HEAD().getRET().getRET_CODE() + " " + responseBody.getSYS_HEAD().getRET().getRET_MSG(), false);
                                }
                            } else {

                                commonFail(getResources().getString(R.string.server_fai), false);
                            }
                        } else {

                            commonFail(getResources().getString(R.string.server_fai), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<NewWorkResponse> call, Throwable t) {

                        dismissLoadingDialog();
                        commonFail(getResources().getString(R.string.commit_fail_name), false);
                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadFile() {

        // Builds one multipart form with a "files" part for each compressed image, named after its
        // file.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imagePathList.size(); i++) {

            File file = new File(imagePathList.get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), fileBody);
        }

        // Only the built parts are passed to uploadFiles, together with "PW" and the trade number.
        List<MultipartBody.Part> parts = builder.build().parts();

        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "PW", tradeNumber).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                dismissLoadingDialog();
                if (response != null && response.body() != null) {

                    CommonResponse responseBody = response.body();
                    if (responseBody.getSYS_HEAD() != null && responseBody.getSYS_HEAD().getRET() != null) {

                        if ("000000".equals(responseBody.getSYS_HEAD().getRET().getRET_CODE())) {

                            // A successful upload finishes the flow through common.
                            common();
                        } else if ("100403".equals(responseBody.getSYS_HEAD().getRET().getRET_CODE())) {

                            commonFail(responseBody.getSYS_HEAD().getRET().getRET_CODE() + " " + responseBody.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {

                            commonFail(responseBody.getSYS_HEAD().getRET().getRET_CODE() + " " + responseBody.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                // uploadFile only runs after a saved record. On a transport failure the upload
                // error is shown, and common still runs and closes the screen.
                commonFail(getResources().getString(R.string.upload_image_fail_name), false);
                common();

            }
        });
    }

    /**
     * 公共部分
     */
    private void common() {

        // Sets the shared isLatelyListRefresh flag, then sends a local broadcast with action
        // com.work.list and extra flag "No". It then leaves through ScreenManager and finishes
        // this activity.
        Statics.isLatelyListRefresh = true;
        Intent intent = new Intent();
        intent.putExtra("flag", "No");
        intent.setAction("com.work.list");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        ScreenManager.getScreenManager().goBlackPage();
        finish();

    }


    /**
     * A tap on any image cell opens the camera/album dialog; the position is ignored.
     */
    @Override
    public void onImageClick(int position) {

        new SingleChoiceDialog.Builder(this).setTitle("").addList(list).setOnItemClickListener(this).show();
    }

    /**
     * Any pick other than the camera label opens the album. On M and later the permission is
     * checked first and requested if missing; the camera or album then opens either directly or
     * from onGranted, and a denial shows a toast. Earlier versions open directly.
     */
    @Override
    public void onItemClick(String data, int position) {

        if (getResources().getString(R.string.camera_name).equals(data)) {

            if (SystemVersionUtils.hasM()) {

                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    // Request code 10000 here and 10001 for the album match the branches in
                    // onActivityResult.
                    ImageUtils.openCamera(this, 10000);
                } else {

                    requestRuntimePermission(new String[]{android.Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {

                            ImageUtils.openCamera(NewWorkActivity.this, 10000);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {

                            showToastMessage(getResources().getString(R.string.no_camera_permission_name));
                        }
                    });
                }
            } else {

                ImageUtils.openCamera(this, 10000);
            }
        } else {

            if (SystemVersionUtils.hasM()) {

                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                    ImageUtils.openAlbum(this, 10001);
                } else {

                    requestRuntimePermission(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {

                            ImageUtils.openAlbum(NewWorkActivity.this, 10001);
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
