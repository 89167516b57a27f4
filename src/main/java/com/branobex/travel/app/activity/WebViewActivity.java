/*
 * Hosts a WebView in the base class's loading screen. initData reads the url and title and adds at
 * most one extra title-bar button, createContentView configures the WebView and starts loading,
 * and loadData shows state 3 with an error text when the url is empty, otherwise state 5. A thin
 * horizontal progress bar laid over the top of the page follows the load progress and hides at
 * 100. The back key steps back through the page history before closing, and onDestroy destroys the
 * WebView before the base class's own teardown.
 */
package com.branobex.travel.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.branobex.travel.app.base.BaseLoadingActivity;

/**
 * Shows a web page. Extras: "url", "title" (when empty the page's own title is shown),
 * "isShowWeiTieLogo" (a WeiTie page: the title bar gets the service button) and "isShowCompanyBus"
 * (the title bar gets the company-line button instead). Back goes back in the page history first.
 */
public class WebViewActivity extends BaseLoadingActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private String title;

    @Override
    protected void initData() {
        super.initData();
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        titleBar.addBackBtn();
        setTitle(title);
        // The company-line flag is checked first, so with both extras true only the company button
        // is added.
        if (getIntent().getBooleanExtra("isShowCompanyBus", false)) {
            titleBar.addCompanyBusBtn();
        } else if (getIntent().getBooleanExtra("isShowWeiTieLogo", false)) {
            titleBar.addServiceBtn();
        }
    }

    @Override
    public View createContentView() {
        FrameLayout root = new FrameLayout(context);
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are enabled, and the wide-viewport and overview settings let a
        // page's viewport rule apply while zooming out to fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Web links return false so the WebView loads them itself.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                // tel:, mailto: and app links go to the app that handles them.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar hides; any lower value shows it again, as happens when the next
                // page starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Page titles are used only when no title extra was given; each new page's title
                // then replaces the one before.
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The horizontal style with a 3 dp height turns the progress bar into a thin strip across
        // the top.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        // Loading starts as soon as the content view is built.
        webView.loadUrl(url);
        return root;
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(url)) {
            setErrorText("页面地址为空");
            showView(3);
        } else {
            showView(5);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null until createContentView has run, so back pressed before then just closes
        // the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the WebView releases its resources while the
            // activity is still being torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
