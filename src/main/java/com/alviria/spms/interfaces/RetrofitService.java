/*
 * Declares the app's HTTP API for Retrofit: each method maps one server endpoint to a Call<T>
 * whose reply the configured converter decodes into an entity class. A Retrofit instance builds
 * the implementation from these annotations, and callers run each returned Call once, with execute
 * or enqueue. Relative paths resolve against the base URL; the two paths that begin with a slash
 * resolve from the host root. Several paths are shared by more than one method with different
 * request and response classes, so the method chosen decides how that endpoint's reply is parsed.
 * Inputs travel as converted @Body objects, query parameters, path segments or multipart parts.
 */
package com.alviria.spms.interfaces;

import com.alviria.spms.entity.AccidentCategoryResponse;
import com.alviria.spms.entity.AccidentDetailsResponse;
import com.alviria.spms.entity.AccidentListResponse;
import com.alviria.spms.entity.CheckNumberResponse;
import com.alviria.spms.entity.CheckUpNumberResponse;
import com.alviria.spms.entity.CommonResponse;
import com.alviria.spms.entity.DepartmentResponse;
import com.alviria.spms.entity.EditWorkResponse;
import com.alviria.spms.entity.HomeIndexResponse;
import com.alviria.spms.entity.InfoResponse;
import com.alviria.spms.entity.InspectStandardResponse;
import com.alviria.spms.entity.LatelyWorkResponse;
import com.alviria.spms.entity.LoginResponse;
import com.alviria.spms.entity.MessageDetailsResponse;
import com.alviria.spms.entity.MessageUnreadNumberResponse;
import com.alviria.spms.entity.ModifyPasswordResponse;
import com.alviria.spms.entity.NewAccidentResponse;
import com.alviria.spms.entity.NewPatrolCategoryResponse;
import com.alviria.spms.entity.NewWorkResponse;
import com.alviria.spms.entity.NoticeResponse;
import com.alviria.spms.entity.NoticeUnreadNumberResponse;
import com.alviria.spms.entity.PatrolDetailsResponse;
import com.alviria.spms.entity.PatrolHandlerListResponse;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.entity.PatrolNewListResponse;
import com.alviria.spms.entity.PatrolResponse;
import com.alviria.spms.entity.PatrolSecurityStandardResponse;
import com.alviria.spms.entity.PermissionResponse;
import com.alviria.spms.entity.RectifyCategoryResponse;
import com.alviria.spms.entity.RectifyDetailResponse;
import com.alviria.spms.entity.RectifyExamineDetailsResponse;
import com.alviria.spms.entity.RectifyExamineResponse;
import com.alviria.spms.entity.RectifyListResponse;
import com.alviria.spms.entity.ResponsibilityResponse;
import com.alviria.spms.entity.ResponsibilityUnitResponse;
import com.alviria.spms.entity.SaveUserApplyInfoResponse;
import com.alviria.spms.entity.TemplateNumberResponse;
import com.alviria.spms.entity.TemplateResponse;
import com.alviria.spms.entity.TradeNumberResponse;
import com.alviria.spms.entity.UserInfoResponse;
import com.alviria.spms.entity.VersionUpdateResponse;
import com.alviria.spms.entity.WaitListResponse;
import com.alviria.spms.entity.WorkCategoryResponse;
import com.alviria.spms.entity.WorkExamineBasicInfoResponse;
import com.alviria.spms.entity.WorkExamineListResponse;
import com.alviria.spms.entity.WorkHandlerResponse;
import com.alviria.spms.entity.WorkQueryResponse;
import com.alviria.spms.entity.WorkSummaryResponse;
import com.alviria.spms.entity.request.AccidentExamineRequest;
import com.alviria.spms.entity.request.AccidentListRequest;
import com.alviria.spms.entity.request.AccidentRequest;
import com.alviria.spms.entity.request.DailyInspectionRequest;
import com.alviria.spms.entity.request.EditWorkUnitRequest;
import com.alviria.spms.entity.request.ExamineListRequest;
import com.alviria.spms.entity.request.HomeIndexRequest;
import com.alviria.spms.entity.request.InfoListRequest;
import com.alviria.spms.entity.request.InspectCheckNumberRequest;
import com.alviria.spms.entity.request.LatelyWorkRequest;
import com.alviria.spms.entity.request.LoginRequest;
import com.alviria.spms.entity.request.MessageRequest;
import com.alviria.spms.entity.request.MessageUnreadNumberRequest;
import com.alviria.spms.entity.request.NewPatrolListRequest;
import com.alviria.spms.entity.request.NewRectifyListRequest;
import com.alviria.spms.entity.request.NewWorkRequest;
import com.alviria.spms.entity.request.NoticeDetailsResponse;
import com.alviria.spms.entity.request.NoticeUnreadNumberRequest;
import com.alviria.spms.entity.request.PatrolHandlerListRequest;
import com.alviria.spms.entity.request.PatrolPersonRequest;
import com.alviria.spms.entity.request.PatrolReportRequest;
import com.alviria.spms.entity.request.PatrolRequest;
import com.alviria.spms.entity.request.RectifyCommitRequest;
import com.alviria.spms.entity.request.RectifyExamineRequest;
import com.alviria.spms.entity.request.RectifySaveRequest;
import com.alviria.spms.entity.request.ResponsibilityPersonRequest;
import com.alviria.spms.entity.request.SaveUserApplyInfoRequest;
import com.alviria.spms.entity.request.TemplateRequest;
import com.alviria.spms.entity.request.WaitHandlerRequest;
import com.alviria.spms.entity.request.WaitListRequest;
import com.alviria.spms.entity.request.WorkExamineListRequest;
import com.alviria.spms.entity.request.WorkExamineRequest;
import com.alviria.spms.entity.request.WorkHandlerRequest;
import com.alviria.spms.entity.request.WorkSaveRequest;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 注意: 所有接口不要轻易删除、修改、禁止修改
 */
