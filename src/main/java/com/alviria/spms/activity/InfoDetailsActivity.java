/*
 * Shows one notice's HTML content in a WebView. onCreate sets the title and reads naaNo from the
 * "bun" bundle. initWebView then configures the settings and calls getDetails, which requests the
 * notice for naaNo with "recipient". On a "000000" reply it loads the returned HTML string and
 * installs WebClient; other reply codes and failed calls are reported through commonFail, and
 * nothing is loaded.
 */
package com.alviria.spms.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.entity.request.NoticeDetailsResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.SystemVersionUtils;
import com.alviria.spms.views.NavigationBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * desc：消息通知详情
 */
public class InfoDetailsActivity extends BaseActivity {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.notice_details_webView)
    WebView webView;
    /**
     * Notice key from the launching intent; it is set in onCreate before initWebView sends the
     * request that uses it.
     */
    private String naaNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationBar.setTitle(getResources().getString(R.string.details_name));
        Bundle bundle = getIntent().getBundleExtra("bun");
        // The launching intent must carry a "bun" bundle holding "naaNo".
        naaNo = bundle.getString("naaNo");
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript, script-opened windows and DOM storage are enabled for the notice HTML, while
        // access to local files is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false); // 不允许访问本地文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        webView.requestFocusFromTouch();//设置WebView触摸获得焦点

        // Automatic image loading is on only when hasKitkat returns true, and off otherwise.
        if (SystemVersionUtils.hasKitkat()) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        // The fetch starts here, so every setting above is in place before any content loads.
        getDetails();
    }

    /**
     * Keeps link navigation inside this WebView; the other overrides only call up to the base
     * class or do nothing.
     */
    class WebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each followed link in this same view and returns true so the system does not
            // hand it elsewhere.
            view.loadUrl(url);
            return true;
        }
    }

    public void getDetails() {
        showLoadingDialog("");
        // Sends the notice key together with the fixed argument "recipient".
        RetrofitRequest.getRetrofit().api().noticeDetails(naaNo, "recipient").enqueue(new Callback<NoticeDetailsResponse>() {
            @Override
            public void onResponse(Call<NoticeDetailsResponse> call, Response<NoticeDetailsResponse> response) {
                dismissLoadingDialog();
                if (response != null && response.body() != null) {
                    NoticeDetailsResponse noticeDetailsResponse = response.body();
                    if (noticeDetailsResponse.getSYS_HEAD() != null && noticeDetailsResponse.getSYS_HEAD().getRET() != null) {
                        if ("000000".equals(noticeDetailsResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // The HTML string comes straight from the reply body and is loaded
                            // with a null base URL. WebClient is set just after, so only links
                            // followed later go through it.
                            webView.loadDataWithBaseURL(null, noticeDetailsResponse.getMSG_BODY().getResult().getNotice(), "text/html", "utf-8", null);
                            webView.setWebViewClient(new WebClient());
                        }
                        else if ("100403".equals(noticeDetailsResponse.getSYS_HEAD().getRET().getRET_CODE())){
                            // Reported like other codes, but with true as commonFail's second
                            // argument.
                            commonFail(noticeDetailsResponse.getSYS_HEAD().getRET().getRET_CODE()+" "+noticeDetailsResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        }
                        else {
                            commonFail(noticeDetailsResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + noticeDetailsResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        // A reply with no header or no RET, like an empty body below, shows the
                        // generic server string.
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<NoticeDetailsResponse> call, Throwable t) {
                dismissLoadingDialog();
                // No usable response was obtained, so the fetch-failure string is shown instead of
                // the server one.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化Presenter
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
