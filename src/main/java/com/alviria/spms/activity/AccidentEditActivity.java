/*
 * Edits an existing accident report whose number arrives in the "common_data" intent extra. On
 * start it makes three requests that run concurrently: the four option dictionaries, the report
 * details, and the report's file list. It fills the form from these and shows the image files
 * whose names start with "IR-IMAGE". Saving is a chain of steps, each started only from the
 * previous step's success callback: an optional upload of cognizance images tagged "IR-CERTI",
 * then the update built in judgeSelected, then new accident images, then deletion of removed
 * server images, then common(). Before the camera or album opens, the isCognizance and
 * isModifyImage flags are set, and onActivityResult uses them to pick which image list receives
 * the compressed file.
 */
package com.alviria.spms.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.AccidentDetailsImageAdapter;
import com.alviria.spms.adapter.CommonImageChoiceAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.AccidentCategoryResponse;
import com.alviria.spms.entity.AccidentDetailsResponse;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.entity.ScreenInfo;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.entity.request.AccidentExamineRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.DeleteImageListener;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.interfaces.SelectImageClickListener;
import com.alviria.spms.util.DateUtils;
import com.alviria.spms.util.GetPathFromUri;
import com.alviria.spms.util.ImageUtils;
import com.alviria.spms.util.JudgeDate;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.SingleChoiceDialog;
import com.alviria.spms.util.Statics;
import com.alviria.spms.util.SystemVersionUtils;
import com.alviria.spms.views.NavigationBar;
import com.alviria.spms.views.WheelMain;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity implements the picker-dialog, image-click, delete and select callbacks itself and
 * passes itself to both image adapters and to the cognizance choice dialog, so those components
 * call back into the methods below.
 */
