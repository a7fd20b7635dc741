/*
 * Shows the details of one completed work item passed in through the launching intent: its unit
 * name, planned finish date, processing date and a list of attachments. Tapping an attachment
 * starts a CommonFileDownloadTask against the server's file download path and shows a loading
 * dialog. The onSuccess and onFailed callbacks close the dialog and report the result. onGranted
 * repeats the download for the last tapped row into Statics.PATH, and onDenied only shows a
 * message. The fields downloadDir and pos are shared between these callbacks, so a tap must come
 * before onGranted or the success message.
 */
package com.alviria.spms.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.adapter.WorkFinishImageSeeAdapter;
import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.entity.WorkExamineListResponse;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.FileDownloadListener;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.util.CommonFileDownloadTask;
import com.alviria.spms.util.Statics;
import com.alviria.spms.views.NavigationBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功    能：工作完成情况详情
 */
public class WorkFinishListSeeActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener,
        FileDownloadListener, PermissionListener {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.tv_work_unit_see)
    TextView workUnit;
    @BindView(R.id.tv_work_finish_date_see)
    TextView workDate;
    @BindView(R.id.tv_work_handler_date_see)
    TextView handlerDate;
    @BindView(R.id.rv_work_examine_image_see)
    RecyclerView recyclerView;
    /**
     * Attachment rows that back the adapter; filled once in onCreate and then read by row index in
     * onItemClick and onGranted.
     */
    List<WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean.AttachFilesBean> list = new ArrayList<>();
    private WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean bean;//详情
    private WorkFinishImageSeeAdapter workFinishImageSeeAdapter;//图片
    private CommonFileDownloadTask fileDownloadTask;//下载附件
    private File downloadDir;//下载目录
    /**
     * Set by onItemClick because onGranted receives no position and needs to know which attachment
     * to fetch.
     */
    private int pos;//点中的行

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_finish_list_see;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle("工作完成详情");
        // The caller must put a bundle under "common_bun" whose "common_data" entry holds the
        // serialized work item.
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        bean = (WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean) bundle.getSerializable("common_data");
        if (bean != null) {
            workUnit.setText(bean.getWorkUnitName());
            workDate.setText(bean.getPlanFinishDate());
            handlerDate.setText(bean.getProcessDate());
            List<WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean.AttachFilesBean> attachFiles = bean.getAttachFiles();
            // With no attachments the list stays empty, and nothing is added from this item.
            if (attachFiles != null) {
                list.addAll(attachFiles);
            }
            // The layout manager and adapter are attached only when there is at least one
            // attachment, so with none the list shows nothing and no item clicks can reach
            // onItemClick.
            if (list.size() > 0) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                workFinishImageSeeAdapter = new WorkFinishImageSeeAdapter(this, list);
                recyclerView.setAdapter(workFinishImageSeeAdapter);
                workFinishImageSeeAdapter.setOnItemClickListener(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any download still in progress and drops the reference before the screen goes
        // away.
        if (fileDownloadTask != null) {
            fileDownloadTask.cancel(true);
            fileDownloadTask = null;
        }
        list.clear();
        list = null;
    }

    @Override
    public void onItemClick(int position) {
        pos = position;
        WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean.AttachFilesBean attachFilesBean = list.get(position);
        // Kept in a field so that onSuccess can name this folder in its message.
        downloadDir = getExternalCacheDir();
        // Passes the server-side file name and the user-facing original name; the task gets the
        // URL only when execute is called below.
        fileDownloadTask = new CommonFileDownloadTask(this, downloadDir, attachFilesBean.getFileName(),
                attachFilesBean.getOriginalFileName());
        showLoadingDialog("");
        //启动异步任务,下载指定文件
        fileDownloadTask.execute(HttpConfig.BASE_URL + "api-user/file/down");
    }

    /**
     * Left empty, so only the loading dialog shows while a download runs.
     */
    @Override
    public void onProgress(long maxLength, long progress) {

    }

    @Override
    public void onProgressUpdate(int percent, long speed, int seconds) {

    }

    @Override
    public void onSuccess(File result) {
        dismissLoadingDialog();
        // Clearing the reference means onDestroy has no finished task left to cancel.
        fileDownloadTask = null;
        showToastMessage("下载成功,请到\"" + downloadDir.getPath() + "\"查看");
    }

    @Override
    public void onFailed() {
        dismissLoadingDialog();
        fileDownloadTask = null;
        showToastMessage("下载失败!");
    }

    @Override
    public void onGranted() {
        // Reuses the row saved by the last onItemClick; if no row was tapped, pos is still 0 and
        // the first attachment is used.
        WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean.AttachFilesBean filesBean = list.get(pos);
        //检查根目录是否存在,不存在则创建本地目录
        File root_file = new File(Statics.PATH);
        if (!root_file.exists()) {
            // Creates the folder together with any missing parent folders.
            root_file.mkdirs();
        }
        downloadDir = root_file;
        fileDownloadTask = new CommonFileDownloadTask(this, root_file, filesBean.getFileName(), filesBean.getOriginalFileName());
        showLoadingDialog("");
        //启动异步任务,下载指定文件
        fileDownloadTask.execute(HttpConfig.BASE_URL + "api-user/file/down");
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        // No download is started here, and the loading dialog is not shown.
        showToastMessage("当前无访问存储目录权限，无法下载!");
    }
}
