/*
 * Collects server endpoint paths as interface constants, which Java makes implicitly public,
 * static and final. They are grouped by feature: dictionary, login and user, inspection, hazard
 * rectification, work, accident reports, home statistics, files, user applications and messages.
 * Most are relative paths with no leading slash. A segment in braces names a value that has to be
 * substituted into the path before a request is made. Some names share an identical path string.
 */
package com.alviria.spms.config;

public interface URLConfig {

//     默认
    String options= "api-integrated/dictionary/options";//字典获取


    //----------------登录------------
    String login="login";//登录
    /**
     * {model} must be replaced before use; the rest of the path is fixed.
     */
    String tradeNumber="api-user/file/reference/{model}";//获取交易码
    String checkUpdate="api-user/app/getVersionCode";//APP升级校验
    String permission="permission";//获取用户菜单及角色权限
    String userInfo="api-integrated/user/detail";//管理报告---查询人员相关信息
    String queryUserDepartmentMsg="api-user/user/info/departments";//获取用户部门信息
    /**
     * Begins with a slash and includes the server segment that the relative entries here leave
     * out.
     */
    String modifyPassword="/server/api-user/user/password/update";//修改密码





    //---------------巡检------------
    String logoutToken="/server/api-integrated/login/logoutToken";//退出登录
    String userList="api-integrated/user/list";//根据企业标识、生产基地、部门信息获取人员列表
    String userListAll="api-integrated/user/list/all";//查询全部人员信息(用于关联下拉)
    String departmentList="api-user/dept/list/all";//获取用户部门数据（通讯录）
    String template="api-integrated/template/list/all";//模板管理-下拉列表框
    /**
     * {templateNo} is substituted for each request.
     */
    String queryDailyStander="api-integrated/template/info/{templateNo}";//巡检上报列表---日常检查表
    String queryPatrolHandlerStander="api-integrated/dangerInspect/inspectRecord/info/{inspectRecordNo}";//巡检上报列表---处理标准
    String getInspectNo="api-integrated/dangerInspect/getInspectNo";//获取新增巡检计划的巡检计划编号
    /**
     * Holds the same path as getInspectNo, so both names reach one endpoint.
     */
    String checkUpNumber="api-integrated/dangerInspect/getInspectNo";
    /**
     * Same path as queryPatrolHandlerStander; {inspectRecordNo} is substituted.
     */
    String checkInspectRecordNo="api-integrated/dangerInspect/inspectRecord/info/{inspectRecordNo}";
    String dangerInspectAll="api-integrated/dangerInspect/list/all";
    String patrolList="api-integrated/dangerInspect/list";
    String patrolListDelete="api-integrated/dangerInspect/delete";
    /**
     * {inspectNo} selects the plan whose details are fetched.
     */
    String patrolQueryDetails="api-integrated/dangerInspect/info/{inspectNo}";
    String patrolReport="api-integrated/dangerInspect/inspectRecord/save";
    String patrolSave="api-integrated/dangerInspect/save";
    String patrolUpdate="api-integrated/dangerInspect/update";

    //---------------隐患--------------------
    String rectifyList="api-integrated/dangerImprove/list";
    String rectifyListDelete="api-integrated/dangerImprove/delete";
    /**
     * rectifyDetail and examineDetails both take {inspectRecordNo} but address different paths:
     * info versus record/info.
     */
    String rectifyDetail="api-integrated/dangerImprove/info/{inspectRecordNo}";
    String rectifySave="api-integrated/dangerImprove/save";
    String rectifyUpdate="api-integrated/dangerImprove/update";
    String rectifyCommit="api-integrated/dangerImprove/improveRecord/save";
    String examine="api-integrated/dangerImprove/audit";
    String examineDetails="api-integrated/dangerImprove/record/info/{inspectRecordNo}";

    //---------------工作--------------------
    String getSummary="api-integrated/workAudit/summary/info/{workArrangementNo}";//工作汇总-查询
    String commitSummary="api-integrated/workAudit/summary/save";//工作汇总-保存
    String saveWork="api-integrated/workArrangement/save";
    String saveEditWork="api-integrated/workArrangement/update";
    /**
     * Takes {workArrangementNoList} as a path value; workExamineDelete uses the same placeholder
     * under workAudit.
     */
    String workDelete="api-integrated/workArrangement/delete/{workArrangementNoList}";
    String workNewAndHandlerList="api-integrated/workArrangement/list";
    String workExamineBasicInfo="api-integrated/workArrangement/info/{workArrangementNo}";
    String workExamineAdopt="api-integrated/workAudit/auditPass";
    String workExamineDelete="api-integrated/workAudit/delete/{workArrangementNoList}";
    /**
     * workExamineList and workFinishList hold the identical path.
     */
    String workExamineList="api-integrated/workAudit/finish/list";
    String workFinishList="api-integrated/workAudit/finish/list";
    String workSave="api-integrated/workAudit/finish/save";

    //---------------事故快报--------------------
    String accidentList="api-integrated/irAccidentExpress/list";
    /**
     * {expressNoList} is a path value in the same way as the work delete entries.
     */
    String accidentDelete="api-integrated/irAccidentExpress/delete/{expressNoList}";
    String accidentUpdate="api-integrated/irAccidentExpress/update";
    String newAccidentSave="api-integrated/irAccidentExpress/save";
    /**
     * Despite its name, this path reads one accident report identified by {expressNo}.
     */
    String workInfo="api-integrated/irAccidentExpress/info/{expressNo}";


    //---------------首页----------------
    String homeIndex="api-integrated/dangerInspect/home/statistic";//首页查询




    //---------------文件------------
    String uploadFile="api-user/file/uploadMultiApp";//多文件上传文件到文件管理,服务器
    String downloadFile="api-user/file/down";//下载文件
    String upload="api-user/file/upload";//上传组件
    String queryWorkFileList="api-user/file/list";//查询文件列表
    String queryWorkFile="api-user/file/image/show";//下载单个文件
    String deleteFile="api-user/file/remove";//删除文件
    String deleteManyFile="api-user/file/batch/remove";//删除多个文件


    /*********************用户申请信息*********************/
    String saveUserApplyInfo="api-integrated/userApply/saveUserApplyInfo";
    String updateUserApplyInfo="api-integrated/userApply/updateUserApplyInfo";



    //---------------消息-----------------
    String messageList="api-integrated/message/list";//查询消息列表
    String messageListUnreadNumber="api-integrated/message/notRead/count";//获取未读消息条数
    String messageListDelete="api-integrated/message/delete";//根据消息编号删除消息
    /**
     * {messageNo} selects the message to read.
     */
    String messageListDetails="api-integrated/message/info/{messageNo}";//消息详情
    String messagePush="api-integrated/message/push";//消息推送
    String infoList="api-integrated/NaaAnnouncements/list/recipient";//消息接收人查询公告列表
    String noticeListUnreadNumber="api-integrated/NaaAnnouncements/list/count";//公告-未读条数
    /**
     * Unlike messageListDetails, this path has no placeholder, so any notice identifier has to be
     * sent outside the path.
     */
    String noticeDetails="api-integrated/NaaAnnouncements/info";//公告详情查询



}
