/*
 * Turns a passed-in patrol record into a rectification record and submits it, together with
 * photos. On create, init copies the record's number, unit name and unit id into fields and views
 * and sets up the photo grid, while initNumber fetches a business number for the code "DM". The
 * user picks a deadline, a handler (through RectifyPersonActivity, request 507) and photos (camera
 * 10000 or album 10001, each compressed with Tiny into imagePathList). commit validates the form
 * and builds the request. rectifySave then posts it, and only after it succeeds does uploadFile
 * send the photos under the same number, after which common closes the screen.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.CommonImageChoiceAdapter;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.PatrolHandlerListResponse;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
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
 * 巡查转整改
 */
public class PatrolToRectifyActivity extends BaseActivity implements SingleChoiceDialog.OnItemClickListener, CommonImageChoiceAdapter.OnImageClickListener {

    /**
     * The view fields below are assigned by PatrolToRectifyActivity_ViewBinding and set back to
     * null when it unbinds.
     */
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    /**
     * Shows the inspection record number from the passed record.
     */
    @BindView(R.id.tv_rectify_check_numbers)
    TextView oddNumber;
    @BindView(R.id.tv_term_patrol)
    TextView term;
    @BindView(R.id.tv_initiator_patrol)
    TextView initiator;
    @BindView(R.id.tv_company_patrol)
    TextView company;
    @BindView(R.id.ed_rectification_describe_patrol)
    EditText rectificationDescribe;
    @BindView(R.id.ed_input_unqualified_patrol)
    EditText inputUnqualified;
    @BindView(R.id.et_input_patrol_position)
    EditText patrolPosition;
    @BindView(R.id.new_rectify_image_recyclerView_patrol)
    RecyclerView recyclerView;

    /**
     * Business number from initNumber. It stays null until that call succeeds, and commit refuses
     * to submit while it is empty. It is sent as the improve number and is also used as the key
     * for the photo upload, which ties the files to the saved record.
     */
    private String number;
    /**
     * Set only when the passed record has a non-empty record number; otherwise null is sent in the
     * request.
     */
    private String inspectRecordNo;
    /**
     * Built fresh by commit and read by rectifySave, so rectifySave must not be called before
     * commit fills it.
     */
    private RectifySaveRequest rectifySaveRequest;
    /**
     * Account number of the first chosen handler, set in onActivityResult for request 507 and sent
     * as the improve sponsor.
     */
    private String acctNo;
    /**
     * Inspect unit id of the passed record, sent as the responsible unit.
     */
    private String dpNo;
    /**
     * Current handler selection. It is sent to RectifyPersonActivity so the picker receives the
     * previous choice, and it is replaced only by a non-empty result.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> responsibilityList = new ArrayList<>();

    //图片配置
    private Tiny.FileCompressOptions options;
    /**
     * Paths of compressed photos. The adapter is built on this same list, so an add followed by
     * notifyDataSetChanged shows up in the grid. commit requires at least one path, and uploadFile
     * sends them in list order.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    private CommonImageChoiceAdapter commonImageChoiceAdapter;

    /**
     * Labels for the photo source dialog, camera first and album second. onItemClick treats any
     * label other than the camera one as the album.
     */
    private List<String> list = new ArrayList<>();
    private PatrolHandlerListResponse.MSGBODYBean.ResultBean resultBean;

