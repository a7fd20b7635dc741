/*
 * Collects an accident report on one screen and submits it through three chained network calls. On
 * creation it asks the server for a business number and for the grade and category choice lists,
 * which fill the text lists used by the choice dialogs, and it prefills the happen time with the
 * current minute. Pickers for time, location, unit, grade, category and photos write into the
 * bound views and fields, and compressed photo paths collect in imagePathList, which the grid
 * adapter shares. On submit, report validates the views and builds an AccidentRequest,
 * saveAccident posts it, uploadFile runs only after the save returns "000000", and common then
 * closes the screen.
 */
package com.alviria.spms.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alviria.spms.adapter.CommonImageChoiceAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.AccidentCategoryResponse;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.NewAccidentResponse;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.entity.ScreenInfo;
import com.alviria.spms.entity.TradeNumberResponse;
import com.alviria.spms.entity.request.AccidentRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.PermissionListener;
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
import java.text.SimpleDateFormat;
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
 * Serves as the listener for the photo-source dialog (onItemClick) and for taps on grid images
 * (onImageClick); the grade and category dialogs use their own anonymous listeners, so their picks
 * never reach onItemClick here.
 */
public class NewAccidentActivity extends BaseActivity implements SingleChoiceDialog.OnItemClickListener, CommonImageChoiceAdapter.OnImageClickListener {
    @BindView(R.id.tv_accident_belonged_unit)
    TextView unit;
    @BindView(R.id.tv_happen_time)
    TextView happenTime;
    @BindView(R.id.tv_accident_location)
    TextView accidentLocation;
    @BindView(R.id.ed_accident_describe)
    EditText accidentDescribe;
    @BindView(R.id.new_accident_image_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    //事故级别
    @BindView(R.id.tv_grade)
    TextView grade;
    //事故类型
    @BindView(R.id.tv_category)
    TextView category;
    //   车牌号码
    @BindView(R.id.rl_license_plate_number_layout)
    RelativeLayout licenseLayout;
    //车牌号码
    @BindView(R.id.ed_input_license_plate_number)
    EditText inputLicenseNumber;
    //事故人员姓名
    @BindView(R.id.rl_staff_layout)
    RelativeLayout staffLayout;
    //事故人员姓名
    @BindView(R.id.et_input_staff_name)
    EditText inputStaffName;
    //事故名称
    @BindView(R.id.et_input_accident_name)
    EditText inputAccidentName;

    //工伤事故标记
    @BindView(R.id.tv_accident_flag)
    TextView flag;

    /**
     * Bound but never read or changed anywhere in this class.
     */
    @BindView(R.id.ic_location)
    ImageView ivLocation;

    /**
     * Divider shown and hidden together with licenseLayout in the category dialog.
     */
    @BindView(R.id.v_common_line)
    View commonLine;

    /**
     * Built by report and read by saveAccident; each submit that passes validation creates a new
     * instance, so values from an earlier attempt are not carried over.
     */
    private AccidentRequest request;

    /**
     * Raw grade entries from the category response, kept so a chosen display text can be mapped
     * back to its value, because the dialog only hands back the text.
     */
    private List<AccidentCategoryResponse.MSGBODYBean.ResultBean.ACCIDENTGRADEBean> gradeBeanList;

    /**
     * Raw category entries, used the same way as gradeBeanList to find categoryValue from the
     * picked text.
     */
    private List<AccidentCategoryResponse.MSGBODYBean.ResultBean.ACCIDENTCATEGORIESBean> categoryBeanList;

    /**
     * Code-group keys sent to newAccidentCategory; their results come back under getACCIDENT_GRADE
     * and getACCIDENT_CATEGORIES.
     */
    private List<String> requestList = new ArrayList<>();

    /**
     * Display texts for the grade and category dialogs, appended in server order; until the
     * category response arrives, the dialogs are given these empty lists.
     */
    private List<String> gradeList = new ArrayList<>();
    private List<String> categoryList = new ArrayList<>();

    //事故级别 value
    private String gradeValue;

    //事故类型 value
    private String categoryValue;

    /**
     * Created on the first time-picker popup and reused after that; only its height is read, to
     * set the wheel's screenheight.
     */
    private ScreenInfo screenInfoDate;
    private WheelMain wheelMainDate;
    /**
     * Allocated once and refilled from the display on every popup, so the popup width follows the
     * current screen width.
     */
    private DisplayMetrics outMetrics;

    private CommonImageChoiceAdapter adapter;

    /**
     * Raw string of the last confirmed wheel time; happenTime shows its reformatted version.
     */
    private String beginTime;

    /**
     * Paths of compressed images, shared by reference with the adapter, so every addition needs
     * notifyDataSetChanged; report requires at least one entry and uploadFile sends each one.
     */
    private ArrayList<String> imagePathList = new ArrayList<>();

    /**
     * Compression options for both camera and album results; set in initSelectedImage during
     * onCreate, before any result can arrive.
     */
    private com.zxy.tiny.Tiny.FileCompressOptions options;

    /**
     * The two photo-source labels, camera first and album second; onItemClick checks for the
     * camera text and treats anything else as album.
     */
    private List<String> list = new ArrayList<>();

    /**
     * Business number from initNumber; stays null unless that call returns "000000", and report
     * refuses to submit while it is empty; it is sent as ExpressNo and again with the uploaded
     * images.
     */
    private String number;

    /**
     * Passed to AccidentUnitActivity and replaced by its non-empty result; only the first entry
     * feeds the unit text and dpNo.
     */
    private List<ResponsibilityUnitResponse> unitList = new ArrayList<>();

    /**
     * Unit number of the first chosen unit, sent as the request's unit number; null until a unit
     * is chosen, though report checks the unit text rather than this field.
     */
    private String dpNo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_accident;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; every network call is made directly from this activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init calls below read and write the @BindView fields, so they run after the base
        // class's onCreate.
        super.onCreate(savedInstanceState);
        // Besides the title, this also fills the photo-source labels, prefills the time and starts
        // the grade and category request.
        initNavigationBar();
        initNumber();
        initSelectedImage();
    }

