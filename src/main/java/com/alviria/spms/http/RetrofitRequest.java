/*
 * Holds one lazily built Retrofit service for the app and rebuilds it whenever HttpConfig.BASE_URL
 * no longer matches the URL it was built with. Each call to api() checks this, so callers that
 * fetch api() per request follow a changed base URL, while a kept service reference stays on the
 * old one. The OkHttp client applies the configured timeouts and adds the token header to every
 * request; callbacks are posted to the main thread, so they may touch views.
 */
package com.alviria.spms.http;

import android.os.Handler;
import android.os.Looper;

import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.interfaces.RetrofitService;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit singleton; rebuilt when HttpConfig.BASE_URL changes. Every request carries the user's token.
 */
public class RetrofitRequest {
    /**
     * Also used by ImageAsyncTask for its direct connections, so both paths send the token under
     * the same header name.
     */
    public static final String TOKEN_HEADER = "token";
    private static final RetrofitRequest INSTANCE = new RetrofitRequest();

    private String baseUrl;
    private RetrofitService service;

    public static RetrofitRequest getRetrofit() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads calling at once cannot both rebuild and replace the service.
     */
    public synchronized RetrofitService api() {
        if (service == null || !HttpConfig.BASE_URL.equals(baseUrl)) {
            baseUrl = HttpConfig.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(HttpConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(HttpConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(HttpConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read per request, not at build time, so a token set
                            // after login is sent without rebuilding the client.
                            return chain.proceed(chain.request().newBuilder()
                                    .header(TOKEN_HEADER, UserConfig.getInstance().getToken()).build());
                        }
                    })
                    .build();
            final Handler handler = new Handler(Looper.getMainLooper());
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build()
                    .create(RetrofitService.class);
        }
        return service;
    }
}
