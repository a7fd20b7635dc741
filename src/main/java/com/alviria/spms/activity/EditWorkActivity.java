/*
 * Edits an existing work arrangement handed over in the launching intent, then saves it along with
 * any picture changes. On create it fills the form from the passed bean and starts three requests:
 * urgency and type option lists, department info for the responsible accounts, and the
 * arrangement's stored files, keeping only pictures. Users change urgency and type in
 * single-choice dialogs and dates and people on sub-screens that return through onActivityResult;
 * pictures are added from camera or album and removed through adapter callbacks. Submitting chains
 * save, then upload of new local pictures, then deletion of removed server pictures, then
 * common(), which flags the recent list for refresh and closes the screen.
 */
package com.alviria.spms.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.ExhibitionImageAdapter;
import com.alviria.spms.entity.CommonDateModel;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.DepartmentResponse;
import com.alviria.spms.entity.EditWorkResponse;
import com.alviria.spms.entity.LatelyWorkResponse;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.entity.WorkCategoryResponse;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.entity.request.EditWorkUnitRequest;
import com.alviria.spms.entity.request.NewWorkRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.DeleteImageListener;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.interfaces.SelectImageClickListener;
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
 * Implements three listeners. The adapter receives this activity in its constructor, so it can
 * report delete and select clicks here. The picture-source dialog in onSelectClick also reports
 * its choice back to onItemClick.
 */