    /**
     * Sets the Tiny target size to 200 and a four-column image grid; the adapter receives
     * imagePathList itself, so later additions show up after a notify.
     */
    private void initSelectedImage() {
        options = new Tiny.FileCompressOptions();
        options.size = 200f;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new CommonImageChoiceAdapter(this, imagePathList, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the business number while a loading dialog is shown; the dialog is dismissed in both
     * callbacks before any result is handled.
     */
    private void initNumber() {
        showLoadingDialog("");
        // The "IR" argument is passed as is; its result is the number later reused for the save
        // and the image upload.
        RetrofitRequest.getRetrofit().api().getTradeNumber("IR").enqueue(new Callback<TradeNumberResponse>() {
            @Override
            public void onResponse(Call<TradeNumberResponse> call, Response<TradeNumberResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    TradeNumberResponse data = response.body();
                    if (data.getSYS_HEAD() != null && data.getSYS_HEAD().getRET() != null) {
                        // "000000" is the only code that stores the number; "100403" calls
                        // commonFail with true, and every other code, a missing header or an empty
                        // body calls it with false.
                        if ("000000".equals(data.getSYS_HEAD().getRET().getRET_CODE())) {
                            number = data.getMSG_BODY().getResult();
                        } else if ("100403".equals(data.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(data.getSYS_HEAD().getRET().getRET_CODE() + " " + data.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(data.getSYS_HEAD().getRET().getRET_CODE() + " " + data.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                // A transport failure leaves number null, so a later submit stops at the
                // get_business_number_fail_name check in report.
                commonFail(getResources().getString(R.string.get_business_number_fail_name), false);
            }
        });
    }

    /**
     * Despite its name, this method also prepares the photo-source options, prefills the time and
     * loads the grade and category lists.
     */
    private void initNavigationBar() {
        navigationBar.setTitle(getResources().getString(R.string.new_accident_name));
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));
        // Same "yyyy-MM-dd HH:mm" pattern that the time picker writes, so happenTime holds one
        // format whether or not the user changes it; the default locale and time zone apply.
        SimpleDateFormat spd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate = new Date();
        String beginDate = spd.format(startDate);
        happenTime.setText(beginDate);
        requestList.add("ACCIDENT_GRADE");
        requestList.add("ACCIDENT_CATEGORIES");
        // Unlike initNumber, no loading dialog is shown for this call, so the form is usable while
        // the lists load.
        RetrofitRequest.getRetrofit().api().newAccidentCategory(requestList).enqueue(new Callback<AccidentCategoryResponse>() {
            @Override
            public void onResponse(Call<AccidentCategoryResponse> call, Response<AccidentCategoryResponse> response) {
                if (response != null && response.body() != null) {
                    AccidentCategoryResponse data = response.body();
                    if (data.getSYS_HEAD() != null && data.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(data.getSYS_HEAD().getRET().getRET_CODE())) {
                            gradeBeanList = data.getMSG_BODY().getResult().getACCIDENT_GRADE();
                            // A null list from the server leaves the matching text list empty
                            // instead of failing.
                            if (gradeBeanList != null) {
                                for (int i = 0; i < gradeBeanList.size(); i++) {
                                    gradeList.add(gradeBeanList.get(i).getText());
                                }
                            }
                            categoryBeanList = data.getMSG_BODY().getResult().getACCIDENT_CATEGORIES();
                            if (categoryBeanList != null) {
                                for (int i = 0; i < categoryBeanList.size(); i++) {
                                    categoryList.add(categoryBeanList.get(i).getText());
                                }
                            }
                        } else if ("100403".equals(data.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(data.getSYS_HEAD().getRET().getRET_CODE() + " " + data.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(data.getSYS_HEAD().getRET().getRET_CODE() + " " + data.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                // On transport failure both text lists stay empty, so the grade and category
                // dialogs have nothing to pick.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * Routes taps on the form rows and the submit button; request codes 509 and 502 match the
     * cases in onActivityResult.
     */
    @OnClick({R.id.rl_accident_time, R.id.rl_accident_location, R.id.rl_accident_grade, R.id.rl_accident_category, R.id.rl_accident_belonged_unit, R.id.btn_express})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_accident_time:
                selectorTime();
                break;
            case R.id.rl_accident_location:
                Intent locationIntent = new Intent(this, AccidentAddressActivity.class);
                // Passes the current location text, which may still be the please_choose_name
                // placeholder.
                locationIntent.putExtra("accident_location", accidentLocation.getText().toString().trim());
                startActivityForResult(locationIntent, 509);
                break;
            case R.id.rl_accident_grade:
                // The picked text is shown at once, then gradeValue is looked up by matching the
                // text; if two entries share a text the last match wins, and if none match
                // gradeValue keeps its earlier value.
                new SingleChoiceDialog.Builder(this).setTitle("请选择").addList(gradeList).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String string, int position) {
                        grade.setText(string);
                        if (gradeBeanList != null) {
                            for (int i = 0; i < gradeBeanList.size(); i++) {
                                if (string.equals(gradeBeanList.get(i).getText())) {
                                    gradeValue = gradeBeanList.get(i).getValue();
                                }
                            }
                        }
                    }
                }).show();
                break;
            case R.id.rl_accident_category:
                new SingleChoiceDialog.Builder(this).setTitle("请选择").addList(categoryList).setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(String string, int position) {
                        category.setText(string);
                        // The visibility set here also drives report: a visible licenseLayout
                        // makes the plate number required and puts it in the request, and the text
                        // "工伤事故" makes the staff name required. INVISIBLE keeps the flag's space
                        // in the layout, while GONE also removes the plate row's space.
                        if ("交通事故".equals(string)) {
                            licenseLayout.setVisibility(View.VISIBLE);

                            commonLine.setVisibility(View.VISIBLE);
                            flag.setVisibility(View.INVISIBLE);
                        } else if ("工伤事故".equals(string)) {
                            licenseLayout.setVisibility(View.GONE);

                            commonLine.setVisibility(View.GONE);
                            flag.setVisibility(View.VISIBLE);
                        } else {
                            licenseLayout.setVisibility(View.GONE);

                            commonLine.setVisibility(View.GONE);
                            flag.setVisibility(View.INVISIBLE);
                        }
                        if (categoryBeanList != null) {
                            for (int i = 0; i < categoryBeanList.size(); i++) {
                                if (string.equals(categoryBeanList.get(i).getText())) {
                                    categoryValue = categoryBeanList.get(i).getValue();
                                }
                            }
                        }
                    }
                }).show();
                break;
            case R.id.rl_accident_belonged_unit:
                Intent intent = new Intent(this, AccidentUnitActivity.class);
                Bundle bundle = new Bundle();
                // unitList is an ArrayList, which implements Serializable, so this cast succeeds.
                bundle.putSerializable("common_data", (Serializable) unitList);
                intent.putExtra("common_bun", bundle);
                startActivityForResult(intent, 502);
                break;
            case R.id.btn_express:
                report();
                break;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast; for example, with a
     * name entered but the grade row still showing please_choose_name, only the grade toast
     * appears and nothing is sent.
     */
    public void report() {
        String name = inputAccidentName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToastMessage(getResources().getString(R.string.please_input_accident_name));
            return;
        }
        String level = grade.getText().toString().trim();
        // A picker counts as unset while its view still shows the please_choose_name string, so
        // every picker must replace that text to pass.
        if (TextUtils.equals(getResources().getString(R.string.please_choose_name), level)) {
            showToastMessage(getResources().getString(R.string.please_choose_grade_name));
            return;
        }
        String ca = category.getText().toString().trim();
        if (TextUtils.equals(getResources().getString(R.string.please_choose_name), ca)) {
            showToastMessage(getResources().getString(R.string.please_choose_category_name));
            return;
        }

        // 交通事故标示
        if (licenseLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(inputLicenseNumber.getText().toString().trim())) {
                showToastMessage("请输入车牌号码");
                return;
            }
        }
        // 工伤事故标示
        if ("工伤事故".equals(category.getText().toString().trim())) {
            if (TextUtils.isEmpty(inputStaffName.getText().toString().trim())) {
                showToastMessage("请输入事故人员姓名");
                return;
            }
        }

        String belongedUnit = unit.getText().toString().trim();
        if (TextUtils.equals(getResources().getString(R.string.please_choose_name), belongedUnit)) {
            showToastMessage(getResources().getString(R.string.please_choose_unit_name));
            return;
        }
        String time = happenTime.getText().toString().trim();
        String address = accidentLocation.getText().toString();
        if (TextUtils.equals(getResources().getString(R.string.please_choose_name), address)) {
            showToastMessage(getResources().getString(R.string.please_choose_location_name));
            return;
        }

        String describe = accidentDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(describe)) {
            showToastMessage(getResources().getString(R.string.please_input_accident_describe_name));
            return;
        }
        if (imagePathList.size() == 0) {
            showToastMessage(getResources().getString(R.string.please_choose_photo_name));
            return;
        }
        // Checked last, so a failed number fetch only shows once every field is filled.
        if (TextUtils.isEmpty(number)) {
            showToastMessage(getResources().getString(R.string.get_business_number_fail_name));
            return;
        }
        // The nested beans must be created before getIrAccidentExpress can return an object to
        // fill.
        request = new AccidentRequest();
        request.setMSG_BODY(new AccidentRequest.MSGBODYBean());
        request.getMSG_BODY().setIrAccidentExpress(new AccidentRequest.MSGBODYBean.IrAccidentExpressBean());
        AccidentRequest.MSGBODYBean.IrAccidentExpressBean accidentExpressBean = request.getMSG_BODY().getIrAccidentExpress();
        accidentExpressBean.setExpressNo(number);
        accidentExpressBean.setAccidentName(name);
        // gradeValue and categoryValue come from the dialog lookups and are null if the picked
        // text matched no entry.
        accidentExpressBean.setAccidentGrade(gradeValue);
        accidentExpressBean.setAccidentCategory(categoryValue);

        // 交通事故标示
        if (licenseLayout.getVisibility() == View.VISIBLE) {
            // The plate number is only set for the traffic case; other categories leave it unset
            // even if the field holds text.
            accidentExpressBean.setPlateNo(inputLicenseNumber.getText().toString().trim());
        }
        // The staff name is sent for every category and may be empty.
        accidentExpressBean.setAccidentPerson(inputStaffName.getText().toString().trim());
        accidentExpressBean.setOccurrenceTime(time);
        accidentExpressBean.setPlace(accidentLocation.getText().toString());
        accidentExpressBean.setAccidentDesc(describe);
        accidentExpressBean.setUnitNo(dpNo);
        // The reporting account comes from the UserConfig singleton, not from the form.
        accidentExpressBean.setAccidentExpressPerson(UserConfig.getInstance().getAcctNo());

        saveAccident();
    }

    /**
     * Posts the built request; only "000000" moves on to uploadFile, and the loading dialog is
     * dismissed first because uploadFile shows its own.
     */
    public void saveAccident() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().newAccidentSave(request).enqueue(new Callback<NewAccidentResponse>() {
            @Override
            public void onResponse(Call<NewAccidentResponse> call, Response<NewAccidentResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    NewAccidentResponse data = response.body();
                    if (data.getSYS_HEAD() != null && data.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(data.getSYS_HEAD().getRET().getRET_CODE())) {
                            uploadFile();
                        } else if ("100403".equals(data.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(data.getSYS_HEAD().getRET().getRET_CODE() + " " + data.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(data.getSYS_HEAD().getRET().getRET_CODE() + " " + data.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<NewAccidentResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.commit_fail_name), false);
            }
        });
    }


    /**
     * Adds one form part named "files" per stored path, each with the file's name, then takes the
     * built parts and sends them with "IR-IMAGE" and the same number used as ExpressNo; for
     * example, three photos give three parts that all share the name "files".
     */
    private void uploadFile() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < imagePathList.size(); i++) {
            File file = new File(imagePathList.get(i));
            // The file is read when the request is written, so each compressed file must still
            // exist until the upload runs.
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), photoRequestBody);
        }
        List<MultipartBody.Part> parts = builder.build().parts();
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "IR-IMAGE", number).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse data = response.body();
                    if (data.getSYS_HEAD() != null && data.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(data.getSYS_HEAD().getRET().getRET_CODE())) {
                            common();
                        } else if ("100403".equals(data.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(data.getSYS_HEAD().getRET().getRET_CODE() + " " + data.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(data.getSYS_HEAD().getRET().getRET_CODE() + " " + data.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            // After a transport failure this shows the error and still calls common, so the screen
            // closes; error codes in a response keep the screen open.
            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.upload_image_fail_name), false);
                common();
            }
        });
    }

    /**
     * Sets the static refresh flag for the accident list, calls goBlackPage on the screen manager,
     * then finishes this activity.
     */
    private void common() {
        Statics.isAccidentListRefresh = true;
        ScreenManager.getScreenManager().goBlackPage();
        finish();
    }

    /**
     * Puts the window back to full opacity whenever the time popup is dismissed, including
     * dismissals that bypass the cancel and ensure buttons.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Shows a screen-wide date-time wheel at the bottom of the window and dims the rest of it;
     * confirming writes the chosen time into happenTime.
     */
    public void selectorTime() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        if (outMetrics == null) {
            outMetrics = new DisplayMetrics();
        }
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        LayoutInflater inflater = LayoutInflater.from(this);
        final View timepickerview = inflater.inflate(R.layout.selector_time_popup_window, null);

        final PopupWindow mPopupWindow = new PopupWindow(timepickerview, width, LinearLayout.LayoutParams.WRAP_CONTENT);

        if (screenInfoDate == null) {
            screenInfoDate = new ScreenInfo(this);
        }
        wheelMainDate = new WheelMain(timepickerview, true);
        wheelMainDate.screenheight = screenInfoDate.getHeight();
        String time;
        // Starts from the current time; DateUtils.currentMonth is parsed only if JudgeDate.isDate
        // accepts it under the given pattern, and a parse exception is swallowed, leaving the
        // calendar at now.
        time = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(time, "yyyy-MM-DD")) {
            try {
                Date date = new Date(time);
                calendar.setTime(date);
            } catch (Exception e) {
            }
        }
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, with January as 0, and is passed to initDateTimePicker
        // unchanged.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        wheelMainDate.initDateTimePicker(year, month, day, hours, minutes);
        mPopupWindow.setAnimationStyle(R.style.selector_time_popupWindow_anim);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Setting a background drawable on a focusable, touchable popup lets it close on outside
        // touches, which then triggers popupDismissListener.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(happenTime, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new popupDismissListener());
        // Dims the window to 0.6 while the popup is open; both the buttons and the dismiss
        // listener set it back to 1.
        backgroundAlpha(0.6f);
        TextView cancel = (TextView) timepickerview.findViewById(R.id.tv_cancle);
        final TextView ensure = (TextView) timepickerview.findViewById(R.id.tv_ensure);
        TextView title = (TextView) timepickerview.findViewById(R.id.tv_pop_title);
        title.setText("请选择");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // dismiss also fires popupDismissListener, so full opacity is set twice on this
                // path.
                backgroundAlpha(1f);
            }
        });
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the wheel's raw string and shows it reformatted to "yyyy-MM-dd HH:mm",
                // the same format as the prefill, which report sends as the occurrence time.
                beginTime = wheelMainDate.getTime().toString();
                happenTime.setText(DateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm"));
                mPopupWindow.dismiss();
                backgroundAlpha(1);
            }
        });
    }

    /**
     * Any tap on a grid image opens the photo-source dialog; the position is ignored, so taps
     * never remove or replace images.
     */
    @Override
    public void onImageClick(int position) {
        new SingleChoiceDialog.Builder(this).setTitle("请选择").addList(list).setOnItemClickListener(this).show();
    }

    /**
     * Opens the camera (request code 10000) or the album (10001). From Android M on, it asks for
     * the runtime permission first when it is not granted and shows a toast if the user denies it.
     */
    @Override
    public void onItemClick(String string, int position) {
        if (getResources().getString(R.string.camera_name).equals(string)) {
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openCamera(this, 10000);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openCamera(NewAccidentActivity.this, 10000);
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
                    ImageUtils.openAlbum(this, 10001);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openAlbum(NewAccidentActivity.this, 10001);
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
     * Sets the whole window's alpha, where 1 is fully opaque; used to dim the screen behind the
     * time popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Handles results without checking resultCode; the unit, location and album cases need
     * non-null data, while the camera case reads the static ImageUtils.photoPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 502:
                if (data != null) {
                    Bundle bundleData = data.getBundleExtra("common_bun");
                    // An empty or missing result keeps the earlier unitList, so backing out of the
                    // unit screen leaves the previous choice in place.
                    List<ResponsibilityUnitResponse> serializable = (List<ResponsibilityUnitResponse>) bundleData.getSerializable("common_data");
                    if (serializable != null && serializable.size() > 0) {
                        unitList.clear();
                        unitList.addAll(serializable);
                    }
                    // Only the first unit counts; for example, if two units come back, the row
                    // shows the first one's dpName and dpNo takes the first one's dpNo.
                    if (unitList.size() > 0) {
                        unit.setText(unitList.get(0).getDpName());
                        dpNo = unitList.get(0).getDpNo();
                    }
                }
                break;
            case 509:
                if (data != null) {
                    String address = data.getStringExtra("address");
                    if (!TextUtils.isEmpty(address)) {
                        accidentLocation.setText(address);
                    }
                }
                break;
            case 10000:
                // If the path is empty or no file exists there, as when no photo was taken,
                // nothing is added.
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    File file = new File(ImageUtils.photoPath);
                    if (file.isFile()) {
                        // Compression runs asynchronously, and the callback adds the compressed
                        // output path, not the original, so uploads send the smaller files.
                        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                            @Override
                            public void callback(boolean isSuccess, String outfile, Throwable t) {
                                if (isSuccess) {
                                    imagePathList.add(outfile);
                                    adapter.notifyDataSetChanged();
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
                        // Turns the content URI into a file path; a path that is not a regular
                        // file shows album_image_fail instead of adding an image.
                        String imagePath = GetPathFromUri.getInstance().getPath(this, uri);
                        File file = new File(imagePath);
                        if (file.isFile()) {
                            Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                                @Override
                                public void callback(boolean isSuccess, String outfile, Throwable t) {
                                    if (isSuccess) {
                                        imagePathList.add(outfile);
                                        adapter.notifyDataSetChanged();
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
