/*
 * Fills in and submits one daily inspection for the template chosen on the list screen. onCreate
 * starts three independent asynchronous jobs: fetching a record number into intTemplateNumber,
 * loading the template's check items into list and the adapter, and starting a location client
 * once location permission is held, which keeps inspectMap updated. None of these is awaited, so
 * click checks each result before building a DailyInspectionRequest from the typed address and
 * region, the latest position, the template fields and one entry per checked item, then posts it.
 * GPS state is checked on each resume and again on submit.
 */
package com.alviria.spms.activity;

import android.Manifest;
import android.content.Context;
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
import com.alviria.spms.adapter.SecurityAdapter;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.InspectModel;
import com.alviria.spms.entity.PatrolSecurityStandardResponse;
import com.alviria.spms.entity.TemplateResponse;
import com.alviria.spms.entity.TradeNumberResponse;
import com.alviria.spms.entity.request.DailyInspectionRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.util.Logger;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.SystemVersionUtils;
import com.alviria.spms.views.NavigationBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 检查类型填写具体检查页面
 */

public class TypeInspectActivity extends BaseActivity {
    private static final String TAG = "TypeInspectActivity";
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.et_input_inspection_address)
    EditText inputAddress;
    @BindView(R.id.et_input_inspection_region)
    EditText inputRegion;
    @BindView(R.id.standard_RecyclerView)
    RecyclerView recyclerView;

    private SecurityAdapter securityAdapter;
    /**
     * Latest fix as longitude then latitude joined by a comma, e.g. 120.5 and 30.2 give
     * "120.5,30.2"; null until the first successful fix, and click refuses to submit while it is
     * empty.
     */
    private String inspectMap;
    /**
     * Record number from getInspectNo, sent as inspectRecordNo; stays null if that request fails,
     * which blocks submission.
     */
    private String intTemplateNumber;

    /**
     * Check items from the standard query; refilled in place and handed to SecurityAdapter once
     * loaded.
     */
    private List<PatrolSecurityStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean> list = new ArrayList<>();

    /**
     * Assigned in onCreate, before onResume and click use it through checkGps.
     */
    private LocationManager locationManager;
    /**
     * Template chosen on the list screen; its name and number drive the title, the item query and
     * the submitted record.
     */
    private TemplateResponse.MSGBODYBean.ResultBean bean;

    /**
     * Created only by initLocClient; null while permission is pending or denied.
     */
    private LocationClient mLocClient;

    /**
     * Both copied from bean; they stay null when no template was passed.
     */
    private String templateName;
    private String templateNo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 未获得定位权限时定位客户端未创建
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested first and independently of the template; its result lands in intTemplateNumber
        // at some later point.
        getInspectNo();

        // Reads the template stored by SecurityActivity.onItemClick under the common_bun and
        // common_data keys.
        bean = (TemplateResponse.MSGBODYBean.ResultBean) getIntent().getBundleExtra("common_bun").getSerializable("common_data");
        locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE);
        if (bean!=null){
            templateName = bean.getTemplateName();
            navigationBar.setTitle(templateName);
            templateNo = bean.getTemplateNo();

            // The item query runs only when a template was passed; without one the list stays
            // empty and click stops at the item check.
            showLoadingDialog("");
            RetrofitRequest.getRetrofit().api().queryDailyStander(templateNo).enqueue(new Callback<PatrolSecurityStandardResponse>() {
                @Override
                public void onResponse(Call<PatrolSecurityStandardResponse> call, Response<PatrolSecurityStandardResponse> response) {
                    dismissLoadingDialog();
                    if (response == null || response.body() == null){
                        commonFail(getResources().getString(R.string.server_fai),false);
                        return;
                    }
                    PatrolSecurityStandardResponse patrolSecurityStandardResponse = response.body();
                    if (patrolSecurityStandardResponse.getSYS_HEAD() == null || patrolSecurityStandardResponse.getSYS_HEAD().getRET() == null){
                        commonFail(getResources().getString(R.string.server_fai),false);
                        return;
                    }

                    // Items load only when the code is 000000 and every level down to
                    // getTemplateItemList is non-null; a success without items leaves the adapter
                    // uncreated. Other codes go to commonFail with code and message, the flag true
                    // only for 100403.
                    if ("000000".equals(patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_CODE())){
                        if (patrolSecurityStandardResponse.getMSG_BODY() != null){
                            if (patrolSecurityStandardResponse.getMSG_BODY().getResult() != null){
                                if (patrolSecurityStandardResponse.getMSG_BODY().getResult().getTemplateItemList() != null){
                                    list.clear();
                                    list.addAll(patrolSecurityStandardResponse.getMSG_BODY().getResult().getTemplateItemList());
                                    // The adapter is first created here, so securityAdapter is
                                    // null until this line runs.
                                    initRecyclerView();
                                }
                            }
                        }
                    }else if ("100403".equals(patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_CODE())){
                        commonFail(patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_MSG(),true);
                    }else {
                        commonFail(patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolSecurityStandardResponse.getSYS_HEAD().getRET().getRET_MSG(),false);
                    }
                }

                @Override
                public void onFailure(Call<PatrolSecurityStandardResponse> call, Throwable e) {
                    dismissLoadingDialog();
                    commonFail(getResources().getString(R.string.get_data_fai),false);
                }
            });
        }

        // When hasM() is true, both coarse and fine location must be granted; if either is missing
        // both are requested and the client starts only in onGranted. Otherwise the client starts
        // at once.
        if (SystemVersionUtils.hasM()){
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                String [] permission = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
                requestRuntimePermission(permission, new PermissionListener() {
                    @Override
                    public void onGranted() {
                        initLocClient();
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        // On denial no location client is created; the dialog either opens app
                        // settings or closes the screen.
                        noPermission();
                    }
                });
            }else {
                initLocClient();
            }
        }else {
            initLocClient();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate; the return value is unused
        // here, only the toast matters.
        checkGps();//检测gps是否可用
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets this app's own details page in system settings, then finishes this screen.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        finish();
    }

    public void noPermission(){
        // The first listener opens app settings; the second shows a toast and finishes, so either
        // choice leaves this screen.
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

    public boolean checkGps(){
        // Checks only the GPS provider, so network location being on does not count; on false it
        // shows a toast, and click stops.
        boolean flag = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!flag) {
            showToastMessage("请打开GPS");
        }
        return flag;
    }

    private void initLocClient() {
        Log.d(TAG, "initLocClient");
        // onDestroy stops the client stored here.
        mLocClient = new LocationClient(this);
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setOpenAutoNotifyMode();
        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                int locationType = location.getLocType();
                // Only these three location type codes count as a fix; any other code shows a
                // failure toast, logs the code and keeps the previous inspectMap.
                boolean isLocSuccess = locationType == 61 | locationType == 161 | locationType == 66;
                if (isLocSuccess) {
                    inspectMap = location.getLongitude()+","+ location.getLatitude();
                    Log.d(TAG, "onReceiveLocation: " + inspectMap);
                } else {
                    showToastMessage("定位失败！");
                    Log.d(TAG, "onReceiveLocation errorCode: " + locationType);
                }
            }
        });
        // Fixes then arrive on the registered listener, each one overwriting inspectMap.
        mLocClient.start();
    }

    /**
     * Called from the item query's success path; builds the adapter over list, which click later
     * reads through getSelectorList.
     */
    private void initRecyclerView(){
        //初始化列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        securityAdapter = new SecurityAdapter(this,list);
        recyclerView.setAdapter(securityAdapter);

    }

    public void getInspectNo(){
        // YHZLJC is passed unchanged as the number type. A transport failure shows the
        // business-number message, the same one click shows when the number is missing.
        RetrofitRequest.getRetrofit().api().getTradeNumber("YHZLJC").enqueue(new Callback<TradeNumberResponse>() {
            @Override
            public void onResponse(Call<TradeNumberResponse> call, Response<TradeNumberResponse> response) {
                if (response == null || response.body() == null){
                    commonFail(getResources().getString(R.string.server_fai),false);
                    return;
                }

                TradeNumberResponse tradeNumberResponse = response.body();
                if (tradeNumberResponse.getSYS_HEAD() == null || tradeNumberResponse.getSYS_HEAD().getRET() == null){
                    commonFail(getResources().getString(R.string.server_fai),false);
                    return;
                }

                if ("000000".equals(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE())){
                    if (tradeNumberResponse.getMSG_BODY() != null){
                        // Set only on code 000000 with a non-null body; it may still be null or
                        // empty if the result itself is.
                        intTemplateNumber = tradeNumberResponse.getMSG_BODY().getResult();
                    }
                }else if ("100403".equals(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE())){
                    commonFail(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + tradeNumberResponse.getSYS_HEAD().getRET().getRET_MSG(),true);
                }else {
                    commonFail(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + tradeNumberResponse.getSYS_HEAD().getRET().getRET_MSG(),false);
                }
            }

            @Override
            public void onFailure(Call<TradeNumberResponse> call, Throwable e) {
                commonFail(getResources().getString(R.string.get_business_number_fail_name),false);
            }
        });



    }

    @OnClick({R.id.iv_submit})
    void click(View v){
        // Checks run in order: GPS on, address typed, location fixed, items loaded and selected,
        // record number present; the first failing one shows a toast and stops. Region may be
        // empty.
        if (!checkGps()) {
            return;
        }

        String address = inputAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)){
            showToastMessage("请输入巡检地址");
            return;
        }
        if (TextUtils.isEmpty(inspectMap)){
            showToastMessage("还未获取定位，请稍后再试");
            return;
        }

        String region = inputRegion.getText().toString().trim();

        // 检查标准未加载成功时列表适配器尚未创建
        List<InspectModel> modelList = securityAdapter == null ? null : securityAdapter.getSelectorList();
        // An empty selection is treated like unloaded items; nothing is sent.
        if (modelList == null || modelList.size() == 0) {
            showToastMessage("未获取到模板检查标准,请稍后重试!");
            return;
        }
        if (TextUtils.isEmpty(intTemplateNumber)) {
            showToastMessage(getResources().getString(R.string.get_business_number_fail_name));
            return;
        }

        // The request nests a record (number, address, area, report type APP, position), the
        // template name and number, and the item list filled below.
        DailyInspectionRequest request = new DailyInspectionRequest();
        request.setMSG_BODY(new DailyInspectionRequest.MSGBODYBean());
        request.getMSG_BODY().setInspectRecord(new DailyInspectionRequest.MSGBODYBean.InspectRecordBean());
        DailyInspectionRequest.MSGBODYBean.InspectRecordBean recordBean = request.getMSG_BODY().getInspectRecord();
        recordBean.setInspectRecordNo(intTemplateNumber);
        recordBean.setInspectAddr(address);
        recordBean.setInspectArea(region);
        recordBean.setInspectReportType("APP");
        recordBean.setInspectMap(inspectMap);
        request.getMSG_BODY().setInspect(new DailyInspectionRequest.MSGBODYBean.InspectBean());
        DailyInspectionRequest.MSGBODYBean.InspectBean inspectBean = request.getMSG_BODY().getInspect();
        inspectBean.setTemplateName(templateName);
        inspectBean.setInspectTemplate(templateNo);
        List<DailyInspectionRequest.MSGBODYBean.InspectRecordItemBean> recordItemBeans = request.getMSG_BODY().getInspectRecordItem();
        // One record item per selected model, carrying its template and item numbers. The result
        // checks are not exclusive: if several flags are set the later check wins, e.g. normal and
        // without both true gives WITHOUT; with none set the result is left unset.
        for (int i = 0; i < modelList.size(); i++) {
            DailyInspectionRequest.MSGBODYBean.InspectRecordItemBean bean =
                    new DailyInspectionRequest.MSGBODYBean.InspectRecordItemBean();
            bean.setInspectTemplateNo(modelList.get(i).getInspectTemplateNo());
            bean.setTemplateItemNo(modelList.get(i).getTemplateItemNo());

            if (modelList.get(i).isNormal()){
                Logger.e(TAG, "click: " + i + " 正常");
                bean.setInspectResult("Normal");
            }

            if (modelList.get(i).isRectification()){
                Logger.e(TAG, "click: " + i + " 整改---"+ modelList.get(i).getRectificationContent());
                bean.setInspectResult("Improve");
                // Only the Improve case carries a question description, taken from the
                // rectification text.
                bean.setQuestionDesc(modelList.get(i).getRectificationContent());
            }

            if (modelList.get(i).isWithout()){
                Logger.e(TAG, "click: " + i + " 无此项");
                bean.setInspectResult("WITHOUT");
            }


            recordItemBeans.add(bean);
        }

        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().dailyReport(request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response == null || response.body() == null){
                    commonFail(getResources().getString(R.string.server_fai),false);
                    return;
                }
                CommonResponse commonResponse = response.body();
                if (commonResponse.getSYS_HEAD() == null || commonResponse.getSYS_HEAD().getRET() == null){
                    commonFail(getResources().getString(R.string.server_fai),false);
                    return;
                }
                // On 000000 the screen shows success, calls goBlackPage and finishes; other codes
                // and failures leave the form as filled, so it can be submitted again.
                if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())){
                    showToastMessage("上报成功");
                    ScreenManager.getScreenManager().goBlackPage();
                    finish();
                }else if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())){
                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(),true);
                }else {
                    commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(),false);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable e) {
                dismissLoadingDialog();
                commonFail("上报失败!",false);
            }
        });


    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; network calls are made directly from this activity.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type_inspect;
    }
}
