/*
 * Callback for downloads: per-file progress and status, byte progress, success with saved file,
 * failure.
 */
package com.alviria.spms.interfaces;

import java.io.File;

public interface FileDownloadListener {
    void onProgressUpdate(int fileId, long progress, int status);

    void onSuccess(File file);   // 下载完成，并告知文件保存地址

    void onFailed();    // 下载失败

    void onProgress(long progress, long total); //progress:已下载的字节数,total:总字节数
}
