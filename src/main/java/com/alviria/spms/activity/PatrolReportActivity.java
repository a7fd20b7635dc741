/*
 * Screen for filing a patrol inspection report on one inspection record. onCreate reads the record
 * number and a navigation flag from the intent bundle, starts Baidu location (after a runtime
 * permission request when needed) and fetches the template items for that record into the adapter.
 * The location listener keeps inspectMap updated as "longitude,latitude", and onResume warns when
 * GPS is switched off. The report button checks GPS, the location fix, the address and the loaded
 * template, then builds a PatrolReportRequest from the adapter's selections and posts it. After a
 * successful post, flag chooses where the app goes next.
 */
package com.alviria.spms.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alviria.spms.R;
import com.alviria.spms.adapter.PatrolSecurityAdapter;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.InspectModel;
import com.alviria.spms.entity.PatrolSecurityStandardResponse;
import com.alviria.spms.entity.request.PatrolReportRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.util.Logger;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statics;
import com.alviria.spms.util.SystemVersionUtils;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 巡检上报页
 */
public class PatrolReportActivity extends BaseActivity {
    private static final String TAG = "PatrolReportActivity";
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.patrol_standard_RecyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_patrol_input_inspection_address)
    EditText inputAddress;
    @BindView(R.id.et_patrol_input_inspection_region)
    EditText inputInspectionRegion;

    private LocationClient mLocClient;
    private PatrolSecurityAdapter patrolSecurityAdapter;
    /**
     * Record number from the intent; it is sent both in the template query and in the report
     * itself.
     */
    private String inspectRecordNo;
    private List<PatrolSecurityStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean> list = new ArrayList<>();
    /**
     * Stays null until the first successful fix, and the report button refuses to submit while it
     * is empty.
     */
    private String inspectMap;
    private LocationManager locationManager;
    /**
     * Read from "common_flag"; it only affects navigation after a successful report.
     */
    private boolean flag;
    /**
     * Header of the fetched template, used for the template number in the report; it stays null
     * when the response has no inspect part, and the number is then left unset.
     */
    private PatrolSecurityStandardResponse.MSGBODYBean.ResultBean.InspectBean inspectBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_report;
    }

    /**
     * Activity销毁关闭
     *
     * @method onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if initLocClient ran, so it is null when location permission was
        // denied.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * Activity初始化
     *
     * @param savedInstanceState 数据
     * @method onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle("检查");
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        inspectRecordNo = bundle.getString("common_data");
        flag = bundle.getBoolean("common_flag");
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        //定位
        if (SystemVersionUtils.hasM()) {
            // On M and later, both coarse and fine location must be granted; if either is missing,
            // both are requested, and denial opens the no-permission dialog. Older versions start
            // location at once.
            if ((ContextCompat.checkSelfPermission(PatrolReportActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(PatrolReportActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                //定位
                initLocClient();
            } else {
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                requestRuntimePermission(permissions, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        //定位
                        initLocClient();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        noPermission();
                    }
                });
            }
        } else {
            //定位
            initLocClient();
        }

        // Without a record number the template is never requested, so the adapter stays null and
        // the report button shows the template toast.
        if (inspectRecordNo != null) {
            Log.d(TAG, "onCreate: " + inspectRecordNo);
            showLoadingDialog("");
            RetrofitRequest.getRetrofit().api().queryPatrolHandlerStander(inspectRecordNo).enqueue(new Callback<PatrolSecurityStandardResponse>() {
                @Override
                public void onResponse(Call<PatrolSecurityStandardResponse> call, Response<PatrolSecurityStandardResponse> response) {
                    dismissLoadingDialog();
                    if (response != null && response.body() != null) {
                        Log.d(TAG, "onResponse: " + response.body().toString());
                        PatrolSecurityStandardResponse patrolSecurityStandardResponse = response.body();
                        if (patrolSecurityStandardResponse.getSYS_HEAD() != null && patrolSecurityStandardResponse.getSYS_HEAD().getRET() != null) {
                            // "000000" means success; "100403" and any other code both show the
                            // code with its message, with "100403" alone passing true to
                            // commonFail.
                            if ("000000".equals(patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                Log.d(TAG, "onResponse: " + (patrolSecurityStandardResponse.getMSG_BODY() != null ? patrolSecurityStandardResponse.getMSG_BODY().getResult() : null));
                                // A success code with a missing body, result or item list leaves
                                // the screen empty and shows no error.
                                if (patrolSecurityStandardResponse.getMSG_BODY() != null && patrolSecurityStandardResponse.getMSG_BODY().getResult() != null && patrolSecurityStandardResponse.getMSG_BODY().getResult().getTemplateItemList() != null) {

                                    if (patrolSecurityStandardResponse.getMSG_BODY().getResult().getInspect() != null) {
                                        inspectBean = patrolSecurityStandardResponse.getMSG_BODY().getResult().getInspect();
                                    }
                                    list.clear();
                                    list.addAll(patrolSecurityStandardResponse.getMSG_BODY().getResult().getTemplateItemList());
                                    // A new adapter is created on every successful load; click
                                    // treats a null adapter as "template not loaded".
                                    initRecyclerView();
                                }
                            } else if ("100403".equals(patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                            }
                        } else {
                            commonFail(getResources().getString(R.string.server_fai), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                }

                @Override
                public void onFailure(Call<PatrolSecurityStandardResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    commonFail(getResources().getString(R.string.get_data_fai), false);
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from system settings re-checks GPS and shows the
        // toast again if it is still off.
        checkGps();
    }

    /**
     * 打开应用设置
     *
     * @method startAppSettings
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI opens this app's details page in system settings, and the screen
        // finishes because it cannot work without location.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();
    }

    /**
     * 无权限提示
     *
     * @method noPermission
     */
    public void noPermission() {
        // The first listener opens the app settings; the second shows a toast and closes the
        // screen.
        showCommonAlertDialog(getResources().getString(R.string.no_read_external_name), getResources().getString(R.string.no_permission_name), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAppSettings();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToastMessage(getResources().getString(R.string.granted_name));
                finish();
            }
        });
    }

    /**
     * 百度定位
     *
     * @method initLocClient
     */
    private void initLocClient() {
        mLocClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        // Auto-notify mode calls the listener again as the position changes, and each successful
        // fix overwrites inspectMap, so a report sends the latest fix.
        option.setOpenAutoNotifyMode();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                int errorCode = location.getLocType();
                // Only GPS, network and offline fix types count as success; any other type shows a
                // toast and leaves the previous inspectMap in place.
                boolean isLocationSuccess = errorCode == BDLocation.TypeGpsLocation || errorCode == BDLocation.TypeNetWorkLocation | errorCode == BDLocation.TypeOffLineLocation;
                if (isLocationSuccess) {
                    // Longitude comes first, so longitude 116.4 and latitude 39.9 give
                    // "116.4,39.9".
                    inspectMap = location.getLongitude() + "," + location.getLatitude();
                    Log.d(TAG, "onReceiveLocation: " + inspectMap);
                } else {
                    showToastMessage("定位失败！");
                    Log.d(TAG, "onReceiveLocation errorCode: " + errorCode);
                }
            }
        });
        mLocClient.start();
    }

    /**
     * 检查GPS
     */
    public boolean checkGps() {
        // isProviderEnabled reports whether the GPS provider is switched on, so this returns false
        // whenever the user has turned GPS off.
        boolean hasGPSDevice = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!hasGPSDevice) {
            showToastMessage("请打开GPS");
        }
        return hasGPSDevice;
    }

    /**
     * 初始化Recyclerview
     *
     * @method initRecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        patrolSecurityAdapter = new PatrolSecurityAdapter(this, list);
        recyclerView.setAdapter(patrolSecurityAdapter);
    }

    /**
     * 点击事件
     * 1.正常
     * 2.整改
     * 3.无此项
     *
     * @param view 点击View
     * @method click
     */
    @OnClick(R.id.btn_patrol_report)
    void click(View view) {
        // Checks run in order (GPS, location fix, address, template adapter, selections), and the
        // first one that fails shows a toast and stops; the region field may be left empty.
        if (!checkGps()) {
            return;
        }
        if (TextUtils.isEmpty(inspectMap)) {
            showToastMessage("还未获取定位，请稍后再试");
            return;
        }
        String inputAddressString = inputAddress.getText().toString().trim();
        if (TextUtils.isEmpty(inputAddressString)) {
            showToastMessage("请输入巡检地址");
            return;
        }
        String inputInspectionRegionString = inputInspectionRegion.getText().toString().trim();
        if (patrolSecurityAdapter == null) {
            showToastMessage("未获取到模板检查标准,请稍后重试!");
            return;
        }
        List<InspectModel> inspectModels = patrolSecurityAdapter.getSelectorList();
        // An empty selection list gets the same message as a missing adapter.
        if (inspectModels.size() == 0) {
            showToastMessage("未获取到模板检查标准,请稍后重试!");
            return;
        }
        PatrolReportRequest request = new PatrolReportRequest();
        // The body and record objects are created explicitly before the record is filled in, and
        // the items are then appended to the list the body returns.
        request.setMSG_BODY(new PatrolReportRequest.MSGBODYBean());
        request.getMSG_BODY().setInspectRecord(new PatrolReportRequest.MSGBODYBean.InspectRecordBean());
        PatrolReportRequest.MSGBODYBean.InspectRecordBean inspectRecord = request.getMSG_BODY().getInspectRecord();
        inspectRecord.setInspectRecordNo(inspectRecordNo);
        inspectRecord.setInspectAddr(inputAddressString);
        inspectRecord.setInspectArea(inputInspectionRegionString);
        inspectRecord.setInspectMap(inspectMap);
        // The report type is always "APP" for reports sent from this screen.
        inspectRecord.setInspectReportType("APP");
        if (inspectBean != null) {
            inspectRecord.setInspectTemplateNo(inspectBean.getInspectTemplate());
        }
        // This local list shadows the field of the same name; it holds request items, not template
        // rows.
        List<PatrolReportRequest.MSGBODYBean.InspectRecordItemBean> list = request.getMSG_BODY().getInspectRecordItem();
        for (int i = 0; i < inspectModels.size(); i++) {
            PatrolReportRequest.MSGBODYBean.InspectRecordItemBean bean = new PatrolReportRequest.MSGBODYBean.InspectRecordItemBean();
            bean.setTemplateItemNo(inspectModels.get(i).getTemplateItemNo());
            // The three checks are independent, so when more than one flag is set the later one
            // wins (Improve over Normal, WITHOUT over both), and an item with no flag set is sent
            // without a result. Only Improve also carries the rectification text as the question
            // description.
            if (inspectModels.get(i).isNormal()) {
                Logger.e(TAG, "click: " + i + " 正常");
                bean.setInspectResult("Normal");
            }
            if (inspectModels.get(i).isRectification()) {
                Logger.e(TAG, "click: " + i + " 整改---" + inspectModels.get(i).getRectificationContent());
                bean.setInspectResult("Improve");
                bean.setQuestionDesc(inspectModels.get(i).getRectificationContent());
            }
            if (inspectModels.get(i).isWithout()) {
                Logger.e(TAG, "click: " + i + " 无此项");
                bean.setInspectResult("WITHOUT");
            }
            list.add(bean);
        }
        Log.d(TAG, "click: " + request.getMSG_BODY());
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().patrolReport(request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commonResponse = response.body();
                    if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            showToastMessage("上报成功");
                            //上报成功后，返回
                            if (flag) {
                                Statics.isPatrolHandlerListRefresh = true;
                                ScreenManager.getScreenManager().goBlackPage();
                                finish();
                            } else {
                                ScreenManager.getScreenManager().killTopActivity();
                                Intent intent = new Intent(PatrolReportActivity.this, PatrolActivity.class);
                                ScreenManager.getScreenManager().startPage(PatrolReportActivity.this, intent, false);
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
                // Network failures show a fixed message; the entered data stays on screen so the
                // user can try again.
                commonFail("上报失败!", false);
            }
        });
    }

}