public class EditWorkActivity extends BaseActivity implements SingleChoiceDialog.OnItemClickListener,
        DeleteImageListener, SelectImageClickListener {
    // 导航栏
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    // 选择紧急程度
    @BindView(R.id.tv_degrees_modify)
    TextView modifyDegrees;
    // 选择工作类型
    @BindView(R.id.tv_work_types_modify)
    TextView modifyWorkType;
    // 工作名称
    @BindView(R.id.ed_input_work_name_modify)
    EditText modifyName;
    // 工作描述
    @BindView(R.id.ed_input_work_describes_modify)
    EditText describesModify;
    // 展示图片
    @BindView(R.id.exhibition_image_recyclerView)
    RecyclerView exhibitionImageRecyclerView;
    // 请求的参数
    private List<String> dataRequest = new ArrayList<>();
    // 紧急程度
    private String degreeValue;
    // 紧急程度集合
    private List<WorkCategoryResponse.MSGBODYBean.ResultBean.WORKURGENCYBean> degreeValueList;
    // 工作类型
    private String workTypeValue;
    // 工作类型集合
    private List<WorkCategoryResponse.MSGBODYBean.ResultBean.WORKTYPEBean> workTypeValueList;
    // 紧急程度名称
    private List<String> degreeList = new ArrayList<>();
    // 工作类型名称
    private List<String> workTypeList = new ArrayList<>();
    // 责任人
    private String personLiable;
    // 计划完成日期
    private String completeDate;
    // 选择计划完成日期
    private List<CommonDateModel> completeDateList = new ArrayList<>();
    // 选择责任人
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> personLiableList = new ArrayList<>();
    // 展示图片适配器
    private ExhibitionImageAdapter exhibitionImageAdapter;
    // 图片数据，需要显示到界面上的集合
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> imageFormatList = new ArrayList<>();
    // 图片数据，需要删除的图片集合
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> temporaryImageList = new ArrayList<>();
    // 新增加的图片
    private List<String> modifyImageList = new ArrayList<>();
    // 获取到的业务编号
    private String businessNumber;
    // 图片来源选项（相机、相册）
    private List<String> list = new ArrayList<>();
    private int deletePosition;
    // 图片压缩
    private Tiny.FileCompressOptions options;
    // 单位
    private List<String> listUnit = new ArrayList<>();
    /**
     * Holds the department records returned for the accounts in listUnit. Each successful
     * department query replaces the list, and the unit button hands it to the unit screen.
     */
    private List<DepartmentResponse.MSGBODYBean.ResultBean> unitResult = new ArrayList<>();
    // 获取传递到这里的数据
    private LatelyWorkResponse.MSGBODYBean.ResultBean bean;

    @Override
    protected int getLayoutId() {
        // BaseActivity inflates this layout, so the bound views below exist by the time onCreate
        // calls init().
        return R.layout.activity_edit_work;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init() must run before the file query below, because that query's callback calls
        // notifyDataSetChanged on the adapter that init() creates.
        init();
        getOption();
        // Sub-screens opened here use the same "common_bun" bundle and "common_data" key
        // convention.
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        bean = (LatelyWorkResponse.MSGBODYBean.ResultBean) bundle.getSerializable("common_data");
        // 获取数据显示界面
        if (bean != null) {
            // This number keys the file query, the save request, the picture upload and the
            // picture delete, so every later call depends on it being set here.
            businessNumber = bean.getWorkArrangementNo();
            modifyName.setText(bean.getWaName());
            modifyDegrees.setText(bean.getWaUrgencyName());
            // The urgency name is only displayed; the request sends degreeValue. The two stay in
            // step only through the dialog handler in onClick.
            degreeValue = bean.getWaUrgency();
            modifyWorkType.setText(bean.getWaTypeName());
            workTypeValue = bean.getWaType();
            personLiable = bean.getWaPersonLiable();
            // Accounts arrive comma-joined; for example "A01,B02" gives two beans and a listUnit
            // of [A01, B02], while a value with no comma gives one entry.
            if (personLiable.contains(",")) {
                // 多个责任人
                String[] liables = personLiable.split(",");
                for (int i = 0; i < liables.length; i++) {
                    // Only the account number is filled in, which is all the save request and the
                    // department query read from these beans.
                    PatrolMemberChoiceResponse.MSGBODYBean.ResultBean bean1 = new PatrolMemberChoiceResponse.MSGBODYBean.ResultBean();
                    bean1.setAcctNo(liables[i]);
                    personLiableList.add(bean1);
                    listUnit.add(liables[i]);
                }
            } else {
                // 只有一个责任人
                PatrolMemberChoiceResponse.MSGBODYBean.ResultBean bean1 = new PatrolMemberChoiceResponse.MSGBODYBean.ResultBean();
                bean1.setAcctNo(personLiable);
                personLiableList.add(bean1);
                listUnit.add(personLiable);
            }
            // 当listUnit准备完成之后可以调用接口
            getDepartmentInfo();

            // Dates use the same comma form: "d1,d2" gives two date models, and a null or single
            // value gives one model holding that value as it is.
            completeDate = bean.getPlanFinishDate();
            if (completeDate != null && completeDate.contains(",")) {
                String[] dates = completeDate.split(",");
                for (int i = 0; i < dates.length; i++) {
                    completeDateList.add(new CommonDateModel("计划完成日期", dates[i]));
                }
            } else {
                completeDateList.add(new CommonDateModel("计划完成日期", completeDate));
            }
            describesModify.setText(bean.getWorkDesc());
            // 获取图片
            showLoadingDialog("");
            // Fetches the arrangement's stored files. The loading dialog is dismissed on both the
            // response and the failure path.
            RetrofitRequest.getRetrofit().api().queryWorkFileList(businessNumber).enqueue(new Callback<WorkQueryResponse>() {
                @Override
                public void onResponse(Call<WorkQueryResponse> call, Response<WorkQueryResponse> response) {
                    dismissLoadingDialog();
                    if (response != null && response.body() != null) {
                        WorkQueryResponse workQueryResponse = response.body();
                        if (workQueryResponse.getSYS_HEAD() != null && workQueryResponse.getSYS_HEAD().getRET() != null) {
                            // "000000" is the only return code treated as success in every
                            // callback of this activity.
                            if ("000000".equals(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                // 获取数据成功，只保留图片格式的文件
                                List<WorkQueryResponse.MSGBODYBean.ResultBean> results = workQueryResponse.getMSG_BODY() != null ? workQueryResponse.getMSG_BODY().getResult() : null;
                                // The null check sits in the loop condition, so a missing result
                                // list simply skips filtering.
                                for (int i = 0; results != null && i < results.size(); i++) {
                                    // The match is exact against these six spellings; any other
                                    // file type is left out of the picture list.
                                    if (".jpg".equals(results.get(i).getFileType()) || ".JPG".equals(results.get(i).getFileType())
                                            || ".png".equals(results.get(i).getFileType()) || ".PNG".equals(results.get(i).getFileType())
                                            || ".jpeg".equals(results.get(i).getFileType()) || ".JPEG".equals(results.get(i).getFileType())) {
                                        imageFormatList.add(results.get(i));
                                    }
                                }
                                // The adapter shares imageFormatList, so notifying it is enough to
                                // show the added pictures.
                                exhibitionImageAdapter.notifyDataSetChanged();
                            } else if ("100403".equals(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                // Code "100403" goes to commonFail with true, while every other
                                // non-success code passes false; this split repeats in each
                                // callback below.
                                commonFail(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workQueryResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workQueryResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                            }
                        } else {
                            // A response missing its system head or return block is reported with
                            // the generic server-failure text.
                            commonFail(getResources().getString(R.string.server_fai), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                }

                @Override
                public void onFailure(Call<WorkQueryResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    // A transport failure uses the "get data" failure text rather than the
                    // server-failure one.
                    commonFail(getResources().getString(R.string.get_data_fai), false);
                }
            });

        }
    }

    private void init() {
        // Sets the navigation bar title.
        navigationBar.setTitle(getResources().getString(R.string.details_name));
        // These compression options are shared by the camera and album paths; the size option is
        // set to 200.
        options = new Tiny.FileCompressOptions();
        options.size = 200;
        // Order matters: onItemClick compares the chosen text against the camera label and treats
        // anything else as the album.
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));
        // 初始化图片展示的item
        exhibitionImageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        exhibitionImageRecyclerView.setHasFixedSize(true);
        // The adapter is given imageFormatList itself, so adding to or removing from that list
        // here changes what it shows after a notify.
        exhibitionImageAdapter = new ExhibitionImageAdapter(this, this, imageFormatList, this, this);
        // Stable ids let the RecyclerView keep item identity across the full notifyDataSetChanged
        // refreshes used throughout.
        exhibitionImageAdapter.setHasStableIds(true);
        exhibitionImageRecyclerView.setAdapter(exhibitionImageAdapter);
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen calls Retrofit directly, so it supplies no presenter.
        return null;
    }

    /**
     * 查询合法值
     */
    public void getOption() {
        // dataRequest is appended to on each call; onCreate calls this once, so it holds exactly
        // these two category keys.
        dataRequest.add("WORK_URGENCY");
        dataRequest.add("WORK_TYPE");
        RetrofitRequest.getRetrofit().api().workCategory(dataRequest).enqueue(new Callback<WorkCategoryResponse>() {
            @Override
            public void onResponse(Call<WorkCategoryResponse> call, Response<WorkCategoryResponse> response) {
                if (response != null && response.body() != null) {
                    WorkCategoryResponse workCategoryResponse = response.body();
                    if (workCategoryResponse.getSYS_HEAD() != null && workCategoryResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(workCategoryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // On success MSG_BODY and its result are read without null checks,
                            // while each list inside is checked.
                            degreeValueList = workCategoryResponse.getMSG_BODY().getResult().getWORK_URGENCY();
                            if (degreeValueList != null) {
                                for (int i = 0; i < degreeValueList.size(); i++) {
                                    // degreeList keeps the display texts in the same order as
                                    // degreeValueList; the dialog shows the texts and the handler
                                    // maps a text back to its value.
                                    degreeList.add(degreeValueList.get(i).getText());
                                }
                            }
                            // The work-type list gets the same text-and-value treatment as
                            // urgency.
                            workTypeValueList = workCategoryResponse.getMSG_BODY().getResult().getWORK_TYPE();
                            if (workTypeValueList != null) {
                                for (int i = 0; i < workTypeValueList.size(); i++) {
                                    workTypeList.add(workTypeValueList.get(i).getText());
                                }
                            }
                        } else if ("100403".equals(workCategoryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(workCategoryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workCategoryResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(workCategoryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workCategoryResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<WorkCategoryResponse> call, Throwable t) {
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * 获取部门信息
     */
    public void getDepartmentInfo() {
        // The account list is copied into the request body, so later edits to listUnit do not
        // change a request already sent.
        EditWorkUnitRequest editWorkUnitRequest = new EditWorkUnitRequest();
        editWorkUnitRequest.setMSG_BODY(new EditWorkUnitRequest.MSGBODYBean());
        editWorkUnitRequest.getMSG_BODY().getAcctNos().addAll(listUnit);
        RetrofitRequest.getRetrofit().api().queryDepartmentMsg(editWorkUnitRequest).enqueue(new Callback<DepartmentResponse>() {
            @Override
            public void onResponse(Call<DepartmentResponse> call, Response<DepartmentResponse> response) {
                if (response != null && response.body() != null) {
                    DepartmentResponse departmentResponse = response.body();
                    if (departmentResponse.getSYS_HEAD() != null && departmentResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(departmentResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // Clearing before adding makes each successful response replace the
                            // previous departments instead of adding to them.
                            unitResult.clear();
                            unitResult.addAll(departmentResponse.getMSG_BODY().getResult());
                        } else if ("100403".equals(departmentResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(departmentResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + departmentResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(departmentResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + departmentResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DepartmentResponse> call, Throwable t) {
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    @OnClick({R.id.rl_work_degrees_edit, R.id.rl_work_type_edit, R.id.rl_person_liables_edit,
            R.id.rl_complete_date_edit, R.id.rl_responsibility_unit_edit, R.id.btn_new_work_modify_commits})
    public void onClick(View v) {
        // Each case starts either a dialog or a sub-screen; only the submit case sends a request.
        switch (v.getId()) {
            case R.id.rl_work_degrees_edit:
                // 紧急程度
                new SingleChoiceDialog.Builder(this)
                        .setTitle("")
                        .addList(degreeList)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String brand, int position) {
                                // The label changes at once, and the code is found by matching
                                // text. If no entry matches, degreeValue keeps its old code; if
                                // texts repeat, the last match wins.
                                modifyDegrees.setText(brand);
                                if (degreeValueList != null) {
                                    for (int i = 0; i < degreeValueList.size(); i++) {
                                        // If the category query has not returned yet, degreeList
                                        // is empty and the dialog has nothing to offer.
                                        if (brand.equals(degreeValueList.get(i).getText())) {
                                            degreeValue = degreeValueList.get(i).getValue();
                                        }
                                    }
                                }
                            }
                        })
                        .show();
                break;
            case R.id.rl_work_type_edit:
                // 工作类型
                new SingleChoiceDialog.Builder(this)
                        .setTitle("")
                        .addList(workTypeList)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String brand, int position) {
                                // Same text-to-value lookup as urgency, writing workTypeValue.
                                modifyWorkType.setText(brand);
                                if (workTypeValueList != null) {
                                    for (int i = 0; i < workTypeValueList.size(); i++) {
                                        if (brand.equals(workTypeValueList.get(i).getText())) {
                                            workTypeValue = workTypeValueList.get(i).getValue();
                                        }
                                    }
                                }
                            }
                        })
                        .show();
                break;
            case R.id.rl_person_liables_edit:
                // 责任人
                Intent personLiableEdit = new Intent(this, ResponsibilityPersonActivity.class);
                Bundle editData = new Bundle();
                // The current people are passed as selected; the chosen list comes back under
                // request code 501.
                editData.putSerializable("common_data", (Serializable) personLiableList);
                personLiableEdit.putExtra("common_bun", editData);
                // 501 must match the case in onActivityResult that rebuilds personLiableList and
                // listUnit.
                startActivityForResult(personLiableEdit, 501);
                break;
            case R.id.rl_complete_date_edit:
                // 计划完成日期
                Intent completeDateEdit = new Intent(this, WorkPlanDateActivity.class);
                Bundle dateData = new Bundle();
                // The current dates are passed in; edited dates come back under request code 500.
                dateData.putSerializable("common_data", (Serializable) completeDateList);
                completeDateEdit.putExtra("common_bun", dateData);
                startActivityForResult(completeDateEdit, 500);
                break;
            case R.id.rl_responsibility_unit_edit:
                // 责任部门
                Intent responsibilityUnit = new Intent(this, WorkEditUnitActivity.class);
                Bundle bundleUnit = new Bundle();
                // The unit screen gets the departments found for the current accounts. It is
                // opened through ScreenManager and no result is read back.
                bundleUnit.putSerializable("common_data", (Serializable) unitResult);
                responsibilityUnit.putExtra("common_bun", bundleUnit);
                ScreenManager.getScreenManager().startPage(this, responsibilityUnit, true);
                break;
            case R.id.btn_new_work_modify_commits:
                // 提交
                String nameModify = modifyName.getText().toString().trim();
                // The name is the only field checked before submitting; the other values are sent
                // as they stand.
                if (TextUtils.isEmpty(nameModify)) {
                    showToastMessage("请输入工作名称");
                    return;
                }
                String describes = describesModify.getText().toString().trim();

                // The request carries the arrangement fields plus a finish list built below.
                NewWorkRequest newWorkRequest = new NewWorkRequest();
                newWorkRequest.setMSG_BODY(new NewWorkRequest.MSGBODYBean());
                newWorkRequest.getMSG_BODY().setWorkArrangement(new NewWorkRequest.MSGBODYBean.WorkArrangementBean());
                newWorkRequest.getMSG_BODY().getWorkArrangement().setWaName(nameModify);
                // These are the codes, not the displayed names, taken from the passed bean or the
                // latest dialog choice.
                newWorkRequest.getMSG_BODY().getWorkArrangement().setWaUrgency(degreeValue);
                newWorkRequest.getMSG_BODY().getWorkArrangement().setWaType(workTypeValue);
                String liables = "";
                // Non-null accounts are joined with a trailing comma: [A01, B02] gives "A01,B02,",
                // and the substring then drops the last character to give "A01,B02".
                for (int i = 0; i < personLiableList.size(); i++) {
                    if (personLiableList.get(i).getAcctNo() != null) {
                        liables = liables + personLiableList.get(i).getAcctNo() + ",";
                    }
                }
                newWorkRequest.getMSG_BODY().getWorkArrangement().setWaPersonLiable(liables.substring(0, liables.length() - 1));

                newWorkRequest.getMSG_BODY().getWorkArrangement().setWorkDesc(describes);
                // Sending the existing number makes this an edit of that arrangement.
                newWorkRequest.getMSG_BODY().getWorkArrangement().setWorkArrangementNo(businessNumber);
                newWorkRequest.getMSG_BODY().getWorkArrangement().setUploadFileNo("");
                // completeDate holds the comma-joined dates, either from the passed bean or
                // rebuilt when the date screen returns.
                newWorkRequest.getMSG_BODY().getWorkArrangement().setPlanFinishDate(completeDate);

                // Entries are appended to the list the request body already holds.
                List<NewWorkRequest.MSGBODYBean.FinishListBean> finishListBeans = newWorkRequest.getMSG_BODY().getFinishList();
                // One entry per person and per date: two people and three dates give six entries,
                // each with the business number.
                for (int i = 0; i < personLiableList.size(); i++) {
                    for (int j = 0; j < completeDateList.size(); j++) {
                        finishListBeans.add(new NewWorkRequest.MSGBODYBean.FinishListBean(businessNumber, completeDateList.get(j).getPlanDate(), personLiableList.get(i).getAcctNo()));
                    }
                }

                // 请求修改的接口
                showLoadingDialog("");
                // Only a successful save moves on to pictures, so a failed save leaves local and
                // removed pictures pending for the next submit.
                RetrofitRequest.getRetrofit().api().saveEditWork(newWorkRequest).enqueue(new Callback<EditWorkResponse>() {
                    @Override
                    public void onResponse(Call<EditWorkResponse> call, Response<EditWorkResponse> response) {
                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {
                            EditWorkResponse editWorkResponse = response.body();
                            if (editWorkResponse.getSYS_HEAD() != null && editWorkResponse.getSYS_HEAD().getRET() != null) {
                                // isModifyImage decides which picture calls follow, if any, before
                                // the screen closes.
                                if ("000000".equals(editWorkResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    // 保存成功，需要区分图片状态
                                    isModifyImage();
                                } else if ("100403".equals(editWorkResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    commonFail(editWorkResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + editWorkResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {
                                    commonFail(editWorkResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + editWorkResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                                }
                            } else {
                                commonFail(getResources().getString(R.string.server_fai), false);
                            }
                        } else {
                            commonFail(getResources().getString(R.string.server_fai), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<EditWorkResponse> call, Throwable t) {
                        dismissLoadingDialog();
                        // A failed save shows the commit-failure text and keeps the screen open.
                        commonFail(getResources().getString(R.string.commit_fail_name), false);
                    }
                });
                break;
        }

    }

    /**
     * 区分修改图片状态
     */
    public void isModifyImage() {
        // Cleared first so the list holds only the pictures that are still flagged local.
        modifyImageList.clear();
        // Rebuilds the upload list from imageFormatList, taking the file path held by each picture
        // still flagged local.
        for (int i = 0; i < imageFormatList.size(); i++) {
            if (imageFormatList.get(i).isLocal()) {
                // 需要过滤新增加的图片集合
                modifyImageList.add(imageFormatList.get(i).getFileName());
            }
        }
        // Uploads run first; the upload callback then starts deletion, so the screen closes only
        // after every needed picture call has succeeded.
        if (modifyImageList.size() > 0) {
            // 需要先执行新增图片操作
            uploadFile();
        } else {
            // With nothing to upload, removed server pictures are deleted directly; with neither,
            // the edit is finished.
            if (temporaryImageList.size() > 0) {
                // 调用删除多张图片接口
                deleteManyFile();
            } else {
                // 代表不用处理图片
                common();
            }
        }
    }

    /**
     * 批量图片上传
     */
    private void uploadFile() {
        // 创建一个MultipartBody.Builder并设置类型为 FORM，每张图片作为一个表单项
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each path is a compressed output file produced in onActivityResult.
        for (int i = 0; i < modifyImageList.size(); i++) {
            File file = new File(modifyImageList.get(i));
            // Every file is sent with the "multipart/form-data" media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 请求中的参数名为 files
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        // Only the built parts are passed on; the interface method takes them as a list.
        List<MultipartBody.Part> parts = builder.build().parts();
        showLoadingDialog("");
        // The call passes the fixed "PW" value and the business number alongside the files.
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "PW", businessNumber).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commonResponse = response.body();
                    if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // 新增张图片保存成功，还需要删除图片
                            // Uploaded pictures are no longer local, so a repeated submit does not upload them again.
                            for (int i = 0; i < imageFormatList.size(); i++) {
                                // Uploaded pictures are no longer treated as new, so a later retry
                                // after a failed delete sends only the deletion.
                                imageFormatList.get(i).setLocal(false);
                            }
                            // Continues the chain: delete removed pictures if any, otherwise
                            // finish.
                            if (temporaryImageList.size() > 0) {
                                // 还有被删除的图片，可以删除
                                deleteManyFile();
                            } else {
                                // 可以刷新列表了
                                common();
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
                // On upload failure the flags stay local, so a repeat submit tries those pictures
                // again.
                commonFail(getResources().getString(R.string.upload_image_fail_name), false);
            }
        });
    }

    /**
     * 删除多张图片
     */
    private void deleteManyFile() {
        // Only file names are sent; temporaryImageList holds server pictures only, because
        // delete() skips local ones.
        List<String> deletePictureList = new ArrayList<>();
        for (int i = 0; i < temporaryImageList.size(); i++) {
            deletePictureList.add(temporaryImageList.get(i).getFileName());
        }
        showLoadingDialog("");
        // On success the chain ends in common(); on failure temporaryImageList is kept for a
        // retry.
        RetrofitRequest.getRetrofit().api().deleteManyFile(businessNumber, deletePictureList).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commonResponse = response.body();
                    if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // 删除图片成功之后可以刷新列表了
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
                // Uses the delete-failure text and leaves the screen open.
                commonFail(getResources().getString(R.string.delete_fail_name), false);
            }
        });
    }

    /**
     * 编辑成功的方法
     */
    private void common() {
        // This static flag is set before closing so the recent-work list reloads.
        Statics.isLatelyListRefresh = true;
        // Screen change goes through ScreenManager before this activity finishes.
        ScreenManager.getScreenManager().goBlackPage();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 and 501 come from the sub-screens; 10000 and 10001 are the camera and album codes
        // passed in onItemClick.
        switch (requestCode) {
            case 500:
                // 获取计划完成日期的数据
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<CommonDateModel> returnCompleteDate = (List<CommonDateModel>) bundle.getSerializable("common_data");
                    // An empty or missing result leaves the current dates unchanged.
                    if (returnCompleteDate != null && returnCompleteDate.size() > 0) {
                        completeDateList.clear();
                        completeDateList.addAll(returnCompleteDate);
                        // Dates are joined with a trailing comma that the substring drops: dates
                        // d1 and d2 give "d1,d2".
                        String date = "";
                        for (int i = 0; i < completeDateList.size(); i++) {
                            date = date + completeDateList.get(i).getPlanDate() + ",";
                        }
                        completeDate = date.substring(0, date.length() - 1);
                    }
                }
                break;
            case 501:
                // 获取责任人的数据
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("common_bun");
                    List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> returnPersonLiable = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
                    // An empty selection is ignored, so the list of responsible people can never
                    // be cleared from here.
                    if (returnPersonLiable != null && returnPersonLiable.size() > 0) {
                        // 获取到了责任人数据
                        personLiableList.clear();
                        personLiableList.addAll(returnPersonLiable);
                        // listUnit is rebuilt in step with personLiableList so the department
                        // query matches the new people.
                        listUnit.clear();
                        for (int i = 0; i < returnPersonLiable.size(); i++) {
                            listUnit.add(returnPersonLiable.get(i).getAcctNo());
                        }
                        // The unit list is refreshed for the new accounts; unitResult changes only
                        // when that query succeeds.
                        getDepartmentInfo();
                    }
                }
                break;
            case 10000:
                // 照相获取图片
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    // The photo path is read from ImageUtils, not from the result intent, and this
                    // case does not check the result code.
                    File file = new File(ImageUtils.photoPath);
                    // Compression runs only when a file exists at that path; otherwise nothing
                    // happens.
                    if (file.isFile()) {
                        // 图片压缩
                        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                            @Override
                            public void callback(boolean isSuccess, String outfile, Throwable t) {
                                // The callback adds the compressed output, not the original photo,
                                // to the display list.
                                if (isSuccess) {
                                    // 图片压缩成功
                                    WorkQueryResponse.MSGBODYBean.ResultBean bean = new WorkQueryResponse.MSGBODYBean.ResultBean();
                                    // Marking the picture local routes it to upload on submit and
                                    // keeps it out of the server-delete list if removed.
                                    bean.setLocal(true);
                                    bean.setFileName(outfile);
                                    imageFormatList.add(bean);
                                    // Refreshes the grid so the new picture shows.
                                    exhibitionImageAdapter.notifyDataSetChanged();
                                } else {
                                    showToastMessage(getResources().getString(R.string.image_compress_fail));
                                }
                            }
                        });
                    }
                }
                break;
            case 10001:
                // 相册获取图片
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The content URI is turned into a file path so it can be opened as a File
                        // for compression.
                        String path = GetPathFromUri.getInstance().getPath(this, uri);
                        File file = new File(path);
                        // A path that does not name a regular file is reported as not a picture.
                        if (file.isFile()) {
                            // 图片压缩
                            Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                                @Override
                                public void callback(boolean isSuccess, String outfile, Throwable t) {
                                    if (isSuccess) {
                                        // 图片压缩成功
                                        WorkQueryResponse.MSGBODYBean.ResultBean bean = new WorkQueryResponse.MSGBODYBean.ResultBean();
                                        bean.setLocal(true);
                                        bean.setFileName(outfile);
                                        imageFormatList.add(bean);
                                        exhibitionImageAdapter.notifyDataSetChanged();
                                    } else {
                                        showToastMessage(getResources().getString(R.string.image_compress_fail));
                                    }
                                }
                            });

                        } else {
                            // 不是照片
                            showToastMessage(getResources().getString(R.string.album_image_fail));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onSelectClick(int position) {
        // The position is ignored; every select click offers the same camera and album choices,
        // answered in onItemClick.
        new SingleChoiceDialog.Builder(this)
                .setTitle("请选择")
                .addList(list)
                .setOnItemClickListener(this)
                .show();
    }

    @Override
    public void delete(int position) {
        try {
            // Reads the item before removing it so its local flag can decide whether the server
            // copy must be deleted on submit.
            WorkQueryResponse.MSGBODYBean.ResultBean imageBeans = imageFormatList.get(position);
            // 给一个临时集合，用来存储被删除的数据，提交的时候需要删除后台数据
            if (!imageBeans.isLocal()) {
                // Only pictures already stored on the server are queued; a removed local picture
                // is simply dropped.
                temporaryImageList.add(imageBeans);
            }
            // Removing from the shared list removes the picture from the adapter too.
            imageFormatList.remove(position);
            exhibitionImageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // 删除失败
            showCommonAlertDialog(getResources().getString(R.string.reminder_name), getResources().getString(R.string.delete_file_tips_name), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshes the grid so it matches the list again after the alert.
                    exhibitionImageAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onItemClick(String brand, int position) {
        // Any choice other than the camera label opens the album.
        if (getResources().getString(R.string.camera_name).equals(brand)) {
            // 进入相机界面
            if (SystemVersionUtils.hasM()) {
                // When hasM reports true, the permission is checked first; otherwise the camera
                // opens directly.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // 10000 must match the camera case in onActivityResult.
                    ImageUtils.openCamera(this, 10000);
                } else {
                    String[] list = new String[]{Manifest.permission.CAMERA};
                    // If permission is denied, a toast is shown and the camera is not opened.
                    requestRuntimePermission(list, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openCamera(EditWorkActivity.this, 10000);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToastMessage(getResources().getString(R.string.no_camera_permission_name));
                        }
                    });
                }
            } else {
                ImageUtils.openCamera(this, 10000);
            }
        } else {
            // 进入相册界面
            if (SystemVersionUtils.hasM()) {
                // The album path needs read access to external storage on the same versions.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // 10001 must match the album case in onActivityResult.
                    ImageUtils.openAlbum(this, 10001);
                } else {
                    String[] list = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    requestRuntimePermission(list, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openAlbum(EditWorkActivity.this, 10001);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            showToastMessage(getResources().getString(R.string.no_album_permission_name));
                        }
                    });
                }
            } else {
                // Without the hasM check the album opens without any permission prompt.
                ImageUtils.openAlbum(this, 10001);
            }
        }
    }
}
