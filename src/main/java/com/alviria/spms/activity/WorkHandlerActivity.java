/*
 * Lets the current user attach photos to one open item of a work arrangement and then submit them.
 * On creation it requests a business number and the arrangement's finish list at the same time.
 * Only entries whose finish status is "N" are kept, in the shared list that backs the adapter.
 * Tapping a photo slot calls onSonClick, which opens a camera/album chooser; onItemClick checks
 * permission and launches the picker, and onActivityResult compresses the image and appends it to
 * the item at pos. Commit first saves the finish record, only a successful save triggers
 * uploadFile, and the upload ends in common(), which navigates away.
 */
package com.alviria.spms.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.WorkHandlerAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.TradeNumberResponse;
import com.alviria.spms.entity.WorkHandlerResponse;
import com.alviria.spms.entity.request.WorkHandlerRequest;
import com.alviria.spms.entity.request.WorkSaveRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.util.GetPathFromUri;
import com.alviria.spms.util.ImageUtils;
import com.alviria.spms.util.Logger;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.SingleChoiceDialog;
import com.alviria.spms.util.Statics;
import com.alviria.spms.util.SystemVersionUtils;
import com.alviria.spms.views.NavigationBar;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkHandlerActivity extends BaseActivity implements WorkHandlerAdapter.OnSonClickListener, SingleChoiceDialog.OnItemClickListener {
    private static final String TAG = "WorkHandlerActivity";
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.work_handler_recyclerView)
    RecyclerView recyclerView;
    /**
     * Unfinished items shown by the adapter; each item's photo list collects compressed image
     * paths. onDestroy sets it to null, which is why the network and compression callbacks check
     * it before use.
     */
    private List<WorkHandlerResponse.MSGBODYBean.ResultBean.ListBean> list = new ArrayList<>();
    private WorkHandlerAdapter workHandlerAdapter;
    /**
     * Index of the item whose photo slot was last tapped; onActivityResult adds the compressed
     * image to this item, so it must still point at that item when the picker returns.
     */
    private int pos;
    private int sonPos;
    /**
     * Chooser entries, camera first and album second; onItemClick compares the chosen text with
     * the camera string, so any other text opens the album.
     */
    private List<String> selected = new ArrayList<>();
    private WorkHandlerRequest workHandlerRequest;
    /**
     * Business number filled in by initNumber; it is sent with both the save request and the file
     * upload, and commit is refused while it is empty.
     */
    private String tradeNumber;
    private WorkSaveRequest request;
    private Tiny.FileCompressOptions options;
    /**
     * Read from the "common_flag" extra, defaulting to true; it selects which navigation common()
     * performs.
     */
    private boolean flag;
    /**
     * Starts true and is cleared by click() as soon as any item holds a photo; while it is true,
     * commit is blocked.
     */
    private boolean isFlag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Starts the trade number request before the list request, but both are asynchronous, so
     * either may answer first; commit checks tradeNumber on its own.
     */
    public void init() {
        initNumber();
        selected.add(getResources().getString(R.string.camera_name));
        selected.add(getResources().getString(R.string.album_name));
        options = new Tiny.FileCompressOptions();
        options.size = 200;
        Intent intent = getIntent();
        String data = intent.getStringExtra("common_data");
        flag = intent.getBooleanExtra("common_flag", true);
        workHandlerRequest = new WorkHandlerRequest();
        workHandlerRequest.setMSG_BODY(new WorkHandlerRequest.MSGBODYBean());
        // The arrangement number from the "common_data" extra and the logged-in account number
        // select which work list is fetched.
        workHandlerRequest.getMSG_BODY().setWorkArrangementNo(data);
        workHandlerRequest.getMSG_BODY().setWorkingPerson(UserConfig.getInstance().getAcctNo());
        navigationBar.setTitle("处理");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        workHandlerAdapter = new WorkHandlerAdapter(this, list, this);
        recyclerView.setAdapter(workHandlerAdapter);
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getWorkFinishList(workHandlerRequest).enqueue(new Callback<WorkHandlerResponse>() {
            @Override
            public void onResponse(Call<WorkHandlerResponse> call, Response<WorkHandlerResponse> response) {
                dismissLoadingDialog();
                // The activity may have been destroyed, and the list nulled, while the call was in
                // flight.
                if (list == null) return;
                if (response != null && response.body() != null) {
                    WorkHandlerResponse workHandlerResponse = response.body();
                    if (workHandlerResponse.getSYS_HEAD() != null && workHandlerResponse.getSYS_HEAD().getRET() != null) {
                        // On "000000" the list is rebuilt; any other code goes to commonFail, and
                        // only "100403" passes true as its second argument.
                        if ("000000".equals(workHandlerResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            List<WorkHandlerResponse.MSGBODYBean.ResultBean.ListBean> data = workHandlerResponse.getMSG_BODY().getResult().getList();
                            list.clear();
                            for (int i = 0; i < data.size(); i++) {
                                // Only entries with finish status "N" are kept; for example, with
                                // statuses N, Y, N the adapter shows two items.
                                if ("N".equals(data.get(i).getFinishStatus())) {
                                    list.add(data.get(i));
                                }

                            }
                            workHandlerAdapter.notifyDataSetChanged();
                        } else if ("100403".equals(workHandlerResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(workHandlerResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workHandlerResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(workHandlerResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workHandlerResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<WorkHandlerResponse> call, Throwable t) {
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * Requests a business number with the "PW" argument and stores it only on the "000000" code;
     * otherwise tradeNumber stays unset and click() stops with a toast.
     */
    private void initNumber() {
        RetrofitRequest.getRetrofit().api().getTradeNumber("PW").enqueue(new Callback<TradeNumberResponse>() {
            @Override
            public void onResponse(Call<TradeNumberResponse> call, Response<TradeNumberResponse> response) {
                if (response != null && response.body() != null) {
                    TradeNumberResponse tradeNumberResponse = response.body();
                    if (tradeNumberResponse.getSYS_HEAD() != null && tradeNumberResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(tradeNumberResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            tradeNumber = tradeNumberResponse.getMSG_BODY().getResult();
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
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    @Override
    public void onSonClick(int pos, int sonPos) {
        this.pos = pos;
        this.sonPos = sonPos;
        for (int i = 0; i < list.size(); i++) {
            if (i != pos && list.get(i).getPhotos().size() > 0) {
                showToastMessage("每次只能处理一个计划完成日期");
                return;
            }
        }
        new SingleChoiceDialog.Builder(this).setTitle("请选择").addList(selected).setOnItemClickListener(this).show();
    }

    /**
     * Commit needs at least one photo on some item and a non-empty trade number before anything is
     * saved.
     */
    @OnClick(R.id.btn_work_handler_commit)
    void click(View view) {
        // The inner body runs only for items that have photos, so isFlag turns false exactly when
        // some item holds at least one photo.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getPhotos().size(); j++) {
                isFlag = false;
            }
        }
        if (isFlag) {
            showToastMessage("请选择一个计划完成日期进行处理!");
            return;

        }
        if (TextUtils.isEmpty(tradeNumber)) {
            showToastMessage("业务编号获取失败!");
            return;
        }
        saveWorkCompleteDate();
    }

    /**
     * Sends one save request for each item holding photos, each with a single finish entry tied to
     * tradeNumber, and each success calls uploadFile separately. Because onSonClick keeps photos
     * on one item, one request is sent in practice.
     */
    public void saveWorkCompleteDate() {
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getPhotos().size() > 0) {
                Logger.e(TAG, "saveWorkCompleteDate: 执行了:" + i);
                request = new WorkSaveRequest();
                request.setMSG_BODY(new WorkSaveRequest.MSGBODYBean());
                WorkSaveRequest.MSGBODYBean.FinishListBean bean = new WorkSaveRequest.MSGBODYBean.FinishListBean();
                bean.setSeqNo(list.get(i).getSeqNo());
                bean.setWorkArrangementNo(list.get(i).getWorkArrangementNo());
                bean.setUploadFileNo(tradeNumber);
                request.getMSG_BODY().getFinishList().add(bean);
                showLoadingDialog("");
                RetrofitRequest.getRetrofit().api().workHandlerSave(request).enqueue(new Callback<CommonResponse>() {
                    @Override
                    public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {
                            CommonResponse commonResponse = response.body();
                            if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                                if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    if (list != null) {
                                        // Upload follows a successful save, so the files go out
                                        // under the same trade number the save recorded.
                                        uploadFile();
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
                        commonFail(getResources().getString(R.string.commit_fail_name), false);
                    }
                });
            }
        }
    }

    /**
     * Builds one multipart form with a "files" part for every photo of every item, then posts the
     * parts with "PW" and tradeNumber. A success and a network failure both end in common(), while
     * a non-success code only reports through commonFail.
     */
    public void uploadFile() {
        MultipartBody.Builder mbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getPhotos().size(); j++) {
                Logger.e(TAG, "uploadFile: " + i);
                File files = new File(list.get(i).getPhotos().get(j));
                Logger.e(TAG, "uploadFile:  " + list.get(i).getPhotos().get(j));
                // Each photo path is read as a file and sent under the generic multipart form-data
                // type, keeping its own file name.
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), files); //表单类型
                mbody.addFormDataPart("files", files.getName(), fileBody);
            }
        }
        List<MultipartBody.Part> parts = mbody.build().parts();
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "PW", tradeNumber).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commonResponse = response.body();
                    if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            Logger.e(TAG, "onResponse: 上传了");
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
                commonFail(getResources().getString(R.string.upload_image_fail_name), false);
                // After the failure message is shown, the screen still navigates away through
                // common().
                common();
            }
        });
    }

    /**
     * With flag true, it marks the wait-handler list for refresh, goes back and finishes. With
     * flag false, it closes the top activity and opens WorkActivity instead.
     */
    private void common() {
        if (flag) {
            Statics.isWaitHandlerListRefresh = true;
            ScreenManager.getScreenManager().goBlackPage();
            finish();
        } else {
            ScreenManager.getScreenManager().killTopActivity();
            Intent intent = new Intent(this, WorkActivity.class);
            ScreenManager.getScreenManager().startPage(this, intent, false);
        }
    }

    /**
     * Handles the request codes used by onItemClick: 10000 for the camera and 10001 for the album.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                // Camera output is read from ImageUtils.photoPath rather than from the result
                // intent, and resultCode is not checked, so any existing file at that path is
                // processed.
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    File files = new File(ImageUtils.photoPath);
                    if (files.isFile()) {
                        // Compression runs asynchronously; the callback appends the output path to
                        // the item at pos and refreshes the adapter, or shows a toast if
                        // compression fails.
                        Tiny.getInstance().source(files).asFile().withOptions(options)
                                .compress(new FileCallback() {
                                    @Override
                                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                                        if (list == null) return;
                                        if (isSuccess) {
                                            list.get(pos).getPhotos().add(outfile);
                                            workHandlerAdapter.notifyDataSetChanged();
                                        } else {
                                            showToastMessage(getResources().getString(R.string.image_compress_fail));
                                        }
                                    }
                                });
                    }
                }
                break;
            case 10001:
                // An album pick arrives as a Uri in the intent and is turned into a file path
                // before compression.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path = GetPathFromUri.getInstance().getPath(this, uri);
                        File file = new File(path);
                        if (file.isFile()) {
                            Tiny.getInstance().source(file).asFile().withOptions(options)
                                    .compress(new FileCallback() {
                                        @Override
                                        public void callback(boolean isSuccess, String outfile, Throwable t) {
                                            if (list == null) return;
                                            if (isSuccess) {
                                                list.get(pos).getPhotos().add(outfile);
                                                workHandlerAdapter.notifyDataSetChanged();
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


    /**
     * Opens the camera or the album for the chosen entry. On Android M and later the matching
     * runtime permission is checked first and requested if missing, and a denial only shows a
     * toast.
     */
    @Override
    public void onItemClick(String text, int position) {
        if (getResources().getString(R.string.camera_name).equals(text)) {
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openCamera(this, 10000);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openCamera(WorkHandlerActivity.this, 10000);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            showToastMessage("当前程序无访问相机权限，无法进行拍照!");
                        }
                    });
                }
            } else {
                ImageUtils.openCamera(this, 10000);
            }

        } else {
            if (SystemVersionUtils.hasM()) {
                // Album access is gated on the read-external-storage permission, not on the camera
                // permission.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openAlbum(WorkHandlerActivity.this, 10001);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openAlbum(WorkHandlerActivity.this, 10001);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            showToastMessage("当前程序无访问文件权限，无法进行选择照片!");
                        }
                    });
                }
            } else {
                ImageUtils.openAlbum(WorkHandlerActivity.this, 10001);
            }

        }
    }

    /**
     * Clears and nulls the list before the base class teardown; pending network and compression
     * callbacks test it for null and stop.
     */
    @Override
    protected void onDestroy() {
        list.clear();
        list = null;
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_handler;
    }

    /**
     * No presenter is used; every request is made directly from this activity.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