    /**
     * Calls init first so the views and record fields are filled, then starts the asynchronous
     * number fetch; the form can be filled in while that fetch runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initNumber();
    }

    /**
     * Shows a loading dialog, then asynchronously asks the server for a business number of type
     * "DM". On return code "000000" it stores the number. Code "100403" goes to commonFail with
     * true, any other code goes to commonFail with false, and a missing body or header gives the
     * server-failure message.
     */
    private void initNumber() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getTradeNumber("DM")
                .enqueue(new Callback<TradeNumberResponse>() {
                    @Override
                    public void onResponse(Call<TradeNumberResponse> call, Response<TradeNumberResponse> response) {
                        // The dialog is dismissed first on every outcome, so no branch below
                        // leaves it showing.
                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {
                            TradeNumberResponse numberResponse = response.body();
                            if (numberResponse.getSYS_HEAD() != null && numberResponse.getSYS_HEAD().getRET() != null) {
                                if ("000000".equals(numberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    number = numberResponse.getMSG_BODY().getResult();
                                } else if ("100403".equals(numberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    // Only this code passes true to commonFail; the message joins
                                    // code and text with a space.
                                    commonFail(numberResponse.getSYS_HEAD().getRET().getRET_CODE() + " "
                                            + numberResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {
                                    commonFail(numberResponse.getSYS_HEAD().getRET().getRET_CODE() + " "
                                            + numberResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                        // On a transport failure number stays null, so a later commit stops with
                        // this same message.
                        commonFail(getResources().getString(R.string.get_business_number_fail_name), false);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_to_rectify;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /*初始化*/
    public void init() {

        //获取传递的值
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        // Reads the patrol record stored under "common_data" in the "common_bun" bundle. Each
        // value is copied only when it is non-empty, so the views keep their layout text
        // otherwise.
        resultBean = (PatrolHandlerListResponse.MSGBODYBean.ResultBean) bundle.getSerializable("common_data");
        if (resultBean != null) {
            if (!TextUtils.isEmpty(resultBean.getInspectRecordNo())) {
                oddNumber.setText(resultBean.getInspectRecordNo());
                inspectRecordNo = resultBean.getInspectRecordNo();
            }
            if (!TextUtils.isEmpty(resultBean.getInspectUnitName())) {
                company.setText(resultBean.getInspectUnitName());
            }
            if (!TextUtils.isEmpty(resultBean.getInspectUnit())) {
                dpNo = resultBean.getInspectUnit();
            }
        }
        // The title comes from a string resource and is not taken from the record.
        navigationBar.setTitle(getResources().getString(R.string.new_rectify_name));

        // Order matters only for display; onItemClick matches on the label text, not the position.
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));

        options = new Tiny.FileCompressOptions();
        // Applied to every camera and album image before it is added to the list.
        options.size = 200;

        //初始化适配器
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The grid has four columns, and the activity itself is the click listener for adapter
        // taps.
        commonImageChoiceAdapter = new CommonImageChoiceAdapter(this, imagePathList, this);
        recyclerView.setAdapter(commonImageChoiceAdapter);
    }

    /**
     * Handles clicks on the deadline row, the handler row, the company row and the submit button.
     */
    @OnClick({R.id.rl_term_patrol, R.id.rl_initiator_patrol, R.id.rl_company_patrol, R.id.rectify_commit_patrol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_term_patrol:
                // The date picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int monthOfYear = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The picker's month is zero-based, hence the +1, and nothing is
                        // zero-padded. For example, year Y, month index 2 and day 5 gives "Y-3-5".
                        // That text is later sent unchanged as the improve date.
                        term.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, year, monthOfYear, dayOfMonth).show();
                break;
            case R.id.rl_initiator_patrol://经办人
                // The picker is labelled "经办人" and receives the current selection; its answer
                // comes back to onActivityResult under request code 507.
                Intent initiatorIntent = new Intent(this, RectifyPersonActivity.class);
                Bundle initiatorBundle = new Bundle();
                initiatorBundle.putString("common_other", "经办人");
                initiatorBundle.putSerializable("common_data", (Serializable) responsibilityList);
                initiatorIntent.putExtra("common_bun", initiatorBundle);
                startActivityForResult(initiatorIntent, 507);
                break;
            // The company row has no action here; the unit comes only from the passed record.
            case R.id.rl_company_patrol:

                break;
            case R.id.rectify_commit_patrol:
                commit();
                break;
            default:
                break;
        }
    }

    /*提交整改信息*/
    public void commit() {
        // The checks run in this order, and the first failure shows a toast and returns without
        // sending anything. The order is hazard factor, handler, location, deadline, opinion,
        // photos and business number.
        String qualityProblem = inputUnqualified.getText().toString().trim();
        if (TextUtils.isEmpty(qualityProblem)) {
            showToastMessage("请输入隐患因素");
            return;
        }
        String chargePerson = initiator.getText().toString().trim();
        // The handler and deadline are judged unset while their views still show the "please
        // choose" placeholder string; only an exact match with it counts as unset.
        if (TextUtils.equals(getResources().getString(R.string.please_choose_name), chargePerson)) {
            showToastMessage("请选择经办人");
            return;
        }
        String location = patrolPosition.getText().toString().trim();
        if (TextUtils.isEmpty(location)) {
            showToastMessage("请输入隐患位置");
            return;
        }
        String time = term.getText().toString().trim();
        if (TextUtils.equals(getResources().getString(R.string.please_choose_name), time)) {
            showToastMessage("请选择整改期限");
            return;
        }
        String describe = rectificationDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(describe)) {
            showToastMessage("请输入整改意见");
            return;
        }
        // At least one compressed photo is required before submitting.
        if (imagePathList.size() == 0) {
            showToastMessage("请选择需要上传的图片");
            return;
        }
        // The number is checked last, so form errors are reported first even while the fetch is
        // still pending or has failed.
        if (TextUtils.isEmpty(number)) {
            showToastMessage(getResources().getString(R.string.get_business_number_fail_name));
            return;
        }
        // A new request object is built on every commit, so a repeated submit reflects the current
        // form.
        rectifySaveRequest = new RectifySaveRequest();
        rectifySaveRequest.setMSG_BODY(new RectifySaveRequest.MSGBODYBean());
        RectifySaveRequest.MSGBODYBean msgBodyBean = rectifySaveRequest.getMSG_BODY();
        msgBodyBean.setImproveNo(number);
        msgBodyBean.setInspectRecordNo(inspectRecordNo);
        msgBodyBean.setResponsibleUnit(dpNo);
        msgBodyBean.setDisqualifyFactor(qualityProblem);
        msgBodyBean.setImproveDate(time);
        msgBodyBean.setImproveSponsor(acctNo);
        msgBodyBean.setImproveOpinion(describe);
        msgBodyBean.setLocation(location);
        // Starts the save–upload–close chain.
        rectifySave();
    }

    /*保存整改信息*/
    public void rectifySave() {
        // Posts the rectification record. Only return code "000000" continues to uploadFile, so
        // photos are sent only after the record is saved. Code "100403", other codes and missing
        // parts are reported the same way as in initNumber.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().rectifySave(rectifySaveRequest)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                                if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    uploadFile();
                                } else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " "
                                            + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {
                                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " "
                                            + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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

    /*上传文件*/
    private void uploadFile() {
        // Builds one multipart form with a "files" part per path, each named after its file, then
        // takes its parts list for the upload call.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imagePathList.size(); i++) {
            File file = new File(imagePathList.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        showLoadingDialog("");
        // The "DM" type and the same business number used as the improve number link the files to
        // the saved record.
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "DM", number)
                .enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                                if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    // After a full success the screen closes through common.
                                    common();
                                } else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " "
                                            + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {
                                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " "
                                            + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                        commonFail(getResources().getString(R.string.upload_image_fail_name), false);
                        // Even when the upload request itself fails, common still runs after the
                        // failure message. The record was already saved, so the screen closes and
                        // the list is flagged for refresh.
                        common();
                    }
                });
    }

    /**
     * Sets the static refresh flag for the patrol handler list, calls goBlackPage on the screen
     * manager and finishes this activity.
     */
    private void common() {
        Statics.isPatrolHandlerListRefresh = true;
        ScreenManager.getScreenManager().goBlackPage();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000://摄像头
                // If the photo path is set and points to a real file, it is compressed
                // asynchronously. The callback then appends the output path and refreshes the
                // grid, or shows a compression-failure toast.
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    File imageFile = new File(ImageUtils.photoPath);
                    if (imageFile.isFile()) {
                        Tiny.getInstance().source(imageFile).asFile().withOptions(options).compress(new FileCallback() {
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
            case 10001://相册
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The album URI is turned into a file path. If it is not a regular file
                        // the album failure toast appears; otherwise it is compressed like a
                        // camera photo.
                        String path = GetPathFromUri.getInstance().getPath(this, uri);
                        File imageFile = new File(path);
                        if (imageFile.isFile()) {
                            Tiny.getInstance().source(imageFile).asFile().withOptions(options).compress(new FileCallback() {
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
            case 507://经办人
                if (data != null) {
                    // The handler list returned by RectifyPersonActivity replaces the current one
                    // only when it is non-empty, so an empty result keeps the previous choice.
                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> tempList = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
                    if (tempList != null && tempList.size() > 0) {
                        responsibilityList.clear();
                        responsibilityList.addAll(tempList);
                    }
                    if (responsibilityList.size() > 0) {
                        // Only the first handler is used, for both the displayed name and acctNo.
                        initiator.setText(responsibilityList.get(0).getUserName());
                        acctNo = responsibilityList.get(0).getAcctNo();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onImageClick(int position) {
        new SingleChoiceDialog.Builder(this)
                .setTitle("请选择")
                .addList(list)
                .setOnItemClickListener(this)
                .show();
    }

    @Override
    public void onItemClick(String message, int position) {
        // On API levels where SystemVersionUtils.hasM is true, camera permission is checked first.
        // If it is missing, it is requested and the camera opens only once it is granted; on older
        // versions the camera opens directly.
        if (getResources().getString(R.string.camera_name).equals(message)) {
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openCamera(PatrolToRectifyActivity.this, 10000);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openCamera(PatrolToRectifyActivity.this, 10000);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            showToastMessage(getResources().getString(R.string.no_camera_permission_name));
                        }
                    });
                }
            } else {
                ImageUtils.openCamera(PatrolToRectifyActivity.this, 10000);
            }
        } else {
            // The album path mirrors the camera path, using read-external-storage permission and
            // request code 10001.
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(PatrolToRectifyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openAlbum(PatrolToRectifyActivity.this, 10001);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openAlbum(PatrolToRectifyActivity.this, 10001);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            showToastMessage(getResources().getString(R.string.no_album_permission_name));
                        }
                    });
                }
            } else {
                ImageUtils.openAlbum(PatrolToRectifyActivity.this, 10001);
            }
        }
    }
}
