/*
 * Fetches an image from the server on a background thread and hands the decoded Bitmap, or a
 * failure, to an ImageListener on the main thread. The static open() builds the token-carrying GET
 * that both this task and CommonFileDownloadTask use; this task adds a scale parameter and decodes
 * the body.
 */
package com.alviria.spms.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.ImageListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Loads an uploaded image (execute(url of image/show)) at the given scale.
 */
public class ImageAsyncTask extends AsyncTask<String, Void, Bitmap> {
    private final ImageListener listener;
    private final String fileName;
    private final String scale;

    public ImageAsyncTask(ImageListener listener, String fileName, String scale) {
        this.listener = listener;
        this.fileName = fileName;
        this.scale = scale;
    }

    /** Opens a GET of url?fileName=..[&rest] carrying the user's token; null unless the answer is 200. */
    static HttpURLConnection open(String url, String fileName, String rest) throws IOException {
        // url must not already hold a query, since "?" is appended. Example: url u, fileName "a
        // b.jpg", rest "&scale=0.5" gives u?fileName=a+b.jpg&scale=0.5, URLEncoder turning the
        // space into +.
        HttpURLConnection conn = (HttpURLConnection) new URL(url + "?fileName=" + URLEncoder.encode(fileName, "UTF-8") + rest).openConnection();
        // The HttpConfig timeouts are cast to int because HttpURLConnection takes milliseconds as
        // int.
        conn.setConnectTimeout((int) HttpConfig.CONNECT_TIMEOUT);
        conn.setReadTimeout((int) HttpConfig.READ_TIMEOUT);
        conn.setRequestProperty(RetrofitRequest.TOKEN_HEADER, UserConfig.getInstance().getToken());
        // getResponseCode sends the request; any other status closes the connection, so callers
        // only ever get one with a 200 body.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            return null;
        }
        return conn;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            HttpURLConnection conn = open(urls[0], fileName, "&scale=" + URLEncoder.encode(scale, "UTF-8"));
            if (conn == null) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                // decodeStream gives null for a body that is not an image, which ends as onFailed.
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            listener.onSuccess(bitmap);
        } else {
            listener.onFailed();
        }
    }
}
