/*
 * Builds and submits a rectification notice. onCreate asks the server for a business number and
 * sets up a four-column image grid. The handler and unit pickers return through onActivityResult
 * under request codes 507 and 508, and camera or album images (10000, 10001) are compressed with
 * Tiny and appended to imagePathList. commit validates the form and fills a RectifySaveRequest;
 * rectifySave posts it and, on success, uploadFile sends the images under the same number, after
 * which common broadcasts a refresh and closes the screen. The fields number, acctNo and dpNo are
 * set asynchronously and only read at commit time.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.CommonImageChoiceAdapter;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.entity.TradeNumberResponse;
import com.alviria.spms.entity.request.RectifySaveRequest;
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
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新增整改通知单的Android实现类
 *
 */
public class NewRectifyActivity extends BaseActivity implements SingleChoiceDialog.OnItemClickListener, CommonImageChoiceAdapter.OnImageClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.new_rectify_image_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_input_unqualified)
    EditText inputUnqualified;
    @BindView(R.id.tv_company)
    TextView company;
    @BindView(R.id.et_input_rectify_position)
    EditText rectifyPosition;
    @BindView(R.id.tv_term)
    TextView term;
    @BindView(R.id.ed_rectification_describe)
    EditText rectificationDescribe;
    @BindView(R.id.tv_initiator)
    TextView initiator;

    /**
     * Wraps the same imagePathList instance, so every add to that list must be followed by
     * notifyDataSetChanged for the grid to show it.
     */
    private CommonImageChoiceAdapter commonImageChoiceAdapter;
    /**
     * Paths of the compressed image files, in the order they were added. commit requires at least
     * one, and uploadFile sends each of them.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Holds the two choices in the image-source dialog. onItemClick treats the camera text as
     * camera and any other choice as album.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Stays null until initNumber succeeds. commit refuses to submit while it is empty, and the
     * same value links the saved notice to its uploaded files.
     */
    private String number; //整改单号
    /**
     * Taken from the first handler returned under request code 507.
     */
    private String acctNo;//责任人编号
    /**
     * Taken from the first unit returned under request code 508.
     */
    private String dpNo;//责任单位编号
    /**
     * Rebuilt on every commit and then read by rectifySave.
     */
    private RectifySaveRequest rectifySaveRequest;
    /**
     * Sent to the handler picker as the current selection and replaced by its result; only element
     * 0 is ever used.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> responsibilityList = new ArrayList<>();
    /**
     * Sent to the unit picker as the current selection and replaced by its result; only element 0
     * is ever used.
     */
    private List<ResponsibilityUnitResponse> selectedUnitList = new ArrayList<>();
    /**
     * Created in init with size 200 and shared by every camera and album compression.
     */
    private Tiny.FileCompressOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initNumber only enqueues the request, and Retrofit delivers the callback later on the
        // main thread, so init has finished before the number arrives.
        initNumber();
        init();
    }

    private void initNumber(){
        showLoadingDialog("");
        // The return code decides the outcome. "000000" stores the number; "100403" goes to
        // commonFail with true; any other code goes with false; a missing body or header reports
        // server_fai. For example, code "100403" with message "m" calls commonFail("100403 m",
        // true).
        RetrofitRequest.getRetrofit().api().getTradeNumber("DM").enqueue(new Callback<TradeNumberResponse>() {
            @Override
            public void onResponse(Call<TradeNumberResponse> call, Response<TradeNumberResponse> response) {
                dismissLoadingDialog();
                if (null != response && null != response.body()) {
                    TradeNumberResponse tradeNumberResponse = response.body();
                    if (null != tradeNumberResponse.getSYS_HEAD() && null != tradeNumberResponse.getSYS_HEAD().getRET()) {
                        if ("000000".equals(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            number = tradeNumberResponse.getMSG_BODY().getResult();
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
                // After a transport failure, number stays null, so a later commit shows this same
                // message and stops.
                commonFail(getResources().getString(R.string.get_business_number_fail_name), false);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_rectify;
    }

    public void init() {
        navigationBar.setTitle(getResources().getString(R.string.new_rectify_name));
        // The order of these two strings is the order of the options in the image-source dialog.
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));
        options = new Tiny.FileCompressOptions();
        // The size passed to every Tiny compression that uses these options.
        options.size = 200.f;
        // Four image cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Passing this as the listener routes taps on grid images to onImageClick.
        commonImageChoiceAdapter = new CommonImageChoiceAdapter(this, imagePathList, this);
        recyclerView.setAdapter(commonImageChoiceAdapter);
    }

    @OnClick({R.id.rectify_commit, R.id.rl_term, R.id.rl_initiator, R.id.rl_company})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rectify_commit:
                //提交
                commit();
                break;
            case R.id.rl_term:
                //整改期限
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int monthOfYear = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The picker's month is 0-based, hence the +1, and nothing is zero-padded;
                        // month index 2 and day 5 give "-3-5" after the year. commit sends this
                        // text as the improve date.
                        term.setText(year + "-" + (month + 1) + "-" + day);
                    }
                };
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, onDateSetListener, year, monthOfYear, dayOfMonth);
                datePickerDialog.show();
                break;
            case R.id.rl_initiator:
                //经办人
                Intent personIntent = new Intent(this, RectifyPersonActivity.class);
                Bundle bundle = new Bundle();
                // The current selection is handed to the picker, and the result comes back in the
                // same "common_bun" bundle under request code 507.
                bundle.putString("common_other", "经办人");
                bundle.putSerializable("common_data", (Serializable) responsibilityList);
                personIntent.putExtra("common_bun", bundle);
                startActivityForResult(personIntent, 507);
                break;
            case R.id.rl_company:
                //责任单位
                Intent unitIntent = new Intent(this, RectifyUnitActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("common_other", "责任单位");
                // The same bundle keys are used as for the handler picker, but the result returns
                // under request code 508.
                bundle1.putSerializable("common_data", (Serializable) selectedUnitList);
                unitIntent.putExtra("common_bun", bundle1);
                startActivityForResult(unitIntent, 508);
                break;
            default:
                break;
        }
    }

    public void commit() {
        // The checks run in the order of the form, and the first one that fails shows its own
        // toast and aborts the commit.
        String unqualified = inputUnqualified.getText().toString().trim();
        if (TextUtils.isEmpty(unqualified)) {
            showToastMessage("请输入隐患因素");
            return;
        }
        String initiatorString = initiator.getText().toString().trim();
        // The handler, unit and term rows count as unset while their text still equals
        // please_choose_name.
        if (TextUtils.equals(getResources().getString(R.string.please_choose_name), initiatorString)) {
            showToastMessage("请选择经办人");
            return;
        }
        String companyString = company.getText().toString().trim();
        if (TextUtils.equals(getResources().getString(R.string.please_choose_name), companyString)) {
            showToastMessage("请选择责任单位");
            return;
        }
        String rectifyPositionString = rectifyPosition.getText().toString().trim();
        if (TextUtils.isEmpty(rectifyPositionString)) {
            showToastMessage("请输入隐患位置");
            return;
        }
        String termString = term.getText().toString().trim();
        if (TextUtils.equals(getResources().getString(R.string.please_choose_name), termString)) {
            showToastMessage("请选择整改期限");
            return;
        }
        String rectificationDescribeString = rectificationDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(rectificationDescribeString)) {
            showToastMessage("请输入整改意见");
            return;
        }
        if (imagePathList.size() == 0) {
            showToastMessage("请选择需要上传的图片");
            return;
        }
        // number is empty when initNumber failed or has not answered yet, and without it neither
        // the save nor the upload can be linked.
        if (TextUtils.isEmpty(number)) {
            showToastMessage(getResources().getString(R.string.get_business_number_fail_name));
            return;
        }

        // Only MSG_BODY is filled here; a new request replaces any request from an earlier
        // attempt.
        rectifySaveRequest = new RectifySaveRequest();
        rectifySaveRequest.setMSG_BODY(new RectifySaveRequest.MSGBODYBean());
        RectifySaveRequest.MSGBODYBean msg_bodyBean = rectifySaveRequest.getMSG_BODY();
        msg_bodyBean.setImproveNo(number);
        // dpNo and acctNo come from onActivityResult, not from the text shown, so they hold the
        // codes of the first selected unit and handler.
        msg_bodyBean.setResponsibleUnit(this.dpNo);
        msg_bodyBean.setDisqualifyFactor(unqualified);
        msg_bodyBean.setImproveDate(termString);
        msg_bodyBean.setImproveSponsor(acctNo);
        msg_bodyBean.setImproveOpinion(rectificationDescribeString);
        msg_bodyBean.setLocation(rectifyPositionString);
        rectifySave();
    }

    private void rectifySave() {
        showLoadingDialog("");
        // The images are uploaded only after the server accepts the save, using the same
        // return-code handling as initNumber.
        RetrofitRequest.getRetrofit().api().rectifySave(rectifySaveRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (null != response && null != response.body()) {
                    CommonResponse commonResponse = response.body();
                    if (null != commonResponse.getSYS_HEAD() && null != commonResponse.getSYS_HEAD().getRET()) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            uploadFile();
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
    }

    private void uploadFile() {
        // Builds a form with one "files" part for each path, and then passes only the parts list
        // to the API together with "DM" and number.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //多文件上传
        for (int i = 0; i < imagePathList.size(); i++) {
            File file = new File(imagePathList.get(i));
            // Each file becomes a request body sent as multipart/form-data, and its file name is
            // kept as the part's filename.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            multipartBodyBuilder.addFormDataPart("files", file.getName(), requestBody);
        }
        List<MultipartBody.Part> parts = multipartBodyBuilder.build().parts();
        // rectifySave dismissed its dialog just before calling this method, so a new loading
        // dialog is shown for the upload.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "DM", number).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (null != response && null != response.body()) {
                    CommonResponse commonResponse = response.body();
                    if (null != commonResponse.getSYS_HEAD() && null != commonResponse.getSYS_HEAD().getRET()) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // The screen closes only on a successful upload; other codes leave the
                            // user on the form.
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
                // On a transport failure the error is still shown, and then common runs anyway, so
                // the screen closes even though the notice was already saved without images.
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.upload_image_fail_name), false);
                common();
            }
        });
    }

    private void common() {
        // Both the static flag and the local broadcast (action "com.rectify.list", type "0") are
        // set for the list screen, so it can reload whichever way it checks.
        Statics.isRectifyListRefresh = true;
        Intent intentCancel = new Intent();
        intentCancel.putExtra("type", "0");
        intentCancel.setAction("com.rectify.list");
        LocalBroadcastManager.getInstance(NewRectifyActivity.this).sendBroadcast(intentCancel);
        ScreenManager.getScreenManager().goBlackPage();
        finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never checked, so each branch acts only on whether data or a photo file is
        // present.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 508:
                if (null != data) {
                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<ResponsibilityUnitResponse> responsibilityUnitList = (List<ResponsibilityUnitResponse>) bundle.getSerializable("common_data");
                    // An empty or missing result keeps the previous selection, and then the first
                    // unit's name is shown and its number is stored.
                    if (null != responsibilityUnitList && responsibilityUnitList.size() > 0) {
                        selectedUnitList.clear();
                        selectedUnitList.addAll(responsibilityUnitList);
                    }
                    if (selectedUnitList.size() > 0) {
                        company.setText(selectedUnitList.get(0).getDpName());
                        dpNo = selectedUnitList.get(0).getDpNo();
                    }
                }
                break;
            case 507:
                if (null != data) {
                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> responsibilityList = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
                    // The same rule applies to the handler: an empty result keeps the earlier
                    // choice, and only the first handler's name and account number are used.
                    if (null != responsibilityList && responsibilityList.size() > 0) {
                        this.responsibilityList.clear();
                        this.responsibilityList.addAll(responsibilityList);
                    }
                    if (this.responsibilityList.size() > 0) {
                        initiator.setText(this.responsibilityList.get(0).getUserName());
                        acctNo = this.responsibilityList.get(0).getAcctNo();
                    }
                }
                break;
            case 10000:
                // The camera result is read from the static ImageUtils.photoPath rather than from
                // data, and it is used only if that path names an existing file.
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    File file = new File(ImageUtils.photoPath);
                    if (file.isFile()) {
                        // Compression finishes asynchronously. On success the output path is
                        // appended and the grid is redrawn; on failure only a toast is shown and
                        // the list is unchanged.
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
                if (null != data) {
                    Uri imageUri = data.getData();
                    if (null != imageUri) {
                        // The album Uri is turned into a file path, and a path that is not a
                        // regular file produces the album_image_fail toast instead.
                        String path = GetPathFromUri.getInstance().getPath(this, imageUri);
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
            default:
                break;
        }
    }

    @Override
    public void onImageClick(int position) {
        // Every image cell opens the same source dialog; position is not used.
        new SingleChoiceDialog.Builder(this).setTitle("请选择").addList(list).setOnItemClickListener(this).show();
    }

    @Override
    public void onItemClick(String string, int position) {
        if (getResources().getString(R.string.camera_name).equals(string)) {
            // When hasM() is true and the permission is not yet granted, it is requested at
            // runtime, and the camera opens only from onGranted; otherwise the camera opens at
            // once.
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            // Request code 10000 is the one matched in onActivityResult for camera
                            // photos.
                            ImageUtils.openCamera(NewRectifyActivity.this, 10000);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToastMessage(getResources().getString(R.string.no_camera_permission_name));
                        }
                    });
                } else {
                    ImageUtils.openCamera(NewRectifyActivity.this, 10000);
                }
            } else {
                ImageUtils.openCamera(NewRectifyActivity.this, 10000);
            }
        } else {
            if (SystemVersionUtils.hasM()) {
                // The album follows the same pattern with READ_EXTERNAL_STORAGE and request code
                // 10001.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openAlbum(NewRectifyActivity.this, 10001);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToastMessage(getResources().getString(R.string.no_album_permission_name));
                        }
                    });
                } else {
                    ImageUtils.openAlbum(NewRectifyActivity.this, 10001);
                }
            } else {
                ImageUtils.openAlbum(NewRectifyActivity.this, 10001);
            }
        }
    }
}
