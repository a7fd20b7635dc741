/*
 * Loads two lists of work items from the backend through Retrofit and hands either the items or an
 * error message to the view. Both request methods follow the same steps: show a loading dialog,
 * queue an asynchronous call, dismiss the dialog in whichever callback runs, then check the
 * response envelope and branch on its return code. Both endpoints answer with the same
 * LatelyWorkResponse type, so a success passes the result list from MSG_BODY and the total count
 * from APP_HEAD.
 */
package com.alviria.spms.presenter;

import com.alviria.spms.contact.WorkContact;
import com.alviria.spms.entity.LatelyWorkResponse;
import com.alviria.spms.entity.request.LatelyWorkRequest;
import com.alviria.spms.entity.request.WaitHandlerRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenterImpl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkPresenter extends BasePresenterImpl<WorkContact.view> implements WorkContact.presenter {

    /**
     * Hands the view to the base class, which supplies the view field that every callback below
     * uses.
     */
    public WorkPresenter(WorkContact.view view) {
        super(view);
    }

    @Override
    public void getLatelyWorkList(LatelyWorkRequest requests) {
        // Each callback path dismisses this dialog first, so each request pairs one show with one
        // dismiss.
        view.showLoadingDialog("");
        // enqueue returns at once, and the outcome arrives later in onResponse or onFailure; by
        // default Retrofit on Android delivers these on the main thread, which lets them touch the
        // view directly.
        RetrofitRequest.getRetrofit().api().newWorkList(requests).enqueue(new Callback<LatelyWorkResponse>() {

            @Override
            public void onResponse(Call<LatelyWorkResponse> call, Response<LatelyWorkResponse> response) {
                view.dismissLoadingDialog();
                // Retrofit leaves body() null for non-2xx HTTP responses, so server errors end
                // here with a generic message rather than reaching the code checks.
                if (response == null || response.body() == null) {
                    view.commonFailure("系统异常,请稍后重试!", false);
                    return;
                }
                LatelyWorkResponse responses = response.body();
                // SYS_HEAD and its RET must both be present before RET_CODE can be read.
                if (responses.getSYS_HEAD() == null || responses.getSYS_HEAD().getRET() == null) {
                    view.commonFailure("系统异常,请稍后重试!", false);
                    return;
                }
                // "000000" counts as success; "100403" reports the code and message with the flag
                // set to true, and any other code reports them with the flag false, for example
                // "100500 some message".
                if ("000000".equals(responses.getSYS_HEAD().getRET().getRET_CODE())) { //成功
                    view.getLatelyWorkListSuccess(responses.getMSG_BODY().getResult(), responses.getAPP_HEAD().getTOTAL_COUNT());
                } else if ("100403".equals(responses.getSYS_HEAD().getRET().getRET_CODE())) {
                    view.commonFailure(responses.getSYS_HEAD().getRET().getRET_CODE() + " " + responses.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    view.commonFailure(responses.getSYS_HEAD().getRET().getRET_CODE() + " " + responses.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            @Override
            public void onFailure(Call<LatelyWorkResponse> call, Throwable t) {
                view.dismissLoadingDialog();
                // Network or conversion failures use a fixed message and never set the flag.
                view.commonFailure("获取数据失败!", false);
            }
        });
    }

    @Override
    public void getWaitHandlerList(WaitHandlerRequest requests) {
        view.showLoadingDialog("");
        // Same flow as above, but it calls the pending-items endpoint and reports success through
        // getWaitHandlerListSuccess.
        RetrofitRequest.getRetrofit().api().workWaitHandlerList(requests).enqueue(new Callback<LatelyWorkResponse>() {

            @Override
            public void onResponse(Call<LatelyWorkResponse> call, Response<LatelyWorkResponse> response) {
                view.dismissLoadingDialog();
                if (response == null || response.body() == null) {
                    view.commonFailure("系统异常,请稍后重试!", false);
                    return;
                }
                LatelyWorkResponse responses = response.body();
                if (responses.getSYS_HEAD() == null || responses.getSYS_HEAD().getRET() == null) {
                    view.commonFailure("系统异常,请稍后重试!", false);
                    return;
                }
                if ("000000".equals(responses.getSYS_HEAD().getRET().getRET_CODE())) { //成功
                    view.getWaitHandlerListSuccess(responses.getMSG_BODY().getResult(), responses.getAPP_HEAD().getTOTAL_COUNT());
                } else if ("100403".equals(responses.getSYS_HEAD().getRET().getRET_CODE())) {
                    view.commonFailure(responses.getSYS_HEAD().getRET().getRET_CODE() + " " + responses.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    view.commonFailure(responses.getSYS_HEAD().getRET().getRET_CODE() + " " + responses.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            @Override
            public void onFailure(Call<LatelyWorkResponse> call, Throwable t) {
                view.dismissLoadingDialog();
                view.commonFailure("获取数据失败!", false);
            }
        });
    }
}
