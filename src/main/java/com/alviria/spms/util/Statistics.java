/*
 * Times how long the user spends in mapped modules and reports each visit to the server. pageEnter
 * looks up the page's module code in rsNoMap; if it has one, it queues an "enter" record and
 * starts a one-second watchdog timer. pageLeave, or 30 seconds without onMove, queues a "leave"
 * record and pauses tracking; a later onMove on the same mapped page starts a new visit. Records
 * go out one at a time, in queue order, through Retrofit, and the sending flag blocks overlapping
 * requests. The seqNo returned by a successful enter is the value the next leave sends.
 */
package com.alviria.spms.util;

import android.util.Log;

import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.SaveUserApplyInfoResponse;
import com.alviria.spms.entity.request.SaveUserApplyInfoRequest;
import com.alviria.spms.http.RetrofitRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Statistics {

    private static final String TAG = "Statistics";

    /**
     * Module code of the page last passed to pageEnter, or null if that page has no entry in
     * rsNoMap; onMove only restarts a visit while this is non-null.
     */
    private String currentRsNo;
    /**
     * Set by every pageEnter, mapped or not, so the idle leave in the timer and the re-enter in
     * onMove both act on the latest page.
     */
    private String currentPageName;
    private String preRsNo;

    private boolean leaveApp;

    /**
     * Page class name to module code; several pages share one code. getRsNo returns null for any
     * page not listed, and pageEnter and pageLeave then send nothing.
     */
    private static final HashMap<String, String> rsNoMap = new HashMap<String, String>();

    static {
        rsNoMap.put("WorkActivity", "WorkAssembly"); //工作集合
        rsNoMap.put("NewWorkActivity", "WorkAssembly"); //新建工作集合
        rsNoMap.put("EditWorkActivity", "WorkAssembly"); //编辑工作集合
        rsNoMap.put("ResponsibilityPersonActivity", "WorkAssembly"); //工作集合-负责人
        rsNoMap.put("ResponsibilityUnitActivity", "WorkAssembly"); //工作集合-负责单位
        rsNoMap.put("WorkEditUnitActivity", "WorkAssembly"); //工作集合-编辑单位
        rsNoMap.put("WorkFinishListSeeActivity", "WorkAssembly"); //工作集合-查看完成单
        rsNoMap.put("WorkExamineActivity", "WorkAssembly"); //工作集合-查看审批
        rsNoMap.put("WorkHandlerActivity", "WorkAssembly"); //工作集合-处理
        rsNoMap.put("WorkPlanDateActivity", "WorkAssembly"); //工作集合-计划日期

        rsNoMap.put("SecurityActivity", "Troubleshooting"); //安全检查
        rsNoMap.put("TypeInspectActivity", "Troubleshooting"); //安全检查-安全检查
        rsNoMap.put("PatrolActivity", "Troubleshooting"); //巡护附
        rsNoMap.put("NewPatrolActivity", "Troubleshooting"); //新增巡护
        rsNoMap.put("PatrolEditActivity", "Troubleshooting"); //巡护-编辑
        rsNoMap.put("PatrolMemberChoiceActivity", "Troubleshooting"); //巡护-人员
        rsNoMap.put("PatrolMemberUnitActivity", "Troubleshooting"); //巡护-人员单位
        rsNoMap.put("PatrolReportActivity", "Troubleshooting"); //巡护-生成报告
        rsNoMap.put("PatrolTemplateActivity", "Troubleshooting"); //巡护-选择模板
        rsNoMap.put("PatrolToRectifyActivity", "Troubleshooting"); //巡护-生成整改单
        rsNoMap.put("RectificationActivity", "Troubleshooting"); //整改附
        rsNoMap.put("RectificationDetailsActivity", "Troubleshooting"); //整改-整改单
        rsNoMap.put("RectificationStandardActivity", "Troubleshooting"); //整改-整改标准
        rsNoMap.put("RectifyExamineActivity", "Troubleshooting"); //整改复核
        rsNoMap.put("RectifyExamineDetailsActivity", "Troubleshooting"); //整改复核-整改单
        rsNoMap.put("RectifyRecordDetailsActivity", "Troubleshooting"); //整改记录-整改单
        rsNoMap.put("RectifyUnitActivity", "Troubleshooting"); //整改附-单位

        rsNoMap.put("AccidentActivity", "AccidentReportProcessing"); //事故报送附
        rsNoMap.put("AccidentAddressActivity", "AccidentReportProcessing"); //事故报送-事发地点
        rsNoMap.put("AccidentEditActivity", "AccidentReportProcessing"); //事故报送-编辑
        rsNoMap.put("AccidentUnitActivity", "AccidentReportProcessing"); //事故报送-事故单位


    }

    /**
     * FIFO queue whose head is the record in flight or the next one to send; the head is removed
     * only after its request is accepted.
     */
    private List<Statistics.Record> recordList = new ArrayList<>();

    /**
     * Filled from a successful enter response and read by the next leave; reset to 0 whenever a
     * leave request completes or fails.
     */
    private int seqNo;
    /**
     * True from the moment a request is enqueued until its callback runs; while set, new records
     * only queue.
     */
    private boolean sending = false;

    private Timer timer;
    private TimerTask task;
    /**
     * Set by stopTimer and cleared by startTimer; while true, pageLeave does nothing and onMove
     * starts a new visit.
     */
    private boolean pause;
    /**
     * Idle time is measured from here, which startTimer and onMove both reset.
     */
    private long lastMoveAt;

    private String getRsNo(String pageName) {
        String rsNo = rsNoMap.get(pageName);
        return rsNo;
    }

    public void setLeaveApp(boolean leaveApp) {
        this.leaveApp = leaveApp;
    }

    /**
     * The task runs on the Timer's own thread every 1000 ms, starting 1000 ms after scheduling,
     * and fires a leave once more than 30 000 ms have passed since lastMoveAt. With the last move
     * at t=0, the first tick that passes the check is around t=31 s; pageLeave then stops the
     * timer, so only one leave is queued.
     */
    public void startTimer() {
        pause = false;
        lastMoveAt = System.currentTimeMillis();
        this.timer = new Timer();
        this.task = new TimerTask() {
            @Override
            public void run() {
                boolean p = pause;
                if (!p && System.currentTimeMillis() - lastMoveAt > 30 * 1000) {
                    Log.d(TAG, "'当前时间': " + System.currentTimeMillis());
                    pageLeave(currentPageName);
                }
            }
        };
        this.timer.schedule(this.task, 1000, 1000);
    }

    /**
     * pause is set before cancelling, so a tick that is already running skips its leave and a
     * later pageLeave is ignored; a cancelled Timer cannot be rescheduled, which is why startTimer
     * builds a new one.
     */
    public void stopTimer() {
        pause = true;
        if (timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Called on user activity. If tracking was paused, for example by the idle timeout, while a
     * mapped page is current, this re-enters the same page as a new visit and restarts the timer.
     */
    public void onMove() {
        lastMoveAt = System.currentTimeMillis();
        boolean p = pause;
        String cr = currentRsNo;
        if (p & cr != null) {
            pageEnter(currentPageName);
        }
    }

    public void pageLeave(String pageName) {
        String rsNo = getRsNo(pageName);
        Log.d(TAG, "pageLeave rsNo: " + rsNo);
        // The pause check means a leave that comes after an idle timeout adds no second leave
        // record. The timer is stopped before the record is queued so it cannot fire its own leave
        // as well.
        if (rsNo != null & !pause){
            stopTimer();
            handleRecord(new Record("leave"));
        }
    }

    public void pageEnter(String pageName) {
        currentPageName = pageName;
        Log.d(TAG, "pageEnter: " + pageName);
        String rsNo = getRsNo(pageName);
        Log.d(TAG, "pageEnter rsNo: " + rsNo);
        // Clearing currentRsNo for an unmapped page stops onMove from re-entering the previous
        // module.
        if (rsNo == null) {
            currentRsNo = null;
            return;
        }
        currentRsNo = rsNo;
        // The request carries UserConfig's getAcctNo and getDpNo values together with the module
        // code.
        SaveUserApplyInfoRequest request = new SaveUserApplyInfoRequest(
                UserConfig.getInstance().getAcctNo(),
                UserConfig.getInstance().getDpNo(), rsNo);
        handleRecord(new Record("enter", request));
        startTimer();
    }

    /**
     * Queues the record and, if nothing is in flight, sends the head (an earlier record that
     * failed goes first); otherwise checkRecord sends the head after the current request completes.
     */
    private void handleRecord(Record record) {
        recordList.add(record);
        if (!sending) {
            checkRecord();
        }
    }

    /**
     * Does nothing on an empty queue; sendRecord itself returns early while a request is in
     * flight.
     */
    private void checkRecord(){
        if (recordList.size() > 0) {
            sendRecord(recordList.get(0));
        }
    }

    private void sendRecord(Statistics.Record record) {
        if (sending) {
            return;
        }
        String type = record.getType();
        if ("enter" == type) {
            // Set before enqueueing so that records added while the call is pending only queue
            // behind it.
            sending = true;
            SaveUserApplyInfoRequest request = record.getRequest();
            RetrofitRequest.getRetrofit().api().saveUserApplyInfo(request)
                    .enqueue(new Callback<SaveUserApplyInfoResponse>() {
                        @Override
                        public void onResponse(Call<SaveUserApplyInfoResponse> call, Response<SaveUserApplyInfoResponse> response) {
                            sending = false;
                            if (null != response && null != response.body()) {
                                SaveUserApplyInfoResponse baseBean = response.body();
                                if (baseBean.getSYS_HEAD() != null && baseBean.getSYS_HEAD().getRET() != null) {
                                    Log.d(TAG, "onResponse: " + baseBean.getSYS_HEAD().getRET().getRET_MSG());
                                }
                                // Only RET_CODE "000000" counts as success: its seqNo is kept for
                                // the coming leave, the head is dropped and the next record is
                                // sent. Any other reply leaves the enter at the head.
                                if (baseBean.getSYS_HEAD() != null && baseBean.getSYS_HEAD().getRET() != null
                                        && "000000".equals(baseBean.getSYS_HEAD().getRET().getRET_CODE())) {
                                    seqNo = baseBean.getMSG_BODY().getSeqNo();
                                    recordList.remove(0);
                                    checkRecord();
                                    Log.d(TAG, "seqNo: " + seqNo);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SaveUserApplyInfoResponse> call, Throwable t) {
                            // The record stays at the head and is sent again the next time
                            // handleRecord runs.
                            sending = false;
                            Log.d(TAG, "pageEnter: 提交数据失败");
                        }
                    });
        } else if ("leave" == type) {
            sending = true;
            // Uses seqNo as it is at send time, not as it was when the leave was queued.
            RetrofitRequest.getRetrofit().api().updateUserApplyInfo(seqNo).enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    // Any HTTP response counts as done, whatever its body says: seqNo is cleared,
                    // the head is dropped and the queue moves on.
                    sending = false;
                    Log.d(TAG, "pageLeave: success");
                    seqNo = 0;
                    recordList.remove(0);
                    checkRecord();
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    sending = false;
                    // seqNo is cleared, but the leave stays at the head and is re-sent on the next
                    // handleRecord.
                    seqNo = 0;
                    Log.d(TAG, "pageLeave: 提交数据失败");
                }
            });
        }
    }

    /**
     * A queued event: "enter" carries its request, while "leave" carries none because it takes
     * seqNo at send time.
     */
    class Record {
        private String type;
        private SaveUserApplyInfoRequest saveUserApplyInfoRequest;

        String getType() {
            return type;
        }

        SaveUserApplyInfoRequest getRequest() {
            return saveUserApplyInfoRequest;
        }

        Record(String type) {
            this.type = type;
        }

        Record(String type, SaveUserApplyInfoRequest req) {
            this.saveUserApplyInfoRequest = req;
            this.type = type;
        }
    }

}
