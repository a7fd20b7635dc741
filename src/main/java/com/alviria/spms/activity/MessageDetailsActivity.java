/*
 * Shows one notification message, chosen by an id passed in the launching intent. Depending on the
 * message's status and module, it adds a right-hand button to the navigation bar that opens the
 * related record screen. The fetch runs once, from onCreate through initNavigationBar. The success
 * callback sets the text, then calls addRightHandler or addRightSee. Each of those adds at most
 * one button and decides the target screen and its extras from the module value.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.entity.MessageDetailsResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.views.NavigationBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通知消息详情
 */
public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.navigationBar) NavigationBar navigationBar;//顶部导航条
    /**
     * Stays at its layout default unless a successful reply carries non-empty content.
     */
    @BindView(R.id.tv_message_content) TextView messageContent;//消息内容

    @Override
    protected int getLayoutId() { return R.layout.activity_message_details; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar();
    }

    /**
     * 初始化头部导航条
     */
    private void initNavigationBar() {
        navigationBar.setTitle(getResources().getString(R.string.details_name));

        // The id arrives as an int under "common_data" inside the bundle "common_bun".
        // Bundle.getInt returns 0 when the key is absent.
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        int messageId = bundle.getInt("common_data");

        //获取消息详情信息
        showLoadingDialog("");
        Call<MessageDetailsResponse> call = RetrofitRequest.getRetrofit().api()
                .messageListDetails(String.valueOf(messageId));
        call.enqueue(new Callback<MessageDetailsResponse>() {
            @Override
            public void onResponse(Call<MessageDetailsResponse> call,
                                   Response<MessageDetailsResponse> response) {
                // The loading dialog is closed before any branch runs, so each outcome leaves it
                // dismissed.
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    final MessageDetailsResponse messageDetailsResponse = response.body();
                    if (messageDetailsResponse.getSYS_HEAD() != null &&
                            messageDetailsResponse.getSYS_HEAD().getRET() != null) {
                        //判断是否获取成功
                        if ("000000".
                                equals(messageDetailsResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // When the result is null or its content is empty, nothing is shown
                            // and no button is added.
                            if (messageDetailsResponse.getMSG_BODY().getResult() != null &&
                                    !TextUtils.isEmpty(messageDetailsResponse.getMSG_BODY()
                                            .getResult().getContent())) {
                                final MessageDetailsResponse.MSGBODYBean.ResultBean resultBean =
                                        messageDetailsResponse.getMSG_BODY().getResult();
                                String message = messageDetailsResponse.getMSG_BODY().getResult().getContent();
                                // Status "N" shows the text with a handle button. Status "Y" adds
                                // the processed tag and a view button. Any other status shows only
                                // the text.
                                if ("N".equals(resultBean.getFinishStatus())) {
                                    messageContent.setText(message);
                                    //添加右侧处理按钮
                                    addRightHandler(resultBean);
                                } else if ("Y".equals(resultBean.getFinishStatus())) {
                                    messageContent.setText(message + " [已处理]");
                                    //添加点击查看详情按钮
                                    addRightSee(resultBean);
                                } else {
                                    messageContent.setText(message);
                                }

                            }
                        } else if (("100403").equals(messageDetailsResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // Handled like other error codes, except that commonFail receives
                            // true.
                            commonFail(messageDetailsResponse.getSYS_HEAD().getRET().getRET_CODE() + " " +
                                            messageDetailsResponse.getSYS_HEAD().getRET().getRET_MSG()
                                    , true);
                        } else {//提示异常代码
                            commonFail(messageDetailsResponse.getSYS_HEAD().getRET().getRET_CODE() + " " +
                                    messageDetailsResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        // A reply without SYS_HEAD or RET is reported as a server failure.
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<MessageDetailsResponse> call, Throwable t) {
                dismissLoadingDialog();
                // A transport failure shows the fetch-failed message.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * 添加点击查看详情按钮
     * 通知消息通告已处理
     *
     * @param resultBean 消息通知的通知单号和通知模块
     */
    private void addRightSee(final MessageDetailsResponse.MSGBODYBean.ResultBean resultBean) {
        // Only the "work" and "improve" modules get a view button. Any other module leaves the bar
        // unchanged.
        final String model = resultBean.getModal();
        if (("work").equals(model) || ("improve").equals(model)) {
            TextView textView = new TextView(this);
            textView.setText(getResources().getString(R.string.see_name));
            textView.setTextSize(15);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (("work").equals(model)) {
                        Intent intent = new Intent(MessageDetailsActivity.this, WorkExamineActivity.class);
                        // Here the record number goes directly on the intent, not inside a
                        // "common_bun" bundle as in addRightHandler.
                        intent.putExtra("common_data", resultBean.getRecordNo());
                        ScreenManager.getScreenManager().startPage(MessageDetailsActivity.this,
                                intent, true);
                    } else if (("improve").equals(model)) {
                        Intent intent = new Intent(MessageDetailsActivity.this, RectifyExamineDetailsActivity.class);
                        intent.putExtra("common_data", resultBean.getRecordNo());
                        ScreenManager.getScreenManager().startPage(MessageDetailsActivity.this,
                                intent, true);
                    }
                }
            });
            // The view button is added only after its click target has been set up.
            navigationBar.addRightView(textView);
        }
    }

    /**
     * 添加右侧处理按钮
     * 通知消息通告需要处理
     *
     * @param resultBean 消息通知的通知单号和通知模块
     */
    private void addRightHandler(final MessageDetailsResponse.MSGBODYBean.ResultBean resultBean) {
        // Only these four modules get a handle button.
        final String model = resultBean.getModal();
        if (("accident").equals(model) || ("work").equals(model) || ("inspect").equals(model) ||
                ("improve").equals(model)) {
            TextView textView = new TextView(this);
            textView.setText(getResources().getString(R.string.handler_name));
            textView.setTextSize(15);
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks are separate ifs, but model equals only one value, so one click
                    // opens at most one screen.
                    if (("accident").equals(model)) {
                        Intent intent = new Intent(MessageDetailsActivity.this, AccidentEditActivity.class);
                        intent.putExtra("common_data", resultBean.getRecordNo());
                        // Accident records get their number and a false flag as direct intent
                        // extras.
                        intent.putExtra("common_flag", false);
                        ScreenManager.getScreenManager().startPage(MessageDetailsActivity.this,
                                intent, true);
                    }
                    if (("work").equals(model)) {
                        // The work module opens its list screen without passing the record number.
                        Intent intent = new Intent(MessageDetailsActivity.this, WorkActivity.class);
                        ScreenManager.getScreenManager().startPage(MessageDetailsActivity.this
                                , intent, true);
                    }
                    if (("inspect").equals(model)) {
                        Intent intent = new Intent(MessageDetailsActivity.this, PatrolReportActivity.class);
                        Bundle bun = new Bundle();
                        // The inspect screen reads its number and flag from the bundle
                        // "common_bun".
                        bun.putString("common_data", resultBean.getRecordNo());
                        bun.putBoolean("common_flag", false);
                        intent.putExtra("common_bun", bun);
                        ScreenManager.getScreenManager().startPage(MessageDetailsActivity.this,
                                intent, true);
                    }
                    if (("improve").equals(model)) {
                        Intent intent = new Intent(MessageDetailsActivity.this, RectificationDetailsActivity.class);
                        Bundle bun = new Bundle();
                        bun.putString("common_data", resultBean.getRecordNo());
                        // The improve screen also receives the improve date, under "common_other".
                        bun.putString("common_other", resultBean.getImproveDate());
                        bun.putBoolean("common_flag", false);
                        intent.putExtra("common_bun", bun);
                        ScreenManager.getScreenManager().startPage(MessageDetailsActivity.this,
                                intent, true);
                    }
                }
            });
            navigationBar.addRightView(textView);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
