/*
 * Edits an existing patrol inspection record. It reads the list item passed in the launching
 * intent, fetches the record's details and attached files, and fills the form, where the user can
 * change the type, template, members, inspected units, date, description and images. The template,
 * member and unit screens receive the current lists and hand back replacements through
 * onActivityResult under request codes 505, 503 and 504; the camera and album return under 10000
 * and 10001. Saving runs a strict chain: patrolUpdate, then uploadFile for newly added local
 * images, then deleteManyFile for server images the user removed, then common(). Each step starts
 * only after the previous one returned the success code, and the inspection number is the shared
 * key for every server call.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.PatrolImageAdapter;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.NewPatrolCategoryResponse;
import com.alviria.spms.entity.PatrolDetailsResponse;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.entity.PatrolNewListResponse;
import com.alviria.spms.entity.PatrolResponse;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.entity.TemplateResponse;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.entity.request.PatrolRequest;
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
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements three callbacks. SingleChoiceDialog.OnItemClickListener handles the camera-or-album
 * choice, while DeleteImageListener and SelectImageClickListener are handed to PatrolImageAdapter
 * so the image grid can report deletions and requests to add a picture.
 */
public class PatrolEditActivity extends BaseActivity implements SingleChoiceDialog.OnItemClickListener, DeleteImageListener,
        SelectImageClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.ed_input_new_patrol_name_edit)
    EditText inputCheckName;
    @BindView(R.id.tv_new_patrol_check_type_edit)
    TextView patrolCheckType;
    @BindView(R.id.tv_new_patrol_check_mould_edit)
    TextView patrolCheckMould;
    @BindView(R.id.tv_new_patrol_check_members_edit)
    TextView patrolCheckMembers;
    @BindView(R.id.tv_new_patrol_check_object_edit)
    TextView patrolCheckObject;
    @BindView(R.id.tv_new_patrol_check_time_edit)
    TextView patrolCheckTime;
    @BindView(R.id.ed_new_patrol_check_accident_describe_edit)
    EditText inputPatrolAccidentDescribe;
    @BindView(R.id.ll_patrol_image_layout)
    LinearLayout ll;
    @BindView(R.id.new_patrol_photo_picker_recyclerView_edit)
    RecyclerView recyclerView;
    private PatrolImageAdapter patrolImageAdapter;
    /**
     * Compression options shared by both image sources; init() sets them before any image can be
     * picked.
     */
    private Tiny.FileCompressOptions options;
    /**
     * Images shown in the grid. Entries loaded from the server have isLocal() false. Entries built
     * from compressed camera or album files have isLocal() true and a local file path as file
     * name, and isModifyImage uses that flag to pick what to upload.
     */
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> imageFormatList = new ArrayList<>();
    /**
     * Server images the user removed from the grid. They stay on the server until deleteManyFile
     * sends their file names after a successful update. Local images are never added here because
     * they were never uploaded.
     */
    private List<WorkQueryResponse.MSGBODYBean.ResultBean> temporaryImageList = new ArrayList<>();
    /**
     * The two labels offered by onSelectClick; onItemClick treats the camera label as camera and
     * any other choice as album.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Inspection number taken from the intent's item and used as the key for the details, file
     * list, update, upload and delete calls. It stays null when no item was passed.
     */
    private String number;
    /**
     * Rebuilt on each save from the local entries of imageFormatList; holds the file paths to
     * upload.
     */
    private List<String> modifyImageList = new ArrayList<>();
    private int deletePosition;
    /**
     * Dictionary keys sent to the single() call; getCheckTypeCategory adds one key each time it
     * runs.
     */
    private List<String> dataRequest = new ArrayList<>();
    /**
     * Display texts of the inspection types, in the same order as dangerInspectTypeBeanList, so
     * the dialog can show text while checkTypeValue receives the matching value.
     */
    private List<String> checkType = new ArrayList<>();
    /**
     * Type value sent with the update. It starts from the passed item and changes only when the
     * user picks a label that matches a loaded type.
     */
    private String checkTypeValue;
    private List<NewPatrolCategoryResponse.MSGBODYBean.ResultBean.DANGERINSPECTTYPEBean> dangerInspectTypeBeanList;
    /**
     * Only the first entry's template number is submitted; bindData seeds this list with the
     * record's current template.
     */
    private List<TemplateResponse.MSGBODYBean.ResultBean> templateList = new ArrayList<>();
    /**
     * Selected members. bindData seeds this with bare account numbers parsed from the record, and
     * the member screen replaces it wholesale.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> memberList = new ArrayList<>();
    /**
     * Selected inspected units, seeded and replaced the same way as memberList but carrying unit
     * numbers.
     */
    private List<ResponsibilityUnitResponse> unitList = new ArrayList<>();
    /**
     * Leader status sent with the update. It is loaded from the record and set to Y during a save
     * when any member reports isLeader equal to true; a save never sets it back from Y.
     */
    private String isLoader = "";
    /**
     * The list item from the intent; only its type name, type value and number are read.
     */
    private PatrolNewListResponse.MSGBODYBean.ResultBean bean;
    private PatrolRequest request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_edit;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() runs first because it builds the adapter that the file list callback later
        // notifies. It also starts the inspection type request, which runs alongside the details
        // request.
        init();
        // The list item arrives as a Serializable under common_data inside the common_bun bundle.
        bean = (PatrolNewListResponse.MSGBODYBean.ResultBean) getIntent().getBundleExtra("common_bun").
                getSerializable("common_data");
        if (bean != null) {
            // The type label and value come from the list item, not from the details response.
            patrolCheckType.setText(bean.getInspectTypeName());
            checkTypeValue = bean.getInspectType();
            number = bean.getInspectNo();
            showLoadingDialog("");
            // Details load first. bindData runs only when the head carries the success code and
            // the body holds a result, and bindData in turn starts the file list request, so the
            // two calls run one after the other.
            RetrofitRequest.getRetrofit().api().queryDetails(number).enqueue(new Callback<PatrolDetailsResponse>() {
                @Override
                public void onResponse(Call<PatrolDetailsResponse> call, Response<PatrolDetailsResponse> response) {
                    dismissLoadingDialog();
                    if (response != null && response.body() != null) {
                        PatrolDetailsResponse patrolDetailsResponse = response.body();
                        if (patrolDetailsResponse.getSYS_HEAD() != null && patrolDetailsResponse.getSYS_HEAD().getRET() != null) {
                            // Every response handler in this class follows the same pattern:
                            // 000000 continues, 100403 is reported through commonFail with true,
                            // and any other code with false. A missing body or head gives the
                            // server failure string.
                            if ("000000".equals(patrolDetailsResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                if (patrolDetailsResponse.getMSG_BODY() != null && patrolDetailsResponse.getMSG_BODY().getResult() != null) {
                                    bindData(patrolDetailsResponse.getMSG_BODY().getResult());
                                }
                            } else {
                                if ("100403".equals(patrolDetailsResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    commonFail(patrolDetailsResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolDetailsResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {
                                    commonFail(patrolDetailsResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolDetailsResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                public void onFailure(Call<PatrolDetailsResponse> call, Throwable t) {
                    dismissLoadingDialog();
                    // A network failure reports the get-data message and leaves the form as the
                    // layout and list item set it.
                    commonFail(getResources().getString(R.string.get_data_fai), false);
                }
            });
        }
    }

    private void init() {
        navigationBar.setTitle(getResources().getString(R.string.details_name));
        options = new Tiny.FileCompressOptions();
        // Every camera or album image is compressed with this size setting before it is added to
        // the grid.
        options.size = 200.0F;
        // The order of these two labels is the order shown in the choice dialog in onSelectClick.
        list.add(getResources().getString(R.string.camera_name));
        list.add(getResources().getString(R.string.album_name));
        // Four images per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        // The activity is passed both as context and as the listener arguments, so grid taps reach
        // delete and onSelectClick. The adapter is built on imageFormatList itself, which is why
        // later changes to that list only call notifyDataSetChanged.
        patrolImageAdapter = new PatrolImageAdapter(this, this, imageFormatList, this, this);
        patrolImageAdapter.setHasStableIds(true);
        recyclerView.setAdapter(patrolImageAdapter);
        // Loads the inspection type labels so the type dialog has items; until that call succeeds,
        // checkType is empty.
        getCheckTypeCategory();
    }

    /**
     * Copies a loaded record into the form and the selection lists. The name field is overwritten
     * only when the record's name is non-empty.
     */
    public void bindData(PatrolDetailsResponse.MSGBODYBean.ResultBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getInspectName())) {
                inputCheckName.setText(bean.getInspectName());
            }
            // A template bean carrying only the template number, which is all onClick reads for
            // validation and submission.
            TemplateResponse.MSGBODYBean.ResultBean beanTemplate = new TemplateResponse.MSGBODYBean.ResultBean();
            beanTemplate.setTemplateNo(bean.getInspectTemplate());
            templateList.add(beanTemplate);
            String inspectPerson = bean.getInspectPerson();
            // Comma-separated account numbers become one bean each; for example, u1,u2 gives two
            // beans with account numbers u1 and u2, and a value without a comma gives a single
            // bean. Only acctNo is set on these beans.
            boolean contains = inspectPerson.contains(",");
            if (contains) {
                String[] split = inspectPerson.split(",");
                for (int i = 0; i < split.length; i++) {
                    PatrolMemberChoiceResponse.MSGBODYBean.ResultBean beanPerson = new PatrolMemberChoiceResponse.MSGBODYBean.ResultBean();
                    beanPerson.setAcctNo(split[i]);
                    memberList.add(beanPerson);
                }
            } else {
                PatrolMemberChoiceResponse.MSGBODYBean.ResultBean beanPerson = new PatrolMemberChoiceResponse.MSGBODYBean.ResultBean();
                beanPerson.setAcctNo(inspectPerson);
                memberList.add(beanPerson);
            }
            // Units are split the same way, into beans that carry only dpNo.
            String inspectUnit = bean.getInspectUnit();
            boolean contains1 = inspectUnit.contains(",");
            if (contains1) {
                String[] split = inspectUnit.split(",");
                for (int i = 0; i < split.length; i++) {
                    ResponsibilityUnitResponse unitResponse = new ResponsibilityUnitResponse();
                    unitResponse.setDpNo(split[i]);
                    unitList.add(unitResponse);
                }
            } else {
                ResponsibilityUnitResponse unit = new ResponsibilityUnitResponse();
                unit.setDpNo(inspectUnit);
                unitList.add(unit);
            }
            patrolCheckTime.setText(bean.getInspectDate());
            inputPatrolAccidentDescribe.setText(bean.getInspectDescribe());
            // Keeps the record's leader status so a save without leader changes sends it back as
            // loaded.
            isLoader = bean.getLeaderStatus();
            showLoadingDialog("");
            // Requests the record's attached files using the number field, which onCreate set
            // before the details call.
            RetrofitRequest.getRetrofit().api().queryWorkFileList(number).enqueue(new Callback<WorkQueryResponse>() {
                @Override
                public void onResponse(Call<WorkQueryResponse> call, Response<WorkQueryResponse> response) {
                    dismissLoadingDialog();
                    if (response != null && response.body() != null) {
                        WorkQueryResponse workQueryResponse = response.body();
                        if (workQueryResponse.getSYS_HEAD() != null && workQueryResponse.getSYS_HEAD().getRET() != null) {
                            if ("000000".equals(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                // A missing body yields a null list, which the loop condition
                                // treats as no files.
                                List<WorkQueryResponse.MSGBODYBean.ResultBean> list = workQueryResponse.getMSG_BODY() != null ? workQueryResponse.getMSG_BODY().getResult() : null;
                                // keep only image files
                                for (int i = 0; list != null && i < list.size(); i++) {
                                    // Matches only these six exact suffixes, so a type such as
                                    // .Jpg or .gif is dropped and is never shown in or deleted
                                    // from the grid.
                                    if (".jpg".equals(list.get(i).getFileType()) || ".JPG".equals(list.get(i).getFileType()) || ".png".equals(list.get(i).getFileType()) ||
                                            ".PNG".equals(list.get(i).getFileType()) || ".jpeg".equals(list.get(i).getFileType()) || ".JPEG".equals(list.get(i).getFileType())) {
                                        imageFormatList.add(list.get(i));
                                    }
                                }
                                // One refresh after the loop covers all the added images.
                                patrolImageAdapter.notifyDataSetChanged();
                            } else {
                                if ("100403".equals(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    commonFail(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workQueryResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                } else {
                                    commonFail(workQueryResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + workQueryResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
        }
    }

    /**
     * Fetches the inspection type dictionary. No loading dialog is shown, and a failure here
     * leaves the type dialog empty while the rest of the form still works.
     */
    private void getCheckTypeCategory() {
        dataRequest.add("DANGER_INSPECT_TYPE");
        RetrofitRequest.getRetrofit().api().single(dataRequest).enqueue(new Callback<NewPatrolCategoryResponse>() {
            @Override
            public void onResponse(Call<NewPatrolCategoryResponse> call, Response<NewPatrolCategoryResponse> response) {
                if (response != null && response.body() != null) {
                    NewPatrolCategoryResponse category = response.body();
                    if (category.getSYS_HEAD() != null && category.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(category.getSYS_HEAD().getRET().getRET_CODE())) {
                            // The beans are kept so that a label picked in the dialog can be
                            // mapped back to its value later.
                            dangerInspectTypeBeanList = category.getMSG_BODY().getResult().getDANGER_INSPECT_TYPE();
                            if (dangerInspectTypeBeanList != null) {
                                for (int i = 0; i < dangerInspectTypeBeanList.size(); i++) {
                                    checkType.add(dangerInspectTypeBeanList.get(i).getText());
                                }
                            }
                        } else {
                            if ("100403".equals(category.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(category.getSYS_HEAD().getRET().getRET_CODE() + " " + category.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(category.getSYS_HEAD().getRET().getRET_CODE() + " " + category.getSYS_HEAD().getRET().getRET_MSG(), false);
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
            public void onFailure(Call<NewPatrolCategoryResponse> call, Throwable t) {
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    @OnClick({R.id.btn_new_patrol_report_edit, R.id.rl_new_patrol_check_type_edit,
            R.id.rl_new_patrol_check_mould_edit, R.id.rl_new_patrol_check_members_edit,
            R.id.rl_new_patrol_check_object_edit, R.id.rl_new_patrol_check_time_edit})
    public void onClick(View view) {
        // The report button validates and submits; each other id opens a picker for one field.
        switch (view.getId()) {
            case R.id.btn_new_patrol_report_edit:
                String name = inputCheckName.getText().toString().trim();
                // Validation stops at the first missing field with a toast, so no request is sent
                // until every field passes.
                if (TextUtils.isEmpty(name)) {
                    showToastMessage("请输入检查名称");
                    return;
                }
                String type = patrolCheckType.getText().toString().trim();
                // Type and date count as missing while their text still equals the
                // please_choose_name placeholder.
                if (TextUtils.equals(getResources().getString(R.string.please_choose_name), type)) {
                    showToastMessage("请选择检查类型");
                    return;
                }
                // Because bindData seeds templateList, this check fails only when the template
                // screen returned an empty list.
                if (templateList.size() == 0) {
                    showToastMessage("请选择检查模板");
                    return;
                }
                String accountNo = "";
                // Only the first template is submitted, even if the screen returned several.
                if (templateList.size() > 0) {
                    accountNo = templateList.get(0).getTemplateNo();
                }
                if (memberList.size() == 0) {
                    showToastMessage("请选择检查组成员");
                    return;
                }
                String person = "";
                // Builds a comma-joined list with a trailing comma that is cut off later; account
                // numbers A1 and B2 give A1,B2, before trimming.
                for (int i = 0; i < memberList.size(); i++) {
                    person = person + memberList.get(i).getAcctNo() + ",";
                    boolean leader = "true".equals(memberList.get(i).getIsLeader());
                    if (leader) {
                        isLoader = "Y";
                    }
                }
                if (unitList.size() == 0) {
                    showToastMessage("请选择受检单位");
                    return;
                }
                String unit = "";
                // Units are joined the same way, also leaving a trailing comma.
                for (int i = 0; i < unitList.size(); i++) {
                    unit = unit + unitList.get(i).getDpNo() + ",";
                }
                // The date is not trimmed, so it is compared with the placeholder exactly as
                // displayed.
                String time = patrolCheckTime.getText().toString();
                if (TextUtils.equals(getResources().getString(R.string.please_choose_name), time)) {
                    showToastMessage("请选择检查日期");
                    return;
                }
                String describe = inputPatrolAccidentDescribe.getText().toString().trim();
                if (TextUtils.isEmpty(describe)) {
                    showToastMessage("请输入检查描述与要求");
                    return;
                }
                request = new PatrolRequest();
                request.setMSG_BODY(new PatrolRequest.MSGBODYBean());
                PatrolRequest.MSGBODYBean bean = request.getMSG_BODY();
                bean.setInspectNo(number);
                bean.setInspectName(name);
                bean.setInspectType(checkTypeValue);
                bean.setInspectDate(time);
                // Dropping the last character removes the trailing comma, turning A1,B2, into
                // A1,B2. The list checks above guarantee at least one entry, so the string is
                // never empty here.
                bean.setInspectPerson(person.substring(0, person.length() - 1));
                bean.setInspectDescribe(describe);
                bean.setInspectUnit(unit.substring(0, unit.length() - 1));
                bean.setInspectTemplate(accountNo);
                bean.setLeaderStatus(isLoader);
                showLoadingDialog("");
                // The image steps start in isModifyImage only after the update succeeds, so a
                // failed update leaves the images untouched.
                RetrofitRequest.getRetrofit().api().patrolUpdate(request).enqueue(new Callback<PatrolResponse>() {
                    @Override
                    public void onResponse(Call<PatrolResponse> call, Response<PatrolResponse> response) {
                        dismissLoadingDialog();
                        if (response != null && response.body() != null) {
                            PatrolResponse patrolResponse = response.body();
                            if (patrolResponse.getSYS_HEAD() != null && patrolResponse.getSYS_HEAD().getRET() != null) {
                                if ("000000".equals(patrolResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                    isModifyImage();
                                } else {
                                    if ("100403".equals(patrolResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                        commonFail(patrolResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                                    } else {
                                        commonFail(patrolResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                    public void onFailure(Call<PatrolResponse> call, Throwable t) {
                        dismissLoadingDialog();
                        commonFail(getResources().getString(R.string.commit_fail_name), false);
                    }
                });
                break;
            case R.id.rl_new_patrol_check_type_edit:
                // Maps the picked label back to its value by comparing text. If several beans
                // share the text the last match wins, and a label with no match leaves
                // checkTypeValue unchanged.
                new SingleChoiceDialog.Builder(this)
                        .setTitle("请选择")
                        .addList(checkType)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String item, int position) {
                                patrolCheckType.setText(item);
                                if (dangerInspectTypeBeanList != null) {
                                    for (int i = 0; i < dangerInspectTypeBeanList.size(); i++) {
                                        boolean isClose = item.equals(dangerInspectTypeBeanList.get(i).getText());
                                        if (isClose) {
                                            checkTypeValue = dangerInspectTypeBeanList.get(i).getValue();
                                        }
                                    }
                                }
                            }
                        }).show();
                break;
            case R.id.rl_new_patrol_check_mould_edit:
                // Each picker screen receives the current list as a Serializable under common_data
                // in the common_bun bundle and returns a replacement the same way.
                // onActivityResult matches the result by the request code passed here.
                Intent mould = new Intent(this, PatrolTemplateActivity.class);
                Bundle bunMould = new Bundle();
                bunMould.putSerializable("common_data", (Serializable) templateList);
                mould.putExtra("common_bun", bunMould);
                startActivityForResult(mould, 505);
                break;
            case R.id.rl_new_patrol_check_members_edit:
                Intent i = new Intent(this, PatrolMemberChoiceActivity.class);
                Bundle bun = new Bundle();
                bun.putSerializable("common_data", (Serializable) memberList);
                i.putExtra("common_bun", bun);
                startActivityForResult(i, 503);
                break;
            case R.id.rl_new_patrol_check_object_edit:
                Intent it = new Intent(this, PatrolMemberUnitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("common_data", (Serializable) unitList);
                it.putExtra("common_bun", bundle);
                startActivityForResult(it, 504);
                break;
            case R.id.rl_new_patrol_check_time_edit:
                // The picker opens on today's date, not on the date currently shown in the field.
                Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                //date picker dialog
                DatePickerDialog picker = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, so one is added. No zero
                                // padding is applied: month index 2 and day 5 produce 3-5 after
                                // the year and a dash.
                                patrolCheckTime.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            }
                        }, mYear, mMonth, mDay);
                picker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Decides which image steps a save needs: upload when any grid entry is local, then delete
     * when any server image was removed, and finish directly when neither applies.
     */
    public void isModifyImage() {
        modifyImageList.clear();
        for (int i = 0; i < imageFormatList.size(); i++) {
            if (imageFormatList.get(i).isLocal()) {
                modifyImageList.add(imageFormatList.get(i).getFileName());
            }
        }
        if (modifyImageList.size() > 0) {
            uploadFile();
        } else {
            // With no local images the upload step is skipped and the chain goes straight to
            // deletion or to common().
            if (temporaryImageList.size() > 0) {
                deleteManyFile();
            } else {
                common();
            }
        }
    }

    /**
     * Sends every path in modifyImageList in one multipart request, each part named files and
     * carrying the file's own name, together with DM and the inspection number.
     */
    private void uploadFile() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (int i = 0; i < modifyImageList.size(); i++) {
            File file = new File(modifyImageList.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("files", file.getName(), requestBody);
        }
        // Only the parts are passed on; the body is built just to produce them.
        List<MultipartBody.Part> parts = builder.build().parts();
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().uploadFiles(parts, "DM", number).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commonResponse = response.body();
                    if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // Marks every grid entry as not local once the upload succeeds, so a
                            // later save after a failed delete step does not upload the same
                            // images again.
                            for (int i = 0; i < imageFormatList.size(); i++) {
                                imageFormatList.get(i).setLocal(false);
                            }
                            if (temporaryImageList.size() > 0) {
                                deleteManyFile();
                            } else {
                                common();
                            }
                        } else {
                            if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
     * Sends the file names of all removed server images with the inspection number in one call;
     * success ends the save through common().
     */
    private void deleteManyFile() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < temporaryImageList.size(); i++) {
            list.add(temporaryImageList.get(i).getFileName());
        }
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().deleteManyFile(number, list).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    CommonResponse commonResponse = response.body();
                    if (commonResponse.getSYS_HEAD() != null && commonResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            common();
                        } else {
                            if ("100403".equals(commonResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                                commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                            } else {
                                commonFail(commonResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + commonResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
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
     * Final step of every successful save: sets the shared flag so the patrol list reloads, calls
     * goBlackPage and closes this screen.
     */
    private void common() {
        Statics.isPatrolListRefresh = true;
        ScreenManager.getScreenManager().goBlackPage();
        finish();
    }

    @Override
    public void delete(int position) {
        try {
            WorkQueryResponse.MSGBODYBean.ResultBean imageFormat = imageFormatList.get(position);
            if (!imageFormat.isLocal()) {
                temporaryImageList.add(imageFormat);
            }
            imageFormatList.remove(position);
            patrolImageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            showCommonAlertDialog(getResources().getString(R.string.reminder_name), getResources().getString(R.string.delete_file_tips_name), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    patrolImageAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        switch (requestCode) {
            case 10000:
                // The camera case reads the path in ImageUtils.photoPath and continues only when
                // that path names an existing file. The compressed output path then becomes a new
                // local grid entry.
                if (!TextUtils.isEmpty(ImageUtils.photoPath)) {
                    File file = new File(ImageUtils.photoPath);
                    if (file.isFile()) {
                        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                            @Override
                            public void callback(boolean isSuccess, String outfile, Throwable t) {
                                if (isSuccess) {
                                    // The entry carries only the local flag and the compressed
                                    // file path; isModifyImage later collects these paths for
                                    // upload.
                                    WorkQueryResponse.MSGBODYBean.ResultBean imageFormat = new WorkQueryResponse.MSGBODYBean.ResultBean();
                                    imageFormat.setLocal(true);
                                    imageFormat.setFileName(outfile);
                                    imageFormatList.add(imageFormat);
                                    patrolImageAdapter.notifyDataSetChanged();
                                } else {
                                    showToastMessage(getResources().getString(R.string.image_compress_fail));
                                }
                            }
                        });
                    }
                }
                break;
            case 10001:
                if (i != null) {
                    Uri fileUri = i.getData();
                    if (fileUri != null) {
                        // Album results carry a content Uri, which GetPathFromUri turns into a
                        // file path; a path that is not a file gives the album failure toast.
                        String path = GetPathFromUri.getInstance().getPath(this, fileUri);
                        File file = new File(path);
                        if (file.isFile()) {
                            Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                                @Override
                                public void callback(boolean isSuccess, String outfile, Throwable t) {
                                    if (isSuccess) {
                                        WorkQueryResponse.MSGBODYBean.ResultBean imageFormat = new WorkQueryResponse.MSGBODYBean.ResultBean();
                                        imageFormat.setLocal(true);
                                        imageFormat.setFileName(outfile);
                                        imageFormatList.add(imageFormat);
                                        patrolImageAdapter.notifyDataSetChanged();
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
            case 505:
                if (i != null) {
                    Bundle bundle = i.getBundleExtra("common_bun");
                    // The returned template list replaces the current one entirely, and a null
                    // list keeps the previous selection.
                    List<TemplateResponse.MSGBODYBean.ResultBean> tempList = (List<TemplateResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
                    if (tempList != null) {
                        templateList.clear();
                        templateList.addAll(tempList);
                    }
                }
                break;
            case 503:
                if (i != null) {
                    Bundle bundle = i.getBundleExtra("common_bun");
                    // Members are replaced the same way; beans from this screen may carry
                    // isLeader, which the save reads.
                    List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> tempList = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
                    if (tempList != null) {
                        memberList.clear();
                        memberList.addAll(tempList);
                    }
                }
                break;
            case 504:
                if (i != null) {
                    Bundle bundle = i.getBundleExtra("common_bun");
                    // Units are replaced the same way; the save reads only dpNo from them.
                    List<ResponsibilityUnitResponse> tempList = (List<ResponsibilityUnitResponse>) bundle.getSerializable("common_data");
                    if (tempList != null) {
                        unitList.clear();
                        unitList.addAll(tempList);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectClick(int position) {
        new SingleChoiceDialog.Builder(this)
                .setTitle("请选择")
                .addList(list)
                .setOnItemClickListener(this)
                .show();
    }

    @Override
    public void onItemClick(String item, int position) {
        if (getResources().getString(R.string.camera_name).equals(item)) {
            if (SystemVersionUtils.hasM()) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ImageUtils.openCamera(this, 10000);
                } else {
                    requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            ImageUtils.openCamera(PatrolEditActivity.this, 10000);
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
                            ImageUtils.openAlbum(PatrolEditActivity.this, 10001);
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
}
