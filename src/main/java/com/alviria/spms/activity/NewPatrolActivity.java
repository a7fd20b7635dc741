/*
 * Builds a new patrol inspection record from a form and submits it together with its photos. On
 * creation it asynchronously fetches the list of inspection types and a trade number. The trade
 * number is kept in the field number and is later used both as the record's inspect number and as
 * the key passed with the image upload. Templates, members and inspected units come back from
 * three picker screens through onActivityResult. Camera or album photos are compressed and
 * appended to imagePathList for the grid. The report button validates the form in a fixed order
 * and fills a PatrolRequest; patrolSave posts it, uploadFile then sends the images, and common
 * signals a list refresh and closes the screen.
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
import com.alviria.spms.entity.NewPatrolCategoryResponse;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.entity.PatrolResponse;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.entity.TemplateResponse;
import com.alviria.spms.entity.TradeNumberResponse;
import com.alviria.spms.entity.request.PatrolRequest;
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
 * Serves as the listener for two things: grid image clicks, which open the camera/album chooser,
 * and that chooser's selection through onItemClick. The check-type dialog uses its own anonymous
 * listener instead, so onItemClick only ever sees the two labels from list.
 */
public class NewPatrolActivity extends BaseActivity implements CommonImageChoiceAdapter.OnImageClickListener, SingleChoiceDialog.OnItemClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    /**
     * Built in initSelectedImage with imagePathList; every compression callback that adds a path
     * calls notifyDataSetChanged on it so the grid redraws.
     */
    private CommonImageChoiceAdapter commonImageChoiceAdapter;
    @BindView(R.id.new_patrol_photo_picker_recyclerView)
    RecyclerView recyclerView;
    /**
     * Paths of the compressed copies, not the originals; each becomes one "files" part in
     * uploadFile, and an empty list blocks the report.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Chooser labels, camera first and album second; onItemClick only tests for the camera label,
     * so any other choice takes the album branch.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Holds the single dictionary key sent with the type request in init.
     */
    private List<String> dataRequest = new ArrayList<>();
    /**
     * Display texts of the inspection types in server order; empty until the type response
     * arrives, so a dialog opened earlier lists nothing.
     */
    private List<String> checkType = new ArrayList<>();
    @BindView(R.id.tv_new_patrol_check_type)
    TextView patrolCheckType;
    @BindView(R.id.ed_input_new_patrol_name)
    EditText inputCheckName;
    /**
     * Server value of the chosen type, found by matching the picked text; null until a type is
     * picked and matched.
     */
    private String checkTypeValue;

    @BindView(R.id.tv_new_patrol_check_mould)
    TextView patrolCheckMould;
    @BindView(R.id.tv_new_patrol_check_members)
    TextView patrolCheckMembers;
    @BindView(R.id.tv_new_patrol_check_object)
    TextView patrolCheckObject;
    @BindView(R.id.tv_new_patrol_check_time)
    TextView patrolCheckTime;
    @BindView(R.id.ed_new_patrol_check_accident_describe)
    EditText inputPatrolAccidentDescribe;
    /**
     * Compression settings shared by the camera and album paths; set up once in initSelectedImage
     * before any result can arrive.
     */
    private Tiny.FileCompressOptions options;
    private String templateNumber;
    /**
     * Current template selection; passed into the template picker as the starting state and
     * replaced wholesale by its result (request code 505).
     */
    private List<TemplateResponse.MSGBODYBean.ResultBean> templateList = new ArrayList<>();
    /**
     * Current member selection, handled the same way through request code 503.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> memberList = new ArrayList<>();
    /**
     * Current inspected-unit selection, handled the same way through request code 504.
     */
    private List<ResponsibilityUnitResponse> unitList = new ArrayList<>();
    /**
     * Trade number from initNumber; stays null if that request fails, and the report step refuses
     * to submit without it.
     */
    private String number;
    /**
     * Built by the report branch of onClick and read by patrolSave, so it must be set before
     * patrolSave runs.
     */
    private PatrolRequest request;
    /**
     * Raw type entries kept so the text picked in the dialog can be mapped back to its value; null
     * until a successful type response.
     */
    private List<NewPatrolCategoryResponse.MSGBODYBean.ResultBean.DANGERINSPECTTYPEBean> dangerInspectTypeBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_patrol;
    }

    /**
     * init starts the type request and fills the chooser labels, initSelectedImage prepares
     * compression options and the adapter before any image result can arrive, and initNumber
     * starts the trade-number request behind a loading dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initSelectedImage();
        initNumber();
    }

    /**
     * Both callbacks dismiss the loading dialog first. Only the "000000" code stores a number; any
     * other code reaches commonFail with the code and message joined by a space, and "100403"
     * passes true as the second argument where everything else passes false.
     */
    private void initNumber() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getTradeNumber("YHZLJC").enqueue(new Callback<TradeNumberResponse>() {
            @Override
            public void onResponse(Call<TradeNumberResponse> call, Response<TradeNumberResponse> response1) {
                dismissLoadingDialog();
                // A missing body or missing header is reported as a server failure before any
                // field is read.
                if (response1 == null || response1.body() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                TradeNumberResponse body = response1.body();
                if (body.getSYS_HEAD() == null || body.getSYS_HEAD().getRET() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                    number = body.getMSG_BODY().getResult();
                } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            @Override
            public void onFailure(Call<TradeNumberResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_business_number_fail_name), false);
            }
        });
    }

    /**
     * Sets the compression target size to 200 and lays the picked images out in a four-column
     * grid.
     */
    private void initSelectedImage() {
        options = new Tiny.FileCompressOptions();
        options.size = 200;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        commonImageChoiceAdapter = new CommonImageChoiceAdapter(this, imagePathList, this);
        recyclerView.setAdapter(commonImageChoiceAdapter);
    }

    /**
     * The chooser labels are added here in a fixed order. Unlike the other requests in this class,
     * the type request runs without a loading dialog, so the form stays usable while it is
     * pending.
     */
    private void init() {
        navigationBar.setTitle(getResources().getString(R.string.new_patrol_name));
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));


        // dataRequest is a field, so the key is added once per activity instance.
        dataRequest.add("DANGER_INSPECT_TYPE");
        RetrofitRequest.getRetrofit().api().single(dataRequest).enqueue(new Callback<NewPatrolCategoryResponse>() {
            @Override
            public void onResponse(Call<NewPatrolCategoryResponse> call, Response<NewPatrolCategoryResponse> response) {
                if (response == null || response.body() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                NewPatrolCategoryResponse body = response.body();
                if (body.getSYS_HEAD() == null || body.getSYS_HEAD().getRET() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                // On success, each entry's text is appended to checkType in server order, so a
                // dialog position equals the index in dangerInspectTypeBeanList.
                if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                    dangerInspectTypeBeanList = body.getMSG_BODY().getResult().getDANGER_INSPECT_TYPE();
                    if (dangerInspectTypeBeanList != null) {
                        for (int i = 0; i < dangerInspectTypeBeanList.size(); i++) {
                            checkType.add(dangerInspectTypeBeanList.get(i).getText());
                        }
                    }
                } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            @Override
            public void onFailure(Call<NewPatrolCategoryResponse> call, Throwable t) {
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * Routes the six bound views: one dialog, three picker launches, a date picker, and the report
     * button that validates and submits.
     */
    @OnClick({R.id.rl_new_patrol_check_type, R.id.rl_new_patrol_check_mould, R.id.rl_new_patrol_check_members, R.id.rl_new_patrol_check_object, R.id.rl_new_patrol_check_time, R.id.btn_new_patrol_report})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_new_patrol_check_type:
                // After a pick, the label shows the text and the entries are scanned for equal
                // text. With duplicate texts the last match sets checkTypeValue; with no match it
                // keeps its previous value.
                new SingleChoiceDialog.Builder(this).setTitle("请选择")
                        .addList(checkType)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String content, int position) {
                                patrolCheckType.setText(content);
                                if (dangerInspectTypeBeanList != null) {
                                    for (int i = 0; i < dangerInspectTypeBeanList.size(); i++) {
                                        if (content.equals(dangerInspectTypeBeanList.get(i).getText())) {
                                            checkTypeValue = dangerInspectTypeBeanList.get(i).getValue();
                                        }
                                    }
                                }
                            }
                        }).show();
                break;
            case R.id.rl_new_patrol_check_mould:
                // Each picker receives the current list in a Bundle under
                // "common_bun"/"common_data" and must return its result under the same keys, which
                // onActivityResult reads by request code.
                Intent intent = new Intent(this, PatrolTemplateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("common_data", (Serializable) templateList);
                intent.putExtra("common_bun", bundle);
                startActivityForResult(intent, 505);
                break;
            case R.id.rl_new_patrol_check_members:
                Intent intent2 = new Intent(this, PatrolMemberChoiceActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("common_data", (Serializable) memberList);
                intent2.putExtra("common_bun", bundle1);
                startActivityForResult(intent2, 503);
                break;
            case R.id.rl_new_patrol_check_object:
                Intent intent1 = new Intent(this, PatrolMemberUnitActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("common_data", (Serializable) unitList);
                intent1.putExtra("common_bun", bundle2);
                startActivityForResult(intent1, 504);
                break;
            case R.id.rl_new_patrol_check_time:
                // The picker opens on today's date. DatePicker months are zero-based, hence the
                // +1, and nothing is zero-padded: month index 2 and day 5 become "3" and "5" in
                // the year-month-day text.
                Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        patrolCheckTime.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
            case R.id.btn_new_patrol_report:
                // Checks run in order: name, type, template, members, units, date, description,
                // images, trade number. The first failure shows a toast and returns, so no request
                // is built.
                String inspectName = inputCheckName.getText().toString().trim();
                if (TextUtils.isEmpty(inspectName)) {
                    showToastMessage("请输入检查名称");
                    return;
                }
                String inspectType = patrolCheckType.getText().toString().trim();
                // The type and date checks compare the label with the please_choose_name text.
                // They pass as soon as the label shows anything else.
                if (TextUtils.equals(getResources().getString(R.string.please_choose_name), inspectType)) {
                    showToastMessage("请选择检查类型");
                    return;
                }

                if (templateList.size() == 0) {
                    showToastMessage("请选择检查模板");
                    return;
                }
                // Only the first template's number is sent; any further templates in the list are
                // ignored. The local number shadows the field, which is why the trade number is
                // read as this.number below.
                int number = 0;
                String templateNo = "";
                if (templateList.size() > number) {
                    templateNo = templateList.get(number).getTemplateNo();
                }

                if (memberList.size() == 0) {
                    showToastMessage("请选择检查组成员");
                    return;
                }
                String patrolMembers = "";
                String leaderStatus = "N";
                // Account numbers are joined with a trailing comma, and leaderStatus becomes "Y"
                // if any member's isLeader is exactly "true". For members A1 (leader) and B2, this
                // builds "A1,B2," with "Y".
                for (int i = 0; i < memberList.size(); i++) {
                    patrolMembers = patrolMembers + memberList.get(i).getAcctNo() + ",";
                    if ("true".equals(memberList.get(i).getIsLeader())) {
                        leaderStatus = "Y";
                    }
                }

                if (unitList.size() == 0) {
                    showToastMessage("请选择受检单位");
                    return;
                }
                String ToBeInspectedObject = "";
                // Unit numbers are joined the same way; units U1 and U2 give "U1,U2,".
                for (int i = 0; i < unitList.size(); i++) {
                    ToBeInspectedObject = ToBeInspectedObject + unitList.get(i).getDpNo() + ",";
                }

                String checkTime = patrolCheckTime.getText().toString();
                if (TextUtils.equals(getResources().getString(R.string.please_choose_name), checkTime)) {
                    showToastMessage("请选择检查日期");
                    return;
                }
                String checkDescribe = inputPatrolAccidentDescribe.getText().toString().trim();
                if (TextUtils.isEmpty(checkDescribe)) {
                    showToastMessage("请输入检查描述与要求");
                    return;
                }

                if (imagePathList.size() == 0) {
                    showToastMessage("请选择图片");
                    return;
                }
                // Fails when initNumber has not stored a number, either because that request
                // failed or because it has not returned yet.
                if (TextUtils.isEmpty(this.number)) {
                    showToastMessage(getResources().getString(R.string.get_business_number_fail_name));
                    return;
                }
                request = new PatrolRequest();
                request.setMSG_BODY(new PatrolRequest.MSGBODYBean());

                PatrolRequest.MSGBODYBean bodyBean = request.getMSG_BODY();
                bodyBean.setInspectNo(this.number);
                bodyBean.setInspectName(inspectName);
                bodyBean.setInspectType(checkTypeValue);
                bodyBean.setInspectDate(checkTime);
                // Both joined strings come from lists checked non-empty above, so each ends in a
                // comma, and dropping the last character turns "A1,B2," into "A1,B2".
                bodyBean.setInspectPerson(patrolMembers.substring(0, patrolMembers.length() - 1));
                bodyBean.setInspectDescribe(checkDescribe);
                bodyBean.setInspectUnit(ToBeInspectedObject.substring(0, ToBeInspectedObject.length() - 1));
                bodyBean.setInspectTemplate(templateNo);
                bodyBean.setLeaderStatus(leaderStatus);

                patrolSave();
                break;
        }
    }

    /**
     * Posts the record behind a loading dialog. Images are uploaded only after a "000000"
     * response, so photos are never sent for a record the server did not accept. Other codes go to
     * commonFail as in initNumber.
     */
    private void patrolSave() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().patrolSave(request).enqueue(new Callback<PatrolResponse>() {
            @Override
            public void onResponse(Call<PatrolResponse> call, Response<PatrolResponse> response) {
                dismissLoadingDialog();
                if (response == null || response.body() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                PatrolResponse body = response.body();
                if (body.getSYS_HEAD() == null || body.getSYS_HEAD().getRET() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                    uploadFile();
                } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            @Override
            public void onFailure(Call<PatrolResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.commit_fail_name), false);
            }
        });
    }

    /**
     * Each image path becomes a form part named "files" with its file name and a
     * multipart/form-data body. The built parts are sent with "DM" and the trade number, which
     * ties the files to the record that patrolSave just saved.
     */
    private void uploadFile() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imagePathList.size(); i++) {
            File file = new File(imagePathList.get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), fileBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        showLoadingDialog("");
        // Success closes the screen through common. A non-success code only reports it and leaves
        // the screen open.
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "DM", number).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response == null || response.body() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                CommonResponse body = response.body();
                if (body.getSYS_HEAD() == null || body.getSYS_HEAD().getRET() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                    common();
                } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            // The record was already saved by patrolSave, so after reporting the upload failure
            // the screen still closes through common.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.upload_image_fail_name), false);
                common();
            }
        });
    }

    /**
     * Sets Statics.isPatrolListRefresh and sends a local broadcast with action "com.patrol.list"
     * and type "0", so a listening list can reload. It then calls ScreenManager.goBlackPage and
     * finishes this activity.
     */
    private void common() {
        Statics.isPatrolListRefresh = true;
        Intent intent1 = new Intent();
        intent1.putExtra("type", "0");
        intent1.setAction("com.patrol.list");
        LocalBroadcastManager.getInstance(NewPatrolActivity.this).sendBroadcast(intent1);
        ScreenManager.getScreenManager().goBlackPage();
        finish();
    }

    /**
     * Every grid position opens the same source chooser; the position is not used. Because this
     * activity is passed as the listener, the choice arrives in onItemClick.
     */
    @Override
    public void onImageClick(int position) {
        new SingleChoiceDialog.Builder(NewPatrolActivity.this).setTitle("")
                .addList(list)
                .setOnItemClickListener(NewPatrolActivity.this).show();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * A camera choice opens the camera with request code 10000, and anything else opens the album
     * with 10001; onActivityResult relies on these codes. When SystemVersionUtils.hasM() is true,
     * the matching runtime permission is checked first and requested if missing. A denial only
     * shows a toast.
     */
    @Override
    public void onItemClick(String content, int position) {
        if (getResources().getString(R.string.camera_name).equals(content)) {
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    //启动摄像头
                    ImageUtils.openCamera(this, 10000);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openCamera(NewPatrolActivity.this, 10000);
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
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    //打开相册
                    ImageUtils.openAlbum(this, 10001);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openAlbum(NewPatrolActivity.this, 10001);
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


    /**
     * resultCode is never checked. The picker branches act whenever data is non-null, and the
     * camera branch acts whenever ImageUtils.photoPath names an existing file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 505:
                // The returned list replaces the selection only when non-null, and the label then
                // shows the already_choose_name text. If no list comes back, the previous
                // selection and label stay.
                if (data != null) {
                    Bundle patrolBundle = data.getBundleExtra("common_bun");
                    List<TemplateResponse.MSGBODYBean.ResultBean> resultBeans = (List<TemplateResponse.MSGBODYBean.ResultBean>) patrolBundle.getSerializable("common_data");
                    if (resultBeans != null) {
                        templateList.clear();
                        templateList.addAll(resultBeans);
                        patrolCheckMould.setText(getResources().getString(R.string.already_choose_name));
                    }
                }
                break;
            case 503:
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> memberBeans = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
                    if (memberBeans != null) {
                        memberList.clear();
                        memberList.addAll(memberBeans);
                        patrolCheckMembers.setText(getResources().getString(R.string.already_choose_name));
                    }
                }
                break;
            case 504:
                if (data != null) {
                    Bundle objectBundle = data.getBundleExtra("common_bun");
                    List<ResponsibilityUnitResponse> units = (List<ResponsibilityUnitResponse>) objectBundle.getSerializable("common_data");
                    if (units != null) {
                        unitList.clear();
                        unitList.addAll(units);
                        patrolCheckObject.setText(getResources().getString(R.string.already_choose_name));
                    }
                }
                break;
            // The camera result is read from ImageUtils.photoPath rather than from data.
            // Compression runs asynchronously, and only its output path is added, so the grid
            // updates when the callback fires rather than right away.
            case 10000:
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    File file = new File(ImageUtils.photoPath);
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
                    }
                }
                break;
            case 10001:
                // The album URI is resolved to a file path through GetPathFromUri. If the resolved
                // path is not a regular file, album_image_fail is shown; otherwise the compressed
                // copy is appended just as in the camera branch.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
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
        }
    }
}