public interface RetrofitService {
    //******************************************************************以下为登录模块************************************************************************************************************

    @POST("login")
    Call<LoginResponse> login(@Body LoginRequest param);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL, unlike the relative paths elsewhere in this interface. The /server prefix must
     * therefore be written out here. All three values go as form fields in the body, so that no
     * password stands in the URL.
     */
    @FormUrlEncoded
    @POST("/server/api-user/user/password/update")
    Call<ModifyPasswordResponse> modifyPassword(@Field("acctNo") String acctNo, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    @POST("/server/api-integrated/login/logoutToken")
    Call<ModifyPasswordResponse> logoutToken(@Query("acctNo") String acctNo, @Query("userType") String userType);

    //******************************************************************以下为首页************************************************************************************************************

    @POST("api-integrated/dangerInspect/home/statistic")
    Call<HomeIndexResponse> homeIndex(@Body HomeIndexRequest param);

    /**
     * A GET with no path, query or body. No argument names a user, so every call requests the same
     * relative URL under the base URL.
     */
    @GET("api-integrated/user/detail")
    Call<UserInfoResponse> queryUserInfo();

    /**
     * Lists files under referenceNo, the same query key that uploadFile, uploadFiles, deleteFile
     * and deleteManyFile take. Files uploaded under one reference number are therefore addressed
     * by that number here too. The value goes in the query string, and the POST carries no body.
     */
    @POST("api-user/file/list")
    Call<WorkQueryResponse> queryWorkFileList(@Query("referenceNo") String referenceNo);

    /**
     * Sends the EditWorkUnitRequest as the converted request body to the api-user prefix, unlike
     * the api-integrated calls around it. The reply is read into DepartmentResponse.
     */
    @POST("api-user/user/info/departments")
    Call<DepartmentResponse> queryDepartmentMsg(@Body EditWorkUnitRequest param);

    /**
     * Unlike the other methods, the result type is a bare List, so the converter must find a
     * top-level array in the reply, not an object wrapping one. A server reply changed to a
     * wrapper object would fail to decode here.
     */
    @GET("api-user/dept/list/all")
    Call<List<ResponsibilityUnitResponse>> getAllDepartmentList();

    /**
     * Substitutes model into the path as one URL-encoded segment; for example, model "abc"
     * requests api-user/file/reference/abc. A no-argument getTradeNumber further down shares this
     * name but calls dangerInspect/getInspectNo and returns CheckUpNumberResponse, so the argument
     * count alone picks the endpoint.
     */
    @GET("api-user/file/reference/{model}")
    Call<TradeNumberResponse> getTradeNumber(@Path("model") String model);

    //******************************************************************以下为隐患巡检************************************************************************************************************

    // 新增或修改 保存
    @POST("api-integrated/dangerInspect/save")
    Call<PatrolResponse> patrolSave(@Body PatrolRequest param);

    // 修改  提交
    @POST("api-integrated/dangerInspect/update")
    Call<PatrolResponse> patrolUpdate(@Body PatrolRequest param);

    // 获取单据编号(巡检)
    @GET("api-integrated/dangerInspect/getInspectNo")
    Call<TemplateNumberResponse> getInspectNo();

    // 文件删除
    @POST("api-user/file/remove")
    Call<CommonResponse> deleteFile(@Query("referenceNo") String referenceNo, @Query("fileName") String fileName);

    // 修改界面选择人员列表
    @POST("api-integrated/user/list/all")
    Call<PatrolMemberChoiceResponse> getUserListAll(@Body PatrolPersonRequest param);

    /**
     * Differs from getUserListAll above by path (user/list, not user/list/all) and by its request
     * and response classes; both post a body to api-integrated.
     */
    @POST("api-integrated/user/list")
    Call<ResponsibilityResponse> getUserList(@Body ResponsibilityPersonRequest param);

    /**
     * Shares dangerInspect/list with patrolHandlerList just below: same endpoint, different
     * request body and response class. The method called decides how the reply is parsed, and any
     * change to that endpoint's reply must still fit both classes.
     */
    @POST("api-integrated/dangerInspect/list")
    Call<PatrolNewListResponse> newPatrolList(@Body NewPatrolListRequest param);

    // 隐患巡检 待处理 处理标准
    @POST("api-integrated/dangerInspect/list")
    Call<PatrolHandlerListResponse> patrolHandlerList(@Body PatrolHandlerListRequest param);

    /**
     * Fetches a template by templateNo in the path and decodes it as
     * PatrolSecurityStandardResponse, the same class queryPatrolHandlerStander returns, so both
     * replies must keep that shape.
     */
    @GET("api-integrated/template/info/{templateNo}")
    Call<PatrolSecurityStandardResponse> queryDailyStander(@Path("templateNo") String templateNo);

    /**
     * Loads one patrol record, placing inspectNo as a URL-encoded path segment of a GET; for
     * example, inspectNo "X1" requests dangerInspect/info/X1.
     */
    @GET("api-integrated/dangerInspect/info/{inspectNo}")
    Call<PatrolDetailsResponse> queryDetails(@Path("inspectNo") String inspectNo);

    /**
     * Uses the same path as checkInspectRecordNo below but decodes the reply as
     * PatrolSecurityStandardResponse instead of InspectStandardResponse, so the two methods read
     * one endpoint through different classes.
     */
    @GET("api-integrated/dangerInspect/inspectRecord/info/{inspectRecordNo}")
    Call<PatrolSecurityStandardResponse> queryPatrolHandlerStander(@Path("inspectRecordNo") String inspectRecordNo);

    @POST("api-user/app/getVersionCode")
    Call<VersionUpdateResponse> checkUpdate(@Query("type") String type);

    // 获取模板list(用于当前巡检)
    @POST("api-integrated/template/list/all")
    Call<TemplateResponse> getTemplate(@Body TemplateRequest param);

    // 检查单据编号是否存在
    @GET("api-integrated/dangerInspect/inspectRecord/info/{inspectRecordNo}")
    Call<InspectStandardResponse> checkInspectRecordNo(@Path("inspectRecordNo") String inspectRecordNo);

    /**
     * Posts the InspectCheckNumberRequest body to dangerInspect/list/all, a different path from
     * the dangerInspect/list used by newPatrolList and patrolHandlerList, and reads the reply into
     * CheckNumberResponse.
     */
    @POST("api-integrated/dangerInspect/list/all")
    Call<CheckNumberResponse> checkNumber(@Body InspectCheckNumberRequest param);

    // 隐患巡检上传文件
    @Multipart
    @POST("api-user/file/upload")
    Call<String> uploadFile(@Part MultipartBody.Part file, @Query("model") String model, @Query("referenceNo") String referenceNo);
    // 上传文件
    @Multipart
    @POST("api-user/file/uploadMultiApp")
    Call<CommonResponse> uploadFiles(@Part List<MultipartBody.Part> files, @Query("model") String model, @Query("referenceNo") String referenceNo);

    // 批量删除文件
    @POST("api-user/file/batch/remove")
    Call<CommonResponse> deleteManyFile(@Query("referenceNo") String referenceNo, @Query("fileNameList") List<String> fileNameList);

    // 隐患巡检 删除单据
    @POST("api-integrated/dangerInspect/delete")
    Call<CommonResponse> deletePatrolList(@Query("inspectNoList") String inspectNoList);

    // 提交隐患巡检处理中
    @POST("api-integrated/dangerInspect/inspectRecord/save")
    Call<CommonResponse> patrolReport(@Body PatrolReportRequest param);

    // 模块类别
    @POST("api-integrated/dictionary/options")
    Call<NewPatrolCategoryResponse> single(@Query("categoryCodeList") List<String> categoryCodeList);

    /**
     * Shares dictionary/options with single, rectifyCategory and newAccidentCategory; each decodes
     * the same endpoint's reply into its own class. Each list element becomes a separate
     * categoryCodeList query parameter, so ["a","b"] gives categoryCodeList=a&categoryCodeList=b,
     * and an empty list adds none.
     */
    @POST("api-integrated/dictionary/options")
    Call<WorkCategoryResponse> workCategory(@Query("categoryCodeList") List<String> categoryCodeList);

    /**
     * Same endpoint and query form as workCategory; only the response class,
     * RectifyCategoryResponse, differs. The category codes passed in decide what the server
     * returns.
     */
    @POST("api-integrated/dictionary/options")
    Call<RectifyCategoryResponse> rectifyCategory(@Query("categoryCodeList") List<String> categoryCodeList);

    /**
     * Fourth reader of dictionary/options, decoding into AccidentCategoryResponse. A change to
     * that endpoint's reply must stay compatible with all four response classes.
     */
    @POST("api-integrated/dictionary/options")
    Call<AccidentCategoryResponse> newAccidentCategory(@Query("categoryCodeList") List<String> categoryCodeList);

    //******************************************************************以下为隐患整改模块************************************************************************************************************

    // 隐患整改 新增 保存
    @POST("api-integrated/dangerImprove/save")
    Call<CommonResponse> rectifySave(@Body RectifySaveRequest param);

    // 隐患整改 修改 提交
    @POST("api-integrated/dangerImprove/update")
    Call<CommonResponse> rectifyUpdate(@Body RectifySaveRequest param);

    /**
     * dangerImprove/list is posted by rectifyWaitList, rectifyList and examineList, each with its
     * own request and response classes. The path stays the same while the body and the decoded
     * type change per method.
     */
    @POST("api-integrated/dangerImprove/list")
    Call<WaitListResponse> rectifyWaitList(@Body WaitListRequest param);

    /**
     * Same path as rectifyWaitList, but sends NewRectifyListRequest and decodes
     * RectifyListResponse, so a result from one method cannot stand in for the other's.
     */
    @POST("api-integrated/dangerImprove/list")
    Call<RectifyListResponse> rectifyList(@Body NewRectifyListRequest param);

    /**
     * Puts inspectRecordNo into the dangerImprove/info path. examineDetails below takes the same
     * kind of number but reads dangerImprove/record/info into RectifyExamineDetailsResponse.
     */
    @GET("api-integrated/dangerImprove/info/{inspectRecordNo}")
    Call<RectifyDetailResponse> rectifyDetail(@Path("inspectRecordNo") String inspectRecordNo);

    // 隐患整改提交整改记录
    @POST("api-integrated/dangerImprove/improveRecord/save")
    Call<CommonResponse> rectifyCommit(@Body RectifyCommitRequest param);

    // 隐患审核 审核列表
    @POST("api-integrated/dangerImprove/list")
    Call<RectifyExamineResponse> examineList(@Body ExamineListRequest param);

    // 隐患审核 提交审核
    @POST("api-integrated/dangerImprove/audit")
    Call<CommonResponse> examine(@Body RectifyExamineRequest param);

    // 审核详情
    @GET("api-integrated/dangerImprove/record/info/{inspectRecordNo}")
    Call<RectifyExamineDetailsResponse> examineDetails(@Path("inspectRecordNo") String inspectRecordNo);

    /**
     * Takes the record numbers as one String sent in a single inspectRecordNoList query parameter,
     * unlike the List-typed query of deleteManyFile, so the caller builds the joined string.
     * deletePatrolList and deleteMessageList follow the same pattern.
     */
    @POST("api-integrated/dangerImprove/delete")
    Call<CommonResponse> deleteRectifyList(@Query("inspectRecordNoList") String inspectRecordNoList);

    //******************************************************************以下为事故速报************************************************************************************************************

    //新增 事故速报
    @POST("api-integrated/irAccidentExpress/save")
    Call<NewAccidentResponse> newAccidentSave(@Body AccidentRequest param);

    // 事故速报 详情
    @GET("api-integrated/irAccidentExpress/info/{expressNo}")
    Call<AccidentDetailsResponse> queryWorkInfo(@Path("expressNo") String expressNo);

    // 事故速报 删除
    @GET("api-integrated/irAccidentExpress/delete/{expressNoList}")
    Call<CommonResponse> accidentDelete(@Path("expressNoList") String expressNoList);

    // 事故速报 列表
    @POST("api-integrated/irAccidentExpress/list")
    Call<AccidentListResponse> accidentList(@Body AccidentListRequest param);

    // 事故速报 审核
    @POST("api-integrated/irAccidentExpress/update")
    Call<CommonResponse> accidentUpdate(@Body AccidentExamineRequest param);

    //******************************************************************以下为检查台账************************************************************************************************************

    //检查台账 获取所有表单编码
    @GET("api-integrated/dangerInspect/getInspectNo")
    Call<CheckUpNumberResponse> getTradeNumber();
    //******************************************************************以下为配置管理************************************************************************************************************

    // 保存所有配置
    @POST("api-integrated/userApply/saveUserApplyInfo")
    Call<SaveUserApplyInfoResponse> saveUserApplyInfo(@Body SaveUserApplyInfoRequest param);

    // 编辑配置更新
    @POST("api-integrated/userApply/updateUserApplyInfo")
    Call<CommonResponse> updateUserApplyInfo(@Query("seqNo") int seqNo);

    //******************************************************************以下为现场检查台账************************************************************************************************************

    // 现场检查（台账）日报保存或提交
    @POST("api-integrated/dangerInspect/inspectRecord/save")
    Call<CommonResponse> dailyReport(@Body DailyInspectionRequest param);

    //首页 通知接口
    @POST("api-integrated/NaaAnnouncements/list/recipient")
    Call<NoticeResponse> infoList(@Body InfoListRequest param);

    //首页 通知接口 详情
    @POST("api-integrated/NaaAnnouncements/info")
    Call<NoticeDetailsResponse> noticeDetails(@Query("naaNo") String naaNo, @Query("publisherOrRecipient") String publisherOrRecipient);

    // 首页信息列表 ---> 获取消息未读数量
    @POST("api-integrated/message/notRead/count")
    Call<MessageUnreadNumberResponse> getMessageUnreadNumber(@Body MessageUnreadNumberRequest param);

    //首页 信息接口
    @POST("api-integrated/message/list")
    Call<InfoResponse> getMessageList(@Body MessageRequest param);

    // 信息详情
    @GET("api-integrated/message/info/{messageNo}")
    Call<MessageDetailsResponse> messageListDetails(@Path("messageNo") String messageNo);
    // 信息删除
    @POST("api-integrated/message/delete")
    Call<CommonResponse> deleteMessageList(@Query("messageNoList") String messageNoList);

    // 首页 通知 ---> 获取消息未读数量
    @POST("api-integrated/NaaAnnouncements/list/count")
    Call<NoticeUnreadNumberResponse> getNoticeUnreadNumber(@Body NoticeUnreadNumberRequest param);

    // 信息 消息推送
    @GET("api-integrated/message/push")
    Call<String> getMessagePush();

    // 最近的作业 列表接口
    @POST("api-integrated/workArrangement/list")
    Call<LatelyWorkResponse> newWorkList(@Body LatelyWorkRequest param);

    // 下发新作业任务
    @POST("api-integrated/workArrangement/save")
    Call<NewWorkResponse> saveWork(@Body NewWorkRequest param);

    // 作业下发 待处理 列表
    @POST("api-integrated/workArrangement/list")
    Call<LatelyWorkResponse> workWaitHandlerList(@Body WaitHandlerRequest param);

    // 作业下发 编辑作业信息 接口
    @POST("api-integrated/workArrangement/update")
    Call<EditWorkResponse> saveEditWork(@Body NewWorkRequest param);

    // 作业下发 基本信息接口
    @GET("api-integrated/workArrangement/info/{workArrangementNo}")
    Call<WorkExamineBasicInfoResponse> workExamineBasicInfo(@Path("workArrangementNo") String workArrangementNo);

    // 作业下发 待审核列表接口
    @POST("api-integrated/workArrangement/list")
    Call<LatelyWorkResponse> workExamineList(@Body WorkExamineRequest param);

    // 作业下发 审核 通过
    @POST("api-integrated/workAudit/auditPass")
    Call<CommonResponse> workExamineAdopt(@Query("seqNo") String seqNo);

    // 作业下发 删除
    @GET("api-integrated/workArrangement/delete/{workArrangementNoList}")
    Call<CommonResponse> workDelete(@Path("workArrangementNoList") String workArrangementNoList);

    // 作业监护 待处理 ---> 总结显示
    @GET("api-integrated/workAudit/summary/info/{workArrangementNo}")
    Call<WorkSummaryResponse> getSummary(@Path("workArrangementNo") String workArrangementNo);

    // 作业监护 待处理 ---> 总结 提交
    @POST("api-integrated/workAudit/summary/save")
    Call<CommonResponse> commitSummary(@Query("workSummaryNo") String workSummaryNo, @Query("workArrangementNo") String workArrangementNo, @Query("workSummaryContent") String workSummaryContent);

    // 作业监护 待处理接口
    @POST("api-integrated/workAudit/finish/list")
    Call<WorkHandlerResponse> getWorkFinishList(@Body WorkHandlerRequest param);

    // 作业监护 监护列表
    @POST("api-integrated/workAudit/finish/list")
    Call<WorkExamineListResponse> workExamineList(@Body WorkExamineListRequest param);

    // 作业监护 监护 保存
    @POST("api-integrated/workAudit/finish/save")
    Call<CommonResponse> workHandlerSave(@Body WorkSaveRequest param);

    // 作业监护 监护 删除
    @GET("api-integrated/workAudit/delete/{workArrangementNoList}")
    Call<CommonResponse> workExamineDelete(@Path("workArrangementNoList") String workArrangementNoList);

    //******************************************************************以下为其他************************************************************************************************************

    // 第一次登录 获取权限信息
    @GET("permission")
    Call<PermissionResponse> getPermission(@Query("id") String id);

}
