/*
 * Shows a product's introduction in a WebView, loading either a page address or an HTML text that
 * the factory methods stored in the fragment arguments. initData reads them back, createLoadedView
 * loads them into a new WebView, and loadData picks the empty page when there is no content.
 */
package com.branobex.travel.app.fragment.travel.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branobex.travel.app.base.BaseFragment2;

/**
 * 产品介绍: the product's introduction in a WebView, either its summary page (createWithUrl) or its
 * summary HTML text (create).
 */
public class WLGoodIntroduceFragment extends BaseFragment2 {
    /**
     * The content and how to read it, both filled by initData from the arguments; data is a URL
     * when isUrl is true and HTML text otherwise.
     */
    private String data;
    private boolean isUrl;

    public static WLGoodIntroduceFragment create(String summary) {
        return newInstance(summary, false);
    }

    public static WLGoodIntroduceFragment createWithUrl(String url) {
        return newInstance(url, true);
    }

    /**
     * Both factories go through here, so the arguments always carry both the "data" and the
     * "isUrl" keys, which initData reads back.
     */
    private static WLGoodIntroduceFragment newInstance(String data, boolean isUrl) {
        WLGoodIntroduceFragment fragment = new WLGoodIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putBoolean("isUrl", isUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        data = getArguments().getString("data");
        isUrl = getArguments().getBoolean("isUrl");
    }

    @Override
    protected View createLoadedView() {
        WebView webView = new WebView(mContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        if (isUrl) {
            webView.loadUrl(data);
        } else {
            // With a null base URL, relative links and images in the summary have no page to
            // resolve against.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
        return webView;
    }

    @Override
    public void loadData() {
        // Nothing to fetch: the content came with the arguments; no content shows the empty page.
        showView(TextUtils.isEmpty(data) ? 4 : 5);
    }
}
