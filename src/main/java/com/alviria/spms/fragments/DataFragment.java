/*
 * Shows the web data page in a WebView that is the fragment's whole view, and configures it for
 * scripted pages before loading the URL.
 */
package com.alviria.spms.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.alviria.spms.R;
import com.alviria.spms.config.HttpConfig;
import com.alviria.spms.util.SystemVersionUtils;

/**
 * 数据: the web data page (HttpConfig.INDEX_URL), with the WebView set up as InfoDetailsActivity sets its own.
 */
public class DataFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a WebView. attachToRoot is false because the
        // fragment host attaches the returned view itself.
        WebView webView = (WebView) inflater.inflate(R.layout.fragment_data, container, false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Images load without being asked for only when hasKitkat returns true.
        webSettings.setLoadsImagesAutomatically(SystemVersionUtils.hasKitkat());
        // links open inside the page
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(HttpConfig.INDEX_URL);
        return webView;
    }
}
