/*
 * Records a reviewer's verdict on an inspection record: pass, or not pass with a correction
 * deadline, plus an opinion that cannot be empty. onCreate preselects pass and creates one request
 * object. onClick toggles the two options, shows or hides the deadline row, and opens a date
 * picker that writes the chosen date into a label. On commit it validates the input and fills the
 * request. examine then posts that request, and on success sets a shared refresh flag and closes
 * the screen. The verdict lives only in the selected flags of the two image views, which commit
 * reads back.
 */
package com.alviria.spms.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.request.RectifyExamineRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statics;
import com.alviria.spms.views.NavigationBar;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RectifyExamineActivity extends BaseActivity {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.iv_adopt)
    ImageView adopt;
    @BindView(R.id.iv_no_adopt)
    ImageView noAdopt;
    @BindView(R.id.et_examine_opinion)
    EditText inputOpinion;
    @BindView(R.id.rl_term_examine)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_term_examine)
    TextView date;
    @BindView(R.id.v_term_examine_line)
    View line;
    /**
     * Read from the common_data extra in onCreate and copied into the request on each commit.
     */
    private String inspectRecordNo;
    /**
     * Built once in onCreate and reused by every commit. Each commit overwrites fields, and a PASS
     * commit clears the deadline.
     */
    private RectifyExamineRequest rectifyExamineRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rectify_examine;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        navigationBar.setTitle("审核");

        // 获取传递的参数
        Intent intent = getIntent();
        inspectRecordNo = intent.getStringExtra("common_data");

        // Pass is preselected, so a commit with neither option touched sends PASS.
        adopt.setSelected(true);


        rectifyExamineRequest = new RectifyExamineRequest();
        // The body is created here because commit writes through getMSG_BODY() without a null
        // check.
        rectifyExamineRequest.setMSG_BODY(new RectifyExamineRequest.MSGBODYBean());
    }

    /**
     * The icon and text of each option share a case, so tapping either has the same effect.
     */
    @OnClick({R.id.iv_adopt, R.id.iv_no_adopt, R.id.tv_adopt, R.id.tv_no_adopt, R.id.rl_term_examine, R.id.btn_rectify_examine_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_adopt:
            case R.id.tv_adopt:
                // The two options stay mutually exclusive because one is cleared before the other
                // is selected.
                noAdopt.setSelected(false);
                adopt.setSelected(true);
                // The deadline row and its divider are hidden for pass and shown for not pass.
                relativeLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;
            case R.id.iv_no_adopt:
            case R.id.tv_no_adopt:
                adopt.setSelected(false);
                noAdopt.setSelected(true);
                relativeLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_rectify_examine_commit:
                rectifyExamineRequest.getMSG_BODY().setInspectRecordNo(inspectRecordNo);
                // Status is written from the selected option on every commit. PASS also clears any
                // deadline left from an earlier NOT_PASS attempt.
                if (adopt.isSelected()) {
                    rectifyExamineRequest.getMSG_BODY().setAuditStatus("PASS");
                    rectifyExamineRequest.getMSG_BODY().setImproveDate(null);
                }
                if (noAdopt.isSelected()) {
                    rectifyExamineRequest.getMSG_BODY().setAuditStatus("NOT_PASS");
                }

                // The opinion is trimmed, so one made only of spaces counts as empty and stops the
                // commit with a toast.
                String opinion = inputOpinion.getText().toString().trim();
                if (TextUtils.isEmpty(opinion)) {
                    showToastMessage("审核意见不能为空");
                    return;
                } else {
                    rectifyExamineRequest.getMSG_BODY().setAuditOpinion(opinion);
                }
                if (noAdopt.isSelected()) {
                    String dateStr = date.getText().toString();
                    // A label still equal to the please_choose_name string is taken as no date
                    // picked, which blocks a NOT_PASS commit.
                    if (getResources().getString(R.string.please_choose_name).equals(dateStr)) {
                        showToastMessage("请选择整改期限");
                        return;
                    } else {
                        // The label text is sent as is, in the year-month-day form that the picker
                        // writes.
                        rectifyExamineRequest.getMSG_BODY().setImproveDate(dateStr);
                    }
                }

                examine();
                break;
            case R.id.rl_term_examine:
                // The picker opens on today's date each time, not on a date chosen earlier.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(RectifyExamineActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, so one is added, and nothing is
                        // zero-padded. Day 5 of month index 2 is written as year-3-5.
                        date.setText(year + "-" + (month + 1) + "-" + day);
                    }
                }, year, month, day);
                datePickerDialog.show();
                break;
        }
    }

    /**
     * Posts the filled request. By this point onClick has checked the opinion and, for NOT_PASS,
     * the deadline.
     */
    private void examine() {
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().examine(rectifyExamineRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissLoadingDialog();
                if (null != response && null != response.body()) {
                    CommonResponse responseData = response.body();
                    if (null != responseData.getSYS_HEAD() && null != responseData.getSYS_HEAD().getRET()) {
                        if ("000000".equals(responseData.getSYS_HEAD().getRET().getRET_CODE())) {
                            // This shared static flag is raised only on success, and this class
                            // never clears it.
                            Statics.isExamineListRefresh = true;
                            ScreenManager.getScreenManager().goBlackPage();
                            finish();
                        } else if ("100403".equals(responseData.getSYS_HEAD().getRET().getRET_CODE())) {
                            // As in the other callbacks, 100403 alone passes true to commonFail.
                            commonFail(responseData.getSYS_HEAD().getRET().getRET_CODE() + " " + responseData.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(responseData.getSYS_HEAD().getRET().getRET_CODE() + " " + responseData.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                // Call failures use commit_data_fai instead of the server_fai string.
                commonFail(getResources().getString(R.string.commit_data_fai), false);
            }
        });
    }
}