public class AccidentEditActivity extends BaseActivity implements SingleChoiceDialog.OnItemClickListener, CommonImageChoiceAdapter.OnImageClickListener, DeleteImageListener, SelectImageClickListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.et_input_accident_name_edit)
    EditText inputAccidentName;
    @BindView(R.id.tv_grade_edit)
    TextView grade;
    @BindView(R.id.tv_category_edit)
    TextView category;
    @BindView(R.id.rl_license_plate_number_layout_edit)
    RelativeLayout licenseLayout;
    @BindView(R.id.ed_input_license_plate_number_edit)
    EditText inputLicenseNumber;
    @BindView(R.id.rl_staff_layout_edit)
    RelativeLayout staffLayout;
    @BindView(R.id.et_input_staff_name_edit)
    EditText inputStaffName;
    @BindView(R.id.tv_happen_time_edit)
    TextView happenTime;
    @BindView(R.id.tv_accident_location_edit)
    TextView accidentLocation;
    @BindView(R.id.ed_accident_describe_edit)
    EditText accidentDescribe;
    @BindView(R.id.tv_accident_belonged_unit_edit)
    TextView unit;
    @BindView(R.id.et_input_staff_name_edit_department)
    EditText accidentDepartment;
    @BindView(R.id.tv_category_edit_responsibility)
    TextView responsibility;
    @BindView(R.id.tv_happen_cognizance_edit)
    TextView cognizance;
    @BindView(R.id.et_input_mode)
    EditText mode;
    @BindView(R.id.et_input_Position)
    EditText position;
    @BindView(R.id.et_input_accident_Analysis)
    EditText accidentAnalysis;
    @BindView(R.id.et_input_loss)
    EditText loss;
    @BindView(R.id.et_input_handler)
    EditText accidentHandler;
    @BindView(R.id.new_accident_image_recyclerView_edit)
    RecyclerView recyclerView;
    @BindView(R.id.exhibition_accident_image_recyclerView)
    RecyclerView accidentImageRecyclerView;
    @BindView(R.id.v_common_line_edit)
    View commonLine;
    @BindView(R.id.tv_accident_edit_flag)
    TextView flag;
    @BindView(R.id.ll_gone_image_layout)
    LinearLayout ll;

    /**
     * 事故等级集合
     */
    private List<String> gradeList = new ArrayList<>();
    /**
     * 事故类别集合
     */
    private List<String> categoryList = new ArrayList<>();
    /**
     * Grade dictionary entries from getCategory, each pairing a display text with the code the
     * server expects. Dialog handlers map a chosen text back to its code by searching this list,
     * so it stays null until that response arrives, or for good if it fails.
     */
    private List<AccidentCategoryResponse.MSGBODYBean.ResultBean.ACCIDENTGRADEBean> accidentGradeBeanList;
    /**
     * Category entries with the same text-to-code pairing; the code found for a chosen text is
     * stored in categoryValue.
     */
    private List<AccidentCategoryResponse.MSGBODYBean.ResultBean.ACCIDENTCATEGORIESBean> accidentCategoryBeanList;
    /**
     * Duty entries with the same pairing; the code found for a chosen text is stored in
     * whetherValue.
     */
    private List<AccidentCategoryResponse.MSGBODYBean.ResultBean.WHETHERADUTYBean> accidentWhetherBeanList;
    /**
     * Investigation-finding entries with the same pairing; the code found for a chosen text is
     * stored in confirmationValue.
     */
    private List<AccidentCategoryResponse.MSGBODYBean.ResultBean.ACCIDENTLIAVILITYDETERMINATIONBean> accidentConfirmationBeanList;
    /**
     * 添加照片
     */
    private ArrayList<String> imagePathList = new ArrayList<>();
    /**
     * Cognizance-image grid adapter over imagePathList. It is notified after each compressed
     * cognizance image is appended in onActivityResult.
     */
    private CommonImageChoiceAdapter commonImageChoiceAdapter;
    /**
     * The two labels both image pickers show, camera first and album second. commonSelectedImage
     * opens the camera only for an exact match with the camera label and treats any other choice
     * as the album.
     */
    private List<String> list = new ArrayList<>();
    /**
     * 责任单位
     */
    private List<ResponsibilityUnitResponse> selectedUnitList = new ArrayList<>();
    /**
     * 单位编码
     */
    private String dpNo = null;
    /**
     * Update body, rebuilt from scratch on each judgeSelected call and then posted by
     * editAccidentSave.
     */
    private AccidentExamineRequest request;
    /**
     * 事故的事故单号
     */
    private String number;
    /**
     * Compression settings used by both the camera and the album cases of onActivityResult;
     * created once in init.
     */
    private Tiny.FileCompressOptions options;
    /**
     * 完成后是否返回上一页
     */
    private boolean flags;
    /**
     * Accident-image grid adapter over imageFormatList, shown in four columns.
     */
    private AccidentDetailsImageAdapter accidentDetailsImageAdapter;
    /**
     * Accident images: server files kept by the filter in init, plus new compressed files marked
     * local. isModifyImage uploads only the entries that are marked local.
     */
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> imageFormatList = new ArrayList<>();
    /**
     * 临时存放删除的图片的信息
     */
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> temporaryImageList = new ArrayList<>();
    /**
     * 修改图片
     */
    private boolean isModifyImage = false;
    /**
     * 粒子认定图片
     */
    private boolean isCognizance = false;
    /**
     * Paths of the local entries of imageFormatList, rebuilt on each isModifyImage call and read
     * by uploadFile.
     */
    private List<String> modifyImageList = new ArrayList<>();
    /**
     * 责任
     */
    private List<String> responsibilityList = new ArrayList<>();
    /**
     * 粒子认定
     */
    private List<String> cognizanceList = new ArrayList<>();
    /**
     * Dictionary type codes that getCategory sends. Codes are appended on each call, so after the
     * single call from init the list holds four.
     */
    private List<String> categoryRequest = new ArrayList<>();
    /**
     * 填报时间
     */
    private String reportTime;
    /**
     * Reporter taken from the loaded details. It is not editable on this screen and judgeSelected
     * sends it back unchanged, as it does reportTime.
     */
    private String reportPerson;
    /**
     * 事故等级、事故类型、是否责任、认定
     */
    private String gradeValue, categoryValue, whetherValue, confirmationValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_accident;
    }

    /**
     * No presenter is supplied; every request on this screen is made directly through
     * RetrofitRequest in this class.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Attaches a watcher that keeps the text a plain amount with at most two decimals. It cuts
     * extra decimals, turns a lone "." into "0.", and reduces a leading zero followed by anything
     * but a dot to "0". Each setText inside the watcher fires it again with the corrected text;
     * that text passes all three checks, so the nesting stops after one round.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot. For "12.345" that is 6 - 1 - 2 = 3,
                    // which is above 2, so the text is cut at index 2 + 3 to "12.34" and the
                    // cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A text that is only "." after trimming becomes "0.", with the cursor placed
                // after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero followed by a digit keeps only the zero, so "05" and "00" become
                // "0". "0.5" passes because its second character is the dot.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Routes picker results by request code. The codes must match those passed in onClick (502 for
     * the unit, 509 for the location) and in commonSelectedImage (10000 for the camera, 10001 for
     * the album).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //选择综合管理单位
            case 502:
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("common_bun");
                    // The unit picker returns its selection under the same "common_bun" bundle and
                    // "common_data" list keys that onClick used to send the current selection.
                    List<ResponsibilityUnitResponse> result = (List<ResponsibilityUnitResponse>) bundle.getSerializable("common_data");
                    // An empty or null result keeps the previous selection. The label and dpNo are
                    // then taken from the first unit of whatever selection is held, which may be
                    // the entry bindData seeded.
                    if ((result != null) && (result.size() > 0)) {
                        selectedUnitList.clear();
                        selectedUnitList.addAll(result);
                    }
                    if (selectedUnitList.size() > 0) {
                        unit.setText(selectedUnitList.get(0).getDpName());
                        dpNo = selectedUnitList.get(0).getDpNo();
                    }
                }
                break;
            //选择事故地点
            case 509:
                if (data != null) {
                    String result = data.getStringExtra("address");
                    if (!TextUtils.isEmpty(result)) {
                        accidentLocation.setText(result);
                    }
                }
                break;
            //系统自带相机
            case 10000:
                // The camera writes to the path held in ImageUtils.photoPath; only an existing
                // regular file there is compressed.
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    File file = new File(ImageUtils.photoPath);
                    if (file.isFile()) {
                        // Compression reports back through a callback, so the routing flags are
                        // read there, not when the camera returns. Each flag is cleared once used,
                        // so the next result is not routed twice.
                        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                            @Override
                            public void callback(boolean isSuccess, String outfile, Throwable t) {
                                if (isSuccess) {
                                    // A cognizance image is stored as a plain path. An accident
                                    // image becomes a new imageFormatList entry marked local,
                                    // which lets isModifyImage find and upload it after the update
                                    // succeeds.
                                    if (isCognizance) {
                                        isCognizance = false;
                                        imagePathList.add(outfile);
                                        commonImageChoiceAdapter.notifyDataSetChanged();
                                    }
                                    if (isModifyImage) {
                                        isModifyImage = false;
                                        WorkQueryResponse.MSGBODYBean.ResultBean resultBean = new WorkQueryResponse.MSGBODYBean.ResultBean();
                                        //标记新拍摄的照片
                                        resultBean.setLocal(true);
                                        resultBean.setFileName(outfile);
                                        imageFormatList.add(resultBean);
                                        accidentDetailsImageAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    showToastMessage(getResources().getString(R.string.image_compress_fail));
                                }
                            }
                        });
                    } else {
                        // No file at the photo path: both flags are cleared so the next picker
                        // starts from a known state.
                        isCognizance = false;
                        isModifyImage = false;
                    }
                }
                break;
            //相册图片
            case 10001:
                if (data != null) {
                    Uri albumUri = data.getData();
                    if (albumUri != null) {
                        // Resolves the album's content URI to a file path so Tiny can read it as a
                        // File. A path that is not a regular file only shows a toast.
                        String path = GetPathFromUri.getInstance().getPath(AccidentEditActivity.this, albumUri);
                        File file = new File(path);
                        if (file.isFile()) {
                            // Same compression and routing as the camera case: cognizance images
                            // go to imagePathList and accident images become local entries of
                            // imageFormatList.
                            Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                                @Override
                                public void callback(boolean isSuccess, String outfile, Throwable t) {
                                    if (isSuccess) {
                                        if (isCognizance) {
                                            isCognizance = false;
                                            imagePathList.add(outfile);
                                            commonImageChoiceAdapter.notifyDataSetChanged();
                                        }
                                        if (isModifyImage) {
                                            isModifyImage = false;
                                            WorkQueryResponse.MSGBODYBean.ResultBean resultBean = new WorkQueryResponse.MSGBODYBean.ResultBean();
                                            //标记新选择的照片
                                            resultBean.setLocal(true);
                                            resultBean.setFileName(outfile);
                                            imageFormatList.add(resultBean);
                                            accidentDetailsImageAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        showToastMessage(getResources().getString(R.string.image_compress_fail));
                                    }
                                }
                            });
                        } else {
                            showToastMessage(getResources().getString(R.string.album_image_fail));
                        }
                    }
                } else {
                    // When the album returns no data intent, both routing flags are cleared.
                    isCognizance = false;
                    isModifyImage = false;
                }
                break;
            default:
                break;
        }
    }

    private void init() {
        // Starts the dictionary fetch first. It runs without the loading dialog and fills the
        // lists the four option dialogs show.
        getCategory();
        navigationBar.setTitle(getResources().getString(R.string.details_name));
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));
        //压缩图片为200k
        options = new Tiny.FileCompressOptions();
        // Target size handed to Tiny for every compressed photo.
        options.size = 200;
        Intent intent = getIntent();
        number = intent.getStringExtra("common_data");
        // A missing "common_flag" defaults to true, which makes common() go back to the previous
        // page instead of opening AccidentActivity.
        flags = intent.getBooleanExtra("common_flag", true);
        // Without an accident number the method returns here. That happens before both
        // number-based requests, before either grid gets its adapter, and before the loss watcher
        // is attached.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        showLoadingDialog("");
        // Loads the details. RET_CODE "000000" is the success path and fills the form through
        // bindData. Any other code goes to commonFail with code and message, and its second
        // argument is true only for "100403". Every request callback in this class uses the same
        // pattern.
        RetrofitRequest.getRetrofit().api().queryWorkInfo(number).enqueue(new Callback<AccidentDetailsResponse>() {
            @Override
            public void onResponse(Call<AccidentDetailsResponse> call, Response<AccidentDetailsResponse> response) {
                dismissLoadingDialog();
                if ((response != null) && (response.body() != null)) {
                    AccidentDetailsResponse result = response.body();
                    if ((result.getSYS_HEAD() != null) && (result.getSYS_HEAD().getRET() != null)) {
                        if ("000000".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                            if (result.getMSG_BODY().getResult() != null) {
                                // A success response with a null result leaves the form empty and
                                // shows no message.
                                bindData(result.getMSG_BODY().getResult().getAccidentInfo());
                            }
                        } else {
                            if ("100403".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), false);
                            }
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<AccidentDetailsResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
        // Accident-image grid: four columns over imageFormatList, which the file-list response
        // below fills.
        accidentImageRecyclerView.setLayoutManager(new GridLayoutManager(AccidentEditActivity.this, 4));
        accidentImageRecyclerView.setHasFixedSize(true);
        accidentDetailsImageAdapter = new AccidentDetailsImageAdapter(AccidentEditActivity.this, this, imageFormatList, this, AccidentEditActivity.this);
        accidentDetailsImageAdapter.setHasStableIds(true);
        accidentImageRecyclerView.setAdapter(accidentDetailsImageAdapter);
        //粒子认定图片初始化
        recyclerView.setLayoutManager(new GridLayoutManager(AccidentEditActivity.this, 4));
        // Cognizance grid over imagePathList. The activity is passed as its listener, so a click
        // reaches onImageClick and the camera/album choice.
        commonImageChoiceAdapter = new CommonImageChoiceAdapter(AccidentEditActivity.this, imagePathList, this);
        recyclerView.setAdapter(commonImageChoiceAdapter);
        //请求事故的文件列表
        showLoadingDialog("");
        // Loads the report's files. Only a success response adds entries; any failure leaves the
        // accident-image grid empty.
        RetrofitRequest.getRetrofit().api().queryWorkFileList(number).enqueue(new Callback<WorkQueryResponse>() {
            @Override
            public void onResponse(Call<WorkQueryResponse> call, Response<WorkQueryResponse> response) {
                dismissLoadingDialog();
                if ((response != null) && (response.body() != null)) {
                    WorkQueryResponse result = response.body();
                    if ((result.getSYS_HEAD() != null) && (result.getSYS_HEAD().getRET() != null)) {
                        if ("000000".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                            // temp is null when MSG_BODY is missing, so the loop below does not
                            // run at all.
                            List<WorkQueryResponse.MSGBODYBean.ResultBean> temp = result.getMSG_BODY() != null ? result.getMSG_BODY().getResult() : null;
                            for (int i = 0; temp != null && i < temp.size(); i++) {
                                //过滤图片
                                if ((".jpg".equals(temp.get(i).getFileType()) || ".JPG".equals(temp.get(i).getFileType())
                                        || ".png".equals(temp.get(i).getFileType()) || ".PNG".equals(temp.get(i).getFileType())
                                        || ".jpeg".equals(temp.get(i).getFileType()) || ".JPEG".equals(temp.get(i).getFileType())
                                ) && ((temp.get(i).getFileName()).startsWith("IR-IMAGE"))) {
                                    // An entry is kept only when its type is one of six exact-case
                                    // extensions and its name starts with "IR-IMAGE". For example,
                                    // "IR-IMAGE-1" with ".jpg" is kept; the same name with ".Jpg"
                                    // is not, and neither is a ".jpg" without that prefix.
                                    imageFormatList.add(temp.get(i));
                                }
                            }
                            // The grid is redrawn once after the whole loop, not after each entry.
                            accidentDetailsImageAdapter.notifyDataSetChanged();
                        } else {
                            if ("100403".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), false);
                            }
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

        // Restricts the financial-loss field to at most two decimal places.
        setPricePoint(loss);
    }

    /**
     * 绑定数据到控件
     *
     * @param detail
     */
    public void bindData(AccidentDetailsResponse.MSGBODYBean.ResultBean.AccidentInfoBean detail) {
        // Fills the form from the loaded details. For grade, category and duty it keeps the server
        // code in gradeValue, categoryValue and whetherValue while showing the display name, so
        // saving sends the codes even when the user changes nothing.
        if (detail != null) {
            inputAccidentName.setText(detail.getAccidentName());
            gradeValue = detail.getAccidentGrade();
            grade.setText(detail.getAccidentGradeName());
            categoryValue = detail.getAccidentCategory();
            category.setText(detail.getAccidentCategoryName());
            // Here the layout is chosen by category code; the category dialog chooses by display
            // text. Both give the same result: traffic shows the plate row and the line,
            // occupational injury shows the flag, and any other category hides all three.
            if ("TRAFFIC_ACCIDENT".equals(categoryValue)) {//交通事故
                licenseLayout.setVisibility(View.VISIBLE);
                inputLicenseNumber.setText(detail.getPlateNo());
                commonLine.setVisibility(View.VISIBLE);
                flag.setVisibility(View.INVISIBLE);
            } else if ("OCCUPATIONAL_INJURY".equals(categoryValue)) {//工伤事故
                licenseLayout.setVisibility(View.GONE);
                commonLine.setVisibility(View.GONE);
                flag.setVisibility(View.VISIBLE);
            } else {
                licenseLayout.setVisibility(View.GONE);
                commonLine.setVisibility(View.GONE);
                flag.setVisibility(View.INVISIBLE);
            }
            // Optional fields are written only when the details carry a non-empty value; otherwise
            // the field is left as it was.
            if (!TextUtils.isEmpty(detail.getAccidentPerson())) {
                inputStaffName.setText(detail.getAccidentPerson());
            }
            happenTime.setText(detail.getOccurrenceTime());
            accidentLocation.setText(detail.getPlace());
            accidentDescribe.setText(detail.getAccidentDesc());
            String name = detail.getUnitName();
            if (!TextUtils.isEmpty(name)) {
                unit.setText(name);
            }
            // dpNo is overwritten even with null. A non-null code seeds selectedUnitList with one
            // entry that holds only the code, and onClick passes that entry to the unit picker as
            // the current selection.
            dpNo = detail.getUnitNo();
            if (dpNo != null) {
                ResponsibilityUnitResponse response = new ResponsibilityUnitResponse();
                response.setDpNo(dpNo);
                selectedUnitList.add(response);
            }
            // Report time and reporter are not shown anywhere in the form; they are kept only so
            // judgeSelected can send them back unchanged.
            reportTime = detail.getExpressDate();
            reportPerson = detail.getAccidentExpressPerson();
            if (!TextUtils.isEmpty(detail.getAccidentDepartment())) {
                accidentDepartment.setText(detail.getAccidentDepartment());
            }
            // whetherValue keeps its earlier value, null at first, when the details carry no duty
            // code.
            if (!TextUtils.isEmpty(detail.getWhetherDuty())) {
                whetherValue = detail.getWhetherDuty();
            }
            if (!TextUtils.isEmpty(detail.getWhetherDutyName())) {
                responsibility.setText(detail.getWhetherDutyName());
            }
            if (!TextUtils.isEmpty(detail.getDamageWay())) {
                mode.setText(detail.getDamageWay());
            }
            if (!TextUtils.isEmpty(detail.getDamageSite())) {
                position.setText(detail.getDamageSite());
            }
            if (!TextUtils.isEmpty(detail.getCauseOfTrouble())) {
                accidentAnalysis.setText(detail.getCauseOfTrouble());
            }
            if (!TextUtils.isEmpty(detail.getFinancialLoss())) {
                loss.setText(detail.getFinancialLoss());
            }
            if (!TextUtils.isEmpty(detail.getAccidentHandling())) {
                accidentHandler.setText(detail.getAccidentHandling());
            }
        }
    }

    /**
     * Every option dialog lists a dictionary's texts. Picking an entry sets the label first and
     * then looks up the matching code in the corresponding entry list.
     */
    @OnClick({R.id.rl_accident_grade_edit, R.id.rl_accident_category_edit, R.id.rl_accident_category_edit_responsibility
            , R.id.rl_accident_location_edit, R.id.rl_accident_time_edit
            , R.id.btn_express_commit_edit, R.id.rl_accident_belonged_unit_edit
            , R.id.rl_accident_cognizance_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            //事故等级
            case R.id.rl_accident_grade_edit:
                // The dialog shows gradeList. If the dictionary response has not arrived, that
                // list is empty and the dialog has nothing to pick.
                new SingleChoiceDialog.Builder(AccidentEditActivity.this).setTitle("请选择").addList(gradeList).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String data, int position) {
                        grade.setText(data);
                        // The code is found by comparing texts, and the loop has no break, so with
                        // duplicate texts the last match wins. If the dictionary is still null,
                        // the label changes but gradeValue keeps its previous code.
                        if (accidentGradeBeanList != null) {
                            for (int i = 0; i < accidentGradeBeanList.size(); i++) {
                                if (data.equals(accidentGradeBeanList.get(i).getText())) {
                                    gradeValue = accidentGradeBeanList.get(i).getValue();
                                }
                            }
                        }
                    }
                }).show();
                break;
            //事故类型
            case R.id.rl_accident_category_edit:
                new SingleChoiceDialog.Builder(AccidentEditActivity.this).setTitle("请选择").addList(categoryList).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String data, int position) {
                        category.setText(data);
                        // This branch compares Chinese display texts, unlike bindData, which
                        // compares codes. Its visibility result drives the submit checks: the
                        // plate is required only while its row is visible.
                        if ("交通事故".equals(data)) {
                            licenseLayout.setVisibility(View.VISIBLE);
                            commonLine.setVisibility(View.VISIBLE);
                            flag.setVisibility(View.INVISIBLE);
                        } else if ("工伤事故".equals(data)) {
                            licenseLayout.setVisibility(View.GONE);
                            commonLine.setVisibility(View.GONE);
                            flag.setVisibility(View.VISIBLE);
                        } else {
                            licenseLayout.setVisibility(View.GONE);
                            commonLine.setVisibility(View.GONE);
                            flag.setVisibility(View.INVISIBLE);
                        }
                        // Same lookup as for grade, storing the matching code in categoryValue.
                        if (accidentCategoryBeanList != null) {
                            for (int i = 0; i < accidentCategoryBeanList.size(); i++) {
                                if (data.equals(accidentCategoryBeanList.get(i).getText())) {
                                    categoryValue = accidentCategoryBeanList.get(i).getValue();
                                }
                            }
                        }
                    }
                }).show();
                break;
            case R.id.btn_express_commit_edit://修改按钮
                // Submit checks run in this order and stop at the first failure: name, then the
                // plate when its row is visible, then the staff name when the category label is
                // occupational injury, then the description. Only after all pass does commit start
                // the save chain.
                if (TextUtils.isEmpty(inputAccidentName.getText().toString().trim())) {
                    showToastMessage(getResources().getString(R.string.please_input_accident_name));
                    return;
                }
                if (licenseLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(inputLicenseNumber.getText().toString().trim())) {
                        showToastMessage("请输入车牌号码");
                        return;
                    }
                }
                // The check compares the shown category label, so it also covers a category loaded
                // by bindData whose display name is that text.
                if ("工伤事故".equals(category.getText().toString().trim())) {
                    if (TextUtils.isEmpty(inputStaffName.getText().toString().trim())) {
                        showToastMessage("请输入事故人员姓名");
                        return;
                    }
                }
                if (TextUtils.isEmpty(accidentDescribe.getText().toString().trim())) {
                    showToastMessage(getResources().getString(R.string.please_input_accident_describe_name));
                    return;
                }
                // Starts the save chain: an optional cognizance upload, then the update, then
                // accident-image uploads and deletions.
                commit();
                break;
            //选择综合管理单位
            case R.id.rl_accident_belonged_unit_edit:
                Intent intent = new Intent(AccidentEditActivity.this, AccidentUnitActivity.class);
                Bundle bundle = new Bundle();
                // The held selection is sent as Serializable so the picker can show it; the result
                // returns to onActivityResult under code 502.
                bundle.putSerializable("common_data", (Serializable) selectedUnitList);
                intent.putExtra("common_bun", bundle);
                startActivityForResult(intent, 502);
                break;
            //选择事故调查认定
            case R.id.rl_accident_cognizance_edit:
                // Investigation finding: same text-to-code lookup as grade, storing the matching
                // code in confirmationValue.
                new SingleChoiceDialog.Builder(AccidentEditActivity.this).setTitle("请选择").addList(cognizanceList).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String data, int position) {
                        cognizance.setText(data);
                        if (accidentConfirmationBeanList != null) {
                            for (int i = 0; i < accidentConfirmationBeanList.size(); i++) {
                                if (data.equals(accidentConfirmationBeanList.get(i).getText())) {
                                    confirmationValue = accidentConfirmationBeanList.get(i).getValue();
                                }
                            }
                        }
                    }
                }).show();
                break;
            //选择是否责任
            case R.id.rl_accident_category_edit_responsibility:
                // Duty choice: same text-to-code lookup, storing the matching code in
                // whetherValue.
                new SingleChoiceDialog.Builder(AccidentEditActivity.this).setTitle("请选择").addList(responsibilityList).setOnItemClickListener(new
                                                                                                                                                        SingleChoiceDialog.OnItemClickListener() {
                                                                                                                                                    @Override
                                                                                                                                                    public void onItemClick(String data, int position) {
                                                                                                                                                        responsibility.setText(data);
                                                                                                                                                        if (accidentWhetherBeanList != null) {
                                                                                                                                                            for (int i = 0; i < accidentWhetherBeanList.size(); i++) {
                                                                                                                                                                if (data.equals(accidentWhetherBeanList.get(i).getText())) {
                                                                                                                                                                    whetherValue = accidentWhetherBeanList.get(i).getValue();
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }).show();
                break;
            //事故发生时间
            case R.id.rl_accident_time_edit:
                selectorTime();
                break;
            //选择事故地点
            case R.id.rl_accident_location_edit:
                // The current location text is passed in. A non-empty address returned under code
                // 509 replaces it; an empty one keeps it.
                Intent intents = new Intent(AccidentEditActivity.this, AccidentAddressActivity.class);
                intents.putExtra("accident_location", accidentLocation.getText().toString().trim());
                startActivityForResult(intents, 509);
                break;
            default:
                break;
        }
    }

    /**
     * 照片选择弹框的操作
     *
     * @param choice   相机和相册的选择
     * @param position 点击的位置
     */
    public void commonSelectedImage(String choice, int position) {
        // Only an exact match with the camera label opens the camera; any other choice opens the
        // album. Both paths check the runtime permission first when SystemVersionUtils.hasM() is
        // true, and a denial only shows a toast.
        if (getResources().getString(R.string.camera_name).equals(choice)) {
            //系统自带照相
            if (SystemVersionUtils.hasM()) {
                // If the permission is already granted, the camera opens at once; otherwise it
                // opens from onGranted. Either way the result comes back under 10000, matching the
                // camera case in onActivityResult.
                if (ContextCompat.checkSelfPermission(AccidentEditActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openCamera(AccidentEditActivity.this, 10000);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openCamera(AccidentEditActivity.this, 10000);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToastMessage(getResources().getString(R.string.no_camera_permission_name));
                        }
                    });
                }
            } else {
                ImageUtils.openCamera(AccidentEditActivity.this, 10000);
            }
        } else {
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(AccidentEditActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    // Request code 10001 must match the album case in onActivityResult, whether
                    // the album opens at once or from onGranted.
                    ImageUtils.openAlbum(AccidentEditActivity.this, 10001);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openAlbum(AccidentEditActivity.this, 10001);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToastMessage(getResources().getString(R.string.no_album_permission_name));
                        }
                    });
                }
            } else {
                ImageUtils.openAlbum(AccidentEditActivity.this, 10001);
            }
        }
    }

    /**
     * 粒子认定图片的相机或相册选择
     *
     * @param choice   相机和相册的选择
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(String choice, int position) {
        // Routes the next picked image to the cognizance list. onSelectClick sets the opposite
        // pair, so exactly one flag is true whenever a picker opens.
        isModifyImage = false;
        isCognizance = true;
        commonSelectedImage(choice, position);
    }

    /**
     * 粒子认定图片选择
     *
     * @param position 点击的图片位置
     */
    @Override
    public void onImageClick(int position) {
        // A click in the cognizance grid opens the camera/album choice with the activity as its
        // listener, so the chosen label arrives in onItemClick above.
        new SingleChoiceDialog.Builder(AccidentEditActivity.this).setTitle("请选择").addList(list).setOnItemClickListener(AccidentEditActivity.this).show();
    }

    @Override
    public void onSelectClick(final int position) {
        // Accident-image grid: the same choice dialog, but an inline listener sets isModifyImage,
        // so the result becomes a local entry of imageFormatList.
        new SingleChoiceDialog.Builder(AccidentEditActivity.this).setTitle("请选择").addList(list).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String data, int row) {
                isCognizance = false;
                isModifyImage = true;
                commonSelectedImage(data, row);
            }
        }).show();
    }

    /**
     * 图片删除
     *
     * @param position
     */
    @Override
    public void delete(final int position) {
        // Removing an image only changes local lists. Server files are deleted later by
        // deleteManyFile, and only after the update and any new-image upload have succeeded.
        try {
            //获得点击所图片的信息
            WorkQueryResponse.MSGBODYBean.ResultBean imageInfo = imageFormatList.get(position);
            //将删除的图片添加到临时存放数组中
            if (!imageInfo.isLocal()) {
                // Only server images are queued for deletion. A local image was never uploaded, so
                // removing it from the list is enough.
                temporaryImageList.add(imageInfo);
            }
            imageFormatList.remove(position);
            accidentDetailsImageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception, such as ArrayList.get throwing IndexOutOfBoundsException for a stale
            // position, shows a reminder dialog. The dialog's click listener redraws the grid.
            showCommonAlertDialog(getResources().getString(R.string.reminder_name), getResources().getString(R.string.delete_file_tips_name), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    accidentDetailsImageAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 选择将要上传的事故照片
     */
    public void commit() {
        // First save step. If there are cognizance images they are uploaded, and judgeSelected
        // learns whether that upload happened; with none the chain goes straight to
        // judgeSelected(false).
        int pictureNum = imagePathList.size();
        if (pictureNum > 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Each path becomes one part named "files" that carries the file's own name. The parts
            // are then taken from the built body and passed to uploadFiles as a list.
            for (int i = 0; i < imagePathList.size(); i++) {
                File file = new File(imagePathList.get(i));
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                //表单字段名为files
                builder.addFormDataPart("files", file.getName(), requestBody);
            }
            List<MultipartBody.Part> partList = builder.build().parts();
            showLoadingDialog("");
            // Tagged "IR-CERTI" together with the accident number. Only RET_CODE "000000"
            // continues the chain with judgeSelected(true); every other outcome stops at
            // commonFail.
            RetrofitRequest.getRetrofit().api().uploadFiles(partList, "IR-CERTI", number).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    dismissLoadingDialog();
                    if ((response != null) && (response.body() != null)) {
                        CommonResponse result = response.body();
                        if ((result.getSYS_HEAD() != null) && (result.getSYS_HEAD().getRET() != null)) {
                            if ("000000".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                                judgeSelected(true);
                            } else {
                                if ("100403".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                                    commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {
                                    commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), false);
                                }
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
                }
            });
        } else {
            judgeSelected(false);
        }
    }

    /**
     * 对接口传入的内容进行判断，然后封装
     *
     * @param certified
     */
    public void judgeSelected(boolean certified) {
        // Builds a fresh request with both body sections and fills it from the form fields and the
        // stored codes. The plate and description checks are repeated here; if either fails, the
        // method shows a toast and returns without sending.
        request = null;
        request = new AccidentExamineRequest();
        request.setMSG_BODY(new AccidentExamineRequest.MSGBODYBean());
        request.getMSG_BODY().setIrAccidentExpress(new AccidentExamineRequest.MSGBODYBean.IrAccidentExpressBean());
        request.getMSG_BODY().setHandingInfo(new AccidentExamineRequest.MSGBODYBean.HandingInfoBean());
        AccidentExamineRequest.MSGBODYBean.IrAccidentExpressBean irAccidentExpressBean = request.getMSG_BODY().getIrAccidentExpress();
        AccidentExamineRequest.MSGBODYBean.HandingInfoBean handingInfoBean = request.getMSG_BODY().getHandingInfo();
        //上传了认定图片时传HANDLED
        if (certified) {
            handingInfoBean.setCertificateOfAccidentNo("HANDLED");
        }
        //事故填报号
        irAccidentExpressBean.setExpressNo(number);
        //事故名称
        irAccidentExpressBean.setAccidentName(inputAccidentName.getText().toString().trim());
        //事故等级
        irAccidentExpressBean.setAccidentGrade(gradeValue);
        //事故类型
        irAccidentExpressBean.setAccidentCategory(categoryValue);
        //单位编码
        irAccidentExpressBean.setUnitNo(dpNo);
        //部门名称
        irAccidentExpressBean.setAccidentDepartment(accidentDepartment.getText().toString().trim());
        //车牌号码
        if (licenseLayout.getVisibility() == View.VISIBLE) {
            // Reached only while the plate row is visible; otherwise the request's plate stays
            // unset.
            String licensePlateNumber = inputLicenseNumber.getText().toString().trim();
            if (TextUtils.isEmpty(licensePlateNumber)) {
                showToastMessage("请输入车牌号码");
                return;
            }
            irAccidentExpressBean.setPlateNo(licensePlateNumber);
        }
        //事故人员
        irAccidentExpressBean.setAccidentPerson(inputStaffName.getText().toString().trim());
        //事故发生时间
        irAccidentExpressBean.setOccurrenceTime(happenTime.getText().toString().trim());
        //事故地点
        irAccidentExpressBean.setPlace(accidentLocation.getText().toString());
        //事故描述
        String accidentDescribeName = accidentDescribe.getText().toString().trim();
        // An empty trimmed description ends the method here, before editAccidentSave is called.
        if (TextUtils.isEmpty(accidentDescribeName)) {
            showToastMessage("请填写事故描述");
            return;
        }
        irAccidentExpressBean.setAccidentDesc(accidentDescribeName);
        //事故处理情况
        irAccidentExpressBean.setAccidentHandling(accidentHandler.getText().toString().trim());
        //是否责任
        irAccidentExpressBean.setWhetherDuty(whetherValue);
        //财产损失
        irAccidentExpressBean.setFinancialLoss(loss.getText().toString().trim());
        //故障原因
        irAccidentExpressBean.setCauseOfTrouble(accidentAnalysis.getText().toString().trim());
        //受损部位
        irAccidentExpressBean.setDamageSite(position.getText().toString().trim());
        //受损方式
        irAccidentExpressBean.setDamageWay(mode.getText().toString().trim());
        //填报时间
        irAccidentExpressBean.setExpressDate(reportTime);
        //填报人员
        irAccidentExpressBean.setAccidentExpressPerson(reportPerson);
        //事故填报号
        handingInfoBean.setExpressNo(number);
        //事故责任认定
        handingInfoBean.setResponsibilityCognizanceNo(confirmationValue);
        //事故处理人
        handingInfoBean.setAccidentHandler(UserConfig.getInstance().getAcctNo());
        //单位
        handingInfoBean.setOrgId(UserConfig.getInstance().getOrgId());
        // Runs only after every field is set; each failed check above returns before reaching this
        // call.
        editAccidentSave();
    }

    /**
     * 事故处理保存
     */
    private void editAccidentSave() {
        // Second save step: posts the update built by judgeSelected. Success continues with
        // isModifyImage; any other outcome stops the chain at commonFail.
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().accidentUpdate(request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if ((response != null) && (response.body() != null)) {
                    CommonResponse result = response.body();
                    if ((result.getSYS_HEAD() != null) && (result.getSYS_HEAD().getRET() != null)) {
                        if ("000000".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                            isModifyImage();
                        } else {
                            if ("100403".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), false);
                            }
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
     * 查看图片是否修改过
     */
    public void isModifyImage() {
        // Collects the accident images added in this session and not yet uploaded, which
        // onActivityResult marks as local. New images are uploaded first, then deletions are sent, then common() runs. Each
        // later step runs only when the earlier one returns "000000", so any failure leaves the
        // remaining steps undone and the screen open.
        modifyImageList.clear();
        for (int i = 0; i < imageFormatList.size(); i++) {
            if (imageFormatList.get(i).isLocal()) {//标识为本地图片
                modifyImageList.add(imageFormatList.get(i).getFileName());
            }
        }
        //有新添加的照片时先上传
        if (modifyImageList.size() > 0) {
            uploadFile();
        } else {
            // With no new accident images, uploadFile is skipped. The chain goes to deletions when
            // server images were removed, or straight to common() when none were.
            if (temporaryImageList.size() > 0) {
                deleteManyFile();
            } else {
                common();
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadFile() {
        // Uploads every path in modifyImageList as a "files" part tagged "IR-IMAGE", which is the
        // same prefix that init's file-list filter requires of file names.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < modifyImageList.size(); i++) {
            File file = new File(modifyImageList.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            //表单字段名为files
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "IR-IMAGE", number).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if ((response != null) && (response.body() != null)) {
                    CommonResponse result = response.body();
                    if ((result.getSYS_HEAD() != null) && (result.getSYS_HEAD().getRET() != null)) {
                        if ("000000".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                            // After a successful upload every entry is marked non-local. If a
                            // later step fails and the user saves again, these images are not
                            // uploaded a second time.
                            for (int i = 0; i < imageFormatList.size(); i++) {
                                imageFormatList.get(i).setLocal(false);
                            }
                            // Same branching as at the end of isModifyImage: deletions next if any
                            // are queued, otherwise common().
                            if (temporaryImageList.size() > 0) {
                                deleteManyFile();
                            } else {
                                common();
                            }
                        } else {
                            if ("100403".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), false);
                            }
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
            }
        });
    }

    /**
     * 删除多个文件
     */
    private void deleteManyFile() {
        // Collects the file names of all queued server images and sends them in one call with the
        // accident number. Success ends the chain in common().
        List<String> deleteList = new ArrayList<>();
        for (int i = 0; i < temporaryImageList.size(); i++) {
            deleteList.add(temporaryImageList.get(i).getFileName());
        }
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().deleteManyFile(number, deleteList).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if ((response != null) && (response.body() != null)) {
                    CommonResponse result = response.body();
                    if ((result.getSYS_HEAD() != null) && (result.getSYS_HEAD().getRET() != null)) {
                        if ("000000".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                            common();
                        } else {
                            if ("100403".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), false);
                            }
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
     * 修改页面完成后的操作
     */
    private void common() {
        // Reached only after every save step has returned success. With flags true it sets
        // Statics.isAccidentListRefresh and finishes this screen. Otherwise it calls
        // killTopActivity and opens AccidentActivity through ScreenManager.
        if (flags) {
            Statics.isAccidentListRefresh = true;
            ScreenManager.getScreenManager().goBlackPage();
            finish();
        } else {
            ScreenManager.getScreenManager().killTopActivity();
            Intent intent = new Intent(AccidentEditActivity.this, AccidentActivity.class);
            ScreenManager.getScreenManager().startPage(AccidentEditActivity.this, intent, false);
        }
    }

    /**
     * Created on the first selectorTime call and refilled from the display on each later call.
     */
    private DisplayMetrics outMetrics;
    /**
     * Raw text from the wheel at the last confirm; happenTime shows it only after reformatting.
     */
    private String beginTime;
    /**
     * Recreated for each popup and bound to that popup's inflated view, which the confirm listener
     * reads.
     */
    private WheelMain wheelMainDate;
    /**
     * 屏幕信息
     */
    private ScreenInfo screenInfoDate;

    /**
     * 选择事故发生时间弹框
     */
    public void selectorTime() {
        // Shows a screen-wide popup at the bottom with a date-time wheel and dims the window to
        // 0.6 while it is open. On confirm it writes the chosen value to happenTime as "yyyy-MM-dd
        // HH:mm".
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        if (outMetrics == null) {
            outMetrics = new DisplayMetrics();
        }
        display.getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        // Vertical offset for showAtLocation; zero anchors the popup flush with the bottom.
        int y = 0;
        // 加载选择框的布局视图
        View widget = LayoutInflater.from(this).inflate(R.layout.selector_time_popup_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(widget, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Screen info is cached across calls; its height is handed to each new wheel.
        if (screenInfoDate == null) {
            screenInfoDate = new ScreenInfo(this);// 获取屏幕信息
        }
        wheelMainDate = new WheelMain(widget, true);
        wheelMainDate.screenheight = screenInfoDate.getHeight();
        // The wheel starts from the current moment unless this text passes JudgeDate.isDate. In
        // that case it is parsed with the Date(String) constructor, and a parse exception is
        // swallowed, which leaves the calendar at the current moment.
        String time = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(time, "yyyy-MM-DD")) {
            try {
                // 初始化时间
                Date date = new Date(time);
                calendar.setTime(date);
            } catch (Exception e) {
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (March is 2) and is passed to the wheel unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        wheelMainDate.initDateTimePicker(year, month, day, h, m);
        mPopupWindow.setAnimationStyle(R.style.selector_time_popupWindow_anim);
        // 弹出窗体可点击
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(happenTime, Gravity.BOTTOM, 0, y);
        // Restores full opacity however the popup closes, not only through the cancel and confirm
        // buttons.
        mPopupWindow.setOnDismissListener(new popupDismissListener());
        backgroundAlpha(0.6f);
        TextView cancle = (TextView) widget.findViewById(R.id.tv_cancle);// 取消按钮
        TextView ensure = (TextView) widget.findViewById(R.id.tv_ensure);// 确定按钮
        TextView title = (TextView) widget.findViewById(R.id.tv_pop_title);// 标题
        title.setText("请选择");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // beginTime keeps the wheel's raw text; happenTime shows it reformatted to minute
                // precision.
                beginTime = wheelMainDate.getTime().toString();
                happenTime.setText(DateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm"));
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 获取事故类别
     */
    public void getCategory() {
        // Requests four dictionaries in one call. For each, it stores the entry list (text plus
        // code) and appends the texts to the list its dialog shows; the text lists are appended
        // to, never cleared.
        categoryRequest.add("ACCIDENT_GRADE");//事故等级
        categoryRequest.add("ACCIDENT_CATEGORIES");//事故分类
        categoryRequest.add("WHETHER_A_DUTY");//是否责任
        categoryRequest.add("ACCIDENT_LIAVILITY_DETERMINATION");//事故调查认定
        RetrofitRequest.getRetrofit().api().newAccidentCategory(categoryRequest).enqueue(new Callback<AccidentCategoryResponse>() {
            @Override
            public void onResponse(Call<AccidentCategoryResponse> call, Response<AccidentCategoryResponse> response) {
                if ((response != null) && (response.body() != null)) {
                    AccidentCategoryResponse result = response.body();
                    if ((result.getSYS_HEAD() != null) && (result.getSYS_HEAD().getRET() != null)) {
                        if ("000000".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                            accidentGradeBeanList = result.getMSG_BODY().getResult().getACCIDENT_GRADE();
                            if (accidentGradeBeanList != null) {
                                for (int i = 0; i < accidentGradeBeanList.size(); i++) {
                                    gradeList.add(accidentGradeBeanList.get(i).getText());
                                }
                            }
                            accidentCategoryBeanList = result.getMSG_BODY().getResult().getACCIDENT_CATEGORIES();
                            if (accidentCategoryBeanList != null) {
                                for (int i = 0; i < accidentCategoryBeanList.size(); i++) {
                                    categoryList.add(accidentCategoryBeanList.get(i).getText());
                                }
                            }
                            accidentWhetherBeanList = result.getMSG_BODY().getResult().getWHETHER_A_DUTY();
                            if (accidentWhetherBeanList != null) {
                                for (int i = 0; i < accidentWhetherBeanList.size(); i++) {
                                    responsibilityList.add(accidentWhetherBeanList.get(i).getText());
                                }
                            }
                            accidentConfirmationBeanList = result.getMSG_BODY().getResult().getACCIDENT_LIAVILITY_DETERMINATION();
                            if (accidentConfirmationBeanList != null) {
                                for (int i = 0; i < accidentConfirmationBeanList.size(); i++) {
                                    cognizanceList.add(accidentConfirmationBeanList.get(i).getText());
                                }
                            }
                        } else {
                            if ("100403".equals(result.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(result.getSYS_HEAD().getRET().getRET_CODE() + " " + result.getSYS_HEAD().getRET().getRET_MSG(), false);
                            }
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<AccidentCategoryResponse> call, Throwable t) {
                // No loading dialog was shown for this call, so none is dismissed, unlike the
                // other failure handlers.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * Undoes the dimming from selectorTime whenever the time popup is dismissed.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the alpha of the whole activity window: 0.6 dims it while the time popup is open, and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }
}
