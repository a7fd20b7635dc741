/*
 * Streams a file from the server into local storage on a background thread and reports to a
 * FileDownloadListener on the main thread. doInBackground opens the connection through
 * ImageAsyncTask.open with fileName as the query and no extra parameters, copies the body into
 * dir, and publishes the running byte total after each chunk. onPostExecute then reports the saved
 * File or a failure.
 */
package com.alviria.spms.util;

import android.os.AsyncTask;

import com.alviria.spms.interfaces.FileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads an uploaded file (execute(url of file/down)) into dir under its original name.
 */
public class CommonFileDownloadTask extends AsyncTask<String, Long, File> {
    private final FileDownloadListener listener;
    private final File dir;
    private final String fileName;
    private final String originalFileName;

    public CommonFileDownloadTask(FileDownloadListener listener, File dir, String fileName, String originalFileName) {
        this.listener = listener;
        this.dir = dir;
        this.fileName = fileName;
        this.originalFileName = originalFileName;
    }

    @Override
    protected File doInBackground(String... urls) {
        File file = null;
        try {
            // A non-200 answer gives null here and ends as onFailed without creating any file.
            HttpURLConnection conn = ImageAsyncTask.open(urls[0], fileName, "");
            if (conn == null) {
                return null;
            }
            dir.mkdirs();
            // Only the last path segment is kept, e.g. "docs/report.pdf" becomes report.pdf; an
            // existing file of that name is overwritten.
            file = new File(dir, new File(originalFileName).getName());
            // -1 when the server sends no length; onProgressUpdate then reports 0 percent.
            long total = conn.getContentLengthLong();
            long done = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Sent after every chunk of up to 8192 bytes.
                    publishProgress(done, total);
                }
            } finally {
                conn.disconnect();
            }
            return file;
        } catch (Exception e) {
            // Removes a partly written file, so a failed download leaves nothing in dir.
            if (file != null) {
                file.delete();
            }
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        long done = values[0];
        long total = values[1];
        listener.onProgress(done, total);
        // Percent uses long math before the cast: 4096 of 16384 bytes gives 409600 / 16384 = 25.
        listener.onProgressUpdate(total > 0 ? (int) (done * 100 / total) : 0, done, 0);
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            listener.onSuccess(file);
        } else {
            listener.onFailed();
        }
    }
}
