package com.branobex.travel.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http(s) and file pages inside the web page; other schemes (tel:, mailto:, market:, ...)
 * go to the app that handles them. Tells the page when loading has finished.
 */
public class MWebViewClient extends WebViewClient {

    private final Context context;

    public MWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof MWebPage.MWebView) {
            MWebPage.MWebView webView = (MWebPage.MWebView) view;
            webView.setLoaded(true);
            webView.dismissLoadingView();
            webView.loadFinished();
        }
    }
}
