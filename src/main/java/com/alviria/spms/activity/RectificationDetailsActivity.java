/*
 * Collects a rectification report for an inspection record and submits it in three chained network
 * steps. The report holds situation text, funds, a finish date, a person, a unit and at least one
 * photo. On creation the screen fetches a business number with prefix "DM". The commit button
 * validates every input and posts a RectifyCommitRequest carrying that number. On success the
 * photos are uploaded as multipart parts tagged with the same number, and then commit() leaves the
 * screen. Photos arrive through request codes 10000 (camera) and 10001 (album), are compressed by
 * Tiny and appended to imagePathList, which the grid adapter displays.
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
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.entity.TradeNumberResponse;
import com.alviria.spms.entity.request.RectifyCommitRequest;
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
 * Acts as listener for both the image grid and the choice dialog: a grid tap opens the dialog, and
 * the chosen item starts the camera or the album.
 */
public class RectificationDetailsActivity extends BaseActivity implements SingleChoiceDialog.OnItemClickListener, CommonImageChoiceAdapter.OnImageClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.et_input_situation)
    EditText inputSituation;
    @BindView(R.id.et_input_capital)
    EditText inputCapital;//治理资金
    @BindView(R.id.tv_rectification_complete_date)
    TextView completeDate;
    @BindView(R.id.et_input_rectification_person)
    EditText inputRectificationPerson;
    @BindView(R.id.tv_rectification_unit)
    TextView rectificationUnit;
    @BindView(R.id.rectifyRecyclerView)
    RecyclerView recyclerView;
    /**
     * Paths of compressed images, handed to the adapter by reference, so appending here and
     * calling notifyDataSetChanged is enough to show a new photo; submission is refused while it
     * is empty.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    private CommonImageChoiceAdapter commonImageChoiceAdapter;
    /**
     * Compression settings built in initSelectedImage; onCreate runs that before any picker can
     * return, so the callbacks never see it unset.
     */
    private Tiny.FileCompressOptions options;
    /**
     * Filled by the commit branch of onClick just before rectifyCommit reads it.
     */
    private RectifyCommitRequest rectifyCommitRequest;
    /**
     * Business number from initNumber, null until that call succeeds; it is sent both as the
     * record's ImproveRecordNo and as the upload key, which ties the photos to the record.
     */
    private String number;
    /**
     * Dialog labels, camera first and album second; onItemClick treats any label other than the
     * camera one as the album.
     */
    private List<String> list = new ArrayList<>();
    /**
     * This and the next two fields come from the launching intent; flag decides which exit route
     * commit() takes.
     */
    private String inspectRecordNo;
    private String improveDate;
    private boolean flag;
    /**
     * Current unit selection, sent to the unit picker so it can show what is already chosen; only
     * its first element is used here.
     */
    private List<ResponsibilityUnitResponse> selectedUnitList = new ArrayList<>();
    /**
     * Unit number sent with the request; null until the picker returns a non-empty list.
     */
    private String dpNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rectification_details;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle("整改");
        // The launching intent must carry a "common_bun" bundle, since its values are read without
        // a null check.
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        inspectRecordNo = bundle.getString("common_data");
        improveDate = bundle.getString("common_other");
        flag = bundle.getBoolean("common_flag");
        initNumber();
        initSelectedImage();
    }

    private void initSelectedImage() {
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));
        options = new Tiny.FileCompressOptions();
        options.size = 200f;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        commonImageChoiceAdapter = new CommonImageChoiceAdapter(this, imagePathList, this);
        recyclerView.setAdapter(commonImageChoiceAdapter);
    }

    /**
     * Requests a new business number; on any failure number stays null, and the commit button
     * calls this again instead of submitting.
     */
    private void initNumber() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getTradeNumber("DM").enqueue(new Callback<TradeNumberResponse>() {
            @Override
            public void onResponse(Call<TradeNumberResponse> call, Response<TradeNumberResponse> response) {
                dismissLoadingDialog();
                // An empty body, or a body missing SYS_HEAD or RET, counts as a server failure, so
                // the chained getters below can read RET without null checks.
                if (null == response || null == response.body()) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                TradeNumberResponse tradeNumberResponse = response.body();
                if (null == tradeNumberResponse.getSYS_HEAD()
                        || null == tradeNumberResponse.getSYS_HEAD().getRET()) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                // Only code "000000" stores the number; code "100403" reaches commonFail with
                // true, and every other code with false, each message being the code followed by
                // the server's text.
                if ("000000".equals(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                    number = tradeNumberResponse.getMSG_BODY().getResult();
                } else if ("100403".equals(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                    commonFail(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + tradeNumberResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    commonFail(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + tradeNumberResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            @Override
            public void onFailure(Call<TradeNumberResponse> call, Throwable t) {
                dismissLoadingDialog();
                // A transport failure has no server code, so a fixed business-number failure
                // message is shown instead.
                commonFail(getResources().getString(R.string.get_business_number_fail_name), false);
            }
        });
    }

    /**
     * One handler for three views, told apart by view id.
     */
    @OnClick({R.id.rl_rectification_complete_date, R.id.rl_rectification_unit, R.id.btn_rectification_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_rectification_complete_date:
                // The picker opens on today's date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(RectificationDetailsActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, hence the +1; no zero padding is added, so
                        // a single-digit month or day is written as one digit.
                        completeDate.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, year, month, day);
                datePickerDialog.show();
                break;
            case R.id.rl_rectification_unit:
                Intent intent = new Intent(this, RectifyUnitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("common_other", "整改单位");
                // The cast holds because the field is created as an ArrayList; request code 508 is
                // the one onActivityResult reads the picked units from.
                bundle.putSerializable("common_data", (Serializable) selectedUnitList);
                intent.putExtra("common_bun", bundle);
                startActivityForResult(intent, 508);
                break;
            case R.id.btn_rectification_commit:
                // Inputs are checked in screen order and the first gap shows a toast and stops, so
                // later fields are not checked until earlier ones are filled.
                String situation = inputSituation.getText().toString().trim();
                if (TextUtils.isEmpty(situation)) {
                    showToastMessage("请输入整改情况");
                    return;
                }
                String capital = inputCapital.getText().toString().trim();
                if (TextUtils.isEmpty(capital)) {
                    showToastMessage("请输入治理资金");
                    return;
                }
                String date = completeDate.getText().toString().trim();
                // The date and unit texts are compared with the please_choose_name placeholder
                // rather than tested for emptiness, because these TextViews are filled only by the
                // picker and the unit result.
                if (getResources().getString(R.string.please_choose_name).equals(date)) {
                    showToastMessage("请选择整改完成日期");
                    return;
                }
                String person = inputRectificationPerson.getText().toString().trim();
                if (TextUtils.isEmpty(person)) {
                    showToastMessage("请输入整改人");
                    return;
                }
                String unit = rectificationUnit.getText().toString().trim();
                if (getResources().getString(R.string.please_choose_name).equals(unit)) {
                    showToastMessage("请选择整改单位");
                    return;
                }
                if (imagePathList.size() == 0) {
                    showToastMessage("请选择需要上传的图片");
                    return;
                }
                // Without a business number the request cannot be linked to its photos, so the
                // number is fetched again and the user has to tap commit once more.
                if (TextUtils.isEmpty(number)) {
                    initNumber();
                    return;
                }
                rectifyCommitRequest = new RectifyCommitRequest();
                rectifyCommitRequest.setMSG_BODY(new RectifyCommitRequest.MSGBODYBean());
                RectifyCommitRequest.MSGBODYBean msgbodyBean = rectifyCommitRequest.getMSG_BODY();
                msgbodyBean.setInspectRecordNo(inspectRecordNo);
                msgbodyBean.setImproveRecordNo(number);
                // improveDate is the value passed in by the caller, separate from the finish date
                // the user picked.
                msgbodyBean.setImproveDate(improveDate);
                msgbodyBean.setImproveSituation(situation);
                msgbodyBean.setGovernanceFunds(capital);
                msgbodyBean.setImproveFinishDate(date);
                msgbodyBean.setImprovePerson(person);
                // The unit is sent as dpNo, not as the name shown in rectificationUnit.
                msgbodyBean.setImproveUnit(dpNo);
                rectifyCommit();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the record first; the photos are uploaded only after the server accepts it, so the
     * number they are keyed by already names a stored record.
     */
    private void rectifyCommit() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().rectifyCommit(rectifyCommitRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (null == response || null == response.body()) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                CommonResponse commonResponse = response.body();
                if (null == commonResponse.getSYS_HEAD() || null == commonResponse.getSYS_HEAD().getRET()) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                    // Success moves on to the photo upload; commit() is reached only through
                    // uploadFile.
                    uploadFile();
                } else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
     * Every photo becomes a form part named "files" whose file name is its compressed output name;
     * build().parts() extracts the parts because the upload call takes a list of parts rather than
     * a whole body.
     */
    private void uploadFile() {
        MultipartBody.Builder multipartbodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int index = 0; index < imagePathList.size(); index++) {
            File file = new File(imagePathList.get(index));
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            multipartbodyBuilder.addFormDataPart("files", file.getName(), fileBody);
        }
        List<MultipartBody.Part> partList = multipartbodyBuilder.build().parts();
        showLoadingDialog("");
        // The "DM" prefix and number match those used in initNumber and in the record, so the
        // server can attach the files to it.
        RetrofitRequest.getRetrofit().api().uploadFiles(partList, "DM", number).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (null == response || null == response.body()) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                CommonResponse commonResponse = response.body();
                if (null == commonResponse.getSYS_HEAD() || null == commonResponse.getSYS_HEAD().getRET()) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                // Only success continues to commit(); an error code keeps the user on this screen.
                if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                    commit();
                } else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.upload_image_fail_name), false);
                commit();//提交数据完成,却上传图片失败,直接完成
            }
        });
    }

    /**
     * Leaves the screen after submission; when flag is set it also raises the static refresh flag
     * before going back and finishing, otherwise it replaces the top activity with
     * RectificationActivity.
     */
    private void commit() {
        if (flag) {
            Statics.isWaitListRefresh = true;
            ScreenManager.getScreenManager().goBlackPage();
            finish();
        } else {
            ScreenManager.getScreenManager().killTopActivity();
            Intent intent = new Intent(this, RectificationActivity.class);
            ScreenManager.getScreenManager().startPage(this, intent, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: the photo path is read from ImageUtils.photoPath, and resultCode is
            // not checked, so the isFile test is what skips a capture that wrote no file.
            case 10000:
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    final File compressFile = new File(ImageUtils.photoPath);
                    if (compressFile.isFile()) {
                        // Compression runs asynchronously; the path is added only from the
                        // callback, after the compressed file exists.
                        Tiny.getInstance().source(compressFile).asFile().withOptions(options).compress(new FileCallback() {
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
            // Album result: the returned Uri is turned into a file path, and a path that is not a
            // regular file shows the album failure toast.
            case 10001:
                if (data != null) {
                    Uri androidStorageUri = data.getData();
                    if (androidStorageUri == null) {
                        return;
                    }
                    String imagePath = GetPathFromUri.getInstance().getPath(RectificationDetailsActivity.this, androidStorageUri);
                    final File compressFile = new File(imagePath);
                    if (compressFile.isFile()) {
                        Tiny.getInstance().source(compressFile).asFile().withOptions(options).compress(new FileCallback() {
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
                break;
            // Unit picker result.
            case 508:
                if (null == data) {
                    return;
                }
                Bundle resultBundle = data.getBundleExtra("common_bun");
                List<ResponsibilityUnitResponse> list = (List<ResponsibilityUnitResponse>) resultBundle.getSerializable("common_data");
                // The selection is replaced only when a non-empty list comes back, so a null or
                // empty result keeps the previous choice.
                if (null != list && list.size() > 0) {
                    selectedUnitList.clear();
                    selectedUnitList.addAll(list);
                }
                if (selectedUnitList.size() > 0) {
                    // Only the first unit is used: its name is displayed and its number is stored
                    // for the request.
                    rectificationUnit.setText(selectedUnitList.get(0).getDpName());
                    dpNo = selectedUnitList.get(0).getDpNo();
                }
                break;
            default:
                break;
        }

    }

    /**
     * The tapped position is ignored; every tap offers the same camera or album choice.
     */
    @Override
    public void onImageClick(int position) {
        new SingleChoiceDialog.Builder(this).setTitle("请选择").addList(list).setOnItemClickListener(this).show();
    }

    @Override
    public void onItemClick(String itemName, int position) {
        // On Marshmallow and later the runtime permission is checked first and requested if
        // missing, and the picker opens from onGranted; older versions open it directly. The
        // request codes 10000 and 10001 route the results back to onActivityResult.
        if (getResources().getString(R.string.camera_name).equals(itemName)) {
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openCamera(this, 10000);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openCamera(RectificationDetailsActivity.this, 10000);
                        }

                        @Override
                        public void onDenied(List<String> deniedList) {
                            showToastMessage(getResources().getString(R.string.no_camera_permission_name));
                        }
                    });
                }
            } else {
                ImageUtils.openCamera(this, 10000);
            }
        } else {
            // Any item other than the camera label opens the album, with the same permission steps
            // using READ_EXTERNAL_STORAGE.
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openAlbum(this, 10001);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openAlbum(RectificationDetailsActivity.this, 10001);
                        }

                        @Override
                        public void onDenied(List<String> deniedList) {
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
